/*
 * Checks that after a fade-out animation has run, resetAnimation leaves no animation on the view,
 * so the fade no longer holds it transparent. The view lives in a Robolectric activity, and
 * UtilsConfig is set from its application first.
 */
package com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.tencent.qqlive.protocol.pb.AdFeedAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdFeedAnimationType;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QAdFeedOutRollThirtyPercentLIRTViewTest {

    /** A view that has faded out is no longer held transparent by the fade once it is reset. */
    @Test
    public void resetAfterFadeClearsTheFade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UtilsConfig.setData(activity.getApplication(), false, 1, "1");
        QAdFeedOutRollThirtyPercentLIRTView view = new QAdFeedOutRollThirtyPercentLIRTView(activity);
        // Starts the fade-out; idling the main looper lets it run before the reset.
        view.startAnimation(new AdFeedAnimationInfo(AdFeedAnimationType.AD_FEED_ANIMATION_FADE_OUT, 0));
        ShadowLooper.idleMainLooper();
        view.resetAnimation();
        // A null animation means no fade transform is left on the view.
        assertNull(view.getAnimation());
    }
}
