package com.tencent.submarine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The app's own start: its launch engine runs the tasks, the modules answer, the launcher opens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class SubmarineStartTest {

    /** The app swaps in its own Instrumentation at attach (HookInstrumentationManager); the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void startRunsTheLaunchTasksAndTheLauncherOpens() {
        shadowOf(Looper.getMainLooper()).idle();
        // attach-base tasks: the proxies are in place, the PB module is up (a second start is refused)
        assertNotNull(ProxyContainer.get(IBusinessConfig.class));
        assertFalse(VBPBServiceInitTask.ensureInit());
        // the platform-info module answers through RAFT with the app's version
        assertEquals("3.22.5.25552", RAFT.get(IVBPlatformInfoService.class).getVersionInfo().getVersionName());
        // app-create: the login module answers (the main process refreshes its ticket in onCreate)
        assertNotNull(LoginServer.get());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.findViewById(android.R.id.content));
    }
}
