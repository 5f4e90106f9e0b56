/*
 * Inflates the feed's ad row layout under the full SubmarineApplication, binds an
 * ONAAdFeedImagePoster to the resulting ONASpaAdPosterView, and reads back its text views. The
 * title and subtitle come straight from the poster. The third text view shows the detail action
 * string because the poster has no app to download. After each test, the host Instrumentation is
 * written back onto ActivityThread for teardown.
 */
package com.tencent.qqlive.qadfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class AdFeedImageAdapterTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // Both classes are looked up by name and called reflectively: the current ActivityThread
        // and the instrumentation registered by the test host.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        // Overwrites the thread's instrumentation with the host's, so teardown runs against the
        // instrumentation the runner installed rather than the one the application set.
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /**
     * The feed's ad row (the adapter's layout) is the poster view: bound to a poster it shows its
     * title and subtitle, and a poster without an app to download shows the default action text.
     */
    @Test
    public void adRowShowsItsPoster() {
        // Drains main-looper work queued during application start before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // Inflating with a parent but attachToRoot false lets the parent supply layout params
        // only. The cast fails unless the layout's root is an ONASpaAdPosterView.
        ONASpaAdPosterView row = (ONASpaAdPosterView) LayoutInflater.from(activity).inflate(R.layout.ad, parent, false);

        ONAAdFeedImagePoster poster = new ONAAdFeedImagePoster();
        poster.title = "Ad title";
        poster.subtitle = "Advertiser";
        poster.adId = "ad1";
        // The channel, position and sequence extras are filled in as strings; the test asserts
        // nothing about them.
        poster.extraParam = new HashMap<>();
        poster.extraParam.put("channelId", "100");
        poster.extraParam.put("adPos", "3");
        poster.extraParam.put("seq", "1");
        poster.extraParam.put("absSeq", "2");
        row.setData(poster);
        // Idling again applies any UI updates that setData posted, before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ad title", ((TextView) row.findViewById(R.id.ay)).getText().toString());
        assertEquals("Advertiser", ((TextView) row.findViewById(R.id.b3)).getText().toString());
        // The expected action text is read from resources rather than written out, so it follows
        // whatever string the resources hold.
        assertEquals(activity.getString(R.string.qad_feed_action_detail),
                ((TextView) row.findViewById(R.id.a8)).getText().toString());
    }
}
