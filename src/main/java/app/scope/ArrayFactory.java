/*
 * Dispatches on a fixed kind to build one object from one int: a sized array or collection, or,
 * for kind 1, an OnigString holding that single code point.
 */
package app.scope;

import app.textmate.grammar.RuleNode;
import org.eclipse.tm4e.core.internal.oniguruma.OnigString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
   public final int kind;

   public ArrayFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(int value) {
      switch (this.kind) {
         case 0:
            return new String[value];
         case 1:
            // Character.toChars gives one or two chars, a surrogate pair above U+FFFF, and throws
            // IllegalArgumentException for an invalid code point.
            return OnigString.of(String.valueOf(Character.toChars(value)));
         case 2:
            return new ArrayList(value);
         case 3:
            return new HashMap(value);
         case 4:
            return new HashSet(value);
         case 5:
            return new RuleNode[value];
         // Any kind outside 0 to 5 builds the same RuleNode array as kind 5.
         default:
            return new RuleNode[value];
      }
   }
}
