package zalsaLix;

import java.awt.Color;

import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.event.ChartChangeEventType;
import org.jfree.chart.event.ChartChangeListener;
import org.jfree.chart.plot.XYPlot;

class RecordButtonUpdater implements ChartChangeListener {
    final ZalsaLixUI ui;

    RecordButtonUpdater(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void chartChanged(ChartChangeEvent chartChangeEvent) {
        // Only GENERAL chart changes touch the button; all others leave it unchanged.
        if (chartChangeEvent.getType().equals(ChartChangeEventType.GENERAL)) {
            XYPlot plot = ui.chartPanel.getChart().getXYPlot();
            // Disabled and black while there is no plot or the plot holds no series.
            if (plot == null || plot.getSeriesCount() < 1) {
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
