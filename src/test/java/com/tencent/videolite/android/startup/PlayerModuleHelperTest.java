/*
 * Builds a long-video player on a fragment inside a real FragmentActivity under
 * SubmarineApplication. It expects the player to come out prepared, with a view of id m2 inside
 * its container. An @After hook puts the test host's Instrumentation back on the current
 * ActivityThread, because the application replaces it during attach.
 */
package com.tencent.videolite.android.startup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Under the program's start nothing set the player's injector: the first player built runs the
 * older start's player module set-up, and the long-video player opens with its layers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class PlayerModuleHelperTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // ActivityThread is reached through reflection because it isn't public API;
        // currentActivityThread returns the thread Robolectric set up.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void firstPlayerRunsThePlayerModuleSetUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // commitNow attaches the fragment synchronously, so it already has a host when the player
        // is given it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        FrameLayout container = new FrameLayout(activity);
        // The container becomes the activity's content view, so the player's views join the
        // activity's hierarchy.
        activity.setContentView(container);

        PlayerControl player = PlayerBuilder.create()
                .withHost(host)
                .withContainer(container)
                .withStyle(PlayerStyle.LONG_VIDEO)
                .withLayerType(PlayerLayerType.TEXTURE_VIEW)
                .build();

        assertTrue(player.isPrepared());
        assertNotNull(container.findViewById(R.id.m2));
        // Releases the player built here once the assertions are done.
        player.release();
    }
}
