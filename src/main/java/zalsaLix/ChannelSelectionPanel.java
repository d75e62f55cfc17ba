package zalsaLix;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Shows one check box per channel, plus a unit combo box when the channel has more than one unit.
 */
public class ChannelSelectionPanel extends JPanel {

    private List channels;
    /**
     * Channel does not override equals or hashCode, so these maps match channels by identity.
     */
    private HashMap checkBoxes = new HashMap();
    private HashMap unitCombos = new HashMap();

    public ChannelSelectionPanel(List channels) {
        this.channels = channels;
        setLayout(new AbsoluteLayout());
        for (Iterator<Channel> p = channels.iterator(); p.hasNext();) {
            Channel channel = p.next();
            addChannelRow(channel);
        }
        layoutRows();
    }

    private void addChannelRow(Channel channel) {
        checkBoxes.put(channel, new JCheckBox(channel.getName()));
        // A null is stored for single-unit channels, so every read of unitCombos has to check for
        // null.
        unitCombos.put(channel, createUnitCombo(channel));
    }

    private JComboBox createUnitCombo(Channel channel) {
        JComboBox combo = null;
        List units = channel.getUnits();
        // A single unit needs no choice, so no combo box is created for it.
        if (units.size() > 1) {
            combo = new JComboBox();
            for (Iterator<QueryUnit> p = channel.getUnits().iterator(); p.hasNext();) {
                QueryUnit unit = p.next();
                combo.addItem(unit.toString());
            }
        }
        return combo;
    }

    /**
     * Rows are 20 pixels high, in list order, with check boxes at x 10 and combo boxes at x 120.
     */
    private void layoutRows() {
        int row = 0;
        for (Iterator<Channel> p = channels.iterator(); p.hasNext();) {
            Channel channel = p.next();
            JCheckBox checkBox = (JCheckBox) checkBoxes.get(channel);
            add(checkBox, new AbsoluteConstraints(10, row * 20, -1, 20));
            JComboBox combo = (JComboBox) unitCombos.get(channel);
            if (combo != null) {
                add(combo, new AbsoluteConstraints(120, row * 20, -1, 20));
            }
            row++;
        }
    }

    /**
     * Copies the channels' selection and unit choice into the controls; updateChannels copies them
     * back.
     */
    public void updateFromChannels() {
        for (Iterator<Channel> p = channels.iterator(); p.hasNext();) {
            Channel channel = p.next();
            JCheckBox cb = (JCheckBox) checkBoxes.get(channel);
            cb.setName(channel.getName());
            cb.setSelected(channel.isSelected());
            JComboBox combo = (JComboBox) unitCombos.get(channel);
            if (combo != null) {
                // Combo box items are the unit names, so the selected unit's name picks the
                // matching item.
                combo.setSelectedItem(channel.getSelectedUnitName());
            }
        }

    }

    /**
     * Combo boxes always hold at least two items, so getSelectedItem is not null here.
     */
    public void updateChannels() {
        for (Iterator<Channel> p = channels.iterator(); p.hasNext();) {
            Channel channel = p.next();
            JCheckBox cb = (JCheckBox) checkBoxes.get(channel);
            channel.setSelected(cb.isSelected());
            JComboBox combo = (JComboBox) unitCombos.get(channel);
            if (combo != null) {
                channel.selectUnit(combo.getSelectedItem().toString());
            }
        }
    }

    /**
     * Combo box values may be null, hence the null check.
     */
    public void disableControls() {
        Collection<JCheckBox> cbs = checkBoxes.values();
        for (Iterator<JCheckBox> p = cbs.iterator(); p.hasNext();) {
            JCheckBox cb = p.next();
            cb.setEnabled(false);
        }

        Collection<JComboBox> combos = unitCombos.values();
        for (Iterator<JComboBox> p = combos.iterator(); p.hasNext();) {
            JComboBox cb = p.next();
            if (cb != null) {
                cb.setEnabled(false);
            }
        }
    }

    public void enableControls() {
        Collection<JCheckBox> cbs = checkBoxes.values();
        for (Iterator<JCheckBox> p = cbs.iterator(); p.hasNext();) {
            JCheckBox cb = p.next();
            cb.setEnabled(true);
        }

        Collection<JComboBox> combos = unitCombos.values();
        for (Iterator<JComboBox> p = combos.iterator(); p.hasNext();) {
            JComboBox cb = p.next();
            if (cb != null) {
                cb.setEnabled(true);
            }
        }
    }

    /**
     * Reads the check boxes directly, so the result reflects the screen even before updateChannels
     * runs.
     */
    public boolean hasSelection() {
        for (Iterator<Channel> p = channels.iterator(); p.hasNext();) {
            Channel channel = p.next();
            JCheckBox cb = (JCheckBox) checkBoxes.get(channel);
            if (cb.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
