package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import zalsaLix.Instrument;
import zalsaLix.NumberFormatter;

public class LoopControlPanel extends JPanel {

    /**
     * Used by sendSettings and loadValues. It is assigned after initComponents, which is harmless
     * because no listener can fire during construction.
     */
    private Instrument instrument;
    
    /**
     * The loop last chosen, from 1 to 4, which switchLoop reads on init and on Refresh. It starts
     * at 1 to agree with loop1Button being preselected.
     */
    private int loop = 1;

    private javax.swing.JLabel labelD;
    private javax.swing.JTextField dTerm;
    private javax.swing.JLabel labelI;
    private javax.swing.JTextField iTerm;
    private javax.swing.JRadioButton loop1Button;
    private javax.swing.JRadioButton loop2Button;
    private javax.swing.JRadioButton loop3Button;
    private javax.swing.JRadioButton loop4Button;
    private javax.swing.ButtonGroup loopGroup;
    private javax.swing.JPanel loopPanel;
    private javax.swing.JLabel labelManualOutput;
    private javax.swing.JLabel labelPercent;
    private javax.swing.JTextField outputField;
    private javax.swing.JPanel outputPanel;
    private javax.swing.JLabel labelP;
    private javax.swing.JTextField pTerm;
    private javax.swing.JPanel pidPanel;
    /**
     * Holds four items for loops 1 and 2 and two for loops 3 and 4. Its selected index, not its
     * text, is what gets sent to and read from the instrument.
     */
    private javax.swing.JComboBox rangeBox;
    private javax.swing.JLabel labelRange;
    private javax.swing.JButton refreshButton;
    private javax.swing.JButton sendButton;
    private javax.swing.JLabel labelSetpoint;
    private javax.swing.JTextField setpointField;
    private javax.swing.JLabel labelUnit;

    /**
     * Does not talk to the instrument, so the fields keep their placeholder defaults until init or
     * a loop click loads real values.
     */
    public LoopControlPanel(Instrument instrument) {
        initComponents();
        this.instrument = instrument;
    }

    /**
     * Creates every widget, sets the default texts and listeners, and lays out four sub-panels
     * side by side: loop buttons, PID terms, output settings, and the Send/Refresh buttons.
     */
    private void initComponents() {

        loopGroup = new javax.swing.ButtonGroup();
        loopPanel = new javax.swing.JPanel();
        loop1Button = new javax.swing.JRadioButton();
        loop2Button = new javax.swing.JRadioButton();
        loop3Button = new javax.swing.JRadioButton();
        loop4Button = new javax.swing.JRadioButton();
        pidPanel = new javax.swing.JPanel();
        labelP = new javax.swing.JLabel();
        labelI = new javax.swing.JLabel();
        labelD = new javax.swing.JLabel();
        iTerm = new javax.swing.JTextField();
        pTerm = new javax.swing.JTextField();
        dTerm = new javax.swing.JTextField();
        outputPanel = new javax.swing.JPanel();
        labelSetpoint = new javax.swing.JLabel();
        labelManualOutput = new javax.swing.JLabel();
        labelRange = new javax.swing.JLabel();
        outputField = new javax.swing.JTextField();
        setpointField = new javax.swing.JTextField();
        labelPercent = new javax.swing.JLabel();
        labelUnit = new javax.swing.JLabel();
        rangeBox = new javax.swing.JComboBox();
        sendButton = new javax.swing.JButton();
        refreshButton = new javax.swing.JButton();

        setName("Control");

        // Grouping the four radio buttons lets only one be selected at a time, which the if/else
        // chain in sendSettings relies on.
        loopGroup.add(loop1Button);
        // Preselecting Loop 1 keeps the buttons in step with the initial loop value of 1.
        loop1Button.setSelected(true);
        loop1Button.setText("Loop 1");
        // Each loop button has its own listener that calls the matching selectLoopN method on this
        // panel.
        loop1Button.addActionListener(new zalsaLix.pid.Loop1Listener(this));

        loopGroup.add(loop2Button);
        loop2Button.setText("Loop 2");
        loop2Button.addActionListener(new zalsaLix.pid.Loop2Listener(this));

        loopGroup.add(loop3Button);
        loop3Button.setText("Loop 3");
        loop3Button.addActionListener(new zalsaLix.pid.Loop3Listener(this));

        loopGroup.add(loop4Button);
        loop4Button.setText("Loop 4");
        loop4Button.addActionListener(new zalsaLix.pid.Loop4Listener(this));

        // Stacks the four loop buttons vertically in one left-aligned column, with trailing space
        // that can grow.
        javax.swing.GroupLayout loopLayout = new javax.swing.GroupLayout(loopPanel);
        loopPanel.setLayout(loopLayout);
        loopLayout.setHorizontalGroup(
            loopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(loopLayout.createSequentialGroup()
                .addGroup(loopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(loop1Button)
                    .addComponent(loop2Button)
                    .addComponent(loop3Button)
                    .addComponent(loop4Button))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        loopLayout.setVerticalGroup(
            loopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(loopLayout.createSequentialGroup()
                .addComponent(loop1Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop2Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop3Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop4Button))
        );

        labelP.setText("P:");

        labelI.setText("I:");

        labelD.setText("D:");

        // These values, like the output, setpoint and unit defaults below, are placeholders that
        // loadValues overwrites with the instrument's answers.
        iTerm.setText("20");
        // Each text field gets a focus listener that selects its whole text, so typing replaces
        // the old value.
        iTerm.addFocusListener(new zalsaLix.pid.ITermFocusListener(this));

        pTerm.setText("50");
        pTerm.addFocusListener(new zalsaLix.pid.PTermFocusListener(this));

        dTerm.setText("0");
        dTerm.addFocusListener(new zalsaLix.pid.DTermFocusListener(this));

        javax.swing.GroupLayout pidLayout = new javax.swing.GroupLayout(pidPanel);
        pidPanel.setLayout(pidLayout);
        pidLayout.setHorizontalGroup(
            pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pidLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelD)
                    .addComponent(labelI, javax.swing.GroupLayout.PREFERRED_SIZE, 8, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelP))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dTerm, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(iTerm, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(pTerm, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                .addContainerGap())
        );
        pidLayout.setVerticalGroup(
            pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pidLayout.createSequentialGroup()
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pTerm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelP))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(iTerm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelI))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dTerm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelD))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        labelSetpoint.setText("Setpoint:");

        labelManualOutput.setText("Manual Output:");

        labelRange.setText("Range:");

        outputField.setText("0");
        outputField.addFocusListener(new zalsaLix.pid.OutputFocusListener(this));

        setpointField.setText("100.00");
        setpointField.addFocusListener(new zalsaLix.pid.SetpointFocusListener(this));

        labelPercent.setText("%");

        labelUnit.setText("K");

        // Starts with the same four items that setFullRangeItems builds, which matches loop 1
        // being selected at start.
        rangeBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Off", "Low", "Med", "High" }));

        // Right-aligns the three labels in one column. The setpoint and output fields share a
        // column with their unit and percent labels beside them, and the range box sits below at a
        // fixed width of 50.
        javax.swing.GroupLayout outputLayout = new javax.swing.GroupLayout(outputPanel);
        outputPanel.setLayout(outputLayout);
        outputLayout.setHorizontalGroup(
            outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outputLayout.createSequentialGroup()
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelSetpoint, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(labelManualOutput, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(labelRange, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(outputLayout.createSequentialGroup()
                        .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(setpointField)
                            .addComponent(outputField, javax.swing.GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(labelUnit, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelPercent, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(rangeBox, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        outputLayout.setVerticalGroup(
            outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outputLayout.createSequentialGroup()
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelManualOutput)
                    .addComponent(outputField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelPercent))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(setpointField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelSetpoint)
                    .addComponent(labelUnit))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRange)
                    .addComponent(rangeBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        sendButton.setText("Send");
        sendButton.setToolTipText("Sends the displayed values to the instrument.");
        // Send passes the displayed values to the instrument and Refresh reads them back, both
        // through listeners that call into this panel.
        sendButton.addActionListener(new zalsaLix.pid.SendListener(this));

        refreshButton.setText("Refresh");
        refreshButton.setToolTipText("Refreshes the displayed values from the instrument.");
        refreshButton.addActionListener(new zalsaLix.pid.RefreshListener(this));

        // Arranges the loop, PID and output panels from left to right, followed by a column with
        // Send above Refresh. All four share the top edge.
        javax.swing.GroupLayout mainLayout = new javax.swing.GroupLayout(this);
        this.setLayout(mainLayout);
        mainLayout.setHorizontalGroup(
            mainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(loopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pidPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(outputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(refreshButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(sendButton, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mainLayout.setVerticalGroup(
            mainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainLayout.createSequentialGroup()
                        .addComponent(sendButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshButton))
                    .addComponent(outputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pidPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Sets the loop before switching, so a later Refresh or init reloads this same loop. The other
     * selectLoopN methods differ only in the number they store.
     */
    final void selectLoop1(ActionEvent evt) {
        loop = 1;
        try {
            switchLoop(loop);
        } catch (IOException ex) {
            // Only IOException is caught and logged. If a query fails partway through, the fields
            // already updated show the new loop while the rest keep their old values.
            Logger.getLogger(LoopControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    final void selectLoop2(ActionEvent evt) {
        loop = 2;
        try {
            switchLoop(loop);
        } catch (IOException ex) {
            Logger.getLogger(LoopControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    final void selectLoop3(ActionEvent evt) {
        loop = 3;
        try {
            switchLoop(loop);
        } catch (IOException ex) {
            Logger.getLogger(LoopControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    final void selectLoop4(ActionEvent evt) {
        loop = 4;
        try {
            switchLoop(loop);
        } catch (IOException ex) {
            Logger.getLogger(LoopControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs on the event thread, so the instrument call inside sendSettings happens there too.
     */
    final void onSendPressed(ActionEvent evt) {
        sendSettings();
    }

    /**
     * Must be called once after construction to load loop 1 (or the current loop) from the
     * instrument. Unlike the listener paths, it passes IOException on to the caller.
     */
    public void init() throws IOException {
        switchLoop(loop);
    }

    /**
     * Sends the settings currently displayed to the instrument.
     */
    private void sendSettings() {
        
        // Takes the loop from the radio buttons rather than from the loop field. The two agree
        // because every button click also sets loop.
        int loopNum;
        
        // With the buttons in one group exactly one is selected, so the final else stands for Loop
        // 4.
        if (loop1Button.isSelected()) {
            loopNum = 1;
        } else if (loop2Button.isSelected()) {
            loopNum = 2;
        } else if (loop3Button.isSelected()) {
            loopNum = 3;
        } else {
            loopNum = 4;
        }

        //Build PID command
        StringBuilder pidCommand = new StringBuilder();
        // Field texts are appended exactly as typed, with no parsing. Defaults on loop 2 give "PID
        // 2,50,20,0".
        pidCommand.append("PID ");
        pidCommand.append(loopNum);
        pidCommand.append(",");
        pidCommand.append(pTerm.getText());
        pidCommand.append(",");
        pidCommand.append(iTerm.getText());
        pidCommand.append(",");
        pidCommand.append(dTerm.getText());

        //Build MOUT command
        StringBuilder moutCommand = new StringBuilder("MOUT ");
        moutCommand.append(loopNum);
        moutCommand.append(",");
        // Defaults give "MOUT 2,0" for loop 2.
        moutCommand.append(outputField.getText());

        //Build SETP command
        StringBuilder setpCommand = new StringBuilder("SETP ");
        setpCommand.append(loopNum);
        setpCommand.append(",");
        // Defaults give "SETP 2,100.00" for loop 2.
        setpCommand.append(setpointField.getText());

        //Build RANGE command
        StringBuilder rangeCommand = new StringBuilder("RANGE ");
        rangeCommand.append(loopNum);
        rangeCommand.append(",");
        // Sends the zero-based position in the list, so on loops 1 and 2 "High" is 3, and on loops
        // 3 and 4 "On" is 1.
        rangeCommand.append(rangeBox.getSelectedIndex());

        //Build final command string and send
        StringBuilder sb = new StringBuilder();
        // The four commands are joined with semicolons and no trailing separator. Defaults on loop
        // 2 with High selected give "PID 2,50,20,0;MOUT 2,0;SETP 2,100.00;RANGE 2,3".
        sb.append(pidCommand.toString());
        sb.append(";");
        sb.append(moutCommand.toString());
        sb.append(";");
        sb.append(setpCommand.toString());
        sb.append(";");
        sb.append(rangeCommand.toString());
        try {
            // The whole string goes out in one sendCommand call. The panel does not re-read the
            // values afterwards, so the fields show what was sent, not what the instrument
            // accepted.
            instrument.sendCommand(sb.toString());
        } catch (IOException ex) {
            Logger.getLogger(LoopControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * These five methods are called by the focus listeners. They select the whole field so the
     * next keystroke replaces its value.
     */
    final void selectPText(FocusEvent evt) {
        pTerm.selectAll();
    }

    final void selectITermText(FocusEvent evt) {
        iTerm.selectAll();
    }

    final void selectDTermText(FocusEvent evt) {
        dTerm.selectAll();
    }

    final void selectOutputText(FocusEvent evt) {
        outputField.selectAll();
    }

    final void selectSetpointText(FocusEvent evt) {
        setpointField.selectAll();
    }

    /**
     * Re-reads the current loop, throwing away any edits not yet sent.
     */
    final void refreshValues(ActionEvent evt) {
        try {
            switchLoop(loop);
        } catch (IOException ex) {
            Logger.getLogger(LoopControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Switches the displayed values over to the appropriate loop with the
     * given loop id.
     *
     * @param loop Number of loop to read values from.
     */
    private void switchLoop(int loop) throws IOException {
        
        //Set range selector fields
        if (loop == 1 || loop == 2) {
            // The range items are rebuilt before loadValues so that setSelectedIndex indexes the
            // list that belongs to this loop. Loops 1 and 2 get Off/Low/Med/High and loops 3 and 4
            // get Off/On.
            setFullRangeItems();
        } else {
            setSimpleRangeItems();
        }

        //Read values from loop
        loadValues(loop);
    }

    /**
     * Reads values from instrument and puts them in the displayed textboxes
     * and comboboxes.
     */
    private void loadValues(int loop) throws IOException {

        //Read and display PID values
        String[] pidValues = instrument.query("PID? " + loop).getMessage().split(",");

        // Expects the PID query reply to split on commas into at least three parts, in the order
        // P, I, D. With fewer parts, indexing throws ArrayIndexOutOfBoundsException, which is not
        // caught here.
        pTerm.setText(NumberFormatter.formatNumber(pidValues[0]));
        iTerm.setText(NumberFormatter.formatNumber(pidValues[1]));
        dTerm.setText(NumberFormatter.formatNumber(pidValues[2]));

        //Read and display manual output value
        outputField.setText(NumberFormatter.formatNumber(instrument.query("MOUT? " + loop).getMessage()));

        //Read and display setpoint
        setpointField.setText(NumberFormatter.formatNumber(instrument.query("SETP? " + loop).getMessage()));

        //Read and display setpoint unit
        String temperatureUnit = instrument.queryOutputUnit(loop);
        // Shows only the first character of the unit string, so a reply starting with K shows "K".
        // An empty reply makes substring throw StringIndexOutOfBoundsException.
        labelUnit.setText(temperatureUnit.substring(0, 1));

        //Read and display current range
        int range = Integer.parseInt(instrument.query("RANGE? " + loop).getMessage());
        // The reply must parse as an integer and lie within the current list: 0 to 3 on loops 1
        // and 2, or 0 to 1 on loops 3 and 4. Otherwise parseInt or setSelectedIndex throws.
        rangeBox.setSelectedIndex(range);
    }

    /**
     * Clears the list first so that repeated switches never stack items. The item order fixes the
     * index that is sent and read: Off=0, Low=1, Med=2, High=3.
     */
    private void setFullRangeItems() {
        rangeBox.removeAllItems();
        rangeBox.addItem("Off");
        rangeBox.addItem("Low");
        rangeBox.addItem("Med");
        rangeBox.addItem("High");
    }

    /**
     * The two-item list gives Off=0 and On=1, so any range reply above 1 cannot be shown on these
     * loops.
     */
    private void setSimpleRangeItems() {
        rangeBox.removeAllItems();
        rangeBox.addItem("Off");
        rangeBox.addItem("On");
    }
}
