/*
 * Forwards mouse enter, exit and release events to the matching axis handlers on the shared
 * ZalsaLixUI; all other mouse events keep MouseAdapter's empty defaults.
 */
package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AxisMouseAdapter extends MouseAdapter{
    final ZalsaLixUI ui;
    AxisMouseAdapter(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent evt){
        ui.axisMouseEntered(evt);
    }

    @Override
    public void mouseExited(MouseEvent evt){
        ui.axisMouseExited(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt){
        ui.axisMouseReleased(evt);
    }


}
