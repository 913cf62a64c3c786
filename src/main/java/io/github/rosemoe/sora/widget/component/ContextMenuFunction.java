/*
 * Kotlin Function1 that builds the editor's context menu. With selector 0 it receives the menu
 * builder and adds four items, each built by a new ContextMenuFunction with selector 1 to 4. Each
 * of those receives its item builder, sets the title and enabled state from the editor's current
 * state, and attaches a ContextMenuSupplier as the click action.
 */
package io.github.rosemoe.sora.widget.component;

import io.github.rosemoe.sora.widget.CodeEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextMenuFunction
  implements Function1
{
  public final EditorContextMenuCreator menuCreator;
  public final int selector;
  
  public ContextMenuFunction(EditorContextMenuCreator menuCreator, int selector){
	  this.selector = selector;
	  this.menuCreator = menuCreator;
  }

  @Override
  public final Object invoke(Object args) {
	  EditorContextMenuCreator menuCreator = this.menuCreator;
	  int selector = this.selector;
	  CodeEditor editor = menuCreator.getEditor();
	  // Items 1 to 4 are copy, cut, paste and select all, each clicking through a ContextMenuSupplier.
	  EditorContextMenuCreator.MenuItemBuilder item = selector == 0 ? null : (EditorContextMenuCreator.MenuItemBuilder) args;
	  switch(selector){
	  case 0:
		  // Returns at once, because the menu builder is not a menu item and the shared onClick
		  // step below must not run for it.
		  for (int i = 1; i <= 4; i++) ((EditorContextMenuCreator.ContextMenuBuilder) args).item(new ContextMenuFunction(menuCreator, i));
		  return Unit.INSTANCE;
	  case 1:
		  item.setTitleRes(android.R.string.copy); item.setEnabled(editor.isTextSelected()); break;
	  case 2:
		  item.setTitleRes(android.R.string.cut); item.setEnabled(editor.isTextSelected() && editor.isEditable()); break;
	  case 3:
		  item.setTitleRes(android.R.string.paste); item.setEnabled(editor.hasClip() && editor.isEditable()); break;
	  default:
		  // Select all is never disabled, whatever the selection or editability.
		  item.setTitleRes(android.R.string.selectAll); break;
	  }
	  // The menu selector is mapped to the supplier selector, for example 1 (copy) gives 0 and 4
	  // (select all) gives 3; anything above 4 is clamped to 3 as well.
	  item.onClick(new ContextMenuSupplier(menuCreator, Math.min(selector, 4) - 1));
	  return Unit.INSTANCE;
  }
}
