/*
 * Builds one of two shapes, chosen by constructor: a linked scope-stack node holding its parent,
 * scope path and packed metadata, or a list of offsets with targets that only toString reads.
 * pushScope gets the scope's id from the registry cache and extends the parent's path. It then
 * looks up the theme style for the new path and packs the parent's metadata, the id and the style
 * into a new node. pushScopes repeats this for each space-separated name, so the last name ends on
 * top.
 */
package app.scope;

import app.plugin.install.PluginInstaller;
import app.textmate.theme.StyleAttributes;

public final class ScopeStack {
   // 0: scope stack node (parent, scope path, metadata); 1: list of offsets with their targets
   public final int kind;
   public Object parentOrTargets;
   public Object scopeOrOffsets;
   public int count;

   public ScopeStack() {
      this.kind = 1;
   }

   public ScopeStack(ScopeStack parent, PluginInstaller scopePath, int metadata) {
      this.kind = 0;
      this.parentOrTargets = parent;
      this.scopeOrOffsets = scopePath;
      this.count = metadata;
   }

   public static ScopeStack pushScope(ScopeStack stack, String scopeName, GrammarRepository repository) {
      ScopeId scopeId;
      if (scopeName == null) {
         ScopeRegistry registry = repository.scopeRegistry;
         // getClass throws NullPointerException if the registry is null, before the static empty
         // id is used.
         registry.getClass();
         scopeId = ScopeRegistry.EMPTY_ID;
      } else {
         // computeIfAbsent builds the id for a name once; later pushes of that name reuse the
         // cached ScopeId.
         scopeId = (ScopeId)repository.scopeRegistry.idCache.computeIfAbsent(scopeName, new ScopeIdFactory(repository.scopeRegistry, scopeName, 0));
      }

      PluginInstaller parentPath = (PluginInstaller)stack.scopeOrOffsets;
      PluginInstaller scopePath = new PluginInstaller(6, parentPath, scopeName);
      StyleAttributes style = repository.theme.lookup(scopePath);
      int fontStyle;
      int foreground;
      int background;
      if (style != null) {
         fontStyle = style.fontStyle;
         foreground = style.foregroundId;
         background = style.backgroundId;
      } else {
         // With no theme style, fontStyle -1 and zero colors are passed to the packer.
         fontStyle = -1;
         foreground = 0;
         background = 0;
      }

      int index = scopeId.index;
      int length = scopeId.length;
      int metadata = Endpoints.combine(stack.count, index, length, fontStyle, foreground, background);
      return new ScopeStack(stack, scopePath, metadata);
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            return String.join(" ", ((PluginInstaller)this.scopeOrOffsets).collectNames());
         default:
            StringBuilder builder = new StringBuilder();
            // Reads offsets and targets at the same index, so both arrays must hold at least count
            // elements.
            if (this.count > 0) {
               for (int i = 0; i < this.count; ++i) {
                  builder.append("offset + ");
                  builder.append(((int[])this.scopeOrOffsets)[i]);
                  builder.append(" target: ");
                  builder.append(((org.joni.ast.h_2[])this.parentOrTargets)[i].getAddressName());
               }
            }

            return builder.toString();
      }
   }

   public ScopeStack pushScopes(String scopeNames, GrammarRepository repository) {
      if (scopeNames == null) {
         return this;
      } else if (scopeNames.indexOf(32) == -1) {
         return pushScope(this, scopeNames, repository);
      } else {
         String[] parts = ScopeSplitter.split(scopeNames);
         int length = parts.length;
         ScopeStack result = this;

         for(int i = 0; i < length; ++i) {
            result = pushScope(result, parts[i], repository);
         }

         return result;
      }
   }
}
