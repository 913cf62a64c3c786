package com.bumptech.glide.load.engine;

import engine.EngineResource;
import engine.ResourceKey;

import java.util.HashMap;

/**
 * The engine's side of released resources: a memory-cacheable one is kept in the memory cache
 * under its key, any other is recycled.
 */
public final class ResourceReleaseListener {
    public final HashMap memoryCache = new HashMap();

    public synchronized void onResourceReleased(ResourceKey key, EngineResource resource) {
        if (resource.isMemoryCacheable) {
            memoryCache.put(key, resource);
        } else {
            resource.recycle();
        }
    }
}
