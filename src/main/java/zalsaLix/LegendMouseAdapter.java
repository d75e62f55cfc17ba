/*
 * Forwards mouse enter, exit and release events to the matching legend handlers on the shared
 * ZalsaLixUI; all other mouse events keep MouseAdapter's empty defaults.
 */
package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LegendMouseAdapter extends MouseAdapter{
    final ZalsaLixUI ui;
    LegendMouseAdapter(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent evt){
        ui.legendMouseEntered(evt);
    }

    @Override
    public void mouseExited(MouseEvent evt){
        ui.legendMouseExited(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt){
        ui.legendMouseReleased(evt);
    }

    
}
