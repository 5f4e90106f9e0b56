package com.tencent.qqlive.qadfocus.player;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The fades that show and hide the focus ad player's control bars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FocusUtilsTest {

    @Test
    public void fadeInAfterFadeOutLeavesTheViewShownAndOpaque() {
        View view = new View(RuntimeEnvironment.getApplication());

        // Shown again while the fade-out still runs.
        FocusUtils.fadeOut(view, true, 100);
        FocusUtils.fadeIn(view, true, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1f, view.getAlpha(), 0f);

        // Shown without a fade after the fade-out has finished.
        FocusUtils.fadeOut(view, true, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, view.getVisibility());
        FocusUtils.fadeIn(view, false, 100);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
