package engine;

import com.bumptech.glide.load.engine.Resource;

/**
 * A loaded resource as the engine hands it out: whether it may go to the memory cache, whether it
 * may be recycled, its key and the engine told when it is released.
 */
public final class EngineResource implements Resource {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final ResourceKey key;
    public final com.bumptech.glide.load.engine.ResourceReleaseListener listener;

    public EngineResource(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, ResourceKey key,
            com.bumptech.glide.load.engine.ResourceReleaseListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Object get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public void recycle() {
        if (isRecyclable) {
            resource.recycle();
        }
    }
}
