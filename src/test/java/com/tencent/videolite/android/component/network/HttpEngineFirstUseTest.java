package com.tencent.videolite.android.component.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * An older list screen under the program's start, where the older network set-up never ran: its
 * first request is registered on first use, sent, and its failure shows in the screen's error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class HttpEngineFirstUseTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void firstRequestOfAnOlderListScreenEndsInItsErrorState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        intent.putExtra("type", "hot");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        TextView emptyText = activity.findViewById(R.id.uo);
        for (int i = 0; i < 50 && emptyText.getText().toString().isEmpty(); i++) {
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The JCE task has its encoder from the first use, so the request is sent and the error is
        // the answer's, not the missing encoder's (-862).
        assertTrue(activity.findViewById(R.id.fx).isShown());
        assertFalse(emptyText.getText().toString().isEmpty());
        assertFalse(emptyText.getText().toString().contains("-862"));
    }
}
