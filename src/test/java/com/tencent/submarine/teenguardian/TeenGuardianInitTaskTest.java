/*
 * Initialises RAFT, KV, transport, a network config with a fixed domain and PB, installs a
 * logged-out login service, and runs MMKVInitTask and then TeenGuardianInitTask. It then drives
 * the TeenGuardianManager singleton's boot dialog on a Robolectric activity. Teen mode starts off.
 * The first tryToShowBootDialog shows nothing, the second shows a TeenGuardianDialog that the
 * cancel view closes, and the third shows nothing, so the same dialog remains the latest. App is a
 * minimal BasicApplication, also named in the password activity test's @Config.
 */
package com.tencent.submarine.teenguardian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;
import com.tencent.submarine.init.task.all.MMKVInitTask;
import com.tencent.submarine.init.task.all.TeenGuardianInitTask;
import com.tencent.submarine.teenguardian.view.TeenGuardianDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The teen-mode launch task, then the boot dialog its manager shows once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TeenGuardianInitTaskTest.App.class, instrumentedPackages = "com.tencent.submarine.teenguardian")
public class TeenGuardianInitTaskTest {

    /**
     * Every hook answers a fixed value: main process, debug build, all permissions granted,
     * version 1.0 and code 1, and a process name equal to the package name. doEarliestWork does
     * nothing.
     */
    public static class App extends BasicApplication {
        public void doEarliestWork(Application base) { }
        public boolean isMainProcess() { return true; }
        public String getVersionName() { return "1.0"; }
        public int getVersionCode() { return 1; }
        public boolean isDebug() { return true; }
        public boolean checkAppPermission(android.content.Context context, String name) { return true; }
        public String getAppProcessName() { return getPackageName(); }
    }

    /** Stand-in for the sign-in service: nobody is logged in. */
    static class LoggedOut extends LoginApi {
        public LoginType getLoginType() { return null; }
        public boolean isLogin() { return false; }
        public boolean isPlatformTokenOverdue() { return false; }
        public int getCurrentLoginSource() { return 0; }
        public void doLogout() { }
        /**
         * register and unRegister keep nothing, so no login callback can arrive during the test.
         */
        public void register(LoginCallback callback) { }
        public void unRegister(LoginCallback callback) { }
        /**
         * Every doLogin overload does nothing, so any login request made by the code under test
         * has no effect.
         */
        public void doLogin(Activity a, int s, LoginPageType p) { }
        public void doLogin(Activity a, int s, LoginPageType p, Map<String, String> r) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t, Map<String, String> r) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t, Map<String, String> r, boolean o) { }
        public LoginState getLoginState() { return null; }
        public void refreshLogin() { }
        public void doActionAfterLogin(Activity a, List<LoginType> t, int s, LoginPageType p, Runnable r) { }
        public void doActionAfterLoginWithTitle(Activity a, List<LoginType> t, int s, LoginPageType p, LoginTitle l, Runnable r) { }
    }

    @Test
    public void launchTaskInitsManagerWhichShowsBootDialogOncePerDay() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised once per JVM, with an inline executor and SLA reporting off.
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        VBTransportServiceInitTask.init();
        // Only the server domain has a value; IPs are empty, the operator type is 0 and dual
        // racing is off.
        VBNetworkServiceInitTask.init(new IVBNetworkConfig() {
            public String getClientV4Ip() { return ""; }
            public String getClientV6Ip() { return ""; }
            public int getOperatorType() { return 0; }
            public String getServerDomain() { return "pb.test.local"; }
            public String getServerV4Ip() { return ""; }
            public String getServerV6Ip() { return ""; }
            public boolean isDualRaceEnable() { return false; }
        });
        VBPBServiceInitTask.init(null);

        // Installed before the init task, so any login query made during it answers logged out.
        LoginServer.set(new LoggedOut());
        new MMKVInitTask().execute(); // an attach-base task, run before this one
        // execute must report success.
        assertTrue(new TeenGuardianInitTask().execute());
        // Runs main-thread work posted during init before the mode is read.
        shadowOf(Looper.getMainLooper()).idle();
        TeenGuardianManager manager = TeenGuardianManager.getInstance();
        assertFalse(manager.isTeenModeOpen());

        // setup takes the activity through create, start and resume, so it can host a dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a new user's first start shows no dialog, the next one does
        assertFalse(manager.tryToShowBootDialog(activity));
        assertTrue(manager.tryToShowBootDialog(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TeenGuardianDialog);
        assertTrue(dialog.isShowing());
        // Clicking the cancel view must dismiss the dialog.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        // shown already today: the next start shows none
        assertFalse(manager.tryToShowBootDialog(activity));
        // assertSame shows no new dialog was created, not merely that none is showing.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
