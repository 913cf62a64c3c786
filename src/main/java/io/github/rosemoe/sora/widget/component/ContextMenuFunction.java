package io.github.rosemoe.sora.widget.component;

import functions.ArgFunction;

/**
 * Selector 0 configures the whole menu and needs a ContextMenuBuilder; selectors 1 to 3 and any
 * other value configure one item and need a MenuItemBuilder.
 */
public final class ContextMenuFunction
  implements ArgFunction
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
	  switch(selector){
	  case 0:
		  return EditorContextMenuCreator.setupContextMenu(menuCreator, (EditorContextMenuCreator.ContextMenuBuilder) args);
	  case 1:
		  return EditorContextMenuCreator.setupCopyItem(menuCreator, (EditorContextMenuCreator.MenuItemBuilder) args);
	  case 2:
		  return EditorContextMenuCreator.setupCutItem(menuCreator, (EditorContextMenuCreator.MenuItemBuilder) args);
	  case 3:
		  return EditorContextMenuCreator.setupPasteItem(menuCreator, (EditorContextMenuCreator.MenuItemBuilder) args);
	  default:
		  return EditorContextMenuCreator.setupSelectAllItem(menuCreator, (EditorContextMenuCreator.MenuItemBuilder) args);
	  }
  }
}
