/*
 * Immutable pair of an index and a length identifying a scope.
 */
package app.scope;

public final class ScopeId {
   public final int index;
   public final int length;

   public ScopeId(int index, int length) {
      this.index = index;
      this.length = length;
   }
}
