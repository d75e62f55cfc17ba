package zalsaLix;

import java.awt.Color;

class RecordButtonUpdater implements org.jfree.chart.f.g {
    final ZalsaLixUI ui;

    RecordButtonUpdater(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void a(org.jfree.chart.f.e chartChangeEvent) {
        // Only events whose gX() equals Ly touch the button; all others leave it unchanged.
        if (chartChangeEvent.gX().equals(org.jfree.chart.f.f.Ly)) {
            org.jfree.chart.i.ao dts = ui.chartPanel.f().dw().dY();
            // Disabled and black when dY() is null, or when if_().fX() holds and either hp() is
            // below 1 or hm().fX() holds.
            if (dts == null || ((dts.hp() < 1 || dts.hm().fX()) && dts.if_().fX())) {
                ui.recordButton.setEnabled(false);
                ui.recordButton.setForeground(Color.black);
            } else {
                // Every other case enables the button and shows it in red.
                ui.recordButton.setEnabled(true);
                ui.recordButton.setForeground(Color.red);
            }
        }
    }
}
