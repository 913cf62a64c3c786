package pooling;

import java.util.ArrayDeque;

/**
 * Released objects kept for reuse; its users keep at most ten.
 */
public final class ObjectPool {
    public final int kind;
    public final ArrayDeque queue = new ArrayDeque();

    public ObjectPool(int kind) {
        this.kind = kind;
    }
}
