package com.bumptech.glide;

import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;

import java.util.HashMap;

/**
 * A map under one kind. Kind 3 holds the properties of one markdown render; a visitor setup
 * keeps its node visitors by node class in the same map.
 */
public final class RenderPropsMap implements RenderProps {
    public final int kind;
    public final HashMap values = new HashMap<>();

    public RenderPropsMap(int kind) {
        this.kind = kind;
    }

    @Override
    public <T> T get(Prop<T> prop) {
        return (T) values.get(prop);
    }

    @Override
    public <T> T get(Prop<T> prop, T defValue) {
        T value = get(prop);
        return value != null ? value : defValue;
    }

    @Override
    public <T> void set(Prop<T> prop, T value) {
        if (value == null) {
            values.remove(prop);
        } else {
            values.put(prop, value);
        }
    }

    @Override
    public <T> void clear(Prop<T> prop) {
        values.remove(prop);
    }

    @Override
    public void clearAll() {
        values.clear();
    }
}
