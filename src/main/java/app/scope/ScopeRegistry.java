/*
 * Holds the scope table, a concurrent name-to-id cache that callers fill lazily, and a root id
 * whose length is always 8.
 */
package app.scope;

import app.plugin.install.PluginInstaller;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class ScopeRegistry {
   public static final ScopeId EMPTY_ID = new ScopeId(0, 0);
   public static final Pattern SPECIAL_SCOPE_PATTERN = Pattern.compile("\\b(comment|string|regex|meta\\.embedded)\\b");
   public final PluginInstaller scopeTable;
   public final ConcurrentHashMap idCache = new ConcurrentHashMap();
   public final ScopeId rootId;

   public ScopeRegistry(Map scopes, int rootIndex) {
      this.rootId = new ScopeId(rootIndex, 8);
      Map emptyMap = Collections.EMPTY_MAP;
      Map table = scopes;
      // A null map is replaced by the empty map, so the table always gets a non-null source.
      if (scopes == null) {
         table = emptyMap;
      }

      this.scopeTable = new PluginInstaller(table);
   }
}
