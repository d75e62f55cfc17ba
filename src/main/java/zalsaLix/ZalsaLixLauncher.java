/*
 * Runnable that, when run, builds the main ZalsaLixUI window and makes it visible.
 */
package zalsaLix;

/**
 * Just launches the UI
 *
 */
final class ZalsaLixLauncher implements Runnable {

    public ZalsaLixLauncher() {
    }

    @Override
    public void run() {
        ZalsaLixUI ui = new ZalsaLixUI();
        ui.setVisible(true);
    }
}
