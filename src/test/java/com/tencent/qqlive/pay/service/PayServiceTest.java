package com.tencent.qqlive.pay.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.qqlive.pay.PayConfig;
import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The declared pay service under the program's start, which runs none of the older pay set-up: its
 * first use of the pay proxies sets them as the older service process does, so it opens and binds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class PayServiceTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensWithTheOlderPaySetUpOnFirstUse() {
        PayService service = Robolectric.buildService(PayService.class).create().get();

        assertNotNull(service.onBind(new Intent()));
        assertNotNull(PayConfig.getHttpProxy());
        // Signed out: the pay layer sees no user, as the program's own login service says.
        assertTrue(!PayConfig.getLoginProxy().isLoggedIn());
    }
}
