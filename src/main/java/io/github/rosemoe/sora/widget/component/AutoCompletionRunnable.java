/*
 * Runnable that calls one EditorAutoCompletion action picked by a selector fixed at construction,
 * so that action can be posted or delayed as a task.
 */
package io.github.rosemoe.sora.widget.component;

public final class AutoCompletionRunnable
  implements Runnable
{
  public final EditorAutoCompletion autoCompletion;
  public final int selector;
  
  public AutoCompletionRunnable(EditorAutoCompletion autoCompletion, int selector){
	this.selector = selector;
	this.autoCompletion = autoCompletion;
  }

  @Override
  public final void run() {
	  EditorAutoCompletion autoCompletion = this.autoCompletion;
	final int selector = this.selector;
	switch(selector){
	case 0:
		autoCompletion.updateCompletionWindowPosition();
		break;
	case 1:
		autoCompletion.show();
		break;
	case 2:
		autoCompletion.requireCompletion();
		break;
	// Every selector other than 0, 1 or 2 hides the completion window.
	default:
		autoCompletion.hide();
		break;
	}
  }
}
