/*
 * Coordinates order checks, login cache handling and NSD service discovery behind a lazily created
 * singleton. On supported systems the constructor either sets up the NSD server at once or queues
 * MakeSureInitDoneTask to do it later, depending on TMDUALSDKContextStub.hasCallbackDone. Setup
 * registers WifiApStateReceiver for hotspot broadcasts, and each change reaches
 * handleWifiTetheringState. That method starts the server when the hotspot turns on and stops it
 * when it turns off. Starting runs an automatic order check whose NsdOrderCallback registers the
 * service. The client side is driven separately by startCheckGWJalmeRex and stopCheckGWJalmeRex.
 */
package pelmelix.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;

import jalmerex.api.JalmeRexInterface;
import jalmerex.api.JalmeRexInterface.OrderCallback;
import jalmerex.api.ManualLoginListener;
import jalmerex.api.ManualLoginView;
import jalmerex.api.ManualLoginViewBase;
import jalmerex.api.OrderResult;
import jalmerex.api.UserCenterView;
import jalmerex.api.UserCenterViewBase;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import kcsdkint.AppContext;
import kcsdkint.StatReporter;
import kcsdkint.ConfigManager;
import kcsdkint.LoginCache;
import kcsdkint.NsdClient;
import kcsdkint.NsdServer;
import kcsdkint.JalmeRexOrderer;
import kcsdkint.ManualLoginCache;
import kcsdkint.H5UrlProvider;
import kcsdkint.TaskScheduler;
import kcsdkint.Logger;

import pelmelix.common.nsd.JalmeRexNsdClientCallback;
import pelmelix.common.nsd.JalmeRexNsdServerCallback;

public class JalmeRexManagerCore implements JalmeRexInterface {
    private static final String TAG = "JalmeRexManagerCore";

    private static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    private static final int WIFI_AP_STATE_ENABLED = 13;

    private NsdClient mNsdClient;// 客户端
    /**
     * Package-private so NsdOrderCallback can register on it; created lazily in startServer and
     * reused afterwards.
     */
    NsdServer mNsdServer;// 服务端

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile JalmeRexManagerCore sInstance;

    // 上一次热点开启状态
    private final AtomicBoolean lastTetheringState = new AtomicBoolean(false);

    /**
     * Created with the instance but registered only when initNsdServer runs.
     */
    private BroadcastReceiver mReceiver = new WifiApStateReceiver(this);

    private JalmeRexManagerCore() {
        try {
            // On unsupported systems nothing is set up: no receiver is registered and the server
            // never starts from here.
            if (!isNsdSystemSupport()) {
                return;
            }

            // If the SDK callback has not completed, setup is deferred to TaskScheduler; otherwise
            // it runs on the calling thread during construction.
            if (!TMDUALSDKContextStub.hasCallbackDone.get()) {
                TaskScheduler.getInstance().addTask(new MakeSureInitDoneTask(this), "makeSureInitDone");
            } else {
                initNsdServer();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static JalmeRexManagerCore getInstance() {
        if (sInstance == null) {
            synchronized (JalmeRexManagerCore.class) {
                if (sInstance == null) {
                    sInstance = new JalmeRexManagerCore();
                }
            }
        }

        return sInstance;
    }

    final void handleWifiTetheringState(Context context, boolean enabled) {
        try {
            // The check and the set happen under one lock, so only a real change gets past it.
            // Example: with the stored state false, two broadcasts reporting true arrive; the
            // first stores true and starts the server, and the second returns here.
            synchronized (lastTetheringState) {
                // 要检查一次， 因为这个变量会在多个线程调用
                if (lastTetheringState.get() == enabled) {
                    return;
                }
                lastTetheringState.set(enabled);
            }
            String resultDesc = "Tethering is:" + (enabled ? "On" : "Off");
            Logger.info(TAG, resultDesc);
            if (enabled) {
                NsdServerLogger callback = new NsdServerLogger(this);
                startServer(context.getApplicationContext(), callback);
                // Reported on every off-to-on change, whether or not startServer gets past its own
                // checks.
                StatReporter.getInstance().report(399319, 0);
            } else {
                stopServer(context.getApplicationContext());
            }
        } catch (Throwable t) {

        }
    }

    final void initNsdServer() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WIFI_AP_STATE_CHANGED_ACTION);
            // The receiver is registered whatever the config flag says; WifiApStateReceiver checks
            // isNsdServerEnabled itself on each broadcast.
            AppContext.getContext().registerReceiver(mReceiver, intentFilter);

            if (ConfigManager.getInstance().isNsdServerEnabled()) {
                // The hotspot state is read once here, so a hotspot that is already on starts the
                // server without waiting for a broadcast. Since lastTetheringState starts false,
                // an off result changes nothing.
                boolean handled = isWifiTetheringOn(AppContext.getContext());
                handleWifiTetheringState(AppContext.getContext(), handled);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static boolean isNsdSystemSupport() {
        // Any release above KitKat qualifies. On KitKat only the release string 4.4.4 does, so API
        // 19 with any other release string returns false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.equals("4.4.4")) {
            return true;
        }

        return false;
    }

    private boolean isWifiTetheringOn(Context context) {
        boolean isWifiTethering = false;
        try {
            WifiManager wifimanage = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            // isWifiApEnabled is called by reflection; any failure, such as the method being
            // absent, is logged and reported as false.
            Method isWifiAp = wifimanage.getClass().getDeclaredMethod("isWifiApEnabled");
            isWifiAp.setAccessible(true);
            Object invokeState = isWifiAp.invoke(wifimanage);
            return (Boolean) invokeState;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isWifiTethering;
    }

    /**
     * 开启服务端
     */
    private void startServer(Context context, JalmeRexNsdServerCallback callback) {
        try {
            if (!isNsdSystemSupport()) {
                return;
            }

            if (!ConfigManager.getInstance().isNsdServerEnabled()) {
                return;
            }

            // The server is created and initialised once and reused for later hotspot-on changes.
            if (mNsdServer == null) {
                mNsdServer = new NsdServer(context);
                mNsdServer.init();
            }
            if (mNsdServer != null) {
                // Registration waits for the automatic order check and happens in NsdOrderCallback
                // only when the result has isJalmeRex set.
                checkOrderAuto(context, new NsdOrderCallback(this, callback));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭服务端
     */
    private void stopServer(Context context) {
        try {
            if (!isNsdSystemSupport()) {
                return;
            }

            if (!ConfigManager.getInstance().isNsdServerEnabled()) {
                return;
            }

            // Stops the existing server but keeps the instance, so the next start reuses it
            // without calling init again.
            if (mNsdServer != null) {
                mNsdServer.stop();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkOrder(Context context, String number, OrderCallback callback) {


        try {
            // Only numbers of exactly 11 characters are checked; null or any other length finishes
            // with -10011 without calling JalmeRexOrderer.
            if (number == null || number.length() != 11) {
                callback.onFinish(new OrderResult(-10011));
                return;
            }

            JalmeRexOrderer.checkOrder(context, number, AppContext.appId, AppContext.appKey, callback);
        } catch (Throwable e) {
            // Any failure reaches the callback as a result of -1; a Throwable thrown by the
            // callback itself is only logged.
            if (callback != null) try {
                callback.onFinish(new OrderResult(-1));
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void checkOrderAuto(Context context, OrderCallback callback) {


        try {
            JalmeRexOrderer.checkOrderAuto(context, AppContext.appId, AppContext.appKey, callback);
        } catch (Throwable e) {
            if (callback != null) try {
                callback.onFinish(new OrderResult(-1));
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    public OrderResult checkOrderAutoSyn() {
        try {
            // Synchronous variant that uses the context from AppContext; any failure becomes a
            // result with code -1.
            return JalmeRexOrderer.checkOrderAutoSyn(AppContext.getContext(), AppContext.appId, AppContext.appKey);
        } catch (Throwable e) {
            return new OrderResult(-1);
        }
    }

    public void clearJalmeRexCache() {
        try {
            // 配置值为0时不清除缓存
            if (ConfigManager.getInstance().getSettings().getInt("kc_c_c_m_s_c", -1) != 0) {
                LoginCache.getInstance().clearCache(true);
            }
        } catch (Throwable e) {
        }
    }

    public void clearManuallyLoginCache() {
        // The id is read before it is cleared so the per-id entries in ManualLoginCache can still
        // be reset with it.
        String id = LoginCache.getInstance().getLoginId();
        LoginCache.getInstance().setLoginId(null);
        LoginCache.getInstance().setLoginTime(0L);

        ManualLoginCache.getInstance().saveLoginInfo(id, null);
        ManualLoginCache.getInstance().saveLoginTime(id, 0L);
        ManualLoginCache.getInstance().saveValidTime(id, 0L);
    }

    public String getAuthorizedH5Url() {
        return H5UrlProvider.getAuthorizedUrl(null, false);
    }

    public String getGuid() {
        try {
            // Returns an empty string when no queue exists yet and null only when the lookup
            // throws, so callers must handle both.
            if (!SharkContext.hasSharkQueuq()) {
                return "";
            }

            return SharkContext.getGuid();
        } catch (Throwable e) {
            return null;
        }
    }

    public ManualLoginViewBase getManuallyLoginView(Context context, ManualLoginListener l) {
        return new ManualLoginView(context, l);
    }

    public UserCenterViewBase getUserCenter(Context context) {
        return new UserCenterView(context);
    }

    public boolean hasManualLogin() {
        long expireTime = LoginCache.getInstance().getLoginValidSeconds();

        // A stored validity of -1 is replaced by the default validity.
        if (expireTime == -1) {
            expireTime = LoginCache.getInstance().getDefaultValidSeconds();
        }

        // 如果登录已经过期，返回登录为false
        if ((expireTime * 1000) + LoginCache.getInstance().getLoginTime() <= System.currentTimeMillis()) {
            return false;
        }

        return LoginCache.getInstance().isManuallyLoggedIn();
    }

    public void startCheckGWJalmeRex(Context context, JalmeRexNsdClientCallback callback) {
        try {
            if (!isNsdSystemSupport()) {
                return;
            }

            if (!ConfigManager.getInstance().isNsdClientEnabled()) {
                return;
            }
            // The client is created and initialised once; later calls reuse it.
            if (mNsdClient == null) {
                mNsdClient = new NsdClient(context);
                mNsdClient.init();
            }
            // start is called on every invocation, including when the client already existed.
            mNsdClient.start(callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stopCheckGWJalmeRex(Context context) {
        try {
            if (!isNsdSystemSupport()) {
                return;
            }

            if (!ConfigManager.getInstance().isNsdClientEnabled()) {
                return;
            }

            if (mNsdClient != null) {
                mNsdClient.stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
