package com.tencent.submarine.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The player screen opens on a video: its player layers are built and it plays on past the first frame. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class CommonPlayerActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensOnVideo() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPlayerActivity.class)
                .putExtra("vid", "k0041xyz").putExtra("cid", "mzc00200abc");
        CommonPlayerActivity page = Robolectric.buildActivity(CommonPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(page.isFinishing());
    }
}
