package zalsaLix;

import org.jfree.chart.LegendItem;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Builds legend items showing the series name followed by a one-letter unit taken from the label
 * of the dataset's range axis, for example "Input A (K)".
 */
class UnitLegendRenderer extends StandardXYItemRenderer {

    final ChartSeriesManager chart;

    UnitLegendRenderer(ChartSeriesManager chart) {
        this.chart = chart;
    }

    @Override
    public LegendItem getLegendItem(int datasetIndex, int series) {
        String legendText;

        if (getPlot() == null) {
            return null;
        }

        XYDataset dataset = getPlot().getDataset(datasetIndex);
        if (dataset == null) {
            return null;
        }

        String label = getPlot().getRangeAxis(datasetIndex).getLabel();
        // Example: the label "kelvin" gives "K"; an empty label throws
        // StringIndexOutOfBoundsException.
        String unit = label.substring(0, 1).toUpperCase();
        // A label starting with "H" is shown as a percentage.
        if (unit.equals("H")) {
            unit = "%";
        }

        legendText = dataset.getSeriesKey(series).toString() + " (" + unit + ")";

        return new LegendItem(legendText, lookupSeriesPaint(series));

    }
}
