/*
 * A Swing panel, hosted in its own modal dialog, that lets the user pick an instrument model and a
 * remote interface (Ethernet, serial or GPIB), opens a Comm for that choice, connects a fresh
 * Instrument to it, and stores the choices in user Preferences. The constructor builds the widgets
 * and loads the stored values into plain fields. selectHostInstrument pushes those fields into the
 * widgets, then loops on the dialog: on OK, readSelections copies the widgets back into the fields
 * before openInstrument uses them. connectFromPreferences skips the dialog entirely. When the
 * javaws.instrument system property is set, the model is fixed, Ethernet is forced and most panels
 * are hidden.
 */
package zalsaLix;

import zalsaLix.bridge.InstrumentModel;
import comm.Comm;
import comm.Comm.RemoteInterfaceEnum;
import comm.GPIBComm;
import comm.SerialComm;
import comm.TCPComm;
import app.error.InstrumentException;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jssc.SerialPort;

public class InstrumentConnectionPanel extends javax.swing.JPanel {

    /**
     * Read once when the class loads. When set, it names the model to use, overrides the stored
     * "instrument" preference in loadPreferences, and turns on instrumentLocked.
     */
    private static final String javawsInstrument = System.getProperty("javaws.instrument");
    /**
     * The modal dialog that holds this panel; setVisible(true) in confirmDialog blocks until onOk
     * or onCancel hides it again.
     */
    private JDialog dialog = new JDialog();
    /**
     * Shown beside failure messages in selectHostInstrument and onTestConnection; okIcon below is
     * shown beside a successful test.
     */
    private ImageIcon cancelIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/icons/Crystal_Clear_action_button_cancel.png"))); // NOI18N
    private ImageIcon okIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/icons/Crystal_Clear_app_clean.png"))); // NOI18N
    /**
     * Host name or IP address for Ethernet. loadPreferences replaces this empty default with
     * javaws.host or the stored "host", and readSelections copies it from hostField.
     */
    private String host = "";
    /**
     * Chooses the branch in createCommForSelection, and is stored under a key made from the model
     * name plus "interface", so each model keeps its own interface.
     */
    private RemoteInterfaceEnum remoteInterface;
    private InstrumentModel instrumentModel;
    /**
     * True when javaws.instrument is set. While it is true, readSelections ignores the model and
     * interface widgets, and the model, interface, serial and GPIB panels stay hidden, until
     * clearInstrumentLock resets it.
     */
    private boolean instrumentLocked = javawsInstrument != null;
    /**
     * Reset to false before the dialog is shown and set true only by onOk, so any way of hiding
     * the dialog other than OK counts as cancel.
     */
    private Boolean confirmed;
    /**
     * Together with serialPort and baudRate, this mirrors widget state: loadPreferences loads it,
     * readSelections reads it from the widgets, and savePreferences writes it after a successful
     * open.
     */
    private int gpibAddress;
    private String serialPort;
    private int baudRate;

    /**
     * Order matters here: initComponents must create the widgets before the panel is added and
     * packed, and loadPreferences only fills the fields; the widgets are not filled until
     * populateView runs.
     */
    public InstrumentConnectionPanel() {
        initComponents();
        dialog.setModal(true);
        dialog.add(this);
        dialog.setResizable(false);
        dialog.pack();
        dialog.setLocationRelativeTo(getParent());
        loadPreferences();
    }

    /**
     * Prompts the user for host instrument configuration and
     * attempts to connect.  If a connection attempt fails,
     * it reprompts the user either for correct the configuration
     * parameters or cancel.
     * 
     * @return Instrument instance or throws an exception if the user
     * cancels.
     * @throws InstrumentException 
     */
    public Instrument selectHostInstrument() throws InstrumentException {
        // This Instrument is never connected; it is only asked for its supported interfaces and
        // baud rates, so the panels match the loaded model.
        populateView(instrumentModel.createInstance());
        // Each pass shows the modal dialog. The loop ends either by returning a connected
        // instrument or when the user closes the dialog without OK.
        while (confirmDialog()) {
            // Must run before openInstrument, which reads only the fields and never the widgets.
            readSelections();
            try {
                return openInstrument();
            } catch (InstrumentException ex) {
                // After the message the loop shows the dialog again. populateView is not called
                // again, so the widgets still hold what the user entered and can be corrected.
                JOptionPane.showMessageDialog(null, ex.getMessage(), null, JOptionPane.INFORMATION_MESSAGE, cancelIcon);
            }
        }
        // Reached only when confirmDialog returns false, meaning Cancel or the dialog was hidden
        // without OK.
        throw new InstrumentException("User cancelled host instrument configuration.");
    }

    /**
     * Opens an instrument based on saved preferences.  This does not show
     * any configuration dialog.
     * 
     * @return Instrument instance
     * @throws InstrumentException 
     */
    public Instrument connectFromPreferences() throws InstrumentException {
        // Reloads the fields so that stored values, or the javaws properties when present, replace
        // any unsaved widget edits.
        loadPreferences();
        return openInstrument();
    }

    /**
     * Builds the Comm for the current fields and hands it to a new Instrument. On an
     * InstrumentException from either step, an opened Comm is closed and the exception is
     * rethrown, so preferences are saved only after a successful connection.
     */
    private Instrument openInstrument() throws InstrumentException {
        Comm comm = null;
        Instrument instrument;
        try {
            comm = createCommWithCursor();
            instrument = attachComm(comm);
        } catch (InstrumentException ex) {
            // comm is still null when creating it threw, so only a port that was actually opened
            // gets closed.
            if (comm != null && comm.isOpen()) {
                comm.close();
            }
            throw ex;
        }
        savePreferences();
        return instrument;
    }

    /**
     * Opening can block for a while, so the wait cursor is shown over this panel; the finally
     * block restores the default cursor even when the open fails.
     */
    private Comm createCommWithCursor() throws InstrumentException {
        Comm comm = null;
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            comm = createCommForSelection();
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        return comm;
    }

    /**
     * Each call makes a new Instrument from the current model, and connect gives it the already
     * opened Comm.
     */
    private Instrument attachComm(Comm comm) throws InstrumentException {
        // set up instrument
        Instrument instrument = instrumentModel.createInstance();
        instrument.connect(comm);
        return instrument;
    }

    /**
     * Dispatches on remoteInterface using the fields set by readSelections or loadPreferences. Any
     * enum value without a case leaves the result null.
     */
    private Comm createCommForSelection() throws InstrumentException {
        Comm comm = null;
        switch (remoteInterface) {
            case ETHERNET:
                comm = openEthernetSocket(host);
                break;
            case SERIAL:
                comm = openSerialPort(serialPort, baudRate);
                break;
            case GPIB:
                comm = openGpibPort(gpibAddress);
                break;
            default:
                break;
        }
        return comm;
    }

    /**
     * Data bits (7), stop bits (1) and parity (odd) are fixed, and only the port name and baud
     * rate vary. An IOException is logged and turned into an InstrumentException whose message is
     * meant for the user.
     */
    private static Comm openSerialPort(String serialPort, int baudRate) throws InstrumentException {
        SerialComm comm = new SerialComm();
        try {
            comm.configure(serialPort, baudRate, SerialPort.DATABITS_7, SerialPort.STOPBITS_1, SerialPort.PARITY_ODD);
            comm.setPort(serialPort);
            comm.open();
            return comm;
        } catch (IOException ex) {
            Logger.getLogger(InstrumentConnectionPanel.class.getName()).log(Level.SEVERE, null, ex);
            throw new InstrumentException("Failed to open port: " + serialPort + ".\n" + "Verify that the port number is correct and is not already in use.");
        }
    }

    /**
     * The address must be set before open so the port is opened at that address. The failure text
     * appends GPIBComm.possibleCauses.
     */
    private static Comm openGpibPort(int gpibAddress) throws InstrumentException {
        try {
            GPIBComm comm = new GPIBComm();
            comm.setAddress(gpibAddress);
            comm.open();
            return comm;
        } catch (IOException ex) {
            Logger.getLogger(InstrumentConnectionPanel.class.getName()).log(Level.SEVERE, null, ex);
            throw new InstrumentException("Could not connect to instrument at GPIB address " + gpibAddress + ".\n" + GPIBComm.possibleCauses);
        }
    }

    /**
     * The TCP port is fixed at 7777, and the failure message below names the same number, so the
     * two must change together.
     */
    private static Comm openEthernetSocket(String host) throws InstrumentException {
        TCPComm comm = new TCPComm(host, 7777);
        try {
            comm.open();
            return comm;
        } catch (UnknownHostException ex) {
            Logger.getLogger(InstrumentConnectionPanel.class.getName()).log(Level.SEVERE, null, ex);
            throw new InstrumentException("Could not resolve IP address for " + host + ".");
        } catch (IOException ex) {
            Logger.getLogger(InstrumentConnectionPanel.class.getName()).log(Level.SEVERE, null, ex);
            throw new InstrumentException("Could not connect to: " + host + ".\n"
                    + "Possible causes include: \n\n"
                    + "1)Port 7777 blocked.\n"
                    + "2)Exceeded max number of socket connections on instrument. \n"
                    + "3)Ethernet cable unplugged. \n"
                    + "4)Ethernet connection lost."
                    );
        }
    }

    /**
     * Copies the dialog state into the fields. When locked, only the model (via fromName on the
     * javaws name), Ethernet and the host are set; the serial and GPIB fields keep their loaded
     * values.
     */
    private void readSelections() {
        if (instrumentLocked) {
            instrumentModel = InstrumentModel.fromName(javawsInstrument);
            remoteInterface = RemoteInterfaceEnum.ETHERNET;
        } else {
            // The items are InstrumentModel constants added by fillModelCombo, so the cast holds.
            instrumentModel = (InstrumentModel) hostInstrumentCombo.getSelectedItem();
            // When no ports were found, the combo holds the placeholder "No Ports", and that text
            // becomes serialPort.
            serialPort = serialPortCombo.getSelectedItem().toString();
            baudRate = Integer.parseInt(baudCombo.getSelectedItem().toString());
            // The GPIB items are the strings "1" to "31", so this parse yields 1 to 31.
            gpibAddress = Integer.parseInt(gpibAddressCombo.getSelectedItem().toString());
            // The ButtonGroup allows one radio at a time. GPIB is chosen whenever neither Ethernet
            // nor Serial is selected.
            if (ethernetRadio.isSelected()) {
                remoteInterface = RemoteInterfaceEnum.ETHERNET;
            } else if (serialRadio.isSelected()) {
                remoteInterface = RemoteInterfaceEnum.SERIAL;
            } else {
                remoteInterface = RemoteInterfaceEnum.GPIB;
            }
        }
        // Read in both branches, so a host typed while locked is still used.
        host = hostField.getText();
    }

    /**
     * The calls run in a fixed order. updatePanelVisibility comes after the serial and GPIB steps
     * and sets those panels from the radios again, so the radio choice decides what is finally
     * shown.
     */
    private void populateView(Instrument instrument) {
        updateHostInstrumentVisibility();
        updateInterfaceSelection(instrument);
        updateSerialSettings(instrument);
        updateGpibSettings(instrument);
        updatePanelVisibility();
        hostField.setText(host);
        dialog.pack();
    }

    /**
     * Listeners are restored inside fillModelCombo before setSelectedItem runs, so selecting the
     * loaded model notifies the registered item listener.
     */
    private void updateHostInstrumentVisibility() {
        if (instrumentLocked) {
            hostInstrumentPanel.setVisible(false);
        } else {
            hostInstrumentPanel.setVisible(true);
            fillModelCombo(hostInstrumentCombo);
            hostInstrumentCombo.setSelectedItem(instrumentModel);
        }
    }

    /**
     * Clears the combo and adds the instrument's baud rates in the order the instrument returns
     * them.
     */
    private static void fillComboFromInstrument(JComboBox combo, Instrument instrument) {
        combo.removeAllItems();
        // Assumes the instrument's baud rates are Strings. For baudCombo they must also
        // parse as ints in readSelections.
        for (String item : (List<String>) instrument.getBaudRates()) {
            combo.addItem(item);
        }
    }

    /**
     * Detaches the item listeners while the items are rebuilt, so removeAllItems and addItem
     * (which selects the first item added to an empty model) fire no selection events, then puts
     * them back.
     */
    private static void fillModelCombo(JComboBox combo) {
        // This snapshot is what gets restored, because removeItemListeners takes and empties its
        // own copy.
        ItemListener[] listeners = combo.getItemListeners();
        removeItemListeners(combo);
        combo.removeAllItems();
        for (InstrumentModel model : InstrumentModel.values()) {
            combo.addItem(model);
        }
        restoreItemListeners(combo, listeners);
    }

    private static void removeItemListeners(JComboBox combo) {
        ItemListener[] listeners = combo.getItemListeners();
        for (ItemListener l : listeners) {
            combo.removeItemListener(l);
        }
    }

    /**
     * Listeners are re-added in the snapshot's order.
     */
    private static void restoreItemListeners(JComboBox combo, ItemListener[] listeners) {
        for (ItemListener l : listeners) {
            combo.addItemListener(l);
        }
    }

    /**
     * When locked, Ethernet is selected whatever remoteInterface holds. Any value other than
     * Ethernet or Serial, null included, selects GPIB.
     */
    private void updateInterfaceSelection(Instrument instrument) {
        if (remoteInterface == RemoteInterfaceEnum.ETHERNET || instrumentLocked) {
            ethernetRadio.setSelected(true);
        } else if (remoteInterface == RemoteInterfaceEnum.SERIAL) {
            serialRadio.setSelected(true);
        } else {
            gpibRadio.setSelected(true);
        }
        // The chooser is hidden when locked or when the model supports at most one interface; for
        // example, a list of just [ETHERNET] hides it.
        if (instrumentLocked || instrument.getSupportedInterfaces().size() <= 1) {
            interfacePanel.setVisible(false);
        } else {
            interfacePanel.setVisible(true);
        }
    }

    /**
     * When serial is supported, this refreshes the port list, fills the baud rates from the
     * instrument, and selects the saved rate as text, for example 57600 becomes "57600". A
     * non-editable JComboBox ignores setSelectedItem for a value that is not in its list.
     */
    private void updateSerialSettings(Instrument instrument) {
        if (instrumentLocked || !instrument.getSupportedInterfaces().contains(RemoteInterfaceEnum.SERIAL)) {
            serialPanel.setVisible(false);
        } else {
            fillSerialPorts(serialPortCombo, new SerialComm(), serialPort);
            fillComboFromInstrument(baudCombo, instrument);
            baudCombo.setSelectedItem(Integer.toString(baudRate));
            serialPanel.setVisible(true);
        }
    }

    /**
     * The stored int is turned into text to match the "1" to "31" items, for example 12 becomes
     * "12". Because the combo is not editable, an address outside that range leaves the selection
     * unchanged.
     */
    private void updateGpibSettings(Instrument instrument) {
        if (instrumentLocked || !instrument.getSupportedInterfaces().contains(RemoteInterfaceEnum.GPIB)) {
            gpibPanel.setVisible(false);
        } else {
            gpibAddressCombo.setSelectedItem(Integer.toString(gpibAddress));
        }
    }

    /**
     * Rebuilds the port combo from listPorts. A saved port that is not currently present is added
     * and the list is re-sorted, so the stored choice still shows; this relies on listPorts
     * returning a list that can be changed.
     */
    private static void fillSerialPorts(JComboBox serialPortCombo, SerialComm serialComm, String selectedPort) {
        serialPortCombo.removeAllItems();
        List<String> portList = serialComm.listPorts();
        if (!portList.contains(selectedPort)) {
            portList.add(selectedPort);
            Collections.sort(portList);
        }
        // The "No Ports" placeholder is added only when the list is still empty at this point.
        if (portList.isEmpty()) {
            serialPortCombo.addItem("No Ports");
        } else {
            for (String item : portList) {
                serialPortCombo.addItem(item);
            }
            serialPortCombo.setSelectedItem(selectedPort);
        }
    }

    /**
     * setVisible(true) on the modal dialog returns only after onOk or onCancel hides it; the
     * Boolean is then unboxed.
     */
    private boolean confirmDialog() {
        confirmed = false;
        dialog.setVisible(true);
        return confirmed;
    }

    /**
     * Fills the fields from the package's user Preferences node. The defaults are "COM1", 57600
     * baud, GPIB address 12 and MODEL336.
     */
    private void loadPreferences() {
        Preferences prefs = Preferences.userNodeForPackage(this.getClass());
        serialPort = prefs.get("port", "COM1");
        baudRate = prefs.getInt("baud", 57600);
        gpibAddress = prefs.getInt("gpib_address", 12);
        // The javaws.instrument value takes priority over the stored model name.
        String instrumentName = javawsInstrument;
        if (instrumentName == null) {
            // not running in Java WebStart
            instrumentName = prefs.get("instrument", InstrumentModel.MODEL336.name());
        }
        try {
            // valueOf needs an exact enum constant name. An unknown name throws
            // IllegalArgumentException, which is logged at INFO, and SIMINST is used instead.
            instrumentModel = InstrumentModel.valueOf(instrumentName);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(InstrumentConnectionPanel.class.getName()).log(Level.INFO, null, ex);
            instrumentModel = InstrumentModel.SIMINST;
        }
        // When javaws.host is set, it supplies the host and Ethernet is forced, so the stored host
        // and interface are ignored.
        host = System.getProperty("javaws.host");
        if (host == null) {
            // not running in Java WebStart
            host = prefs.get("host", "192.168.0.12");
            // The key depends on the model, for example "MODEL336interface". A stored value that
            // is not an enum name makes valueOf throw here.
            remoteInterface = RemoteInterfaceEnum.valueOf(
                    prefs.get(
                    instrumentModel.name() + "interface",
                    RemoteInterfaceEnum.ETHERNET.name()));
        } else {
            // running in Java WebStart
            remoteInterface = RemoteInterfaceEnum.ETHERNET;
        }
    }

    /**
     * Writes the same keys that loadPreferences reads. The interface is stored per model, so
     * switching models keeps each model's own last interface.
     */
    private void savePreferences() {
        Preferences prefs = Preferences.userNodeForPackage(this.getClass());
        prefs.put("port", serialPort);
        prefs.putInt("baud", baudRate);
        prefs.put("instrument", instrumentModel.name());
        prefs.put(instrumentModel.name() + "interface", remoteInterface.name());
        // The host is written even when it came from javaws.host.
        prefs.put("host", host);
        prefs.putInt("gpib_address", gpibAddress);
    }

    /**
     * Since the ButtonGroup lets only one radio be selected, at most one of the three panels is
     * shown, and none when no radio is selected. pack then resizes the dialog to fit.
     */
    private void updatePanelVisibility() {
        serialPanel.setVisible(serialRadio.isSelected());
        hostNamePanel.setVisible(ethernetRadio.isSelected());
        gpibPanel.setVisible(gpibRadio.isSelected());
        dialog.pack();
    }
    
    /**
     * Only the lock is cleared. loadPreferences still takes the model from javaws.instrument, and
     * the panels change only on the next populateView, which happens at the start of
     * selectHostInstrument.
     */
    public void clearInstrumentLock(){
        instrumentLocked = false;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        interfaceGroup = new javax.swing.ButtonGroup();
        serialPanel = new javax.swing.JPanel();
        serialPortLabel = new javax.swing.JLabel();
        serialPortCombo = new javax.swing.JComboBox();
        baudLabel = new javax.swing.JLabel();
        baudCombo = new javax.swing.JComboBox();
        serialTitleLabel = new javax.swing.JLabel();
        interfacePanel = new javax.swing.JPanel();
        ethernetRadio = new javax.swing.JRadioButton();
        serialRadio = new javax.swing.JRadioButton();
        interfaceTitleLabel = new javax.swing.JLabel();
        gpibRadio = new javax.swing.JRadioButton();
        hostInstrumentPanel = new javax.swing.JPanel();
        hostInstrumentCombo = new javax.swing.JComboBox();
        hostInstrumentLabel = new javax.swing.JLabel();
        hostNamePanel = new javax.swing.JPanel();
        hostNameLabel = new javax.swing.JLabel();
        hostField = new javax.swing.JTextField();
        testButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        gpibPanel = new javax.swing.JPanel();
        gpibAddressCombo = new javax.swing.JComboBox();
        gpibAddressLabel = new javax.swing.JLabel();
        gpibTitleLabel = new javax.swing.JLabel();

        serialPortLabel.setFont(new java.awt.Font("MS Sans Serif 12 12", 1, 12));
        serialPortLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        serialPortLabel.setText("Serial Port:");

        baudLabel.setFont(new java.awt.Font("MS Sans Serif 12 12", 1, 12));
        baudLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        baudLabel.setText("Baud Rate:");

        // These are only the starting items; updateSerialSettings and onHostInstrumentChanged
        // replace them with the instrument's own baud rates.
        baudCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"300", "600", "1200", "2400", "4800", "9600", "14400", "19200", "38400", "57600", "128000", "256000"}));

        serialTitleLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        serialTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        serialTitleLabel.setText("Serial Comm Settings");

        javax.swing.GroupLayout serialPanelLayout = new javax.swing.GroupLayout(serialPanel);
        serialPanel.setLayout(serialPanelLayout);
        serialPanelLayout.setHorizontalGroup(
            serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(serialPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(serialTitleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
                    .addGroup(serialPanelLayout.createSequentialGroup()
                        .addGroup(serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(serialPortLabel)
                            .addComponent(baudLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(baudCombo, 0, 168, Short.MAX_VALUE)
                            .addComponent(serialPortCombo, 0, 168, Short.MAX_VALUE))))
                .addContainerGap())
        );
        serialPanelLayout.setVerticalGroup(
            serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(serialPanelLayout.createSequentialGroup()
                .addComponent(serialTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(serialPortLabel)
                    .addComponent(serialPortCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(serialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(baudLabel)
                    .addComponent(baudCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Adding the radios to one ButtonGroup makes them mutually exclusive, which
        // updatePanelVisibility and readSelections rely on.
        interfaceGroup.add(ethernetRadio);
        ethernetRadio.setText("Ethernet");
        ethernetRadio.addItemListener(new EthernetRadioListener(this));
        
        interfaceGroup.add(serialRadio);
        serialRadio.setText("Serial");
        serialRadio.addItemListener(new SerialRadioListener(this));

        interfaceTitleLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        interfaceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        interfaceTitleLabel.setText("Remote Interface");

        interfaceGroup.add(gpibRadio);
        gpibRadio.setText("GPIB");
        gpibRadio.addItemListener(new GpibRadioListener(this));

        javax.swing.GroupLayout interfacePanelLayout = new javax.swing.GroupLayout(interfacePanel);
        interfacePanel.setLayout(interfacePanelLayout);
        interfacePanelLayout.setHorizontalGroup(
            interfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(interfacePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(interfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(interfacePanelLayout.createSequentialGroup()
                        .addComponent(gpibRadio, javax.swing.GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(interfacePanelLayout.createSequentialGroup()
                        .addComponent(serialRadio, javax.swing.GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(interfacePanelLayout.createSequentialGroup()
                        .addComponent(interfaceTitleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(interfacePanelLayout.createSequentialGroup()
                        .addComponent(ethernetRadio, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                        .addGap(14, 14, 14))))
        );
        interfacePanelLayout.setVerticalGroup(
            interfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(interfacePanelLayout.createSequentialGroup()
                .addComponent(interfaceTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ethernetRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(serialRadio, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gpibRadio)
                .addGap(18, 18, 18))
        );

        // This is the listener that fillModelCombo detaches and reattaches while it rebuilds the
        // model list.
        hostInstrumentCombo.addItemListener(new HostInstrumentListener(this));

        hostInstrumentLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        hostInstrumentLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        hostInstrumentLabel.setText("Host Instrument");

        javax.swing.GroupLayout hostInstrumentPanelLayout = new javax.swing.GroupLayout(hostInstrumentPanel);
        hostInstrumentPanel.setLayout(hostInstrumentPanelLayout);
        hostInstrumentPanelLayout.setHorizontalGroup(
            hostInstrumentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(hostInstrumentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hostInstrumentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hostInstrumentCombo, 0, 235, Short.MAX_VALUE)
                    .addComponent(hostInstrumentLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE))
                .addContainerGap())
        );
        hostInstrumentPanelLayout.setVerticalGroup(
            hostInstrumentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(hostInstrumentPanelLayout.createSequentialGroup()
                .addComponent(hostInstrumentLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hostInstrumentCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(6, Short.MAX_VALUE))
        );

        hostNameLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        hostNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        hostNameLabel.setText("Host Name (or IP Address)");

        javax.swing.GroupLayout hostNamePanelLayout = new javax.swing.GroupLayout(hostNamePanel);
        hostNamePanel.setLayout(hostNamePanelLayout);
        hostNamePanelLayout.setHorizontalGroup(
            hostNamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(hostNamePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hostNamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hostNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
                    .addComponent(hostField, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE))
                .addContainerGap())
        );
        hostNamePanelLayout.setVerticalGroup(
            hostNamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(hostNamePanelLayout.createSequentialGroup()
                .addComponent(hostNameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hostField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        testButton.setText("Test Connection");
        testButton.addActionListener(new TestConnectionListener(this));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelListener(this));

        okButton.setText("OK");
        okButton.addActionListener(new OkListener(this));

        gpibAddressCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"}));
        // Index 11 is the item "12", which matches the default gpib_address of 12 in
        // loadPreferences.
        gpibAddressCombo.setSelectedIndex(11);

        gpibAddressLabel.setFont(new java.awt.Font("MS Sans Serif 12 12", 1, 12));
        gpibAddressLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        gpibAddressLabel.setText("Address:");

        gpibTitleLabel.setFont(new java.awt.Font("MS Sans Serif 12 12", 1, 12));
        gpibTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gpibTitleLabel.setText("GPIB Settings");

        javax.swing.GroupLayout gpibPanelLayout = new javax.swing.GroupLayout(gpibPanel);
        gpibPanel.setLayout(gpibPanelLayout);
        gpibPanelLayout.setHorizontalGroup(
            gpibPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(gpibPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gpibPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(gpibPanelLayout.createSequentialGroup()
                        .addComponent(gpibAddressLabel)
                        .addGap(10, 10, 10)
                        .addComponent(gpibAddressCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(gpibTitleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE))
                .addContainerGap())
        );
        gpibPanelLayout.setVerticalGroup(
            gpibPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, gpibPanelLayout.createSequentialGroup()
                .addComponent(gpibTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(gpibPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(gpibAddressCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gpibAddressLabel))
                .addContainerGap())
        );

        // Stacks the sub-panels vertically above the buttons. GroupLayout leaves no space for
        // invisible components by default, which is why each visibility change is followed by
        // pack.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(hostNamePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(interfacePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(hostInstrumentPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(serialPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(gpibPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(testButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hostInstrumentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(interfacePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(serialPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hostNamePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gpibPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(testButton)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Makes Cancel and OK the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {cancelButton, okButton});

    }

    // <editor-fold defaultstate="collapsed" desc=" Control Listeners ">
    final void onCancel(ActionEvent evt) {
        // confirmed stays false, so confirmDialog returns false and selectHostInstrument stops
        // with its cancel exception.
        dialog.setVisible(false);
    }

    final void onOk(ActionEvent evt) {
        // Must be set before hiding the dialog, because hiding it releases confirmDialog, which
        // then reads this flag.
        confirmed = true;
        dialog.setVisible(false);
    }

    /**
     * Runs readSelections, so the test also updates the fields that a later OK will use. The
     * branch is picked from the radios rather than remoteInterface, and a throwaway instance is
     * connected to check the link.
     */
    final void onTestConnection(ActionEvent evt) {
        readSelections();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Comm comm = null;
        String msg = "";
        boolean success = false;
        try {
            if (ethernetRadio.isSelected()) {
                comm = openEthernetSocket(host);
            } else if (serialRadio.isSelected()) {
                comm = openSerialPort(serialPort, baudRate);
            } else {
                comm = openGpibPort(gpibAddress);
            }
            // This instance is discarded afterwards; only whether connect throws matters.
            instrumentModel.createInstance().connect(comm);
            success = true;
        } catch (InstrumentException ex) {
            Logger.getLogger(InstrumentConnectionPanel.class.getName()).log(Level.INFO, null, ex);
            // The leading newline puts the detail on its own line under "Connection failed."
            msg = "\n" + ex.getMessage();
        } finally {
            if (success) {
                JOptionPane.showMessageDialog(null, "Connection successful!", null, JOptionPane.INFORMATION_MESSAGE, okIcon);
            } else {
                JOptionPane.showMessageDialog(null, "Connection failed." + msg, null, JOptionPane.INFORMATION_MESSAGE, cancelIcon);
            }
            // The nested finally restores the cursor even if close throws.
            try {
                if (comm != null && comm.isOpen()) {
                    comm.close();
                }
            } finally {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    void onInterfaceSelected(ItemEvent evt) {
        // A change within the ButtonGroup fires DESELECTED for the old radio and SELECTED for the
        // new one, so acting only on SELECTED updates the panels once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            updatePanelVisibility();
        }
    }

    /**
     * Creates a temporary instance of the newly chosen model to read its interfaces. With more
     * than one interface, the chooser is shown and the current radio is kept.
     */
    void onHostInstrumentChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            Instrument instrument = ((InstrumentModel) hostInstrumentCombo.getSelectedItem()).createInstance();
            List<RemoteInterfaceEnum> interfaceList = instrument.getSupportedInterfaces();
            if (interfaceList.size() > 1) {
                interfacePanel.setVisible(true);
            } else {
                // With at most one interface, the matching radio is selected and the chooser is
                // hidden; for a list of just [GPIB], only gpibRadio.setSelected(true) changes
                // anything.
                serialRadio.setSelected(interfaceList.contains(RemoteInterfaceEnum.SERIAL));
                ethernetRadio.setSelected(interfaceList.contains(RemoteInterfaceEnum.ETHERNET));
                gpibRadio.setSelected(interfaceList.contains(RemoteInterfaceEnum.GPIB));
                interfacePanel.setVisible(false);
                updatePanelVisibility();
            }
            // Refreshes the ports and the baud list for the new model. Unlike
            // updateSerialSettings, this does not re-select the saved baud rate.
            if (interfaceList.contains(RemoteInterfaceEnum.SERIAL)) {
                fillSerialPorts(serialPortCombo, new SerialComm(), serialPort);
                fillComboFromInstrument(baudCombo, instrument);
            }
            // Resizes the dialog after the visibility changes above.
            dialog.pack();
        }
    }
    // </editor-fold>

    // Variables declaration
    private javax.swing.JComboBox baudCombo;
    javax.swing.JLabel baudLabel;
    javax.swing.JButton cancelButton;
    javax.swing.JRadioButton ethernetRadio;
    javax.swing.JComboBox gpibAddressCombo;
    javax.swing.JLabel gpibAddressLabel;
    javax.swing.JPanel gpibPanel;
    javax.swing.JRadioButton gpibRadio;
    javax.swing.JTextField hostField;
    javax.swing.JComboBox hostInstrumentCombo;
    javax.swing.JPanel hostInstrumentPanel;
    javax.swing.JPanel hostNamePanel;
    javax.swing.JPanel interfacePanel;
    /**
     * The group that makes the three interface radios exclusive.
     */
    javax.swing.ButtonGroup interfaceGroup;
    javax.swing.JButton okButton;
    javax.swing.JPanel serialPanel;
    javax.swing.JRadioButton serialRadio;
    javax.swing.JButton testButton;
    javax.swing.JLabel gpibTitleLabel;
    javax.swing.JLabel hostInstrumentLabel;
    javax.swing.JLabel hostNameLabel;
    javax.swing.JLabel interfaceTitleLabel;
    /**
     * Holds port names from listPorts, or the "No Ports" placeholder; readSelections reads its
     * selection as text.
     */
    private javax.swing.JComboBox serialPortCombo;
    javax.swing.JLabel serialPortLabel;
    javax.swing.JLabel serialTitleLabel;
    // End of variables declaration
}
