package zalsaLix.pid;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;

import zalsaLix.Instrument;
import zalsaLix.NumberFormatter;

/**
 * Swing panel that reads and writes the PID settings, manual output, setpoint and range of loop 1
 * or loop 2 on the instrument.
 */
public class Model331ControlPanel extends javax.swing.JPanel 
{
    private Instrument instrument;
    /**
     * Loop that Refresh reloads. The loop radio buttons set it to 1 or 2, and it starts at 1 to
     * match the pre-selected Loop 1 button.
     */
    private int loopNumber = 1;
    private javax.swing.JLabel dLabel;
    private javax.swing.JTextField dGainField;
    private javax.swing.JLabel iLabel;
    private javax.swing.JTextField iGainField;
    private javax.swing.JRadioButton loop1Button;
    private javax.swing.JRadioButton loop2Button;
    private javax.swing.ButtonGroup loopGroup;
    private javax.swing.JPanel loopPanel;
    private javax.swing.JLabel manualOutputLabel;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JTextField manualOutputField;
    private javax.swing.JPanel outputPanel;
    private javax.swing.JLabel pLabel;
    private javax.swing.JTextField pGainField;
    private javax.swing.JPanel pidPanel;
    private javax.swing.JComboBox rangeCombo;
    private javax.swing.JLabel rangeLabel;
    private javax.swing.JButton refreshButton;
    private javax.swing.JButton sendButton;
    private javax.swing.JLabel setpointLabel;
    private javax.swing.JTextField setpointField;
    private javax.swing.JLabel kLabel;

    public Model331ControlPanel(Instrument instrument) 
    {
        // Listeners are attached here before instrument is assigned. They only run on user
        // actions, which come after the constructor has returned.
        initComponents();
        this.instrument = instrument;
    }

    /**
     * Builds the components and their layouts. The default texts set here are shown until the
     * first load, and Send transmits them as they are if no load has happened.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() 
    {

        loopGroup = new javax.swing.ButtonGroup();
        loopPanel = new javax.swing.JPanel();
        loop1Button = new javax.swing.JRadioButton();
        loop2Button = new javax.swing.JRadioButton();
        pidPanel = new javax.swing.JPanel();
        pLabel = new javax.swing.JLabel();
        iLabel = new javax.swing.JLabel();
        dLabel = new javax.swing.JLabel();
        iGainField = new javax.swing.JTextField();
        pGainField = new javax.swing.JTextField();
        dGainField = new javax.swing.JTextField();
        outputPanel = new javax.swing.JPanel();
        setpointLabel = new javax.swing.JLabel();
        manualOutputLabel = new javax.swing.JLabel();
        rangeLabel = new javax.swing.JLabel();
        manualOutputField = new javax.swing.JTextField();
        setpointField = new javax.swing.JTextField();
        percentLabel = new javax.swing.JLabel();
        kLabel = new javax.swing.JLabel();
        rangeCombo = new javax.swing.JComboBox();
        sendButton = new javax.swing.JButton();
        refreshButton = new javax.swing.JButton();

        setName("Control"); 

        loopGroup.add(loop1Button);
        // Selected by default so the button agrees with the initial loopNumber of 1.
        loop1Button.setSelected(true);
        loop1Button.setText("Loop 1");
        loop1Button.addActionListener(new Model331Loop1Listener(this));

        loopGroup.add(loop2Button);
        loop2Button.setText("Loop 2");
        loop2Button.addActionListener(new Model331Loop2Listener(this));

        javax.swing.GroupLayout loopLayout = new javax.swing.GroupLayout(loopPanel);
        loopPanel.setLayout(loopLayout);
        loopLayout.setHorizontalGroup(
            loopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(loopLayout.createSequentialGroup()
                .addGroup(loopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(loop1Button)
                    .addComponent(loop2Button))
                .addContainerGap(34, Short.MAX_VALUE))
        );
        loopLayout.setVerticalGroup(
            loopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(loopLayout.createSequentialGroup()
                .addComponent(loop1Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loop2Button)
                .addGap(46, 46, 46))
        );

        pLabel.setText("P:");

        iLabel.setText("I:");

        dLabel.setText("D:");

        // Initial gains are P 50, I 20 and D 0. They are not read from the instrument.
        iGainField.setText("20");
        iGainField.addFocusListener(new IGainFocusListener(this));

        pGainField.setText("50");
        pGainField.addFocusListener(new PGainFocusListener(this));

        dGainField.setText("0");
        dGainField.addFocusListener(new DGainFocusListener(this));

        javax.swing.GroupLayout pidLayout = new javax.swing.GroupLayout(pidPanel);
        pidPanel.setLayout(pidLayout);
        pidLayout.setHorizontalGroup(
            pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pidLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dLabel)
                    .addComponent(iLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 8, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dGainField, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(iGainField, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .addComponent(pGainField, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                .addContainerGap())
        );
        pidLayout.setVerticalGroup(
            pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pidLayout.createSequentialGroup()
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pGainField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(iGainField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(iLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pidLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dGainField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        setpointLabel.setText("Setpoint:");

        manualOutputLabel.setText("Manual Output:");

        rangeLabel.setText("Range:");

        manualOutputField.setText("0");
        manualOutputField.addFocusListener(new Model331OutputFocusListener(this));

        setpointField.setText("100.00");
        setpointField.addFocusListener(new Model331SetpointFocusListener(this));

        percentLabel.setText("%");

        kLabel.setText("K");

        // The item order fixes the index used by RANGE and RANGE?, from 0 for Off to 3 for High.
        // enableRangeChoices rebuilds this list and must keep the same order.
        rangeCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Off", "Low", "Med", "High" }));

        javax.swing.GroupLayout outputLayout = new javax.swing.GroupLayout(outputPanel);
        outputPanel.setLayout(outputLayout);
        outputLayout.setHorizontalGroup(
            outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outputLayout.createSequentialGroup()
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(setpointLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(manualOutputLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(rangeLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(outputLayout.createSequentialGroup()
                        .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(setpointField)
                            .addComponent(manualOutputField, javax.swing.GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(kLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(percentLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(rangeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        outputLayout.setVerticalGroup(
            outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(outputLayout.createSequentialGroup()
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(manualOutputLabel)
                    .addComponent(manualOutputField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(setpointField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(setpointLabel)
                    .addComponent(kLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(outputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rangeLabel)
                    .addComponent(rangeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                )
        );

        sendButton.setText("Send");
        sendButton.addActionListener(new Model331SendListener(this));

        refreshButton.setText("Refresh");
        refreshButton.setToolTipText("Refreshes the displayed values from the instrument.");
        refreshButton.addActionListener(new Model331RefreshListener(this));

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
                    .addComponent(loopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * loopNumber is set before loading so that a later Refresh reloads this loop. On an I/O error
     * the failure is only logged, and the panel stays on the new loop.
     */
    final void selectLoop1(java.awt.event.ActionEvent evt) 
    {
        loopNumber = 1;
        try 
        {
            loadLoop(loopNumber);
        } catch (IOException ex) 
        {
            Logger.getLogger(Model331ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same as selectLoop1. Loading loop 2 disables the range combo.
     */
    final void selectLoop2(java.awt.event.ActionEvent evt) 
    {
        loopNumber = 2;
        try 
        {
            loadLoop(loopNumber);
        } catch (IOException ex) 
        {
            Logger.getLogger(Model331ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    final void onSendClicked(java.awt.event.ActionEvent evt) 
    {
        sendSettings();
    }

    /**
     * Builds four commands from the field texts exactly as typed, with no parsing. With loop 1, P
     * 50, I 20, D 0, output 0 and setpoint 100.00 they are "PID 1,50,20,0", "MOUT 1,0" and "SETP
     * 1,100.00".
     */
    private void sendSettings() 
    {
        int loop;

        // The loop comes from the radio button rather than loopNumber. Both stay equal because the
        // buttons also set loopNumber.
        if(loop1Button.isSelected())
        {
            loop = 1;
        }
        else
        {
            loop = 2;
        }

        //Build PID command
        StringBuilder pidBuilder = new StringBuilder();
        pidBuilder.append("PID ");
        pidBuilder.append(loop);
        pidBuilder.append(",");
        pidBuilder.append(pGainField.getText());
        pidBuilder.append(",");
        pidBuilder.append(iGainField.getText());
        pidBuilder.append(",");
        pidBuilder.append(dGainField.getText());

        //Build MOUT command
        StringBuilder moutBuilder = new StringBuilder("MOUT ");
        moutBuilder.append(loop);
        moutBuilder.append(",");
        moutBuilder.append(manualOutputField.getText());

        //Build SETP command
        StringBuilder setpBuilder = new StringBuilder("SETP ");
        setpBuilder.append(loop);
        setpBuilder.append(",");
        setpBuilder.append(setpointField.getText());

        //Build RANGE command
        StringBuilder rangeBuilder = new StringBuilder("RANGE ");
        // RANGE carries no loop number, only the combo index, e.g. "RANGE 0" for Off. It sets the
        // loop 1 heater, so it is sent for loop 1 only, where the combo is enabled.
        rangeBuilder.append(rangeCombo.getSelectedIndex());

        try
        {
            // The commands go out in the order PID, MOUT, RANGE (loop 1 only), SETP, with a 50 ms
            // pause after each one. A single Send therefore blocks the thread that delivered the
            // button event for at least 150 ms.
            instrument.sendCommand(pidBuilder.toString());
            Thread.sleep(50);
            instrument.sendCommand(moutBuilder.toString());
            Thread.sleep(50);
            if (loop == 1)
            {
                instrument.sendCommand(rangeBuilder.toString());
                Thread.sleep(50);
            }
            instrument.sendCommand(setpBuilder.toString());
            Thread.sleep(50);
        }
        catch(InterruptedException e)
        {
            // An interruption skips the commands not yet sent. Commands already sent are not
            // undone.
            Logger.getLogger(Model331ControlPanel.class.getName()).log(Level.SEVERE, null, e);
        }
        catch (IOException ex) 
        {
            // An I/O failure also stops at the failing command, and later commands are not sent.
            Logger.getLogger(Model331ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Selecting all the text on focus lets typing replace the whole value. The four handlers below
     * do the same for their fields.
     */
    final void selectPGain(java.awt.event.FocusEvent evt) 
    {
        pGainField.selectAll();
    }

    final void selectIGain(java.awt.event.FocusEvent evt) 
    {
        iGainField.selectAll();
    }

    final void selectDGain(java.awt.event.FocusEvent evt) 
    {
        dGainField.selectAll();
    }

    final void selectOutput(java.awt.event.FocusEvent evt) 
    {
        manualOutputField.selectAll();
    }

    final void selectSetpoint(java.awt.event.FocusEvent evt) 
    {
        setpointField.selectAll();
    }

    /**
     * Reloads the loop last chosen with the radio buttons.
     */
    final void onRefreshClicked(java.awt.event.ActionEvent evt) 
    {
        try 
        {
            loadLoop(loopNumber);
        } catch (IOException ex) 
        {
            Logger.getLogger(Model331ControlPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Range choices are enabled only for loop 1. The range is then read back only for loop 1 in
     * refreshValues.
     */
    private void loadLoop(int loop) throws IOException 
    {
        if (loop == 1)
        {
            enableRangeChoices();
        }
        else
        {
            disableRangeChoices();
        }
        refreshValues(loop);
    }

    /**
     * Queries PID?, MOUT?, SETP? and the CSET reply for the given loop, then writes the formatted
     * values into the fields. If a query fails partway, fields filled before the failure keep
     * their new values.
     */
    private void refreshValues(int loop) throws IOException 
    {
        String response = instrument.query("PID? " + loop).getMessage();
        String[] gainValues;

        gainValues = response.split(",");

        pGainField.setText(NumberFormatter.formatNumber(gainValues[0]));
        iGainField.setText(NumberFormatter.formatNumber(gainValues[1]));
        dGainField.setText(NumberFormatter.formatNumber(gainValues[2]));

        String output = instrument.query("MOUT? " + loop).getMessage();
        manualOutputField.setText(NumberFormatter.formatNumber(output));

        String setpoint = instrument.query("SETP? " + loop).getMessage();
        setpointField.setText(NumberFormatter.formatNumber(setpoint));

        String cset = instrument.queryCset(loop);
        // Only the first character of the reply is shown beside the setpoint, replacing the
        // initial "K". An empty reply throws StringIndexOutOfBoundsException.
        kLabel.setText(cset.substring(0, 1));

        if (loop == 1) 
        {
            // The reply must be a plain integer index from 0 to 3. Non-numeric text throws
            // NumberFormatException, -1 clears the selection, and other values throw
            // IllegalArgumentException.
            String range = instrument.query("RANGE? " + loop).getMessage();
            int rangeIndex = Integer.parseInt(range);
            rangeCombo.setSelectedIndex(rangeIndex);
        }
    }

    /**
     * Rebuilds the four items in the same order as the initial model. Adding to the emptied list
     * selects "Off" until refreshValues sets the index read from the instrument.
     */
    private void enableRangeChoices() 
    {
        rangeCombo.setEnabled(true);
        rangeCombo.removeAllItems();
        rangeCombo.addItem("Off");
        rangeCombo.addItem("Low");
        rangeCombo.addItem("Med");
        rangeCombo.addItem("High");
    }

    /**
     * Only disables the combo. Its items and selection are left unchanged, and sendSettings sends
     * no range for loop 2.
     */
    private void disableRangeChoices() 
    {
        rangeCombo.setEnabled(false);
    }
}
