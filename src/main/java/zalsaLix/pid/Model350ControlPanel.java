package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import zalsaLix.Instrument;
import zalsaLix.NumberFormatter;

/**
 * A panel for reading and sending the settings of the instrument's control loops.
 *
 */
public class Model350ControlPanel extends JPanel {
    /**
     * Used for every query and send. It is assigned only after initComponents returns, so nothing
     * built there may use it during construction.
     */
    private Instrument connection;
    /**
     * Loop whose values are shown. It starts at 1 to match the preselected loop 1 button. The loop
     * handlers set it, and init and Refresh reuse it.
     */
    private int loopNumber = 1;

    private JLabel labelD;
    private JTextField derivativeField;
    private JLabel labelI;
    private JTextField integralField;
    private JRadioButton loop1Button;
    private JRadioButton loop2Button;
    private JRadioButton loop3Button;
    private JRadioButton loop4Button;
    private ButtonGroup loopGroup;
    private JPanel loopPanel;
    private JLabel labelManualOutput;
    private JLabel labelPercent;
    private JTextField outputField;
    private JPanel rangePanel;
    private JLabel labelP;
    private JTextField proportionalField;
    private JPanel pidPanel;
    private JComboBox rangeCombo;
    private JLabel labelRange;
    private JButton refreshButton;
    private JButton sendButton;
    private JLabel labelSetpoint;
    private JTextField setpointField;
    private JLabel labelK;

    /**
     * Create a new panel.
     * @param connection a connection to the recorder Instrument
     */
    public Model350ControlPanel(final Instrument connection) {
        // This only builds the components. Nothing is read from the instrument until init() is
        // called, so the fields show the built-in defaults until then.
        initComponents();

        this.connection = connection;
    }

    private void initComponents() {

        loopGroup = new ButtonGroup();
        loopPanel = new JPanel();
        loop1Button = new JRadioButton();
        loop2Button = new JRadioButton();
        loop3Button = new JRadioButton();
        loop4Button = new JRadioButton();
        pidPanel = new JPanel();
        labelP = new JLabel();
        labelI = new JLabel();
        labelD = new JLabel();
        integralField = new JTextField();
        proportionalField = new JTextField();
        derivativeField = new JTextField();
        rangePanel = new JPanel();
        labelSetpoint = new JLabel();
        labelManualOutput = new JLabel();
        labelRange = new JLabel();
        outputField = new JTextField();
        setpointField = new JTextField();
        labelPercent = new JLabel();
        labelK = new JLabel();
        rangeCombo = new JComboBox<>();
        sendButton = new JButton();
        refreshButton = new JButton();

        setName("Control"); // NOI18N

        // The button is selected before its listener is added, and setSelected fires no action
        // event, so no query runs while connection is still null.
        loop1Button.setSelected(true);
        loop1Button.setText("Loop 1");
        loopGroup.add(loop1Button);

        loop1Button.addActionListener(new Model350Loop1Listener(this));

        loop2Button.setText("Loop 2");
        loopGroup.add(loop2Button);
        loop2Button.addActionListener(new Model350Loop2Listener(this));

        loop3Button.setText("Loop 3");
        loopGroup.add(loop3Button);
        loop3Button.addActionListener(new Model350Loop3Listener(this));

        loop4Button.setText("Loop 4");
        loopGroup.add(loop4Button);
        loop4Button.addActionListener(new Model350Loop4Listener(this));

        GroupLayout loopPanelLayout = new GroupLayout(loopPanel);
        loopPanel.setLayout(loopPanelLayout);
        loopPanelLayout.setHorizontalGroup(
            loopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loopPanelLayout.createSequentialGroup()
                .addGroup(loopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(loop1Button)
                    .addComponent(loop2Button)
                    .addComponent(loop3Button)
                    .addComponent(loop4Button))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        loopPanelLayout.setVerticalGroup(
            loopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loopPanelLayout.createSequentialGroup()
                .addComponent(loop1Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop2Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop3Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop4Button))
        );

        labelP.setText("P:");

        labelI.setText("I:");

        labelD.setText("D:");

        // These defaults stay visible until the first read from the instrument replaces them.
        integralField.setText("20");
        integralField.addFocusListener(new IntegralFocusListener(this));

        proportionalField.setText("50");
        proportionalField.addFocusListener(new ProportionalFocusListener(this));

        derivativeField.setText("0");
        derivativeField.addFocusListener(new DerivativeFocusListener(this));

        GroupLayout pidPanelLayout = new GroupLayout(pidPanel);
        pidPanel.setLayout(pidPanelLayout);
        pidPanelLayout.setHorizontalGroup(
            pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pidPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelD)
                    .addComponent(labelI, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelP))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(derivativeField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(integralField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(proportionalField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                .addContainerGap())
        );
        pidPanelLayout.setVerticalGroup(
            pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pidPanelLayout.createSequentialGroup()
                .addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(proportionalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelP))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(integralField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelI))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(derivativeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelD))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        labelSetpoint.setText("Setpoint:");

        labelManualOutput.setText("Manual Output:");

        labelRange.setText("Range:");

        outputField.setText("0");
        outputField.addFocusListener(new Model350OutputFocusListener(this));

        setpointField.setText("100.00");
        setpointField.addFocusListener(new Model350SetpointFocusListener(this));

        labelPercent.setText("%");

        labelK.setText("K");

        // This list is temporary. selectLoop replaces it with the loop-specific entries on init,
        // on Refresh and on every loop change.
        rangeCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Off", "Low", "Med", "High" }));

        GroupLayout rangePanelLayout = new GroupLayout(rangePanel);
        rangePanel.setLayout(rangePanelLayout);
        rangePanelLayout.setHorizontalGroup(
            rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rangePanelLayout.createSequentialGroup()
                .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelSetpoint, GroupLayout.Alignment.TRAILING)
                    .addComponent(labelManualOutput, GroupLayout.Alignment.TRAILING)
                    .addComponent(labelRange, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rangePanelLayout.createSequentialGroup()
                        .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(setpointField)
                            .addComponent(outputField, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(labelK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelPercent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(rangeCombo, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        rangePanelLayout.setVerticalGroup(
            rangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rangePanelLayout.createSequentialGroup()
                .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelManualOutput)
                    .addComponent(outputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelPercent))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(setpointField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelSetpoint)
                    .addComponent(labelK))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rangePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRange)
                    .addComponent(rangeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
        );

        sendButton.setText("Send");
        sendButton.addActionListener(new Model350SendListener(this));

        refreshButton.setText("Refresh");
        refreshButton.setToolTipText("Refreshes the displayed values from the instrument.");
        refreshButton.addActionListener(new Model350RefreshListener(this));

        // The loop, PID and range panels sit side by side with the buttons, all aligned to the
        // top.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(loopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pidPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rangePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(sendButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshButton))
                    .addComponent(rangePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pidPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(loopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
    }

    /**
     * Handle loop 1 being selected.
     * @param evt an ActionEvent
     */
    final void onLoop1Selected(final ActionEvent evt) {
        // The loop number is recorded before querying, so Refresh rereads this loop even if the
        // query below fails.
        loopNumber = 1;

        try {
            selectLoop(loopNumber);
        } catch (IOException ex) {
            // Failures are only logged. Fields set before the failing query keep their new values,
            // and the rest keep their old ones.
            Logger.getLogger(Model350ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Handle loop 2 being selected.
     * @param evt an ActionEvent
     */
    final void onLoop2Selected(final ActionEvent evt) {
        // Same order as loop 1: record the loop first, then read its values.
        loopNumber = 2;

        try {
            selectLoop(loopNumber);
        } catch (IOException ex) {
            Logger.getLogger(Model350ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Handle loop 3 being selected.
     * @param evt an ActionEvent
     */
    final void onLoop3Selected(final ActionEvent evt) {
        // Same order as loop 1: record the loop first, then read its values.
        loopNumber = 3;

        try {
            selectLoop(loopNumber);
        } catch (IOException ex) {
            Logger.getLogger(Model350ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Handle loop 4 being selected.
     * @param evt an ActionEvent
     */
    final void onLoop4Selected(final ActionEvent evt) {
        // Same order as loop 1: record the loop first, then read its values.
        loopNumber = 4;

        try {
            selectLoop(loopNumber);
        } catch (IOException ex) {
            Logger.getLogger(Model350ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Handle the send button being clicked.
     * @param evt an ActionEvent
     */
    final void onSendClicked(final ActionEvent evt) {
        sendCommand();
    }

    /**
     * Initialise the panel.
     * @throws IOException on error
     */
    public void init() throws IOException {
        // Call this once the connection can answer. It reads the loop held in loopNumber, which is
        // 1 unless another loop was chosen.
        selectLoop(loopNumber);
    }

    /**
     * Send the loop commands to the instrument.
     */
    private void sendCommand() {
        int loop;

        // The loop is taken from the button state rather than loopNumber. The two agree because
        // each button handler sets loopNumber. The group starts with loop 1 selected and nothing
        // here clears it, so the final branch means loop 4 is selected.
        if (loop1Button.isSelected()) {
            loop = 1;
        } else if (loop2Button.isSelected()) {
            loop = 2;
        } else if (loop3Button.isSelected()) {
            loop = 3;
        } else { // loop4Button.isSelected()
            loop = 4;
        }

        StringBuilder pidBuilder = new StringBuilder();

        // Only loops 1 and 2 get a PID command. Loops 3 and 4 get output, setpoint and range only,
        // matching their Off/On range list.
        if (loop == 1 || loop == 2) {
            pidBuilder.append("PID ");
            pidBuilder.append(loop);
            pidBuilder.append(",");
            // Field text is sent exactly as typed, with no parsing.
            pidBuilder.append(proportionalField.getText());
            pidBuilder.append(",");
            pidBuilder.append(integralField.getText());
            pidBuilder.append(",");
            pidBuilder.append(derivativeField.getText());
        }

        StringBuilder moutBuilder = new StringBuilder("MOUT ");
        moutBuilder.append(loop);
        moutBuilder.append(",");
        moutBuilder.append(outputField.getText());

        StringBuilder setpBuilder = new StringBuilder("SETP ");
        setpBuilder.append(loop);
        setpBuilder.append(",");
        setpBuilder.append(setpointField.getText());

        StringBuilder rangeBuilder = new StringBuilder("RANGE ");
        rangeBuilder.append(loop);
        rangeBuilder.append(",");
        // The range is sent as its list position. For example, Range 3 sends 3 and On sends 1, so
        // the combo order must match the instrument's numbering.
        rangeBuilder.append((rangeCombo.getSelectedIndex()));

        StringBuilder commandBuilder = new StringBuilder();

        // The commands are joined with ';' into one string. With the defaults and Off selected,
        // loop 1 gives PID 1,50,20,0;MOUT 1,0;SETP 1,100.00;RANGE 1,0, and loop 3 gives MOUT
        // 3,0;SETP 3,100.00;RANGE 3,0 with no leading separator.
        if (pidBuilder.length() > 0) {
            commandBuilder.append(pidBuilder.toString());
            commandBuilder.append(";");
        }

        commandBuilder.append(moutBuilder.toString());
        commandBuilder.append(";");
        commandBuilder.append(setpBuilder.toString());
        commandBuilder.append(";");
        commandBuilder.append(rangeBuilder.toString());

        try {
            // The whole string goes out in one send. An IOException is only logged, so the user
            // sees no notice.
            connection.sendCommand(commandBuilder.toString());
        } catch (IOException ex) {
            Logger.getLogger(Model350ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Select all the text in the P value field.
     * @param evt a FocusEvent
     */
    final void onProportionalFocusGained(final FocusEvent evt) {
        // Selecting all the text on focus lets typed input replace the old value instead of
        // appending to it.
        proportionalField.selectAll();
    }

    /**
     * Select all the text in the I value field.
     * @param evt a FocusEvent
     */
    final void onIntegralFocusGained(final FocusEvent evt) {
        integralField.selectAll();
    }

    /**
     * Select all the text in the D value field.
     * @param evt a FocusEvent
     */
    final void onDerivativeFocusGained(final FocusEvent evt) {
        derivativeField.selectAll();
    }

    /**
     * Select all the text in the manual output value field.
     * @param evt a FocusEvent
     */
    final void onOutputFocusGained(final FocusEvent evt) {
        outputField.selectAll();
    }

    /**
     * Select all the text in the setpoint value field.
     * @param evt a FocusEvent
     */
    final void onSetpointFocusGained(final FocusEvent evt) {
        setpointField.selectAll();
    }

    /**
     * Handle the refresh button being clicked.
     * @param evt an ActionEvent
     */
    final void onRefreshClicked(final ActionEvent evt) {
        try {
            // This rereads the last chosen loop, so unsent edits in the fields are discarded.
            selectLoop(loopNumber);
        } catch (IOException ex) {
            Logger.getLogger(Model350ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Populate the fields for the given loop number.
     * @param loop PID loop number (1-4)
     * @throws IOException on error
     */
    private void selectLoop(final int loop) throws IOException {
        // The range list must be rebuilt before reading, because readLoopValues selects the combo
        // entry by index. Loops 1 and 2 have six entries, and any other loop number gets the
        // two-entry Off/On list.
        if (loop == 1 || loop == 2) {
            populateLoopRanges();
        } else {
            populateOnOffRanges();
        }

        readLoopValues(loop);
    }

    /**
     * Read the values for the selected PID loop from the instrument and
     * populate the fields.
     * @param loop PID loop number (1-4)
     * @throws IOException on error
     */
    private void readLoopValues(final int loop) throws IOException {
        // The response must hold at least three comma-separated values. Fewer throws
        // ArrayIndexOutOfBoundsException, which is unchecked and not caught by the callers'
        // IOException handlers.
        String response = connection.query("PID? " + loop).getMessage();
        String[] parts = response.split(",");

        proportionalField.setText(NumberFormatter.formatNumber(parts[0]));
        integralField.setText(NumberFormatter.formatNumber(parts[1]));
        derivativeField.setText(NumberFormatter.formatNumber(parts[2]));

        response = connection.query("MOUT? " + loop).getMessage();
        outputField.setText(NumberFormatter.formatNumber(response));

        response = connection.query("SETP? " + loop).getMessage();
        setpointField.setText(NumberFormatter.formatNumber(response));

        // Only the first character of the mode is shown, in the label beside the setpoint. An
        // empty mode string throws StringIndexOutOfBoundsException.
        response = connection.queryOutputMode(loop);
        labelK.setText(response.substring(0, 1));

        response = connection.query("RANGE? " + loop).getMessage();
        // The response must be a plain integer within the list just built: 0 to 5 for loops 1 and
        // 2, 0 to 1 otherwise. A non-integer throws NumberFormatException, and an index past the
        // last entry throws IllegalArgumentException.
        int rangeIndex = Integer.parseInt(response);
        rangeCombo.setSelectedIndex(rangeIndex);
    }

    /**
     * Populate the range combo box for loops 1 and 2.
     */
    private void populateLoopRanges() {
        // The order fixes the index that is read and sent: Off is 0, and Range n is n.
        rangeCombo.removeAllItems();
        rangeCombo.addItem("Off");
        rangeCombo.addItem("Range 1");
        rangeCombo.addItem("Range 2");
        rangeCombo.addItem("Range 3");
        rangeCombo.addItem("Range 4");
        rangeCombo.addItem("Range 5");
    }

    /**
     * Populate the range combo box for loops 3 and 4.
     */
    private void populateOnOffRanges() {
        // Off is 0 and On is 1, matching the indexes read and sent.
        rangeCombo.removeAllItems();
        rangeCombo.addItem("Off");
        rangeCombo.addItem("On");
    }
}
