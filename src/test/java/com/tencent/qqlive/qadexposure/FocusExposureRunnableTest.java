/*
 * Lays out a 200 by 100 ad view inside a same-sized LinearLayout carousel in a 400 by 400 root. It
 * then runs a FocusExposureRunnable that reports through a callback whether the view is on screen
 * and valid. Hiding the carousel and running again must make the result invalid. This shows the
 * check looks at the LinearLayout ancestor named through updateView(Class), not only at the ad
 * view.
 */
package com.tencent.qqlive.qadexposure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FocusExposureRunnableTest {

    @Test
    public void aFocusAdIsJudgedOnItsCarouselParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        LinearLayout carousel = new LinearLayout(activity);
        View ad = new View(activity);
        carousel.addView(ad, new LinearLayout.LayoutParams(200, 100));
        root.addView(carousel, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        // Explicit measure and layout give every view real bounds at once, without waiting for a
        // frame to be drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);

        // An array lets the lambda write results back: index 0 holds the in-screen flag and index
        // 1 the valid flag.
        boolean[] result = new boolean[2];
        FocusExposureRunnable runnable = new FocusExposureRunnable(0.5f, false, true,
                (inScreen, isValid, interval, viewRect) -> {
                    result[0] = inScreen;
                    result[1] = isValid;
                });
        runnable.updateView(ad);
        // Passing a class rather than a view names the ancestor type whose state decides validity.
        runnable.updateView(LinearLayout.class);
        runnable.run();
        assertTrue(result[0]);
        assertTrue(result[1]);

        // Only the parent is hidden while the ad view itself stays VISIBLE, so a false result can
        // only come from the carousel check.
        carousel.setVisibility(View.GONE);
        runnable.run();
        assertFalse(result[1]);
    }
}
