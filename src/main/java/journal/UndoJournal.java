package journal;

import registry.WriteAheadLog;

/**
 * Undo journal over a registry's WAL. Each change records the key's old kind and bytes under the
 * sequence number the registry sets before the call; with undo disabled nothing is recorded.
 */
public final class UndoJournal {
  public final WriteAheadLog log;
  public final boolean enabled;
  public long sequence;

  public UndoJournal(WriteAheadLog log, boolean enabled) {
    this.log = log;
    this.enabled = enabled;
  }

  /** op: 1 update, 2 remove, 3 insert. oldData is null when the key did not exist. */
  public void record(int op, long id, String key, int kind, byte[] oldData) {
    if (this.enabled) {
      this.log.append(this.sequence, op, id, key, kind, oldData);
    }
  }
}
