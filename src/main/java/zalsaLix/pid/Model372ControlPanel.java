package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import zalsaLix.Instrument;
import zalsaLix.NumberFormatter;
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

/**
 * Swing panel that reads and writes the PID gains, manual output, setpoint and range of one heater
 * on the instrument. Heater index 0 is the sample heater and 1 is the warmup heater.
 */
public class Model372ControlPanel extends JPanel {

	private Instrument instrument;
	/**
	 * Heater index used by refresh. It starts at 0 to match the sample button, which is selected
	 * at start, and the radio handlers keep it in step with the selected button.
	 */
	private int mode = 0;

	public Model372ControlPanel(Instrument instrument) {
		// Components and listeners are built before instrument is assigned. No listener reaches
		// the instrument until a user event, and nothing is read until init() is called.
		initComponents();
		this.instrument = instrument;
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code"> 
	private void initComponents() {

		heaterGroup = new ButtonGroup();
		heaterPanel = new JPanel();
		sampleHeaterButton = new JRadioButton();
		warmupHeaterButton = new JRadioButton();
		gainsPanel = new JPanel();
		labelP = new JLabel();
		labelI = new JLabel();
		labelD = new JLabel();
		iField = new JTextField();
		pField = new JTextField();
		dField = new JTextField();
		outputPanel = new JPanel();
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

		heaterGroup.add(sampleHeaterButton);
		// Selected by default so that the button state agrees with mode = 0.
		sampleHeaterButton.setSelected(true);
		sampleHeaterButton.setText("Sample Heater");
		sampleHeaterButton.addActionListener(new SampleHeaterListener(this));

		heaterGroup.add(warmupHeaterButton);
		warmupHeaterButton.setText("Warmup Heater");
		warmupHeaterButton.addActionListener(new WarmupHeaterListener(this));

		GroupLayout heaterLayout = new GroupLayout(heaterPanel);
		heaterPanel.setLayout(heaterLayout);
		heaterLayout.setHorizontalGroup(
				heaterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(heaterLayout.createSequentialGroup()
						.addGroup(heaterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(sampleHeaterButton)
								.addComponent(warmupHeaterButton))
						.addContainerGap(-1, Short.MAX_VALUE))
				);
		heaterLayout.setVerticalGroup(
				heaterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(heaterLayout.createSequentialGroup()
						.addComponent(sampleHeaterButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(warmupHeaterButton)
						.addGap(46, 46, 46))
				);

		labelP.setText("P:");

		labelI.setText("I:");

		labelD.setText("D:");

		// Placeholder gains, shown until the first refresh replaces them with values from the
		// instrument.
		iField.setText("20");
		iField.addFocusListener(new IFocusListener(this));

		pField.setText("50");
		pField.addFocusListener(new PFocusListener(this));

		dField.setText("0");
		dField.addFocusListener(new DFocusListener(this));

		GroupLayout gainsLayout = new GroupLayout(gainsPanel);
		gainsPanel.setLayout(gainsLayout);
		gainsLayout.setHorizontalGroup(
				gainsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gainsLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(gainsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(labelD)
								.addComponent(labelI, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
								.addComponent(labelP))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(gainsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(dField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
								.addComponent(iField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
								.addComponent(pField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
						.addContainerGap())
				);
		gainsLayout.setVerticalGroup(
				gainsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gainsLayout.createSequentialGroup()
						.addGroup(gainsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(pField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(labelP))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(gainsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(iField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(labelI))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(gainsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(dField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(labelD))
						.addContainerGap(-1, Short.MAX_VALUE))
				);

		labelSetpoint.setText("Setpoint:");

		labelManualOutput.setText("Manual Output:");

		labelRange.setText("Range:");

		outputField.setText("0");
		outputField.addFocusListener(new Model372OutputFocusListener(this));

		setpointField.setText("100.00");
		setpointField.addFocusListener(new Model372SetpointFocusListener(this));

		labelPercent.setText("%");

		labelK.setText("K");

		// Placeholder items. Every refresh replaces them with the list for the current heater
		// before it selects a range.
		rangeCombo.setModel(new DefaultComboBoxModel<>(new String[] {"Off", "Low", "Med", "High"}));

		GroupLayout outputLayout = new GroupLayout(outputPanel);
		outputPanel.setLayout(outputLayout);
		outputLayout.setHorizontalGroup(
				outputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(outputLayout.createSequentialGroup()
						.addGroup(outputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(labelSetpoint, GroupLayout.Alignment.TRAILING)
								.addComponent(labelManualOutput, GroupLayout.Alignment.TRAILING)
								.addComponent(labelRange, GroupLayout.Alignment.TRAILING))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(outputLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(outputField)
								.addComponent(setpointField)
								.addComponent(rangeCombo, 0, 66, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(outputLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(labelK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(labelPercent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap(15, Short.MAX_VALUE))
				);
		outputLayout.setVerticalGroup(
				outputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(outputLayout.createSequentialGroup()
						.addGroup(outputLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelManualOutput)
								.addComponent(outputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(labelPercent))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(outputLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(setpointField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(labelSetpoint)
								.addComponent(labelK))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(outputLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelRange)
								.addComponent(rangeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						)
				);

		sendButton.setText("Send");
		sendButton.setToolTipText("Sends the displayed values to the instrument.");
		sendButton.addActionListener(new Model372SendListener(this));

		refreshButton.setText("Refresh");
		refreshButton.setToolTipText("Refreshes the displayed values from the instrument.");
		refreshButton.addActionListener(new Model372RefreshListener(this));

		GroupLayout panelLayout = new GroupLayout(this);
		this.setLayout(panelLayout);
		panelLayout.setHorizontalGroup(
				panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(heaterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(gainsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(outputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(refreshButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		panelLayout.setVerticalGroup(
				panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(panelLayout.createSequentialGroup()
										.addComponent(sendButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(refreshButton))
								.addComponent(outputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(gainsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(heaterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
	}// </editor-fold> 

	/**
	 * Switching heater rereads every field from the instrument, so values that were typed but not
	 * sent are discarded.
	 */
	final void onSampleHeaterSelected(ActionEvent evt) {
		mode = 0;
		try {
			refresh(mode);
		} catch (IOException ex) {
			Logger.getLogger(Model372ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	final void onWarmupHeaterSelected(ActionEvent evt) {
		mode = 1;
		try {
			refresh(mode);
		} catch (IOException ex) {
			Logger.getLogger(Model372ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	final void onSendClicked(ActionEvent evt) {
		sendSettings();
	}

	/**
	 * Call once after construction to load the selected heater's values. Until then the fields
	 * show the defaults set in initComponents.
	 */
	public void init() throws IOException {
		refresh(mode);
	}

	/**
	 * Sends all four settings as one semicolon-joined line. With the starting defaults this gives
	 * "PID 0,50,20,0;MOUT 0,0;SETP 0,100.00;RANGE 0,0". Field text goes out exactly as typed, with
	 * no parsing or range check.
	 */
	private void sendSettings() {
		int heaterIndex;
		// The index comes from the button, not from mode. Both change together through the radio
		// handlers.
		if (sampleHeaterButton.isSelected()) {
			heaterIndex = 0;
		} else {
			heaterIndex = 1;
		}
		StringBuilder pidBuilder = new StringBuilder();
		pidBuilder.append("PID ");
		pidBuilder.append(heaterIndex);
		pidBuilder.append(",");
		pidBuilder.append(pField.getText());
		pidBuilder.append(",");
		pidBuilder.append(iField.getText());
		pidBuilder.append(",");
		pidBuilder.append(dField.getText());

		StringBuilder moutBuilder = new StringBuilder("MOUT ");
		moutBuilder.append(heaterIndex);
		moutBuilder.append(",");
		moutBuilder.append(outputField.getText());

		StringBuilder setpBuilder = new StringBuilder("SETP ");
		setpBuilder.append(heaterIndex);
		setpBuilder.append(",");
		setpBuilder.append(setpointField.getText());

		StringBuilder rangeBuilder = new StringBuilder("RANGE ");
		rangeBuilder.append(heaterIndex);
		rangeBuilder.append(",");
		// The combo position is sent as the range code, so the item order in
		// populateRangeForSample and populateRangeForWarmup must match the instrument's numbering.
		rangeBuilder.append(rangeCombo.getSelectedIndex());

		StringBuilder commandBuilder = new StringBuilder();
		commandBuilder.append(pidBuilder.toString());
		commandBuilder.append(";");
		commandBuilder.append(moutBuilder.toString());
		commandBuilder.append(";");
		commandBuilder.append(setpBuilder.toString());
		commandBuilder.append(";");
		commandBuilder.append(rangeBuilder.toString());

		// A send failure is only logged and is not shown in the panel.
		try {
			instrument.sendCommand(commandBuilder.toString());
		} catch (IOException ex) {
			Logger.getLogger(Model372ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Each focus handler selects the whole field, so typing replaces the old value instead of
	 * appending to it.
	 */
	final void selectAllP(FocusEvent evt) {
		pField.selectAll();
	}

	final void selectAllI(FocusEvent evt) {
		iField.selectAll();
	}

	final void selectAllD(FocusEvent evt) {
		dField.selectAll();
	}

	final void selectAllOutput(FocusEvent evt) {
		outputField.selectAll();
	}

	final void selectAllSetpoint(FocusEvent evt) {
		setpointField.selectAll();
	}

	final void onRefreshClicked(ActionEvent evt) {
		try {
			refresh(mode);
		} catch (IOException ex) {
			Logger.getLogger(Model372ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * The range list is rebuilt before values are read so that the index returned by "RANGE?" is
	 * checked against this heater's list. Reading first would select against the previous heater's
	 * list.
	 */
	private void refresh(int heaterIndex) throws IOException {
		if (heaterIndex == 0) {
			populateRangeForSample();
		} else {
			populateRangeForWarmup();
		}
		readValues(heaterIndex);
	}

	/**
	 * Fields are updated one at a time, so a failure partway through leaves the earlier fields
	 * fresh and the later ones stale. Only IOException is declared; malformed replies raise
	 * runtime exceptions that the callers' IOException handlers do not catch. A PID reply with
	 * fewer than three comma-separated parts throws ArrayIndexOutOfBoundsException, and an empty
	 * unit string throws StringIndexOutOfBoundsException.
	 */
	private void readValues(int heaterIndex) throws IOException {
		// Read PID values
		String[] pidVals = instrument.query("PID? " + heaterIndex).getMessage().split(",");
		pField.setText(NumberFormatter.formatNumber(pidVals[0]));
		iField.setText(NumberFormatter.formatNumber(pidVals[1]));
		dField.setText(NumberFormatter.formatNumber(pidVals[2]));
		// Read MOUT value 
		outputField.setText(NumberFormatter.formatNumber(instrument.query("MOUT? " + heaterIndex).getMessage()));
		// Read SETP value 
		setpointField.setText(NumberFormatter.formatNumber(instrument.query("SETP? " + heaterIndex).getMessage()));
		// Unit label shows the first letter of the output unit
		labelK.setText(instrument.queryOutputUnit(heaterIndex).substring(0, 1));
		// Read RANGE value 
		int range = Integer.parseInt(instrument.query("RANGE? " + heaterIndex).getMessage());
		// Integer.parseInt throws NumberFormatException on a non-integer reply. setSelectedIndex
		// throws IllegalArgumentException for an index outside 0..8 on the sample heater or 0..1
		// on the warmup heater.
		rangeCombo.setSelectedIndex(range);
	}

	/**
	 * Nine entries, so the sample heater accepts range codes 0 to 8, with position 0 meaning Off.
	 */
	private void populateRangeForSample() {
		rangeCombo.removeAllItems();
		rangeCombo.addItem("Off");
		rangeCombo.addItem("31.6 \u00b5A");
		rangeCombo.addItem("100 \u00b5A");
		rangeCombo.addItem("316 \u00b5A");
		rangeCombo.addItem("1 mA");
		rangeCombo.addItem("3.16 mA");
		rangeCombo.addItem("10 mA");
		rangeCombo.addItem("31.6 mA");
		rangeCombo.addItem("100 mA");
		
	}

	/**
	 * Two entries: code 0 is Off and code 1 is On.
	 */
	private void populateRangeForWarmup() {
		rangeCombo.removeAllItems();
		rangeCombo.addItem("Off");
		rangeCombo.addItem("On");
	}

	// Variables declaration - do not modify
	private javax.swing.JLabel labelD;
	private javax.swing.JTextField dField;
	private javax.swing.JLabel labelI;
	private javax.swing.JTextField iField;
	private javax.swing.JRadioButton sampleHeaterButton;
	private javax.swing.JRadioButton warmupHeaterButton;
	private javax.swing.ButtonGroup heaterGroup;
	private javax.swing.JPanel heaterPanel;
	private javax.swing.JLabel labelManualOutput;
	private javax.swing.JLabel labelPercent;
	private javax.swing.JTextField outputField;
	private javax.swing.JPanel outputPanel;
	private javax.swing.JLabel labelP;
	private javax.swing.JTextField pField;
	private javax.swing.JPanel gainsPanel;
	private javax.swing.JComboBox rangeCombo;
	private javax.swing.JLabel labelRange;
	private javax.swing.JButton refreshButton;
	private javax.swing.JButton sendButton;
	private javax.swing.JLabel labelSetpoint;
	private javax.swing.JTextField setpointField;
	private javax.swing.JLabel labelK;
// End of variables declaration

}
