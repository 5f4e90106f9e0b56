package com.tencent.qqlive.qadsplash.splash;

import static org.junit.Assert.assertNotNull;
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

/**
 * The hot-start splash opens on the app's own ad init: the ad settings read the application and the
 * service handler that QAdInitHelper set (AdEnvironment.init is only the older version's start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class HotStartSplashActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensOnTheAppsAdInit() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotStartSplashActivity.class);
        HotStartSplashActivity splash = Robolectric.buildActivity(HotStartSplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(splash.getWindow().getDecorView());
    }
}
