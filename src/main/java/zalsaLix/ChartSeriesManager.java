package zalsaLix;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleEdge;

/**
 * Class that handles chart rendering. Determines the chart layout (how many
 * axes, etc.)
 */
public class ChartSeriesManager {
    /**
     * Datasets and renderers are keyed by selected unit name, giving one axis per unit. Channels
     * that share a unit share an axis and a dataset.
     */
    private HashMap datasets = new HashMap();
    private HashMap renderers = new HashMap();
    /**
     * Maps each Channel to its series. addSample looks samples up here, so a sample's channel must
     * have gone through setParameters.
     */
    private HashMap seriesByParameter = new HashMap();
    private ChartPanel chartPanel;
    private List colors = new ArrayList();
    private long lastSampleTime;
    private long lastUpdateDuration;
    /**
     * Seconds between plot updates in pollAndUpdate. adjustUpdateInterval moves it by one second
     * at a time.
     */
    private int updateIntervalSeconds = 1;
    private LinkedBlockingQueue queue;

    /**
     * Create the chart manager
     *
     * @param title Title of the chart
     * @param queue Queue of samples to plot
     */
    ChartSeriesManager(String title, LinkedBlockingQueue queue) {
        this.queue = queue;
        chartPanel = createChartPanel();
        initColors();
        chartPanel.getChart().setTitle(title);
    }

    /**
     * Clear, remove, everything. Get ready for the next test.
     */
    public void reset() {
        // remove and clean up series
        for (String key : (Set<String>) datasets.keySet()) {
            ((TimeSeriesCollection) datasets.get(key)).removeAllSeries();
        }

        // clear all the axes
        chartPanel.getChart().getXYPlot().clearRangeAxes();
        // forget the datasets and renderers of the cleared axes
        datasets.clear();
        renderers.clear();
    }

    /**
     * Tell the chart manager which series it should keep track of
     *
     * @param parameters Series to plot
     */
    public void setParameters(List parameters) {
        // Only selected channels get a series. Axes are built after all series exist, and colors
        // after the renderers are in place.
        for (Channel p : (List<Channel>) parameters) {
            if (p.isSelected()) {
                addSeries(p);
            }
        }
        createAxes();
        applyColors();
    }

    /**
     * Add a series to the chart. If the axis for the corresponding units of that series
     * don't yet exist, create it.
     *
     * @param p Channel to add
     */
    private void addSeries(Channel p) {
        TimeSeries series = new TimeSeries(p.getName());
        // Change notifications are off, so adding points does not update the plot by itself.
        // pollAndUpdate drives updates on its interval.
        series.setNotify(false);
        seriesByParameter.put(p, series);

        if (datasets.containsKey(p.getSelectedUnitName())) {
            TimeSeriesCollection dataset = (TimeSeriesCollection) datasets.get(p.getSelectedUnitName());
            //Add series to existing dataset if it isn't a part yet
            if (dataset.getSeries(p.getName()) == null) {
                dataset.addSeries(series);
            }
        } else {
            //Create new dataset to go with new axis
            datasets.put(p.getSelectedUnitName(), new TimeSeriesCollection(series));
        }
    }

    /**
     * Add axes to the graph as needed
     */
    private void createAxes() {
        XYPlot plotter = chartPanel.getChart().getXYPlot();

        // treat each key in datasets as one axis
        int i = 0;
        for (String s : (Set<String>) datasets.keySet()) {
            // an existing renderer means this axis is already set up
            if (renderers.get(s) == null) {
                renderers.put(s, new UnitLegendRenderer(this));

                plotter.setDataset(i, (TimeSeriesCollection) datasets.get(s));
                NumberAxis y;
                y = new NumberAxis(s);
                y.setAutoRange(true);
                y.setAutoRangeIncludesZero(false);
                y.setLabel(s);

                // special setting for the "Heater %" axis
                if (s.equals("Heater %")) {
                    y.setAutoRangeMinimumSize(.1);
                }

                plotter.setRangeAxis(i, y);

                // Hook up the axis and dataset to eachother
                plotter.mapDatasetToRangeAxis(i, i);

                plotter.setRenderer(i, (XYItemRenderer) renderers.get(s));
            }
            // The index advances for every dataset, including ones already set up, so each axis,
            // dataset and renderer share index i.
            i++;
        }
    }

    /**
     * Pass the plot a new event built from its current dataset.
     */
    private void fireDatasetChanged() {
        XYPlot plotter = chartPanel.getChart().getXYPlot();
        plotter.datasetChanged(new DatasetChangeEvent(this,
                plotter.getDataset()));
    }

    /**
     * Iterate through every trace with an axis they need to use with them and assign the next
     * color from the list.
     */
    private void applyColors() {
        // colorIndex is not reset per axis. The 20 palette entries are handed out in order across
        // all traces on all axes, starting again from the first after the twentieth.
        int colorIndex = 0;
        for (String s : (Set<String>) datasets.keySet()) {

            TimeSeriesCollection dataset = (TimeSeriesCollection) datasets.get(s);
            int num = dataset.getSeriesCount();
            int i = 0;
            while (i < num) {
                ((StandardXYItemRenderer) renderers.get(s)).setSeriesPaint(i++, (Paint) colors.get(colorIndex++ % colors.size()));
            }
        }
    }

    /**
     * Add palette for trace colors
     */
    private void initColors() {
        // first 9 colors
        colors.add(Color.BLUE);
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        colors.add(Color.DARK_GRAY);
        colors.add(Color.ORANGE);
        colors.add(Color.MAGENTA);
        colors.add(Color.CYAN);
        colors.add(Color.LIGHT_GRAY);
        colors.add(Color.PINK);

        // adds pastels
        colors.add(Color.getHSBColor(0.8f, 0.67f, 0.76f));
        // getHSBColor takes hue, saturation and brightness, each as a fraction from 0 to 1.
        colors.add(Color.getHSBColor(0.58f, 0.64f, 0.97f));
        colors.add(Color.getHSBColor(0.51f, 0.75f, 0.75f));
        colors.add(Color.getHSBColor(0.15f, 0.73f, 0.73f));
        colors.add(Color.getHSBColor(0.11f, 0.99f, 0.5f));


        //Add some other darker colors
        colors.add(Color.getHSBColor(0.67f, 1f, 0.35f));
        colors.add(Color.getHSBColor(0.33f, 1f, 0.35f));
        colors.add(Color.getHSBColor(0.33f, 0.4f, 0.9f));


        //Stick some primary colors at the end.
        colors.add(Color.BLACK);
        colors.add(Color.YELLOW);
        colors.add(Color.WHITE);

    }

    /**
     * Get the panel that contains the axes, the plot itself, the legend, traces,
     * etc. all packaged up so that it can go in the UI.
     *
     * @return Fully packaged plot
     */
    public ChartPanel getChartPanel() {
        return chartPanel;
    }

    /**
     * Force the chart to redraw itself.
     */
    public void redraw() {
        chartPanel.repaint();
    }

    /**
     * Set the time window of the plot. The time span applies to all axes.
     *
     * @param seconds Width of the time window in seconds
     */
    public void setTimeWindow(int seconds) {
        // The window is set in milliseconds, so 60 seconds becomes 60000.
        chartPanel.getChart().getXYPlot().getDomainAxis().setFixedAutoRange(seconds * 1000);
    }

    private ChartPanel createChartPanel() {
        String emptyString = "";
        JFreeChart chart = ChartFactory.createTimeSeriesChart(emptyString, "Time", emptyString, null, true, true, false);
        chart.setBackgroundPaint(new Color(200, 200, 200));

        chart.getLegend().setPosition(RectangleEdge.TOP);

        XYPlot plot = chart.getXYPlot();
        // 0xE0E0E0 decodes to the gray RGB (224, 224, 224), lighter than the (200, 200, 200) given
        // to the chart.
        plot.setBackgroundPaint(Color.decode("0xE0E0E0"));
        plot.setDomainCrosshairPaint(Color.BLUE);
        plot.setRangeCrosshairPaint(Color.BLUE);

        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);
        plot.getDomainAxis().setAutoRange(true);
        plot.getDomainAxis().setFixedAutoRange(0.0);

        ChartPanel panel = new ChartPanel(chart);

        panel.setMouseWheelEnabled(true);
        panel.setMouseZoomable(true);

        return panel;
    }

    /**
     * At 3 s, an update over 600 ms raises the interval to 4 s, and one under 400 ms lowers it to
     * 2 s. At 1 s the lower bound is 0 ms, so a non-negative duration never drops it below 1 s.
     */
    private void adjustUpdateInterval() {
        // lengthen the interval when an update took more than a fifth of it.
        if (lastUpdateDuration > 1000 * updateIntervalSeconds * 0.2) {
            ++updateIntervalSeconds;
        } else if (lastUpdateDuration < 1000 * (updateIntervalSeconds - 1) * 0.2) {
            // shorten it when the update fits in a fifth of the shorter interval.
            --updateIntervalSeconds;
        }
    }

    /**
     * Take all Samples off the shared queue and add them to their series. Once the update
     * interval has elapsed, notify the plot and adapt the interval to the time that took.
     */
    public void pollAndUpdate() {
        Sample p;

        // The queue is drained completely on every call. Only the plot update is throttled to the
        // interval.
        while ((p = (Sample) queue.poll()) != null) {
            addSample(p);
        }

        long now = System.currentTimeMillis();

        // lastSampleTime starts at 0, so the first call always performs an update.
        if (now - lastSampleTime >= 1000 * updateIntervalSeconds) {
            lastSampleTime = now;
            
            fireDatasetChanged();

            // keep track of how long the update takes.
            lastUpdateDuration = System.currentTimeMillis() - lastSampleTime;

            adjustUpdateInterval();
        }
    }

    private void addSample(Sample sample) {
        TimeSeries series = (TimeSeries) seriesByParameter.get(sample.getChannel());
        series.add(sample.getTimebase(), sample.getValue());
    }
}
