package zalsaLix.pid;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import zalsaLix.NumberFormatter;

/**
 * The panel owns every child component, and the instance is handed to each listener so they can
 * act on it.
 */
public class PidPanel extends javax.swing.JPanel {
    /**
     * Connection used for every query and command; it is assigned after initComponents, so nothing
     * here talks to the instrument during construction.
     */
    private zalsaLix.Instrument instrument;
    /**
     * Loop reloaded by Refresh and init, changed only by onLoop1 and onLoop2; starts at 1 to match
     * the preselected Loop 1 button.
     */
    private int loopNumber = 1;
    
    /**
     * Builds the widgets but sends no queries; call init afterwards to load real values from the
     * instrument.
     */
    public PidPanel(zalsaLix.Instrument instrument) {
        initComponents();
        this.instrument = instrument;
    }
    
    /**
     * Creates the components of the panel and lays them out.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        loopGroup = new javax.swing.ButtonGroup();
        loopPanel = new javax.swing.JPanel();
        loop1Button = new javax.swing.JRadioButton();
        loop2Button = new javax.swing.JRadioButton();
        pidPanel = new javax.swing.JPanel();
        proportionalLabel = new javax.swing.JLabel();
        integralLabel = new javax.swing.JLabel();
        derivativeLabel = new javax.swing.JLabel();
        integralField = new javax.swing.JTextField();
        proportionalField = new javax.swing.JTextField();
        derivativeField = new javax.swing.JTextField();
        outputPanel = new javax.swing.JPanel();
        setpointLabel = new javax.swing.JLabel();
        manualOutputLabel = new javax.swing.JLabel();
        rangeLabel = new javax.swing.JLabel();
        manualOutputField = new javax.swing.JTextField();
        setpointField = new javax.swing.JTextField();
        percentLabel = new javax.swing.JLabel();
        kLabel = new javax.swing.JLabel();
        rangeCombo = new javax.swing.JComboBox<>();
        sendButton = new javax.swing.JButton();
        refreshButton = new javax.swing.JButton();

        // Sets the component name, so any code that looks the panel up by name sees it as
        // "Control".
        setName("Control");

        // Putting both buttons in one ButtonGroup makes them exclusive, so sendSettings can infer
        // loop 2 from loop 1 not being selected.
        loopGroup.add(loop1Button);
        loop1Button.setSelected(true);
        loop1Button.setText("Loop 1");
        loop1Button.addActionListener(new Model335Loop1Listener(this));

        loopGroup.add(loop2Button);
        loop2Button.setText("Loop 2");
        loop2Button.addActionListener(new Model335Loop2Listener(this));

        // Stacks the two loop buttons in a column with slack on the right.
        javax.swing.GroupLayout loopPanelLayout = new javax.swing.GroupLayout(loopPanel);
        loopPanel.setLayout(loopPanelLayout);
        loopPanelLayout.setHorizontalGroup(
            loopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(loopPanelLayout.createSequentialGroup()
                .addGroup(loopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(loop1Button)
                    .addComponent(loop2Button))
                .addContainerGap(34, Short.MAX_VALUE))
        );
        loopPanelLayout.setVerticalGroup(
            loopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(loopPanelLayout.createSequentialGroup()
                .addComponent(loop1Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop2Button)
                .addGap(46, 46, 46))
        );

        proportionalLabel.setText("P:");

        integralLabel.setText("I:");

        derivativeLabel.setText("D:");

        // Placeholder gains shown until init or a loop load replaces them with the instrument's
        // values.
        integralField.setText("20");
        integralField.addFocusListener(new Model335IntegralFocusListener(this));

        proportionalField.setText("50");
        proportionalField.addFocusListener(new Model335ProportionalFocusListener(this));

        derivativeField.setText("0");
        derivativeField.addFocusListener(new Model335DerivativeFocusListener(this));

        javax.swing.GroupLayout pidPanelLayout = new javax.swing.GroupLayout(pidPanel);
        pidPanel.setLayout(pidPanelLayout);
        pidPanelLayout.setHorizontalGroup(
            pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pidPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(derivativeLabel)
                    .addComponent(integralLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 8, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(proportionalLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(derivativeField, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(integralField, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(proportionalField, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                .addContainerGap())
        );
        pidPanelLayout.setVerticalGroup(
            pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pidPanelLayout.createSequentialGroup()
                .addGroup(pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(proportionalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(proportionalLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(integralField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(integralLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(derivativeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(derivativeLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        setpointLabel.setText("Setpoint:");

        manualOutputLabel.setText("Manual Output:");

        rangeLabel.setText("Range:");

        // Default output and setpoint shown before the first load; sendSettings sends this text
        // unchanged if the user never loads or edits it.
        manualOutputField.setText("0");
        manualOutputField.addFocusListener(new ManualOutputFocusHandler(this));

        setpointField.setText("100.00");
        setpointField.addFocusListener(new SetpointFocusHandler(this));

        percentLabel.setText("%");

        kLabel.setText("K");

        // Starts with the same four entries that fillFullRangeOptions builds, matching Loop 1,
        // which is selected at startup.
        rangeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Off", "Low", "Med", "High" }));

        // Places the labels in a right-aligned column, the text fields next to them, and the unit
        // labels after the fields; the range combo spans the field columns.
        javax.swing.GroupLayout outputPanelLayout = new javax.swing.GroupLayout(outputPanel);
        outputPanel.setLayout(outputPanelLayout);
        outputPanelLayout.setHorizontalGroup(
            outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outputPanelLayout.createSequentialGroup()
                .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(setpointLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(manualOutputLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(rangeLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(outputPanelLayout.createSequentialGroup()
                        .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(setpointField)
                            .addComponent(manualOutputField, javax.swing.GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(kLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(percentLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(rangeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        outputPanelLayout.setVerticalGroup(
            outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outputPanelLayout.createSequentialGroup()
                .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(manualOutputLabel)
                    .addComponent(manualOutputField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(setpointField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(setpointLabel)
                    .addComponent(kLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rangeLabel)
                    .addComponent(rangeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );

        // Send writes the on-screen values to the instrument, and Refresh reads them back,
        // replacing any unsent edits.
        sendButton.setText("Send");
        sendButton.addActionListener(new SendButtonHandler(this));

        refreshButton.setText("Refresh");
        refreshButton.setToolTipText("Refreshes the displayed values from the instrument.");
        refreshButton.addActionListener(new RefreshButtonHandler(this));

        // Lays out the loop column, PID block, output block and button column left to right, all
        // aligned at the top.
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(loopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pidPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(outputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(refreshButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(sendButton, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(sendButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshButton))
                    .addComponent(outputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pidPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Updates loopNumber before loading, so a later Refresh targets loop 1 even if this load
     * fails.
     */
    final void onLoop1(java.awt.event.ActionEvent evt) {
        loopNumber = 1;
        try {
            loadLoop(this.loopNumber);
        } catch (IOException ex) {
            // An I/O failure is only logged; fields that were already filled by a partial load
            // keep their new text, and the rest keep their old text.
            Logger.getLogger(PidPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Same as onLoop1, but for loop 2, whose range list depends on its heater setting.
     */
    final void onLoop2(java.awt.event.ActionEvent evt) {
        loopNumber = 2;
        try {
            loadLoop(this.loopNumber);
        } catch (IOException ex) {
            Logger.getLogger(PidPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * No validation happens here; whatever is typed in the fields goes to the instrument.
     */
    final void onSend(java.awt.event.ActionEvent evt) {
        sendSettings();
    }

    /**
     * Reads values for the current loop (1 unless a loop button was used) and lets I/O errors
     * reach the caller, unlike the button handlers.
     */
    public void init() throws IOException{        
        loadLoop(this.loopNumber);
    }

    /**
     * Builds one compound command for the selected loop and sends it with a single sendCommand
     * call. Example with the startup defaults on loop 1: "PID 1,50,20,0;MOUT 1,0;SETP
     * 1,100.00;RANGE 1,0".
     */
    private void sendSettings() {
        // loop 1 or 2, taken from the selected radio button
        int loop;        
        // The loop comes from the radio button state, not from loopNumber; the two match because
        // each button's handler also sets loopNumber.
        if(loop1Button.isSelected()){
            loop = 1;
        }else{
            loop = 2;
        }
        StringBuilder pidCmd = new StringBuilder();
        // loop is always 1 or 2 at this point, so the PID part is built every time, and each value
        // is field text inserted as-is.
        if(loop ==1 || loop ==2){
            pidCmd.append("PID ");
            pidCmd.append(loop);
            pidCmd.append(",");
            pidCmd.append(proportionalField.getText());
            pidCmd.append(",");
            pidCmd.append(integralField.getText());
            pidCmd.append(",");
            pidCmd.append(derivativeField.getText());
        }
        // MOUT, SETP and RANGE each take the loop number, a comma and the value.
        StringBuilder outputCmd = new StringBuilder("MOUT ");
        outputCmd.append(loop);
        outputCmd.append(",");
        outputCmd.append(manualOutputField.getText());
        StringBuilder setpointCmd = new StringBuilder("SETP ");
        setpointCmd.append(loop);
        setpointCmd.append(",");
        setpointCmd.append(setpointField.getText());
        StringBuilder rangeCmd = new StringBuilder("RANGE ");
        rangeCmd.append(loop);
        rangeCmd.append(",");
        // Sends the combo position, not its label. In the two-entry Off/On list, On is sent as 1;
        // in the four-entry list, High is sent as 3.
        rangeCmd.append(rangeCombo.getSelectedIndex());

        // Each part is followed by ";" except the last, so the string does not end with a
        // separator.
        StringBuilder cmd = new StringBuilder();
        if (pidCmd.length() > 0) {
            cmd.append(pidCmd.toString());
            cmd.append(";");
        }
        cmd.append(outputCmd.toString());
        cmd.append(";");
        cmd.append(setpointCmd.toString());
        cmd.append(";");
        cmd.append(rangeCmd.toString());
        try {
            // A failed send is logged and the fields are left unchanged; nothing is read back to
            // confirm what the instrument accepted.
            instrument.sendCommand(cmd.toString());
        } catch (IOException ex) {
            Logger.getLogger(PidPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * These focus handlers select all the text in a field, so typing replaces the old value
     * instead of adding to it.
     */
    final void selectProportional(java.awt.event.FocusEvent evt) {
        this.proportionalField.selectAll();
    }
    final void selectIntegral(java.awt.event.FocusEvent evt) {
        this.integralField.selectAll();
    }
    final void selectDerivative(java.awt.event.FocusEvent evt) {
        this.derivativeField.selectAll();
    }
    final void selectManualOutput(java.awt.event.FocusEvent evt) {
        this.manualOutputField.selectAll();
    }
    final void selectSetpoint(java.awt.event.FocusEvent evt) {
        this.setpointField.selectAll();
    }
    /**
     * Reloads loopNumber, throwing away any edits that were not sent.
     */
    final void onRefresh(java.awt.event.ActionEvent evt) {
        try{
            loadLoop(loopNumber);
        }catch(IOException ex){
            Logger.getLogger(PidPanel.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }
    /**
     * Rebuilds the range list before loading values, because loadPidValues selects the reported
     * range by index. The list has to be the right length first.
     */
    private void loadLoop(int loop) throws IOException {
        String result = "";
        // Only loop 2 asks for its heater setting, taking the first comma-separated field. For
        // loop 1, result stays empty and only the loop check matters.
        if(loop == 2){
            result = instrument.query("HTRSET? 2").getMessage().split(",")[0];
        }
        // loop 1, and loop 2 when its heater setting reports 0, offer the full range list
        if(loop == 1 || (loop == 2 && result.equals("0"))){
            // Example: a reply of "0,..." to HTRSET? 2 gives Off/Low/Med/High; any other first
            // field gives Off/On.
            fillFullRangeOptions();
        }else{                
            fillOnOffRangeOptions();
        }
        // removeAllItems and addItem only change the combo's model, so the combo selection is
        // overwritten here by the index from RANGE?.
        loadPidValues(loop);
    }
    private void loadPidValues(int loop) throws IOException{
        // PID values
        String[] pidParts = instrument.query("PID? " + loop).getMessage().split(",");
        // The PID? reply must have at least three comma-separated fields, or indexing throws
        // ArrayIndexOutOfBoundsException, which the IOException handlers do not catch. Fields are
        // filled in order, so a failure part-way leaves earlier fields updated.
        this.proportionalField.setText(NumberFormatter.formatNumber(pidParts[0]));
        this.integralField.setText(NumberFormatter.formatNumber(pidParts[1]));
        this.derivativeField.setText(NumberFormatter.formatNumber(pidParts[2]));
        
        // manual output
        String mout = instrument.query("MOUT? " + loop).getMessage();
        // Each value runs through NumberFormatter before display; the setpoint below comes from a
        // separate SETP? query.
        this.manualOutputField.setText(NumberFormatter.formatNumber(mout));
        
        // setpoint
        this.setpointField.setText(NumberFormatter.formatNumber(instrument.query("SETP? " + loop).getMessage()));
        
        // current output mode
        kLabel.setText(instrument.queryOutputMode(loop).substring(0, 1));
        
        // range
        String rangeString = instrument.query("RANGE? " + loop).getMessage();
        // parseInt throws NumberFormatException on any text that is not a whole number, including
        // surrounding spaces. This is unchecked and passes through the IOException handlers.
        int rangeCode = Integer.parseInt(rangeString);
        // The code must be a valid index into the list built by loadLoop. For example, 3 is valid
        // in the four-entry list, but JComboBox throws IllegalArgumentException for it in the
        // two-entry Off/On list.
        this.rangeCombo.setSelectedIndex(rangeCode);
    }  

    /**
     * Clears and refills the range list so that positions 0 to 3 match the range codes sent and
     * received.
     */
    private void fillFullRangeOptions() {
        this.rangeCombo.removeAllItems();
        this.rangeCombo.addItem("Off");
        this.rangeCombo.addItem("Low");
        this.rangeCombo.addItem("Med");
        this.rangeCombo.addItem("High");
    }

    /**
     * Two-entry list for loop 2 when its heater setting is not 0; only codes 0 and 1 can be shown
     * here.
     */
    private void fillOnOffRangeOptions() {
        this.rangeCombo.removeAllItems();
        this.rangeCombo.addItem("Off");
        this.rangeCombo.addItem("On");
    }

    /**
     * Component fields are assigned in initComponents, which runs before any handler or load
     * method can use them.
     */
    private javax.swing.JRadioButton loop1Button;
    private javax.swing.JRadioButton loop2Button;
    private javax.swing.ButtonGroup loopGroup;
    private javax.swing.JPanel loopPanel;
    private javax.swing.JTextField derivativeField;
    private javax.swing.JLabel derivativeLabel;
    private javax.swing.JTextField integralField;
    private javax.swing.JLabel integralLabel;
    private javax.swing.JLabel kLabel;
    private javax.swing.JTextField manualOutputField;
    private javax.swing.JLabel manualOutputLabel;
    private javax.swing.JPanel outputPanel;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JPanel pidPanel;
    private javax.swing.JTextField proportionalField;
    private javax.swing.JLabel proportionalLabel;
    /**
     * Its selected index is the range code exchanged with the instrument, so the item order must
     * stay Off first.
     */
    private javax.swing.JComboBox<String> rangeCombo;
    private javax.swing.JLabel rangeLabel;
    private javax.swing.JButton refreshButton;
    private javax.swing.JButton sendButton;
    private javax.swing.JTextField setpointField;
    private javax.swing.JLabel setpointLabel;
}
