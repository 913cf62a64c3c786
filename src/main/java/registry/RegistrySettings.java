/*
 * Holds the undo switch a registry reads when it opens; toString reports it alongside fixed values
 * for the other listed settings.
 */
package registry;

public final class RegistrySettings {
  public boolean undoEnabled;

  @Override
  public String toString() {
    return "RegistrySettings{undoEnabled=" + this.undoEnabled + ", maxUndoDepth="
        + 1000 + ", autoCompact=" + true + ", compactThreshold="
        + 0.3D + ", walMaxEntries=" + 1000 + ", compressThreshold="
        + 64 + ", encryptionKey="
        + null + ", maxRefDepth=" + 10 + ", crossFileCompat=" + true + "}";
  }
}
