/*
 * Runs the login service end to end in Robolectric. The first test brings up KV, transport,
 * network, PB and login in turn, then binds the login daemon in-process. It expects a WeChat login
 * of type 1 to fail with error code 19 and to leave the user logged out. The second test stores
 * one WeChat account in the local account cache and checks that clearing expired accounts with 0
 * leaves the cache empty. RAFT is started only when its application context is not yet started.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBLoginServiceTest {

    @Test
    public void wxLoginFailsWhenWeChatIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        app = (Application) RAFT.getContext(); // the login service binds its daemon through RAFT's context
        // KV storage is rooted in a kv folder under the files directory of RAFT's context.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        // the app's network config names the server domain; the rest are the services' defaults
        VBTransportServiceInitTask.init();
        VBNetworkServiceInitTask.init(new IVBNetworkConfig() {
            public String getClientV4Ip() { return ""; }
            public String getClientV6Ip() { return ""; }
            public int getOperatorType() { return 0; }
            public String getServerDomain() { return "pb.test.local"; }
            public String getServerV4Ip() { return ""; }
            public String getServerV6Ip() { return ""; }
            public boolean isDualRaceEnable() { return false; }
        });
        // The stack is set up bottom up: KV, then transport, network and PB, and only after them
        // the login configuration and init.
        VBPBServiceInitTask.init(null);
        // Only a WeChat config is supplied. QQ config is null, and quick login, QUIC and the
        // video-server token are off. The report sink ignores every event.
        VBLoginServiceInitTask.doConfig(new IVBLoginConfig() {
            public IVBQQLoginConfig getQQLoginConfig() { return null; }
            public IVBWXLoginConfig getWXLoginConfig() {
                return new IVBWXLoginConfig() {
                    public String getAppID() { return "wx-test"; }
                    public String getScope() { return "snsapi_userinfo"; }
                };
            }
            public IVBLoginRefreshSchedule getRefreshSchedule() { return new VBLoginRefreshSchedule(); }
            public boolean isUseVideoServerToken() { return false; }
            public boolean isUseQuickLogin() { return false; }
            public boolean isUseQUIC() { return false; }
            public IVBLoginReport getLoginReport() { return (name, extra) -> { }; }
        });
        VBLoginServiceInitTask.doInit(); // as VBLoginService's constructor does, for the daemon
        // Robolectric creates the daemon without a separate process. Its binder is registered with
        // the shadow Application, so a bindService call for this component connects straight to
        // it.
        LoginDaemon daemon = Robolectric.buildService(LoginDaemon.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LoginDaemon.class),
                daemon.onBind(new Intent(app, LoginDaemon.class)));

        // the daemon client binds only 5 s after boot and after its last bind attempt, which an earlier
        // test in this JVM may have made on a later clock
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        IVBLoginService service = RAFT.get(IVBLoginService.class);
        // The account starts logged out for type 1, the same type the test then logs in with.
        assertFalse(service.isLogin(1));
        // 0 means no answer yet. Success writes -1 and cancel writes -2, so only onLoginFailure
        // can leave the expected 19 here.
        int[] code = {0};
        // the login center holds its listeners weakly: the test keeps this one, as a caller does
        IVBLoginEventListener listener = new IVBLoginEventListener() {
            public void onLoginStart(long requestId, int loginType) { }
            public void onLoginByLocalAccountOverdue(long r, int t, int c, String m, Bundle b) { }
            public void onLoginFailure(long requestId, int loginType, int errorCode, String errorMsg, Bundle exData) { code[0] = errorCode; }
            public void onLoginSuccess(long requestId, int loginType, IVBLoginBaseAccountInfo info) { code[0] = -1; }
            public void onLoginCancel(long requestId, int login) { code[0] = -2; }
            public void onGetQRCode(long requestId, int loginType, Bitmap bitmap, long expiredTime) { }
            public void onQRCodeScanned(long requestId, int loginType) { }
        };
        service.login(1, 0, false, listener);
        // Polls up to 400 times with 50 ms sleeps, about 20 s of waiting. The main looper is run
        // between sleeps so callbacks posted to it are delivered.
        for (int i = 0; i < 400 && code[0] == 0; i++) { // the daemon answers from a worker thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(listener.toString(), 19, code[0]);
        // A failed login must not leave a logged-in account behind.
        assertFalse(service.isLogin(1));
    }

    @Test
    public void clearingExpiredLocalAccountsDropsThem() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(RAFT.getContext().getFilesDir().getAbsolutePath() + "/kv", null);
        // Login init runs after KV init, and the cache manager is created only after both.
        VBLoginServiceInitTask.doInit();
        LocalAccountCacheManager cache = new LocalAccountCacheManager();
        // A default-constructed WeChat account is stored and placed in the account order.
        cache.updateAccountAndOrder(new VBLoginWXAccountInfo());

        // With 0 passed, the stored account is treated as expired, so the cache must end up empty.
        cache.clearExpiredAccounts(0);
        assertTrue(cache.getAllLocalAccounts().isEmpty());
    }
}
