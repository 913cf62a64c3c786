package encoding;

import app.imagecodec.ResourceEncoder;

/**
 * A resource encoder registered for one data class.
 */
public final class EncoderEntry {
    public final Class dataClass;
    public final ResourceEncoder resourceEncoder;

    public EncoderEntry(Class dataClass, ResourceEncoder resourceEncoder) {
        this.dataClass = dataClass;
        this.resourceEncoder = resourceEncoder;
    }
}
