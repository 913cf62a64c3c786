/*
 * Adapts an EditorTextActionWindow to EventManager's receiver interface, which gets no Unsubscribe
 * handle, so each subscription lasts as long as the manager keeps it. The selector fixed at
 * construction picks the window handler. Selectors 0 to 5 cast the event and pass it to the
 * matching window method, while selectors 6 and up ignore the event and act on the window
 * directly.
 */
package io.github.rosemoe.sora.widget.component;

import io.github.rosemoe.sora.event.ColorSchemeUpdateEvent;
import io.github.rosemoe.sora.event.EditorFocusChangeEvent;
import io.github.rosemoe.sora.event.EditorReleaseEvent;
import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventManager;
import io.github.rosemoe.sora.event.HandleStateChangeEvent;
import io.github.rosemoe.sora.event.LongPressEvent;
import io.github.rosemoe.sora.event.ScrollEvent;
import io.github.rosemoe.sora.event.SelectionChangeEvent;

public final class TextActionEventReceiver
  implements EventManager.NoUnsubscribeReceiver
{
  public final EditorTextActionWindow textActionWindow;
  public final int selector;
  
  public TextActionEventReceiver(EditorTextActionWindow textActionWindow, int selector){
	this.selector = selector;
	this.textActionWindow = textActionWindow;
  }

  @Override
  public final void onEvent(Event event) {
      EditorTextActionWindow textActionWindow = this.textActionWindow;
      int selector = this.selector;
      // A receiver must be registered only for the event class its selector casts to; a mismatch
      // throws ClassCastException.
      switch(selector){
      case 0:
    	  textActionWindow.onSelectionChange((SelectionChangeEvent) event);
    	  break;
      case 1:
    	  textActionWindow.onEditorScroll((ScrollEvent) event);
    	  break;
      case 2:
    	  textActionWindow.onHandleStateChange((HandleStateChangeEvent) event);
    	  break;
      case 3:
    	  textActionWindow.onEditorLongPress((LongPressEvent) event);
    	  break;
      case 4:
    	  textActionWindow.onEditorFocusChange((EditorFocusChangeEvent) event);
    	  break;
      case 5:
    	  // The release event is passed to the window, so the window's own handler decides how to
    	  // tear down.
    	  textActionWindow.onEditorRelease((EditorReleaseEvent) event);
    	  break;
      case 6:
    	  // This sora version's window keeps no colour state of its own: a redraw takes the new scheme.
    	  textActionWindow.getView().invalidate();
    	  break;
      // Every selector from 7 upward falls here and shows the window.
      default:
    	  // A finished drag selection shows the action window (the event class is newer than this sora).
    	  textActionWindow.displayWindow();
    	  break;
      }
  }
}
