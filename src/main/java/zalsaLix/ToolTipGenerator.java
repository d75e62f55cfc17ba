package zalsaLix;

/**
 * Builds tooltips showing the item value followed by a one-letter unit taken from the series
 * label.
 */
class ToolTipGenerator extends org.jfree.chart.j.b.c {

    final ChartSeriesManager chart;

    ToolTipGenerator(ChartSeriesManager chartSeriesManagerTemp) {
        chart = chartSeriesManagerTemp;
    }

    public org.jfree.chart.m a(int series, int item) {
        String tipText;

        if (kJ() == null) {
            return null;
        }

        org.jfree.a.f.g tsc = kJ().aT(series);
        if (tsc == null) {
            return null;
        }

        String label = kJ().aB(series).getLabel();
        // Example: the label "kelvin" gives "K"; an empty label throws
        // StringIndexOutOfBoundsException.
        String unit = label.substring(0, 1).toUpperCase();
        // A label starting with "H" is shown as a percentage.
        if (unit.equals("H")) {
            unit = "%";
        }

        tipText = tsc.bO(item).toString() + " (" + unit + ")";

        return new org.jfree.chart.m(tipText, bd(item));

    }
}
