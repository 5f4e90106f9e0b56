package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.videolite.android.R;

import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opens the older version's MVVM test screen as the host starts it, under the program's application, and shows
 * its two built-in modules as rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class UnversalMvvmTestActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensAndShowsItsTwoModules() throws InterruptedException {
        UnversalMvvmTestActivity activity = Robolectric.buildActivity(UnversalMvvmTestActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The modules are parsed on a worker thread and handed to the main looper: wait for them.
        RecyclerView list = activity.recyclerView;
        for (long end = System.currentTimeMillis() + 20000; list.getAdapter().getItemCount() == 0
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // One rich-title row, then the four posters of the tile section.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() >= 2);
        TextView title = list.getChildAt(0).findViewById(R.id.cells_rich_title);
        assertEquals("主标题111", title.getText().toString());
        TextView poster = list.getChildAt(1).findViewById(R.id.cells_poster_title);
        assertEquals("主标题111", poster.getText().toString());
    }
}
