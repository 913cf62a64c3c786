/*
 * Holds a data class and resource class pair with the transformer between them, matched by
 * LoaderRegistry.getLoaders.
 */
package app.decode;

public final class LoaderEntry {
  public final Class dataClass;
  public final Class resourceClass;
  public final ResourceTransformer factory;

  public LoaderEntry(Class dataClass, Class resourceClass, ResourceTransformer factory) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.factory = factory;
  }

}
