/*
 * Kotlin Function0 used as a context-menu click action: it runs copy, cut, paste or select all on
 * the creator's editor, chosen by the selector, and returns Unit.
 */
package io.github.rosemoe.sora.widget.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextMenuSupplier
  implements Function0
{
  public final EditorContextMenuCreator menuCreator;
  public final int selector;
  
  public ContextMenuSupplier(EditorContextMenuCreator menuCreator, int selector){
	  this.selector = selector;
	  this.menuCreator = menuCreator;
  }

  @Override
  public final Object invoke() {
	  EditorContextMenuCreator menuCreator = this.menuCreator;
	  int selector = this.selector;
	  switch(selector){
	  case 0:
		  menuCreator.getEditor().copyText(); break;
	  case 1:
		  menuCreator.getEditor().cutText(); break;
	  case 2:
		  menuCreator.getEditor().pasteText(); break;
	  // Selector 3, and any selector other than 0 to 2, selects all text.
	  default:
		  menuCreator.getEditor().selectAll(); break;
	  }
	  return Unit.INSTANCE;
  }
}
