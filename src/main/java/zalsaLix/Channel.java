package zalsaLix;

import java.util.Iterator;
import java.util.List;

/**
 * The units list is stored as given, not copied.
 */
public class Channel {

    private final List units;
    private QueryUnit selectedUnit;
    private String name;
    private boolean selected;

    public Channel(String name, List units) {
        this.name = name;
        this.units = units;
        // Requires at least one unit; the first one is selected by default.
        this.selectedUnit = (QueryUnit) units.get(0);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getSelectedUnitName() {
        return selectedUnit.getUnit();
    }

    public List getUnits() {
        return units;
    }

    public String getQueryString() {
        return selectedUnit.getQueryString();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A name that matches no unit leaves the current selection unchanged.
     */
    public void selectUnit(String selectedUnitName) {
        for (Iterator<QueryUnit> p = units.iterator(); p.hasNext();) {
            QueryUnit unit = p.next();
            if (unit.getUnit().equals(selectedUnitName)) {
                selectedUnit = unit;
                return;
            }
        }
    }
}
