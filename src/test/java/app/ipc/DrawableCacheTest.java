/*
 * A Robolectric test checking that a Drawable put into DrawableCache under a key comes back as the
 * same instance from get with that key.
 */
package app.ipc;

import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableCacheTest {

    @Test
    public void drawablePutIsReturnedForItsKey() {
        DrawableCache cache = new DrawableCache();
        Drawable drawable = new ColorDrawable(0xff00ff00);
        cache.put("icon", drawable);
        assertSame(drawable, cache.get("icon"));
    }
}
