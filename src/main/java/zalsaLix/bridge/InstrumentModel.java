package zalsaLix.bridge;

import zalsaLix.Instrument;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each constant ties a display description to the class createInstance builds; values() returns
 * them in declaration order.
 */
public enum InstrumentModel {

    MODEL336("Model 336 Temperature Controller", Model336Controller.class), 
    MODEL335("Model 335 Temperature Controller", Model335Controller.class), 
    MODEL350("Model 350 Temperature Controller", Model350Controller.class), 
    MODEL325("Model 325 Temperature Controller", Model325Controller.class), 
    MODEL224("Model 224 Temperature Monitor", Model224Monitor.class), 
    MODEL218("Model 218 Temperature Monitor", Model218Monitor.class),
    MODEL331("Model 331 Temperature Controller", Model331Controller.class),
    MODEL332("Model 332 Temperature Controller", Model332Controller.class),
    MODEL370("Model 370 A/C Resistance Bridge", Model370Bridge.class),
    MODEL372("Model 372 A/C Resistance Bridge", Model372Bridge.class),
    SIMINST("No Instrument", NoInstrument.class);

    private final String description;

    private final Class modelClass;

    private InstrumentModel(String descr, Class clazz) {
        this.description = descr;
        this.modelClass = clazz;
    }

    /**
     * Needs an accessible no-argument constructor on the model class; on failure the error is
     * logged and null is returned, so callers must check.
     */
    public Instrument createInstance() {
        try {
            return (Instrument) modelClass.newInstance();
        } catch (InstantiationException ex) {
            Logger.getLogger(InstrumentModel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(InstrumentModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Matches the constant name such as "MODEL336", not the description; an unknown name gives
     * null and a null name throws NullPointerException.
     */
    public static InstrumentModel fromName(String name) {
        InstrumentModel result = null;
        for (InstrumentModel m : values()) {
            if (name.equals(m.name())) {
                result = m;
                break;
            }
        }
        return result;
    }

    /**
     * Display text is the description, so pass name(), not toString(), to fromName.
     */
    @Override
    public String toString() {
        return description;
    }

}
