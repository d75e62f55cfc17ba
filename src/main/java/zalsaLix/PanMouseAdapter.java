/*
 * Forwards mouse enter, exit and release events to the matching pan handlers on the shared
 * ZalsaLixUI; all other mouse events keep MouseAdapter's empty defaults.
 */
package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanMouseAdapter extends MouseAdapter{
    final ZalsaLixUI ui;
    PanMouseAdapter(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent evt){
        ui.panMouseEntered(evt);
    }

     @Override
    public void mouseExited(MouseEvent evt){
        ui.panMouseExited(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt){
        ui.panMouseReleased(evt);
    }
}
