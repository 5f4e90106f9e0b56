package com.tencent.submarine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineImmersiveVideoItemCell;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.submarine.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own start: its launch engine runs the tasks, the modules answer, the launcher opens;
 * after the privacy consent the home feed shows the servers' stand-in's items.
 */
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
    public void startRunsTheLaunchTasksAndTheHomeFeedShowsTheServersItems() throws Exception {
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/start/home").toURI()).getPath());
        LocalServer server = LocalServer.startFromSettings();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // attach-base tasks: the proxies are in place, the PB module is up (a second start is refused)
            assertNotNull(ProxyContainer.get(IBusinessConfig.class));
            assertFalse(VBPBServiceInitTask.ensureInit());
            // the platform-info module answers through RAFT with the app's version
            assertEquals("3.22.5.25552", RAFT.get(IVBPlatformInfoService.class).getVersionInfo().getVersionName());
            // app-create: the login module answers (the main process refreshes its ticket in onCreate)
            assertNotNull(LoginServer.get());

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().start().resume().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // a first start asks for the privacy consent; agreeing hides the guide and opens the feed
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertNotNull(privacy);
            privacy.findViewById(com.tencent.submarine.R.id.tv_agree).performClick();
            ModuleFeedsAdapter adapter = null;
            for (int i = 0; i < 100 && (adapter == null || adapter.getItemCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                if (HomeActivity.getPlayerFragment(home) != null) {
                    adapter = HomeActivity.getPlayerFragment(home).getPageLogic().getModuleFeedsAdapter();
                }
            }
            assertNotNull(adapter);
            List<String> vids = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                vids.add(((SubmarineImmersiveVideoItemCell) adapter.getItem(i)).getVM().getVid());
            }
            assertEquals(Arrays.asList("v0001", "v0002", "v0003"), vids);
        } finally {
            server.stop();
            System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        }
    }
}
