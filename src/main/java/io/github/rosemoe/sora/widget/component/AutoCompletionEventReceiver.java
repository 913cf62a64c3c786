/*
 * Adapts one EditorAutoCompletion to the EventReceiver interface, with an int selector standing in
 * for a per-event lambda. The selector fixed at construction chooses which completion handler each
 * received event goes to. The event and its Unsubscribe handle are passed on unchanged.
 */
package io.github.rosemoe.sora.widget.component;

import io.github.rosemoe.sora.event.ColorSchemeUpdateEvent;
import io.github.rosemoe.sora.event.ContentChangeEvent;
import io.github.rosemoe.sora.event.EditorKeyEvent;
import io.github.rosemoe.sora.event.EditorReleaseEvent;
import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventReceiver;
import io.github.rosemoe.sora.event.ScrollEvent;
import io.github.rosemoe.sora.event.SelectionChangeEvent;
import io.github.rosemoe.sora.event.Unsubscribe;

public final class AutoCompletionEventReceiver
  implements EventReceiver
{
  public final EditorAutoCompletion autoCompletion;
  public final int selector;
  
  public AutoCompletionEventReceiver(EditorAutoCompletion autoCompletion, int selector){
	  this.selector = selector;
	  this.autoCompletion = autoCompletion;
  }

  @Override
  public final void onReceive(Event event, Unsubscribe unsubscribe) {
	final EditorAutoCompletion autoCompletion = this.autoCompletion;
	int selector = this.selector;
	// Each case casts the event to the type its handler takes, so a receiver must only be
	// subscribed to the event class matching its selector; any other pairing throws
	// ClassCastException.
	switch(selector){
	case 0:
		autoCompletion.onColorSchemeUpdate((ColorSchemeUpdateEvent) event, unsubscribe);
		break;
	case 1:
		autoCompletion.onContentChange((ContentChangeEvent) event, unsubscribe);
		break;
	case 2:
		autoCompletion.onEditorScroll((ScrollEvent) event, unsubscribe);
		break;
	case 3:
		autoCompletion.onKeyEvent((EditorKeyEvent) event, unsubscribe);
		break;
	case 4:
		autoCompletion.onSelectionChange((SelectionChangeEvent) event, unsubscribe);
		break;
	default:
		// Any selector outside 0 to 4 turns the completion off and ignores the event and the
		// unsubscribe handle.
		autoCompletion.setEnabled(false);
		break;
	}
  }
}
