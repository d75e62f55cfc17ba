/*
 * A Swing panel that reads and writes PID, manual output, setpoint and heater range settings for
 * one of two control loops on the Instrument it is given. Reading goes through applyLoop, which
 * enables or disables the range combo before loadValues queries the instrument and fills the
 * fields. Writing goes through sendSettings, which builds PID, MOUT, RANGE and SETP commands from
 * the field texts. Reading uses the selectedLoop field while sending reads the radio buttons, so
 * the two are kept in step only by onLoop1Selected and onLoop2Selected. Instrument errors are
 * logged rather than passed to the caller.
 */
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

import comm.TimeStampedMessage;

public class PidControlPanel extends JPanel {

	/**
	 * Set once in the constructor; every command and query of this panel goes through it.
	 */
	private Instrument instrument;
	/**
	 * Loop that Refresh reloads; it starts at 1 to match loop1Button, which initComponents
	 * selects.
	 */
	private int selectedLoop = 1;
	/**
	 * initComponents runs before instrument is assigned, which works because building the widgets
	 * sends nothing to the instrument.
	 */
	public PidControlPanel(Instrument instrument) {
		initComponents();
		this.instrument = instrument;
	}
	/**
	 * Builds the widgets and gives the fields their starting texts. It attaches listener objects
	 * that each receive this panel, then lays out three sub-panels beside a column with the Send
	 * and Refresh buttons.
	 */
	private void initComponents() {

		loopGroup = new ButtonGroup();
		loopPanel = new JPanel();
		loop1Button = new JRadioButton();
		loop2Button = new JRadioButton();
		pidPanel = new JPanel();
		pLabel = new JLabel();
		iLabel = new JLabel();
		dLabel = new JLabel();
		iValueField = new JTextField();
		pValueField = new JTextField();
		dValueField = new JTextField();
		setpointPanel = new JPanel();
		setpointLabel = new JLabel();
		manualOutputLabel = new JLabel();
		rangeLabel = new JLabel();
		manualOutputField = new JTextField();
		setpointField = new JTextField();
		percentLabel = new JLabel();
		unitLabel = new JLabel();
		rangeCombo = new JComboBox<>();
		sendButton = new JButton();
		refreshButton = new JButton();

		setName("Control");

		// Both radio buttons share loopGroup, so selecting one deselects the other and exactly one
		// loop stays selected.
		loopGroup.add(loop1Button);
		loop1Button.setSelected(true);
		loop1Button.setText("Loop 1");
		loop1Button.addActionListener(new Model325Loop1Listener(this));

		loopGroup.add(loop2Button);
		loop2Button.setText("Loop 2");
		loop2Button.addActionListener(new Model325Loop2Listener(this));

		GroupLayout loopPanelLayout = new GroupLayout(loopPanel);
		loopPanel.setLayout(loopPanelLayout);
		loopPanelLayout.setHorizontalGroup(loopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(loopPanelLayout.createSequentialGroup().addGroup(loopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(loop1Button).addComponent(loop2Button)).addContainerGap(34, Short.MAX_VALUE)));
		loopPanelLayout.setVerticalGroup(loopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(loopPanelLayout.createSequentialGroup().addComponent(loop1Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(loop2Button).addGap(46, 46, 46)));

		pLabel.setText("P:");
		iLabel.setText("I:");
		dLabel.setText("D:");
		// These starting values are shown until a Refresh or loop change loads the instrument's
		// values.
		iValueField.setText("20");
		iValueField.addFocusListener(new Model325IFocusListener(this));
		pValueField.setText("50");
		pValueField.addFocusListener(new Model325PFocusListener(this));
		dValueField.setText("0");
		dValueField.addFocusListener(new Model325DFocusListener(this));

		GroupLayout pidPanelLayout = new GroupLayout(pidPanel);
		pidPanel.setLayout(pidPanelLayout);
		pidPanelLayout.setHorizontalGroup(
			pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(pidPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(dLabel)
						.addComponent(iLabel, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
						.addComponent(pLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(dValueField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
						.addComponent(iValueField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
						.addComponent(pValueField, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
					.addContainerGap())
		);
		pidPanelLayout.setVerticalGroup(
			pidPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(pidPanelLayout.createSequentialGroup()
					.addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(pValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(iValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(iLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(pidPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(dValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dLabel))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		setpointLabel.setText("Setpoint:");
		manualOutputLabel.setText("Manual Output:");
		rangeLabel.setText("Range:");
		manualOutputField.setText("0");
		manualOutputField.addFocusListener(new Model325OutputFocusListener(this));
		setpointField.setText("100.00");
		setpointField.addFocusListener(new Model325SetpointFocusListener(this));
		percentLabel.setText("%");
		unitLabel.setText("K");
		// The selected index is sent as the RANGE argument, so Off, Low and High send 0, 1 and 2.
		rangeCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Off", "Low", "High" }));

		GroupLayout setpointPanelLayout = new GroupLayout(setpointPanel);
		setpointPanel.setLayout(setpointPanelLayout);
		setpointPanelLayout.setHorizontalGroup(
			setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(setpointPanelLayout.createSequentialGroup()
					.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(setpointLabel, GroupLayout.Alignment.TRAILING)
						.addComponent(manualOutputLabel, GroupLayout.Alignment.TRAILING)
						.addComponent(rangeLabel, GroupLayout.Alignment.TRAILING))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(setpointPanelLayout.createSequentialGroup()
							.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(setpointField)
								.addComponent(manualOutputField, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(unitLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(percentLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
						.addComponent(rangeCombo, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(15, Short.MAX_VALUE))
		);
		setpointPanelLayout.setVerticalGroup(
			setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(setpointPanelLayout.createSequentialGroup()
					.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(manualOutputLabel)
						.addComponent(manualOutputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(percentLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(setpointField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(setpointLabel)
						.addComponent(unitLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(setpointPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(rangeLabel)
						.addComponent(rangeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		);

		sendButton.setText("Send");
		// Send applies the fields to the loop chosen by the radio buttons; Refresh reloads
		// selectedLoop from the instrument.
		sendButton.addActionListener(new Model325SendListener(this));

		refreshButton.setText("Refresh");
		refreshButton.setToolTipText("Refreshes the displayed values from the instrument.");
		refreshButton.addActionListener(new Model325RefreshListener(this));

		// In the main layout the loop, PID and setpoint panels sit left to right at preferred
		// size, with Send above Refresh in the last column.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(loopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(pidPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(setpointPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(refreshButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
					.addComponent(sendButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(refreshButton))
					.addComponent(setpointPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(pidPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(loopPanel, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}
	/**
	 * Records the new loop before applyLoop, so a later Refresh reloads loop 1 even if this reload
	 * fails.
	 */
	final void onLoop1Selected(ActionEvent event) {
		selectedLoop = 1;
		try {
			this.applyLoop(selectedLoop);
		} catch (IOException ex) {
			// The error is logged rather than rethrown, so fields already set by loadValues before
			// the failure keep their new values while the rest keep their old ones.
			Logger.getLogger(PidControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Same as onLoop1Selected but for loop 2, which also disables the range combo.
	 */
	final void onLoop2Selected(ActionEvent event) {
		selectedLoop = 2;
		try {
			this.applyLoop(selectedLoop);
		} catch (IOException ex) {
			Logger.getLogger(PidControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	final void onSendClicked(ActionEvent event) {
		sendSettings();
	}

	/**
	 * Builds all four command strings from the raw field texts before sending any; the texts go
	 * out as typed, with no parsing or range check.
	 */
	private void sendSettings() {
		
		// The loop comes from the radio buttons, not from selectedLoop; defaulting to 2 means any
		// state where loop1Button is unselected sends to loop 2.
		int loop = 2;
		
		if (loop1Button.isSelected())
			loop = 1;
		
		// For loop 1 with P 50, I 20 and D 0 this yields PID 1,50,20,0; the next builders add MOUT
		// 1,0 and SETP 1,100.00 from the default texts.
		StringBuilder cmd = new StringBuilder();
		cmd.append("PID ");
		cmd.append(loop);
		cmd.append(",");
		cmd.append(pValueField.getText());
		cmd.append(",");
		cmd.append(iValueField.getText());
		cmd.append(",");
		cmd.append(dValueField.getText());

		StringBuilder cmd2 = new StringBuilder("MOUT ");
		cmd2.append(loop);
		cmd2.append(",");
		cmd2.append(manualOutputField.getText());

		StringBuilder cmd3 = new StringBuilder("SETP ");
		cmd3.append(loop);
		cmd3.append(",");
		cmd3.append(setpointField.getText());

		// RANGE carries no loop number, only the combo index. It sets the loop 1 heater, so it is
		// sent for loop 1 only.
		StringBuilder cmd4 = new StringBuilder("RANGE ");
		// With High selected this gives RANGE 2.
		cmd4.append(rangeCombo.getSelectedIndex());

		// Sent in the order PID, MOUT, RANGE (loop 1 only), SETP, with 50 ms between each. An
		// interrupt or IOException skips every command after it.
		try {
			this.instrument.sendCommand(cmd.toString());
			Thread.sleep(50);
			this.instrument.sendCommand(cmd2.toString());
			Thread.sleep(50);
			if (loop == 1) {
				this.instrument.sendCommand(cmd4.toString());
				Thread.sleep(50);
			}
			this.instrument.sendCommand(cmd3.toString());
			Thread.sleep(50);
		} catch (InterruptedException ex) {
			// Failures are only logged and not shown to the user; commands sent before the failure
			// stay in effect on the instrument.
			Logger.getLogger(PidControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(PidControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	/**
	 * The select methods highlight the whole text of a field; the event argument is unused.
	 */
	final void selectPValue(FocusEvent event) {
		pValueField.selectAll();
	}

	final void selectIValue(FocusEvent event) {
		iValueField.selectAll();
	}

	final void selectDValue(FocusEvent event) {
		dValueField.selectAll();
	}

	final void selectManualOutput(FocusEvent event) {
		manualOutputField.selectAll();
	}

	final void selectSetpoint(FocusEvent event) {
		setpointField.selectAll();
	}

	/**
	 * Reloads the loop recorded in selectedLoop, which only the loop handlers change.
	 */
	final void onRefreshClicked(ActionEvent event) {
		try {
			this.applyLoop(selectedLoop);
		} catch (IOException ex) {
			Logger.getLogger(PidControlPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	/**
	 * The combo is rebuilt or disabled before loadValues runs, so for loop 1 the RANGE? reply is
	 * applied to a combo that holds its three items.
	 */
	private void applyLoop(int loop) throws IOException {
		if (loop == 1) {
			this.enableRangeItems();
		} else {
			this.disableRangeItems();
		}
		loadValues(loop);
	}


	/**
	 * Each reply replaces a field's text after NumberFormatter.formatNumber, and the queries run
	 * in the order PID?, MOUT?, SETP?, Cset, RANGE?. A failure in one query leaves the fields
	 * after it unchanged.
	 */
	private void loadValues(int loop) throws IOException {
		TimeStampedMessage tsm = instrument.query("PID? " + loop);
		String values[] = tsm.getMessage().split(",");

		this.pValueField.setText(NumberFormatter.formatNumber(values[0]));
		this.iValueField.setText(NumberFormatter.formatNumber(values[1]));
		this.dValueField.setText(NumberFormatter.formatNumber(values[2]));
		this.manualOutputField.setText(NumberFormatter.formatNumber(instrument.query("MOUT? " + loop).getMessage()));
		this.setpointField.setText(NumberFormatter.formatNumber(instrument.query("SETP? " + loop).getMessage()));
		// Only the first character of the Cset reply is shown as the setpoint unit; an empty reply
		// makes substring throw.
		this.unitLabel.setText(this.instrument.queryCset(loop).substring(0, 1));
		// the range is only read back for loop 1
		if (loop == 1) 
		{
			// The reply must parse as an integer from 0 to 2, the indices of Off, Low and High;
			// any other number makes setSelectedIndex throw IllegalArgumentException.
			int r = Integer.parseInt(instrument.query("RANGE? " + loop).getMessage());
			this.rangeCombo.setSelectedIndex(r);
		}

	}

	/**
	 * Re-enables the combo and rebuilds its three items in the same order as initComponents, so
	 * each index keeps its meaning.
	 */
	private void enableRangeItems() {
		this.rangeCombo.setEnabled(true);
		// Removing and re-adding the items leaves Off selected until loadValues applies the RANGE?
		// reply.
		this.rangeCombo.removeAllItems();
		this.rangeCombo.addItem("Off");
		this.rangeCombo.addItem("Low");
		this.rangeCombo.addItem("High");
	}

	private void disableRangeItems() {
		// The disabled combo keeps its index; sendSettings sends no RANGE for loop 2.
		this.rangeCombo.setEnabled(false);
	}
	/**
	 * The widget fields are filled by initComponents, which the constructor calls first, so none
	 * is null once construction ends.
	 */
	private ButtonGroup loopGroup;
	private JPanel loopPanel;
	private JRadioButton loop1Button;
	private JRadioButton loop2Button;
	private JPanel pidPanel;
	private JLabel pLabel;
	private JLabel iLabel;
	private JLabel dLabel;
	private JTextField iValueField;
	private JTextField pValueField;
	private JTextField dValueField;
	private JPanel setpointPanel;
	private JLabel setpointLabel;
	private JLabel manualOutputLabel;
	private JLabel rangeLabel;
	private JTextField manualOutputField;
	private JTextField setpointField;
	private JLabel percentLabel;
	private JLabel unitLabel;
	/**
	 * Declared raw, so the String items added in enableRangeItems are unchecked; only the selected
	 * index is read back.
	 */
	private JComboBox rangeCombo;
	private JButton sendButton;
	private JButton refreshButton;
}
