package zalsaLix;

import java.awt.Color;

/**
 * Refreshes the sample count, the chart, and the controls, in that order.
 */
class UiUpdateTask implements Runnable {

    final ZalsaLixUI ui;

    UiUpdateTask(ZalsaLixUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {

        // Update the number of samples label
        ui.countLabel.setText(Integer.toString(ui.recordCount));
        // The count is shown in red while logging and in black otherwise.
        if (ui.logging.get()) {
            ui.countLabel.setForeground(Color.RED);
        } else {
            ui.countLabel.setForeground(Color.BLACK);
        }

        ui.chartManager.pollAndUpdate();

        ui.refreshControls();
    }
}
