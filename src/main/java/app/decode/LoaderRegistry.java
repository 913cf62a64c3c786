/*
 * Keeps a synchronized list of registrations and answers two kinds of lookup over it. getLoaders
 * treats every entry as a LoaderEntry and findEncoder treats every entry as an EncoderEntry. A
 * registry used with either lookup must therefore hold only that type, since add accepts any
 * object. Entries are scanned in insertion order.
 */
package app.decode;

import java.util.ArrayList;

import app.imagecodec.ResourceEncoder;

import encoding.EncoderEntry;

public final class LoaderRegistry {

  public final ArrayList entries;

    public LoaderRegistry(int kind, boolean append) {
        switch (kind) {
            case 0:
                this.entries = new ArrayList<>();
                return;
            case 1:
                this.entries = new ArrayList<>();
                return;
            case 2:
                this.entries = new ArrayList<>();
                return;
            default:
                this.entries = new ArrayList<>();
        }
    }
  public LoaderRegistry(int capacity) {
      // Capacity only pre-sizes the list; it starts empty and grows past that size.
      entries = new ArrayList(capacity);
  }



  public synchronized ArrayList getLoaders(Class modelClass, Class resourceClass) {
    ArrayList result = new ArrayList();
      // A model already assignable to the requested type short-circuits: Bitmap asked for Object
      // returns just Object, skipping all entries.
      if(resourceClass.isAssignableFrom(modelClass)) {
          result.add(resourceClass);
          return result;
      }
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      LoaderEntry entry = (LoaderEntry) entries.get(i);
      if (entry.dataClass.isAssignableFrom(modelClass)
          && resourceClass.isAssignableFrom(entry.resourceClass)) {
        // Duplicates are dropped so each resource class appears once, in first-registered order.
        if(!result.contains(entry.resourceClass))
          result.add(entry.resourceClass);
      }
    }
    return result;
  }

  public synchronized void add(Object o) {
    entries.add(o);
  }

  public synchronized Object removeLast() {
    // An empty registry makes this remove(-1), which throws IndexOutOfBoundsException.
    return entries.remove(entries.size() - 1);
  }


  public synchronized ResourceEncoder findEncoder(Class dataClass) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry encoder = (EncoderEntry) entries.get(i);
      // The first assignable entry wins, so an earlier entry for a supertype shadows later, more
      // specific ones; null when nothing matches.
      if (encoder.dataClass.isAssignableFrom(dataClass)) {
        return encoder.resourceEncoder;
      }
    }

    return null;
  }
}
