/*
 * Forwards mouse enter, exit and release events to the matching reset handlers on the shared
 * ZalsaLixUI; all other mouse events keep MouseAdapter's empty defaults.
 */
package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResetMouseAdapter extends MouseAdapter{
    final ZalsaLixUI ui;
    ResetMouseAdapter(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent evt){
        ui.resetMouseEntered(evt);
    }

     @Override
    public void mouseExited(MouseEvent evt){
        ui.resetMouseExited(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt){
        ui.resetMouseReleased(evt);
    }
}
