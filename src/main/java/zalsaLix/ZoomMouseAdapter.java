/*
 * Forwards mouse enter, exit and release events to the matching zoom handlers on the shared
 * ZalsaLixUI; all other mouse events keep MouseAdapter's empty defaults.
 */
package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ZoomMouseAdapter extends MouseAdapter{
    final ZalsaLixUI ui;
    ZoomMouseAdapter(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent evt){
        ui.zoomMouseEntered(evt);
    }

    @Override
    public void mouseExited(MouseEvent evt){
        ui.zoomMouseExited(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt){
        ui.zoomMouseReleased(evt);
    }
}
