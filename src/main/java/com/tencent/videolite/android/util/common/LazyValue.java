/*
 * Builds the value through create on the first get and returns that same value afterwards; a null
 * result makes the next get call create again.
 */
package com.tencent.videolite.android.util.common;

public abstract class LazyValue<T> {

    private volatile T value;

    public final T get(Object... objects) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(objects);
                }
            }
        }

        return value;
    }

    protected abstract T create(Object... objects);

}
