package zalsaLix;

import zalsaLix.bridge.NoInstrument;
import app.error.InstrumentException;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.LegendTitle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main window: the channel list and the run controls on the left, and tabs for the chart, the
 * command terminal and each control panel of the instrument.
 */
public class ZalsaLixUI extends javax.swing.JFrame implements LogListener {

    /**
     * Query intervals in seconds, in the order of the interval combo's items.
     */
    private static final int[] INTERVALS = {1, 2, 5, 10, 30, 60};
    ChartSeriesManager chartManager;
    ChartPanel chartPanel;
    /**
     * Set from the query thread, shown by UiUpdateTask on the event thread.
     */
    int recordCount = 0;
    AtomicBoolean logging = new AtomicBoolean(false);
    private Instrument instrument;
    private RecordingController recorder;
    private ChannelSelectionPanel channelPanel;
    private final InstrumentConnectionPanel connectionPanel;
    private File logFile;
    /**
     * Query interval in milliseconds for the next start.
     */
    private int interval = 1000;
    /**
     * Chart time span in seconds, 0 for all; kept for the next chart.
     */
    private int timeWindow = 0;

    public ZalsaLixUI() {
        initComponents();
        connectionPanel = new InstrumentConnectionPanel();
        Instrument connected;
        try {
            connected = connectionPanel.connectFromPreferences();
        } catch (InstrumentException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
            connected = new NoInstrument();
        }
        setInstrument(connected);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new ZalsaLixLauncher());
    }

    /**
     * Builds the recorder, the chart, the channel list and the control tabs for the instrument.
     */
    private void setInstrument(Instrument instr) {
        instrument = instr;
        recorder = new RecordingController(instrument);
        recorder.addLogListener(this);
        chartManager = new ChartSeriesManager(recorder.getInstrumentName(), recorder.getPendingSamples());
        chartManager.setTimeWindow(timeWindow);
        chartPanel = chartManager.getChartPanel();
        chartPanel.getChart().addChangeListener(new RecordButtonUpdater(this));
        chartTab.removeAll();
        chartTab.add(chartToolPanel, BorderLayout.NORTH);
        chartTab.add(chartPanel, BorderLayout.CENTER);
        channelPanel = new ChannelSelectionPanel(instrument.getParameters());
        channelScrollPane.setViewportView(channelPanel);
        channelPanel.updateFromChannels();
        while (tabbedPane.getTabCount() > 2) {
            tabbedPane.removeTabAt(2);
        }
        for (Object output : recorder.getOutputs()) {
            tabbedPane.addTab(((Component) output).getName(), (Component) output);
        }
        setTitle("ZalsaLix - " + recorder.getInstrumentName() + " - SN:" + recorder.getSerialNumber());
        refreshControls();
    }

    /**
     * Stops querying and closes the log, if any.
     */
    private void stopRecorder() {
        try {
            recorder.stop();
        } catch (IOException ex) {
            showMessage(ex.getMessage());
        }
        logging.set(false);
    }

    private void closeInstrument() {
        stopRecorder();
        if (instrument.getComm() != null) {
            instrument.getComm().close();
        }
    }

    /**
     * Copies the channel list into the channels and gives the chart one series for each selected
     * channel; false when no channel is selected.
     */
    private boolean setUpChart() {
        channelPanel.updateChannels();
        if (!channelPanel.hasSelection()) {
            showMessage("Select at least one channel.");
            return false;
        }
        chartManager.reset();
        chartManager.setParameters(recorder.getChannels());
        return true;
    }

    private void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    void refreshControls() {
        boolean querying = recorder.isQuerying();
        startButton.setText(querying ? "Stop" : "Start");
        recordButton.setText(logging.get() ? "Stop Recording" : "Record");
        if (querying) {
            channelPanel.disableControls();
        } else {
            channelPanel.enableControls();
        }
        intervalCombo.setEnabled(!querying);
        connectMenuItem.setEnabled(!querying);
        disconnectMenuItem.setEnabled(!querying && !(instrument instanceof NoInstrument));
        noteButton.setEnabled(logging.get());
    }

    // <editor-fold defaultstate="collapsed" desc=" LogListener ">
    @Override
    public void onRecordWritten(LogEvent e) {
        recordCount = e.getCount();
        EventQueue.invokeLater(new UiUpdateTask(this));
    }

    @Override
    public void onMessage(String msg) {
        EventQueue.invokeLater(() -> showMessage(msg));
    }

    @Override
    public void onLimitReached() {
        stopRecorder();
        EventQueue.invokeLater(new UiUpdateTask(this));
    }
    // </editor-fold>

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        viewGroup = new javax.swing.ButtonGroup();
        leftPanel = new javax.swing.JPanel();
        channelScrollPane = new javax.swing.JScrollPane();
        intervalCombo = new javax.swing.JComboBox();
        startButton = new javax.swing.JButton();
        recordButton = new javax.swing.JButton();
        countButton = new javax.swing.JCheckBox();
        countField = new javax.swing.JTextField();
        countLabel = new javax.swing.JLabel();
        noteField = new javax.swing.JTextField();
        noteButton = new javax.swing.JButton();
        tabbedPane = new javax.swing.JTabbedPane();
        chartTab = new javax.swing.JPanel();
        chartToolPanel = new javax.swing.JPanel();
        zoomLabel = new javax.swing.JLabel();
        panLabel = new javax.swing.JLabel();
        resetLabel = new javax.swing.JLabel();
        legendLabel = new javax.swing.JLabel();
        traceLabel = new javax.swing.JLabel();
        axisLabel = new javax.swing.JLabel();
        terminalTab = new javax.swing.JPanel();
        commandField = new javax.swing.JTextField();
        sendButton = new javax.swing.JButton();
        queryField = new javax.swing.JTextField();
        queryButton = new javax.swing.JButton();
        responseField = new javax.swing.JTextField();
        commandPopup = new javax.swing.JPopupMenu();
        clearCommandItem = new javax.swing.JMenuItem();
        responsePopup = new javax.swing.JPopupMenu();
        clearResponseItem = new javax.swing.JMenuItem();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        saveMenuItem = new javax.swing.JMenuItem();
        openFileMenuItem = new javax.swing.JMenuItem();
        loadSettingsMenuItem = new javax.swing.JMenuItem();
        saveSettingsMenuItem = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        instrumentMenu = new javax.swing.JMenu();
        connectMenuItem = new javax.swing.JMenuItem();
        disconnectMenuItem = new javax.swing.JMenuItem();
        resetMenuItem = new javax.swing.JMenuItem();
        viewMenu = new javax.swing.JMenu();
        minuteItem = new javax.swing.JRadioButtonMenuItem();
        tenMinutesItem = new javax.swing.JRadioButtonMenuItem();
        hourItem = new javax.swing.JRadioButtonMenuItem();
        allItem = new javax.swing.JRadioButtonMenuItem();
        helpMenu = new javax.swing.JMenu();
        helpMenuItem = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));

        leftPanel.setLayout(new AbsoluteLayout());
        leftPanel.setPreferredSize(new java.awt.Dimension(240, 560));
        leftPanel.add(channelScrollPane, new AbsoluteConstraints(10, 10, 220, 300));

        intervalCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"1 s", "2 s", "5 s", "10 s", "30 s", "60 s"}));
        intervalCombo.addItemListener(new IntervalItemListener(this));
        leftPanel.add(new JLabel("Interval:"), new AbsoluteConstraints(10, 320, -1, 24));
        leftPanel.add(intervalCombo, new AbsoluteConstraints(90, 320, 140, 24));

        startButton.setText("Start");
        startButton.addActionListener(new StartActionListener(this));
        leftPanel.add(startButton, new AbsoluteConstraints(10, 350, 220, -1));

        recordButton.setText("Record");
        recordButton.addActionListener(new RecordActionListener(this));
        leftPanel.add(recordButton, new AbsoluteConstraints(10, 380, 220, -1));

        countButton.setText("Stop after");
        countButton.addActionListener(new CountActionListener(this));
        leftPanel.add(countButton, new AbsoluteConstraints(10, 410, -1, 24));
        countField.setText("100");
        countField.setEnabled(false);
        countField.setInputVerifier(new RangeInputVerifier(1, 65000));
        leftPanel.add(countField, new AbsoluteConstraints(110, 410, 70, 24));

        countLabel.setText("0");
        leftPanel.add(new JLabel("Samples:"), new AbsoluteConstraints(10, 440, -1, 24));
        leftPanel.add(countLabel, new AbsoluteConstraints(90, 440, 140, 24));

        leftPanel.add(noteField, new AbsoluteConstraints(10, 470, 220, 24));
        noteButton.setText("Add Note");
        noteButton.addActionListener(new NoteActionListener(this));
        leftPanel.add(noteButton, new AbsoluteConstraints(10, 500, 220, -1));

        getContentPane().add(leftPanel, BorderLayout.WEST);

        chartToolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        zoomLabel.setText("Zoom");
        zoomLabel.addMouseListener(new ZoomMouseAdapter(this));
        chartToolPanel.add(zoomLabel);
        panLabel.setText("Pan");
        panLabel.addMouseListener(new PanMouseAdapter(this));
        chartToolPanel.add(panLabel);
        resetLabel.setText("Reset");
        resetLabel.addMouseListener(new ResetMouseAdapter(this));
        chartToolPanel.add(resetLabel);
        legendLabel.setText("Legend");
        legendLabel.addMouseListener(new LegendMouseAdapter(this));
        chartToolPanel.add(legendLabel);
        traceLabel.setText("Trace");
        traceLabel.addMouseListener(new TraceMouseAdapter(this));
        chartToolPanel.add(traceLabel);
        axisLabel.setText("Axis");
        axisLabel.addMouseListener(new AxisMouseAdapter(this));
        chartToolPanel.add(axisLabel);
        chartTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Chart", chartTab);

        clearCommandItem.setText("Clear");
        clearCommandItem.addActionListener(new ClearCommandListener(this));
        commandPopup.add(clearCommandItem);
        clearResponseItem.setText("Clear");
        clearResponseItem.addActionListener(new ClearResponseListener(this));
        responsePopup.add(clearResponseItem);

        terminalTab.setLayout(new AbsoluteLayout());
        terminalTab.add(new JLabel("Command:"), new AbsoluteConstraints(10, 10, -1, 24));
        commandField.addKeyListener(new CommandKeyAdapter(this));
        commandField.addMouseListener(new CommandMouseAdapter(this));
        terminalTab.add(commandField, new AbsoluteConstraints(90, 10, 400, 24));
        sendButton.setText("Send");
        sendButton.addActionListener(new SendActionListener(this));
        terminalTab.add(sendButton, new AbsoluteConstraints(500, 10, 90, 24));
        terminalTab.add(new JLabel("Query:"), new AbsoluteConstraints(10, 40, -1, 24));
        queryField.addKeyListener(new QueryKeyAdapter(this));
        terminalTab.add(queryField, new AbsoluteConstraints(90, 40, 400, 24));
        queryButton.setText("Query");
        queryButton.addActionListener(new QueryActionListener(this));
        terminalTab.add(queryButton, new AbsoluteConstraints(500, 40, 90, 24));
        terminalTab.add(new JLabel("Response:"), new AbsoluteConstraints(10, 70, -1, 24));
        responseField.setEditable(false);
        responseField.addMouseListener(new ResponseMouseAdapter(this));
        terminalTab.add(responseField, new AbsoluteConstraints(90, 70, 500, 24));
        tabbedPane.addTab("Terminal", terminalTab);
        tabbedPane.addChangeListener(new TabChangeListener(this));

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        fileMenu.setText("File");
        saveMenuItem.setText("Log File...");
        saveMenuItem.addActionListener(new SaveActionListener(this));
        fileMenu.add(saveMenuItem);
        openFileMenuItem.setText("Open Log");
        openFileMenuItem.addActionListener(new OpenActionListener(this));
        fileMenu.add(openFileMenuItem);
        loadSettingsMenuItem.setText("Load Settings");
        loadSettingsMenuItem.addActionListener(new LoadSettingsActionListener(this));
        fileMenu.add(loadSettingsMenuItem);
        saveSettingsMenuItem.setText("Save Settings");
        saveSettingsMenuItem.addActionListener(new SaveSettingsActionListener(this));
        fileMenu.add(saveSettingsMenuItem);
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new ExitActionListener(this));
        fileMenu.add(exitMenuItem);
        menuBar.add(fileMenu);

        instrumentMenu.setText("Instrument");
        connectMenuItem.setText("Connect...");
        connectMenuItem.addActionListener(new ConnectActionListener(this));
        instrumentMenu.add(connectMenuItem);
        disconnectMenuItem.setText("Disconnect");
        disconnectMenuItem.addActionListener(new DisconnectActionListener(this));
        instrumentMenu.add(disconnectMenuItem);
        resetMenuItem.setText("Reset Instrument");
        resetMenuItem.addActionListener(new ResetActionListener(this));
        instrumentMenu.add(resetMenuItem);
        menuBar.add(instrumentMenu);

        viewMenu.setText("View");
        // The action command is the time span in seconds, 0 for all.
        minuteItem.setText("1 minute");
        minuteItem.setActionCommand("60");
        tenMinutesItem.setText("10 minutes");
        tenMinutesItem.setActionCommand("600");
        hourItem.setText("1 hour");
        hourItem.setActionCommand("3600");
        allItem.setText("All");
        allItem.setActionCommand("0");
        allItem.setSelected(true);
        for (javax.swing.JRadioButtonMenuItem item : new javax.swing.JRadioButtonMenuItem[]{minuteItem, tenMinutesItem, hourItem, allItem}) {
            viewGroup.add(item);
            item.addActionListener(new MenuActionListener(this));
            viewMenu.add(item);
        }
        menuBar.add(viewMenu);

        helpMenu.setText("Help");
        helpMenuItem.setText("About");
        helpMenuItem.addActionListener(new HelpActionListener(this));
        helpMenu.add(helpMenuItem);
        menuBar.add(helpMenu);

        setJMenuBar(menuBar);
        setSize(1000, 620);
    }

    // <editor-fold defaultstate="collapsed" desc=" Control Listeners ">
    void saveMenuItemActionPerformed(ActionEvent evt) {
        ExportFileChooser chooser = new ExportFileChooser(this);
        chooser.setFileFilter(new ExcelFileFilter(this));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            logFile = chooser.getSelectedFile();
        }
    }

    /**
     * @return the text after the last dot of the file name, or null when it has none.
     */
    String getExtension(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    File addExtension(File f) {
        if ("xls".equals(getExtension(f))) {
            return f;
        }
        return new File(f.getPath() + ".xls");
    }

    void openFileMenuItemActionPerformed(ActionEvent evt) {
        if (logFile == null) {
            showMessage("No log file has been chosen.");
            return;
        }
        try {
            Desktop.getDesktop().open(logFile);
        } catch (IOException | RuntimeException ex) {
            showMessage("Could not open " + logFile + ":\n" + ex.getMessage());
        }
    }

    void loadSettingsMenuItemActionPerformed(ActionEvent evt) {
        instrument.loadPreferences();
        channelPanel.updateFromChannels();
    }

    void saveSettingsMenuItemActionPerformed(ActionEvent evt) {
        channelPanel.updateChannels();
        instrument.savePreferences();
    }

    void exitMenuItemActionPerformed(ActionEvent evt) {
        quit(evt);
    }

    void quit(AWTEvent evt) {
        closeInstrument();
        System.exit(0);
    }

    void connectMenuItemActionPerformed(ActionEvent evt) {
        try {
            Instrument selected = connectionPanel.selectHostInstrument();
            closeInstrument();
            setInstrument(selected);
        } catch (InstrumentException ex) {
            // cancelled: the current instrument stays
        }
    }

    void disconnectMenuItemActionPerformed(ActionEvent evt) {
        closeInstrument();
        setInstrument(new NoInstrument());
    }

    void resetMenuItemActionPerformed(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(this, "Reset the instrument?", "Reset Instrument",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                recorder.resetInstrument();
            } catch (IOException ex) {
                showMessage(ex.getMessage());
            }
        }
    }

    void menuActionPerformed(ActionEvent evt) {
        timeWindow = Integer.parseInt(evt.getActionCommand());
        chartManager.setTimeWindow(timeWindow);
    }

    void helpMenuItemActionPerformed(ActionEvent evt) {
        showMessage("ZalsaLix\nInstrument: " + recorder.getInstrumentName()
                + "\nSerial number: " + recorder.getSerialNumber());
    }

    void intervalComboItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            interval = INTERVALS[intervalCombo.getSelectedIndex()] * 1000;
        }
    }

    void startButtonActionPerformed(ActionEvent evt) {
        if (recorder.isQuerying()) {
            stopRecorder();
        } else if (setUpChart()) {
            try {
                recorder.startQueryingAndLogging(interval, null, 0);
            } catch (IOException ex) {
                showMessage(ex.getMessage());
            }
        }
        refreshControls();
    }

    void recordButtonActionPerformed(ActionEvent evt) {
        if (logging.get()) {
            stopRecorder();
        } else {
            if (logFile == null) {
                saveMenuItemActionPerformed(evt);
            }
            if (logFile != null) {
                if (recorder.isQuerying()) {
                    stopRecorder();
                }
                if (setUpChart()) {
                    int limit = countButton.isSelected() ? Integer.parseInt(countField.getText()) : Integer.MAX_VALUE;
                    try {
                        recorder.startQueryingAndLogging(interval, logFile, limit);
                        logging.set(true);
                    } catch (IOException ex) {
                        showMessage(ex.getMessage());
                    }
                }
            }
        }
        refreshControls();
    }

    void countButtonActionPerformed(ActionEvent evt) {
        countField.setEnabled(countButton.isSelected());
    }

    void noteButtonActionPerformed(ActionEvent evt) {
        recorder.writeNote(noteField.getText());
        noteField.setText("");
    }

    void tabbedPaneStateChanged(ChangeEvent evt) {
        if (tabbedPane.getSelectedComponent() == chartTab) {
            chartManager.redraw();
        }
    }

    void sendButtonActionPerformed(ActionEvent evt) {
        try {
            recorder.send(commandField.getText());
        } catch (IOException ex) {
            showMessage(ex.getMessage());
        }
    }

    void commandFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            sendButtonActionPerformed(null);
        }
    }

    void queryButtonActionPerformed(ActionEvent evt) {
        try {
            responseField.setText(recorder.query(queryField.getText()).getMessage());
        } catch (IOException ex) {
            showMessage(ex.getMessage());
        }
    }

    void queryFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            queryButtonActionPerformed(null);
        }
    }

    void commandFieldMouseReleased(MouseEvent evt) {
        if (SwingUtilities.isRightMouseButton(evt)) {
            commandPopup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    void responseFieldMouseReleased(MouseEvent evt) {
        if (SwingUtilities.isRightMouseButton(evt)) {
            responsePopup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    /**
     * Chart tool labels show a raised border while the mouse is over them.
     */
    private static void raise(MouseEvent evt) {
        ((JLabel) evt.getComponent()).setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    }

    private static void lower(MouseEvent evt) {
        ((JLabel) evt.getComponent()).setBorder(null);
    }

    void zoomMouseEntered(MouseEvent evt) {
        raise(evt);
    }

    void zoomMouseExited(MouseEvent evt) {
        lower(evt);
    }

    void zoomMouseReleased(MouseEvent evt) {
        chartPanel.zoomInBoth(chartPanel.getWidth() / 2.0, chartPanel.getHeight() / 2.0);
    }

    void panMouseEntered(MouseEvent evt) {
        raise(evt);
    }

    void panMouseExited(MouseEvent evt) {
        lower(evt);
    }

    void panMouseReleased(MouseEvent evt) {
        XYPlot plot = chartPanel.getChart().getXYPlot();
        plot.setDomainPannable(!plot.isDomainPannable());
        plot.setRangePannable(!plot.isRangePannable());
    }

    void resetMouseEntered(MouseEvent evt) {
        raise(evt);
    }

    void resetMouseExited(MouseEvent evt) {
        lower(evt);
    }

    void resetMouseReleased(MouseEvent evt) {
        chartPanel.restoreAutoBounds();
    }

    void legendMouseEntered(MouseEvent evt) {
        raise(evt);
    }

    void legendMouseExited(MouseEvent evt) {
        lower(evt);
    }

    void legendMouseReleased(MouseEvent evt) {
        LegendTitle legend = chartPanel.getChart().getLegend();
        legend.setVisible(!legend.isVisible());
    }

    void traceMouseEntered(MouseEvent evt) {
        raise(evt);
    }

    void traceMouseExited(MouseEvent evt) {
        lower(evt);
    }

    void traceMouseReleased(MouseEvent evt) {
        chartPanel.setHorizontalAxisTrace(!chartPanel.getHorizontalAxisTrace());
        chartPanel.setVerticalAxisTrace(!chartPanel.getVerticalAxisTrace());
        chartPanel.repaint();
    }

    void axisMouseEntered(MouseEvent evt) {
        raise(evt);
    }

    void axisMouseExited(MouseEvent evt) {
        lower(evt);
    }

    void axisMouseReleased(MouseEvent evt) {
        chartPanel.doEditChartProperties();
    }
    // </editor-fold>

    // Variables declaration
    javax.swing.JRadioButtonMenuItem allItem;
    javax.swing.JLabel axisLabel;
    javax.swing.JScrollPane channelScrollPane;
    javax.swing.JPanel chartTab;
    javax.swing.JPanel chartToolPanel;
    javax.swing.JMenuItem clearCommandItem;
    javax.swing.JMenuItem clearResponseItem;
    javax.swing.JComboBox intervalCombo;
    javax.swing.JTextField commandField;
    javax.swing.JPopupMenu commandPopup;
    javax.swing.JMenuItem connectMenuItem;
    javax.swing.JCheckBox countButton;
    javax.swing.JTextField countField;
    javax.swing.JLabel countLabel;
    javax.swing.JMenuItem disconnectMenuItem;
    javax.swing.JMenuItem exitMenuItem;
    javax.swing.JMenu fileMenu;
    javax.swing.JMenu helpMenu;
    javax.swing.JMenuItem helpMenuItem;
    javax.swing.JRadioButtonMenuItem hourItem;
    javax.swing.JMenu instrumentMenu;
    javax.swing.JPanel leftPanel;
    javax.swing.JLabel legendLabel;
    javax.swing.JMenuItem loadSettingsMenuItem;
    javax.swing.JMenuBar menuBar;
    javax.swing.JRadioButtonMenuItem minuteItem;
    javax.swing.JButton noteButton;
    javax.swing.JTextField noteField;
    javax.swing.JMenuItem openFileMenuItem;
    javax.swing.JLabel panLabel;
    javax.swing.JButton queryButton;
    javax.swing.JTextField queryField;
    javax.swing.JButton recordButton;
    javax.swing.JMenuItem resetMenuItem;
    javax.swing.JLabel resetLabel;
    javax.swing.JTextField responseField;
    javax.swing.JPopupMenu responsePopup;
    javax.swing.JMenuItem saveMenuItem;
    javax.swing.JMenuItem saveSettingsMenuItem;
    javax.swing.JButton sendButton;
    javax.swing.JButton startButton;
    javax.swing.JTabbedPane tabbedPane;
    javax.swing.JRadioButtonMenuItem tenMinutesItem;
    javax.swing.JPanel terminalTab;
    javax.swing.JLabel traceLabel;
    javax.swing.ButtonGroup viewGroup;
    javax.swing.JMenu viewMenu;
    javax.swing.JLabel zoomLabel;
    // End of variables declaration
}
