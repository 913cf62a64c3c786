/*
 * Adapts an EditorDiagnosticTooltipWindow to EventReceiver, with the selector fixed at
 * construction choosing the reaction. Most cases ignore the event's contents, and only selector 4
 * reads it. None of the cases use the Unsubscribe handle.
 */
package io.github.rosemoe.sora.widget.component;

import io.github.rosemoe.sora.event.ColorSchemeUpdateEvent;
import io.github.rosemoe.sora.event.EditorFocusChangeEvent;
import io.github.rosemoe.sora.event.EditorReleaseEvent;
import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventReceiver;
import io.github.rosemoe.sora.event.ScrollEvent;
import io.github.rosemoe.sora.event.SelectionChangeEvent;
import io.github.rosemoe.sora.event.TextSizeChangeEvent;
import io.github.rosemoe.sora.event.Unsubscribe;

public final class DiagnosticTooltipEventReceiver
  implements EventReceiver
{
  public final EditorDiagnosticTooltipWindow tooltipWindow;
  public final int selector;
  
  public DiagnosticTooltipEventReceiver(EditorDiagnosticTooltipWindow tooltipWindow, int selector){
	  this.selector = selector;
	  this.tooltipWindow = tooltipWindow;
  }

  @Override
  public final void onReceive(Event event, Unsubscribe unsubscribe) {
      EditorDiagnosticTooltipWindow tooltipWindow = this.tooltipWindow;
      int selector = this.selector;
      // Selectors 0 and 3 both simply dismiss the tooltip, whatever the event is.
      switch(selector){
      case 0:
    	  tooltipWindow.dismiss();
    	  break;
      case 1:
    	  // The tooltip follows the selection only while it is showing and the selection is on
    	  // screen; otherwise it is closed, not left at a stale position.
    	  if (tooltipWindow.isShowing() && tooltipWindow.isSelectionVisible()) tooltipWindow.updateWindowPosition(); else tooltipWindow.dismiss();
    	  break;
      case 2:
    	  tooltipWindow.applyColorScheme();
    	  break;
      case 3:
    	  tooltipWindow.dismiss();
    	  break;
      case 4:
    	  // Focus gain keeps the tooltip as it is; only losing focus dismisses it.
    	  if (!((EditorFocusChangeEvent) event).isGainFocus()) tooltipWindow.dismiss();
    	  break;
      default:
    	  // Selectors above 4 disable the tooltip window.
    	  tooltipWindow.setEnabled(false);
    	  break;
      }
  }
}
