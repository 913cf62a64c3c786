package engine;

import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to an active resource. A memory-cacheable one keeps its inner resource, so it
 * can still go to the memory cache once the reference is cleared.
 */
public final class WeakEntry extends WeakReference<EngineResource> {
    public final ResourceKey key;
    public final boolean isCacheable;
    public Resource resource;

    public WeakEntry(ResourceKey key, EngineResource referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isMemoryCacheable;
        this.resource = this.isCacheable ? referent.resource : null;
    }
}
