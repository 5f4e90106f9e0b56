/*
 * An LRU cache of drawables keyed by any object, holding at most ten entries.
 */
package app.ipc;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class DrawableCache extends LruCache<Object, Drawable> {
    protected DrawableCache() {
        super(10);
    }
}
