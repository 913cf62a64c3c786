/*
 * Acts as a Consumer whose behaviour is chosen by kind, with a context and a target bound at
 * construction. Kind 0 takes a scope name and loads its raw grammar through the repository. When
 * that grammar declares an injectionSelector, it adds an injection built from the grammar's
 * repository to the list held in target. Other kinds take a TokenKey, store the bound entry in the
 * table's map under that key, and write the key back onto the entry, so table and entry refer to
 * each other.
 */
package app.scope;

import app.scope.token.TokenEntry;
import app.scope.token.TokenEntryKind;
import app.scope.token.TokenEntryKindB;
import app.scope.token.TokenEntryKindF;
import app.scope.token.TokenKey;
import app.scope.token.TokenTable;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.tm4e.core.internal.grammar.raw.RawGrammar;
import org.eclipse.tm4e.core.internal.grammar.raw.b_2;
import org.eclipse.tm4e.core.internal.grammar.raw.d;

public final class GrammarHandler implements Consumer {
   /**
    * 0 handles grammar names; 1, 2 and any other value handle token keys and differ only in the
    * entry subtype they cast to.
    */
   public final int kind;
   public final Object context;
   public final Object target;

   public GrammarHandler(int kind, Object context, Object target) {
      this.kind = kind;
      this.context = context;
      this.target = target;
   }

   @Override
   public final void accept(Object item) {
      switch (this.kind) {
         case 0:
            // registers the injection of the named grammar if it declares a selector
            String scopeName = (String)item;
            GrammarRepository repository = (GrammarRepository)this.context;
            // A null result skips this name and registers nothing.
            b_2 rawGrammar = repository.loadRaw(scopeName, null);
            if (rawGrammar != null) {
               RawGrammar grammar = (RawGrammar)rawGrammar;
               String selector = (String)grammar.get("injectionSelector");
               // A grammar without a selector is loaded but adds no injection.
               if (selector != null) {
                  d rawRepository = grammar.ぷlтăΉ();
                  repository.addInjection((ArrayList)this.target, selector, rawRepository, repository);
               }
            }
            break;
         case 1:
            TokenKey key = (TokenKey)item;
            TokenTable table = (TokenTable)this.context;
            TokenEntry entry = (TokenEntryKind)this.target;
            table.entries.put(key, entry);
            // A later key overwrites this field, but the earlier map entry under the old key stays
            // in the table.
            entry.key = Optional.of(key);
            break;
         case 2:
            TokenKey keyB = (TokenKey)item;
            TokenTable tableB = (TokenTable)this.context;
            TokenEntry entryB = (TokenEntryKindB)this.target;
            tableB.entries.put(keyB, entryB);
            entryB.key = Optional.of(keyB);
            break;
         default:
            TokenKey keyF = (TokenKey)item;
            TokenTable tableF = (TokenTable)this.context;
            TokenEntry entryF = (TokenEntryKindF)this.target;
            tableF.entries.put(keyF, entryF);
            entryF.key = Optional.of(keyF);
      }
   }
}
