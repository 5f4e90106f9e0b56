package com.tencent.videolite.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.push.impl.xiaomi.XiaoMiPushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A tapped vendor notification under the program's start, where the older start never set up
 * push: the click sets it up, and the message's link opens marked with the channel it came from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class PushManagerTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void tappedXiaomiMessageOpensItsLinkFromXiaomi() {
        Application app = RuntimeEnvironment.getApplication();
        String message = "{\"pid\":\"7\",\"title\":\"t\",\"schema_url\":\"videolite://v.qq.com/AboutActivity\"}";
        Intent tap = new Intent(app, XiaoMiPushActivity.class)
                .setData(Uri.parse("xiaomisimplepush://push?param=" + Uri.encode(message)));

        Robolectric.buildActivity(XiaoMiPushActivity.class, tap).create();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("push_xiaomi", Uri.parse(opened.getStringExtra("action_key")).getQueryParameter("from"));
    }
}
