package registry;

import cn.pridatra.utils.library.Registry.exceptions.KeyNotFoundException;
import cn.pridatra.utils.library.Registry.exceptions.RelationConflictException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Mode 0: entry index. {@code entries} is a list sorted by name, {@code refs} maps id to entry and
 * {@code oneWays} maps name to entry.
 * Mode 1: relation table. {@code refs} and {@code oneWays} map a key to its target and
 * {@code entries} maps a key to the set of its mutual partners.
 */
public final class EntryIndex {

  /**
   * findByName and insert binary-search with this comparator, so entries must stay ordered by it.
   */
  public static final androidx.constraintlayout.core.utils.KindComparator byNameComparator =
      new androidx.constraintlayout.core.utils.KindComparator(10);

  /** Sorted by name — binary search for O(log n) lookup. */
  public final Object entries;
  public final HashMap refs;
  public final HashMap oneWays;

  public EntryIndex(int mode) {
    switch (mode) {
      case 1:
        this.refs = new HashMap();
        this.oneWays = new HashMap();
        this.entries = new HashMap();
        return;
      default:
        this.entries = new ArrayList<>();
        this.refs = new HashMap();
        this.oneWays = new HashMap();
        return;
    }
  }

  public Entry findByName(String name) {
    // Probe for the search; only the name is set and every other field is zero.
    Entry dummy = new Entry(0L, name, 0, 0, 0);
    int pos = Collections.binarySearch((ArrayList) this.entries, dummy, byNameComparator);
    if (pos < 0) {
      // A miss throws instead of returning null; callers catch this to mean the key is absent.
      throw new KeyNotFoundException("Key not found: " + name, name, "findByName");
    }
    return (Entry) ((ArrayList) this.entries).get(pos);
  }

  /**
   * Mode 1 only. This only checks and never stores; callers put into the maps after it returns.
   * Adding a relation of the same type again always passes.
   */
  public void addRelation(String fromName, String type) {
    // a key that already has a ref relation may only get another ref
    if (this.refs.containsKey(fromName)) {
      String existing = (String) this.refs.get(fromName);
      if (!"ref".equals(type)) {
        throw new RelationConflictException(
            "Key '" + fromName + "' already has ref relation to '" + existing + "', cannot add " + type + " relation",
            fromName, "ref", existing, type);
      }
    }
    // a key that already has a oneway relation may only get another oneway
    if (this.oneWays.containsKey(fromName)) {
      String existing = (String) this.oneWays.get(fromName);
      if (!"oneway".equals(type)) {
        throw new RelationConflictException(
            "Key '" + fromName + "' already has oneway relation to '" + existing + "', cannot add " + type + " relation",
            fromName, "oneway", existing, type);
      }
    }
    // a key that already has a mutual relation may only get another mutual
    if (((HashMap) this.entries).containsKey(fromName) && !"mutual".equals(type)) {
      throw new RelationConflictException(
          "Key '" + fromName + "' already has mutual relation, cannot add " + type + " relation",
          fromName, null, null, "validateNoConflict",
          Map.of("existingType", "mutual", "newType", type));
    }
  }

  public void removeByName(String name) {
    // The name map decides presence. refs is keyed by the long id boxed as Long, so the removal
    // must box it the same way to match.
    Entry entry = (Entry) this.oneWays.remove(name);
    if (entry == null) {
      throw new KeyNotFoundException("Key not found: " + name, name, "remove");
    }
    this.refs.remove(Long.valueOf(entry.id));
    ((ArrayList) this.entries).remove(entry);
  }

  public void insert(Entry entry) {
    ArrayList list = (ArrayList) this.entries;
    int pos = Collections.binarySearch(list, entry, byNameComparator);
    if (pos < 0) {
      // convert to the insertion point
      pos = -(pos + 1);
    }
    // A name already present is not replaced, and a second entry goes in beside it, so callers
    // remove the old entry first.
    list.add(pos, entry);
    this.refs.put(entry.id, entry);
    this.oneWays.put(entry.name, entry);
  }
}
