/*
 * Immutable entry record: an id, a name, a kind, and the offset and length of its bytes in the
 * payload.
 */
package registry;

public final class Entry {
  public final long id;
  public final String name;
  public final int kind;
  public final int offset;
  public final int length;

  public Entry(long id, String name, int kind, int offset, int length) {
    this.id = id;
    this.name = name;
    this.kind = kind;
    this.offset = offset;
    this.length = length;
  }
}
