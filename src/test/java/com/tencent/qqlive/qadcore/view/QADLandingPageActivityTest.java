/*
 * Checks that QADLandingPageActivity starts an intent its wrapper does not take by itself, seen
 * through the Robolectric shadow's next started activity.
 */
package com.tencent.qqlive.qadcore.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QADLandingPageActivityTest {

    /** An intent the wrapper does not take is started by the landing page itself. */
    @Test
    public void startsAnIntentTheWrapperDoesNotTake() {
        // get() without setup: the activity is created but not taken through its lifecycle.
        QADLandingPageActivity activity = Robolectric.buildActivity(QADLandingPageActivity.class).get();
        // A plain https view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://land.example/next"));

        activity.startActivity(intent);

        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }
}
