/*
 * Keeps journal records in memory as encoded byte arrays and stores them with the sequence counter
 * in a file through FileStore. append encodes one record and drops the oldest once the cap is
 * reached. save writes a temporary file, then renames it to path, and load replaces the in-memory
 * state from path. Each record holds sequence, op byte, id, UTF key, kind byte, old data length
 * and the old bytes.
 */
package registry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The registry's write-ahead log file: the next sequence number followed by the journal's
 * records, each kept as its encoded bytes. At most 1000 records are kept; the oldest go first.
 */
public final class WriteAheadLog {
  public static final int MAX_ENTRIES = 1000;

  public final String path;
  public final FileStore storage;
  public long nextSequence = 1L;
  public final ArrayList<byte[]> records = new ArrayList<>();

  public WriteAheadLog(String path, FileStore storage) {
    this.path = path;
    this.storage = storage;
  }

  public void append(long sequence, int op, long id, String key, int kind, byte[] oldData) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (DataOutputStream out = new DataOutputStream(bytes)) {
      out.writeLong(sequence);
      out.writeByte(op);
      out.writeLong(id);
      out.writeUTF(key);
      out.writeByte(kind);
      // A length of -1 marks a missing old value, so it can be told apart from an empty array of
      // length 0.
      out.writeInt(oldData == null ? -1 : oldData.length);
      if (oldData != null) {
        out.write(oldData);
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    // With 1000 records held, the 1001st append removes index 0 first, so the list stays at 1000.
    if (this.records.size() >= MAX_ENTRIES) {
      this.records.remove(0);
    }
    this.records.add(bytes.toByteArray());
  }

  public void save() throws IOException {
    // The new file is written under .tmp and only renamed to path once it is complete.
    String tempPath = path + ".tmp";
    try (DataOutputStream out = new DataOutputStream(storage.openOutputStream(tempPath))) {
      out.writeLong(nextSequence);
      out.writeInt(records.size());
      for (byte[] record : records) {
        out.writeInt(record.length);
        out.write(record);
      }
    }
    storage.rename(tempPath, path);
  }

  public void load() throws IOException {
    try (DataInputStream in = new DataInputStream(storage.openInputStream(path))) {
      nextSequence = in.readLong();
      int count = in.readInt();
      // A failure while reading the header leaves records untouched, though nextSequence may
      // already be replaced.
      records.clear();
      for (int i = 0; i < count; ++i) {
        byte[] record = new byte[in.readInt()];
        in.readFully(record);
        records.add(record);
      }
    }
  }
}
