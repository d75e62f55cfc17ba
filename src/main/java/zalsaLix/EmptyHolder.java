package zalsaLix;

/**
 * Has no fields or behavior; the constructor does nothing.
 */
class EmptyHolder {

    EmptyHolder() {
    }
    
}
