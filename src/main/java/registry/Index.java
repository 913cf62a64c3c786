/*
 * Mutable index state: next id, presence bitmap, and present ids.
 */
package registry;

import java.util.ArrayList;

public final class Index {
  public long nextId = 1L;
  public byte[] bitmap = new byte[0];
  public ArrayList<Long> ids = new ArrayList<>();
}
