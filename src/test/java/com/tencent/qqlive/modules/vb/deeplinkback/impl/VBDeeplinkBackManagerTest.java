/*
 * Checks the deeplink back bar end to end. Each test initializes the manager, builds an activity
 * and hands the manager a deeplink. It then idles the main looper so the bar's view work runs
 * before the content view is searched. With a backurl parameter a bar appears; clicking it starts
 * a VIEW intent to the decoded backurl and takes the bar away. Without one, no bar is added.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.tencent.qqlive.modules.vb.deeplinkback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBDeeplinkBackManagerTest {

    @Test
    public void aDeeplinkWithABackUrlShowsTheBarThatLeadsBackToTheCaller() {
        VBDeeplinkBackInitTask.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // as the business activities pass the deeplink that opened them
        VBDeeplinkBackManager.getInstance().parseIntentUrl("tenvideo://open?vid=1&backurl=snssdk1128%3A%2F%2Ffeed%3Fa%3Db");
        // The bar is added through the main looper, so it is not in the view tree until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        View bar = activity.findViewById(android.R.id.content).findViewById(R.id.vb_deeplink_back_view);
        assertNotNull(bar);
        bar.performClick();

        // Robolectric records the intent that the click started instead of launching anything.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        // The backurl was percent-encoded in the deeplink, so the intent must carry the decoded
        // form.
        assertEquals(Uri.parse("snssdk1128://feed?a=b"), back.getData());
        assertNull(activity.findViewById(R.id.vb_deeplink_back_view));
    }

    @Test
    public void aDeeplinkWithoutABackUrlShowsNoBar() {
        VBDeeplinkBackInitTask.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The link sits in a "from" parameter, not "backurl", so it must not trigger a bar.
        VBDeeplinkBackManager.getInstance().parseIntentUrl("tenvideo://open?vid=1&from=snssdk1128%3A%2F%2Ffeed");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.findViewById(R.id.vb_deeplink_back_view));
    }
}
