/*
 * Stores typed values under dotted string keys. Each value is serialized and appended to one
 * payload buffer in a data file, and its entry (id, name, kind, offset, length) sits in a
 * name-sorted index. A second index in relation mode holds ref, oneway and mutual links between
 * keys; open rebuilds it from stored entries of kinds 18, 20 and 21, while the constructor alone
 * leaves it empty. Every put or remove first draws a sequence number from the log's counter and
 * records the prior state in the undo journal, then updates the index, the slot bitmap and the
 * value cache. It also sets the dirty flag, which flush uses to decide whether to save the data
 * file before saving the log.
 */
package registry;

import android.content.Context;
import android.net.Uri;

import cn.pridatra.utils.library.Registry.exceptions.InvalidOperationException;
import cn.pridatra.utils.library.Registry.exceptions.InvalidTypeError;
import cn.pridatra.utils.library.Registry.exceptions.KeyNotFoundException;
import cn.pridatra.utils.library.Registry.exceptions.RelationConflictException;
import cn.pridatra.utils.library.Registry.exceptions.TypeMismatchException;

import journal.UndoJournal;

import app.ui.callbacks.PluginManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Registry {
  // undo journal wrapping the per-registry WAL
  public final UndoJournal wal;
  public final String name;

  // ─── Open ────────────────────────────────────────────────────────────────────

  public Registry(String name, FileStore store, RegistrySettings settings) {
    this.name = name;
    this.cache = new HashMap();
    new HashMap();
    // A freshly opened registry is unchanged, so flush skips the data file save until a put or
    // remove sets this flag.
    this.dirty = false;

    // Open data file
    String dataPath = name + ".regbin";
    // The file is named after the registry, e.g. "prefs" gives "prefs.regbin". If it does not
    // exist yet, the registry starts empty; a load failure aborts construction as an unchecked
    // exception.
    this.dataFile = new RegistryFile(dataPath, store);
    if (store.exists(dataPath)) {
      try {
        this.dataFile.load();
      } catch (IOException e) {
        throw new RuntimeException("Failed to open " + dataPath + ": " + e.getMessage(), e);
      }
    }

    // This is the same object as dataFile.entries, so entries added or removed through either
    // reference are seen by lookups through the other.
    this.index = this.dataFile.entries;
    // For "prefs" the log path is "prefs.regbin.wal"; like the data file, it is loaded only when
    // present.
    String walPath = dataPath + ".wal";
    WriteAheadLog log = new WriteAheadLog(walPath, store);
    if (store.exists(walPath)) {
      try {
        log.load();
      } catch (IOException e) {
        throw new RuntimeException("Failed to open WAL " + walPath + ": " + e.getMessage(), e);
      }
    }

    this.wal = new UndoJournal(log, settings.undoEnabled);
    // Relation mode: refs and oneWays map a key to its target name, and the entries map holds each
    // key's set of mutual partners.
    this.relations = new EntryIndex(1);
  }

  public static Registry open(Context mio, Uri uri, RegistrySettings settings) {
    // Only a "file" URI gets a store, built over its path as a File.
    FileStore store = "file".equals(uri.getScheme()) ? new PluginManager(new File(uri.getPath()))
        // The other schemes go through app.plugin.install.PluginInstaller's content-resolver store,
        // "new PluginInstaller(14, mio, uri)", which is not in the build yet.
        : null;

    // Derive registry name from URI path
    String path = uri.getPath();
    // Name derivation: "/data/app/prefs.regbin" keeps "prefs.regbin" after the last slash, then
    // drops the suffix to give "prefs"; a path without the suffix keeps its full last segment.
    int slash = path.lastIndexOf('/');
    if (slash >= 0) {
      path = path.substring(slash + 1);
    }
    if (path.endsWith(".regbin")) {
      path = path.substring(0, path.length() - ".regbin".length());
    }
    Registry reg = new Registry(path, store, settings);
    ArrayList copy = new ArrayList((ArrayList) reg.index.entries);
    Iterator iterator = copy.iterator();

    // Rebuild the relation table from the stored relation entries; conflicting ones are skipped
    while (iterator.hasNext()) {
      Entry e = (Entry) iterator.next();
      // Every entry's payload is decoded as a UTF-8 target name, but only the three relation kinds
      // below use it.
      byte[] data = reg.dataFile.readPayload(e);
      String target = new String(data, StandardCharsets.UTF_8);
      switch (e.kind) {
        // addRelation only checks for a conflict and stores nothing, so the link is put in the map
        // after it passes; a conflicting entry stays in the data file but gets no link.
        case 18 -> {
          try {
            reg.relations.addRelation(e.name, "ref");
            reg.relations.refs.put(e.name, target);
          } catch (RelationConflictException ignored) {
          }
        }
        case 20 -> {
          try {
            reg.relations.addRelation(e.name, "oneway");
            reg.relations.oneWays.put(e.name, target);
          } catch (RelationConflictException ignored) {
          }
        }
        // Both ends are checked before either set changes, so a conflict on the target leaves no
        // one-sided link; on success A holds B and B holds A.
        case 21 -> {
          try {
            reg.relations.addRelation(e.name, "mutual");
            reg.relations.addRelation(target, "mutual");
            ((Set) ((HashMap) reg.relations.entries).computeIfAbsent(e.name, k -> new HashSet())).add(target);
            ((Set) ((HashMap) reg.relations.entries).computeIfAbsent(target, k -> new HashSet())).add(e.name);
          } catch (RelationConflictException ignored) {
          }
        }
        default -> {
        }
      }
    }

    return reg;
  }

  // ─── Inner helpers ───────────────────────────────────────────────────────────

  @Override
  public String toString() {
    return "Registry{ name=" + this.name + " }";
  }

  // entry index of the data file
  public final EntryIndex index;

  // ══════════════════════════════════════════════════════════════════════════════
  // READ — composite reads
  // ══════════════════════════════════════════════════════════════════════════════

  public ArrayList listKeys() {
    EntryIndex idx = this.index;
    ArrayList result = new ArrayList();
    // Names come out in the entry list's order, which insert keeps sorted with the shared name
    // comparator.
    Iterator iterator = ((ArrayList) idx.entries).iterator();

    while (iterator.hasNext()) {
      Entry e = (Entry) iterator.next();
      result.add(e.name);
    }

    return result;
  }

  // ══════════════════════════════════════════════════════════════════════════════
  // TYPED GETTERS
  // ══════════════════════════════════════════════════════════════════════════════

  // ─── String ──────────────────────────────────────────────────────────────

  public String getString(String key) {
    // A missing key gives "", and a non-string value gives its toString, e.g. an Integer 5 gives
    // "5".
    Object val = this.getObject(key);
    if (val instanceof String) {
      return (String) val;
    } else {
      return val != null ? val.toString() : "";
    }
  }

  // ─── Int ─────────────────────────────────────────────────────────────────

  public void setInt(int value, String key) {
    // checkType passes for a missing key, so this can create a new int key; an existing key of
    // another kind throws before anything is written.
    this.checkType(2, key);
    this.put(key, value);
  }

  public final RegistryFile dataFile;
  // ══════════════════════════════════════════════════════════════════════════════
  // TYPED SETTERS — validate type, then put
  // ══════════════════════════════════════════════════════════════════════════════

  // ─── Boolean ─────────────────────────────────────────────────────────────
  public void setBoolean(String key, boolean value) {
    this.checkType(1, key);
    this.put(key, value);
  }

  public final EntryIndex relations;

  // ══════════════════════════════════════════════════════════════════════════════
  // LIFECYCLE & MANAGEMENT
  // ══════════════════════════════════════════════════════════════════════════════

  public void remove(String key) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("Key must not be empty");
    }
    Entry entry;
    try {
      // Removing a missing key is a silent no-op that draws no sequence number and writes no
      // record.
      entry = this.index.findByName(key);
    } catch (KeyNotFoundException ignored) {
      return;
    }

    // The journal takes the current counter value and the log's counter advances by one.
    this.wal.sequence = ((WriteAheadLog) this.wal.log).nextSequence++;
    byte[] oldData = this.dataFile.readPayload(entry);
    // The old payload is recorded before the entry is dropped, so the record still carries the
    // removed value.
    this.wal.record(2, entry.id, key, entry.kind, oldData);
    this.cache.remove(key);

    // Mark the slot as deleted in the bitmap and make its id reusable
    Entry stored = this.dataFile.entries.findByName(key);
    Index slots = this.dataFile.index;
    long id = stored.id;
    // Bit id % 8 of byte id / 8 marks the slot deleted, e.g. id 11 sets 0x08 in byte 1. A bitmap
    // too short for the id is grown to byteIndex + 1 bytes, old bytes copied.
    int byteIndex = (int) (id / 8L);
    int bit = (int) (id % 8L);
    byte[] mask = slots.bitmap;
    if (byteIndex >= mask.length) {
      byte[] grown = new byte[byteIndex + 1];
      System.arraycopy(mask, 0, grown, 0, mask.length);
      slots.bitmap = grown;
    }
    byte[] current = slots.bitmap;
    current[byteIndex] = (byte) (1 << bit | current[byteIndex]);
    // The free-id list holds each id at most once; put takes ids from its end.
    if (!slots.ids.contains(id)) {
      slots.ids.add(Long.valueOf(id));
    }
    // The entry leaves the sorted list and both lookup maps; its payload bytes stay in the buffer
    // unreferenced.
    this.dataFile.entries.removeByName(key);
    this.dataFile.entryCount = ((ArrayList) this.dataFile.entries.entries).size();

    // Drop every relation that starts or ends at the key
    HashMap refs = this.relations.refs;
    // Outgoing link first, then incoming ones; the loop walks a copy of the entries so removing
    // from the map mid-iteration is allowed.
    refs.remove(key);
    for (Map.Entry link : new ArrayList<Map.Entry>(refs.entrySet())) {
      if (((String) link.getValue()).equals(key)) {
        refs.remove(link.getKey());
      }
    }
    HashMap oneWays = this.relations.oneWays;
    oneWays.remove(key);
    for (Map.Entry link : new ArrayList<Map.Entry>(oneWays.entrySet())) {
      if (((String) link.getValue()).equals(key)) {
        oneWays.remove(link.getKey());
      }
    }
    HashMap mutual = (HashMap) this.relations.entries;
    // With A↔B and A↔C, removing A drops A's set and takes A out of B's and C's sets; a partner
    // left with an empty set is dropped too.
    Set partners = (Set) mutual.remove(key);
    if (partners != null) {
      for (String partner : (Set<String>) partners) {
        Set back = (Set) mutual.get(partner);
        if (back != null) {
          back.remove(key);
          if (back.isEmpty()) {
            mutual.remove(partner);
          }
        }
      }
    }
    this.dirty = true;
  }

  // value cache
  public final HashMap cache;
  public boolean dirty;

  /**
   * A missing key passes, so a typed setter may create it; an existing key of another kind throws
   * with both kind names.
   */
  public void checkType(int expectedKind, String key) {
    Entry entry;
    try {
      entry = this.index.findByName(key);
    } catch (KeyNotFoundException ignored) {
      return;
    }

    if (entry.kind != expectedKind) {
      throw new TypeMismatchException("Type mismatch for key '" + key + "': expected "
          + ObjectSerializer.typeName(expectedKind) + " but got "
          + ObjectSerializer.typeName(entry.kind), key, ObjectSerializer.typeName(expectedKind),
          ObjectSerializer.typeName(entry.kind), "set", null);
    }
  }

  public void put(String key, Object value) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("Key must not be empty");
    }
    // "a.b" passes, while "a..b", ".a" and "a." are rejected.
    if (key.contains("..")) {
      throw new IllegalArgumentException("Key must not contain consecutive dots: " + key);
    }
    if (key.startsWith(".") || key.endsWith(".")) {
      throw new IllegalArgumentException("Key must not start or end with a dot: " + key);
    }
    if (value == null) {
      throw new IllegalArgumentException("Value must not be null");
    }

    // A key that is the target of any ref cannot be set directly; only ref targets are checked,
    // not oneway or mutual ones.
    HashMap snap = new HashMap(this.relations.refs);
    Iterator targets = snap.values().iterator();

    while (targets.hasNext()) {
      String target = (String) targets.next();
      if (target.equals(key)) {
        throw new InvalidOperationException("Cannot directly set a ref target: " + key, key, null, null, "set",
            null);
      }
    }

    int kind;
    // Integer and Long share kind 2, and Float and Double share kind 3. List is tested before Map
    // and Set, and any other class gives 0 and is rejected below.
    if (value instanceof Boolean) {
      kind = 1;
    } else if (value instanceof Integer || value instanceof Long) {
      kind = 2;
    } else if (value instanceof Float || value instanceof Double) {
      kind = 3;
    } else if (value instanceof String) {
      kind = 4;
    } else if (value instanceof byte[]) {
      kind = 5;
    } else if (value instanceof List) {
      kind = 6;
    } else if (value instanceof Map) {
      kind = 7;
    } else if (value instanceof Set) {
      kind = 9;
    } else {
      kind = 0;
    }

    if (kind == 0) {
      throw new InvalidTypeError("Unsupported value type for key '" + key + "': " + value.getClass().getName(), key);
    }

    this.wal.sequence = ((WriteAheadLog) this.wal.log).nextSequence++;

    byte[] bytes;
    try {
      bytes = ObjectSerializer.serialize(value);
    } catch (Exception e) {
      throw new InvalidTypeError("Failed to serialize value for key '" + key + "': " + e.getMessage(), key);
    }

    Entry existing = null;
    try {
      existing = this.index.findByName(key);
    } catch (KeyNotFoundException ignored) {
      // new key
    }

    if (existing != null) {
      byte[] oldData = this.dataFile.readPayload(existing);
      // Operation 1 records the key's previous kind and bytes, read before the new payload is
      // written.
      this.wal.record(1, existing.id, key, existing.kind, oldData);
      Entry stored = this.dataFile.entries.findByName(key);
      // Append the new payload; the entry keeps its id
      byte[] oldPayload = this.dataFile.payload;
      // Append trace: a 40-byte payload and 12 new bytes give offset 40, length 12 and a 52-byte
      // payload; the superseded bytes remain unreferenced.
      int offset = oldPayload.length;
      int length = bytes.length;
      byte[] grown = new byte[offset + length];
      System.arraycopy(oldPayload, 0, grown, 0, offset);
      System.arraycopy(bytes, 0, grown, offset, length);
      this.dataFile.payload = grown;
      // Remove then insert keeps the list sorted and both maps pointing at the new entry, which
      // keeps the old id but may carry a different kind, since plain put does no type check.
      this.dataFile.entries.removeByName(key);
      Entry ne = new Entry(stored.id, key, kind, offset, length);
      this.dataFile.entries.insert(ne);
    } else {
      // Reuse a freed id if there is one, else take the next fresh id
      Index slots = this.dataFile.index;
      long newId;
      if (!slots.ids.isEmpty()) {
        ArrayList freeIds = slots.ids;
        // Free ids are reused last-freed first.
        newId = (Long) freeIds.remove(freeIds.size() - 1);
        // The id is in use again, so its deleted bit is cleared; load would free it otherwise.
        slots.bitmap[(int) (newId / 8L)] &= (byte) ~(1 << (int) (newId % 8L));
      } else {
        // With no free ids, ids are handed out in increasing order from nextId.
        newId = slots.nextId;
        slots.nextId = 1L + newId;
      }

      byte[] oldPayload = this.dataFile.payload;
      int offset = oldPayload.length;
      int length = bytes.length;
      byte[] grown = new byte[offset + length];
      System.arraycopy(oldPayload, 0, grown, 0, offset);
      System.arraycopy(bytes, 0, grown, offset, length);
      this.dataFile.payload = grown;
      Entry ne = new Entry(newId, key, kind, offset, length);
      this.dataFile.entries.insert(ne);
      this.dataFile.entryCount = ((ArrayList) this.dataFile.entries.entries).size();
      // Operation 3 marks a creation and carries no old data.
      this.wal.record(3, newId, key, 0, null);
    }

    // The cache holds the caller's object itself, so the next getObject returns it without
    // deserializing.
    this.cache.put(key, value);
    this.dirty = true;
  }

  public int getInt(String key) {
    // A missing key gives 0. A String is parsed and a non-numeric one throws
    // NumberFormatException; Long and Double are narrowed by intValue, e.g. 3.9 gives 3.
    Object val = this.getObject(key);
    if (val instanceof Number) {
      return ((Number) val).intValue();
    } else {
      return val instanceof String ? Integer.parseInt((String) val) : 0;
    }
  }

  public Object getObject(String key) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("Key must not be empty");
    }
    // A cache hit skips the index and the data file; on a miss the deserialized value is cached
    // for later reads.
    Object cached = this.cache.get(key);
    if (cached != null) {
      return cached;
    }

    Entry entry;
    try {
      entry = this.index.findByName(key);
    } catch (KeyNotFoundException ignored) {
      return null;
    }

    byte[] data = this.dataFile.readPayload(entry);

    Serializable result;
    try {
      result = ObjectSerializer.deserialize(data);
    } catch (Exception e) {
      throw new RuntimeException("Failed to deserialize value for key '" + key + "': " + e.getMessage(), e);
    }

    this.cache.put(key, result);

    return result;
  }

  /**
   * Only the index is consulted, not the cache.
   */
  public boolean contains(String key) {
    try {
      this.index.findByName(key);
      return true;
    } catch (KeyNotFoundException ignored) {
      return false;
    }
  }

  /** Saves the data file if it has changed, then always saves the WAL. */
  public void flush() {
    if (this.dirty) {
      try {
        this.dataFile.save();
      } catch (IOException e) {
        throw new RuntimeException("Failed to save registry: " + e.getMessage(), e);
      }

      this.dirty = false;
    }

    // The log is saved on every flush, whether or not the data file was dirty.
    try {
      ((WriteAheadLog) this.wal.log).save();
    } catch (IOException e) {
      throw new RuntimeException("Failed to save WAL: " + e.getMessage(), e);
    }
  }

  // ─── Names the callers also use ─────────────────────────────────────────────

  public boolean has(String key) {
    return this.contains(key);
  }

  public boolean hasToken(String key) {
    return this.contains(key);
  }

  public void putInt(String key, int value) {
    this.put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    this.put(key, value);
  }

  public void putString(String key, String value) {
    this.put(key, value);
  }

  public void putValue(int value, String key) {
    // Unlike putInt, this goes through setInt and so type-checks an existing key; note the value
    // comes first.
    this.setInt(value, key);
  }

  public void save() {
    this.flush();
  }

  public void commit() {
    this.flush();
  }

  public boolean getBoolean(String key) {
    // A missing key gives false; a String is parsed ignoring case, so "TRUE" gives true, and any
    // other type gives false.
    Object val = this.getObject(key);
    if (val instanceof Boolean) {
      return ((Boolean) val).booleanValue();
    } else {
      return val instanceof String ? Boolean.parseBoolean((String) val) : false;
    }
  }
}
