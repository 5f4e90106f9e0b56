package com.tencent.videolite.android.business.search.ui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The older search's rank list under the program's start, asked of the servers' stand-in: the
 * older request reaches it, its answer is read as the command's response struct, and the items that
 * the data file nests in each itemInfo show in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class SearchRankServedTest {

    private LocalServer mServer;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        if (mServer != null) {
            mServer.stop();
        }
        // The program swaps in its own Instrumentation at attach; the host's goes back for teardown.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void rankListShowsTheItemsOfTheDataFolder() throws Exception {
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/stubserver/older").getPath()).getAbsolutePath());
        mServer = LocalServer.startFromSettings();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.q2);
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getChildCount());
        assertEquals("Rank one", ((TextView) list.getChildAt(0).findViewById(R.id.vn)).getText().toString());
        assertEquals("Rank two", ((TextView) list.getChildAt(1).findViewById(R.id.vn)).getText().toString());
    }
}
