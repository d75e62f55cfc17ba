/*
 * Forwards mouse enter, exit and release events to the matching trace handlers on the shared
 * ZalsaLixUI; all other mouse events keep MouseAdapter's empty defaults.
 */
package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TraceMouseAdapter extends MouseAdapter{
    final ZalsaLixUI ui;
    TraceMouseAdapter(ZalsaLixUI ui){
        this.ui = ui;
    }
    
    @Override
    public void mouseEntered(MouseEvent evt){
        ui.traceMouseEntered(evt);
    }
    
    @Override
    public void mouseExited(MouseEvent evt){
        ui.traceMouseExited(evt);
    }
    
    @Override
    public void mouseReleased(MouseEvent evt){
        ui.traceMouseReleased(evt);
    }
}
