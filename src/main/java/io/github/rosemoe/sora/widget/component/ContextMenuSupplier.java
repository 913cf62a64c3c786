package io.github.rosemoe.sora.widget.component;

import functions.ResultSupplier;

/**
 * Selector picks the action on the shared menu creator: 0 copy, 1 cut, 2 paste, any other value
 * select all.
 */
public final class ContextMenuSupplier
  implements ResultSupplier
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
		  return EditorContextMenuCreator.runCopyAction(menuCreator);
	  case 1:
		  return EditorContextMenuCreator.runCutAction(menuCreator);
	  case 2:
		  return EditorContextMenuCreator.runPasteAction(menuCreator);
	  default:
		  return EditorContextMenuCreator.runSelectAllAction(menuCreator);
	  }
  }
}
