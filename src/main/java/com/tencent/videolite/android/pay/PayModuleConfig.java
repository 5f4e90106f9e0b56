/*
 * Configures the pay API module and manages the APMidasPayAPI asset zip. initMainProc installs a
 * PayApiImpl in PayApiHolder, points PayConfig at the static proxies, and registers listeners that
 * send login messages and VIP refreshes into the pay API. registerListeners sets a similar proxy
 * set plus a cache and a thread executor, without creating the API. initMidasAsset looks for a
 * verified zip recorded in KvStore; if none is found, it starts a download. On FINISH the download
 * cancels a 10-second timeout and hashes the file on a worker thread, then stores the path and
 * passes it to APMidasPayAPI.setPath on the main thread. The static fields midasZipPath,
 * midasReady, downloadListener and timeoutTask carry state between these steps.
 */
package com.tencent.videolite.android.pay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.mtt.abtestsdk.ABTestSdk;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.PayApiImpl;
import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.VipInfoListener;
import com.tencent.qqlive.pay.log.LogPrinter;
import com.tencent.qqlive.pay.log.PayApiBase;
import com.tencent.qqlive.pay.log.PayCache;
import com.tencent.qqlive.pay.log.PayEnvironment;
import com.tencent.qqlive.pay.log.TaskExecutor;
import com.tencent.qqlive.pay.log.UserSession;
import com.tencent.qqlive.pay.models.PayCallback;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.vip.VipConfigManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.flags.FeatureFlags;
import com.tencent.videolite.android.download.DownloadModule;
import com.tencent.videolite.android.download.listener.DownloadListener2;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.kv.typed.KvObjectValue;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.network.ServerEnvMgr;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.File;
import java.io.IOException;

public class PayModuleConfig {

    private static LoginListener loginListener;
    private static VipInfoListener payListener;
    /**
     * Filled lazily from KvStore by checkMidasAsset, or set after a downloaded zip passes its MD5
     * check.
     */
    private static String midasZipPath;
    private static boolean midasReady;
    /**
     * Read once when the class loads. envConfigProvider.isPreRelease returns this stored value,
     * while isTestEnv asks ServerEnvMgr on every call, so the two can differ if the server
     * environment changes later.
     */
    public static boolean isTestEnv = ServerEnvMgr.INSTANCE.isTestEnv();

    /**
     * Sets up the pay API and its proxies in the main process.
     *
     * @param context 上下文
     */
    public static void initMainProc(Context context) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "PayModuleConfig.initMainProc()", "initMainProc()");
        }

        // The holder must get its instance first, because the pay listener below is added through
        // PayApiHolder.getInstance().
        PayApiHolder.setInstance(new PayApiImpl(context));


        // Sets the asset proxy that initMidasAsset relies on, but no cache or thread proxy.
        PayConfig.setHttpProxy(new PayRequestSender());
        PayConfig.setLoginProxy(midasAssetProvider);
        PayConfig.setLogProxy(logProxy);
        PayConfig.setVipProxy(envConfigProvider);
        PayConfig.setConstProxy(retryConfig);
        PayConfig.setAssetProxy(midasLoader);

        LoginHolder.getController().addListener(createLoginListener());
        PayApiHolder.getInstance().addListener(createPayListener());

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "PayModuleConfig.initMainProc()", "initMainProc()");
        }
    }

    /**
     * Installs proxies without creating a PayApiImpl. It sets the KvStore-backed cache and the
     * ThreadManager2-backed executor, but not the asset proxy, so initMidasAsset still needs
     * initMainProc.
     */
    public static void registerListeners() {
        PayConfig.setHttpProxy(new PayRequestSender());
        PayConfig.setLoginProxy(midasAssetProvider);
        PayConfig.setLogProxy(logProxy);
        PayConfig.setConstProxy(retryConfig);
        PayConfig.setVipProxy(envConfigProvider);
        PayConfig.setCacheProxy(midasDataBridge);
        PayConfig.setThreadProxy(createThreadExecutor());
    }

    private static LoginListener createLoginListener() {
        loginListener = new LoginListener() {
            @Override
            public void onLogin(LoginType loginType, int retCode, String msg) {
                // Message code 8 carries the logged-in uin under the key "uin". It is skipped on
                // failure or when no pay API instance is installed.
                if (retCode == 0 && PayApiHolder.getInstance() != null) {
                    Bundle args = new Bundle();
                    String account = AccountManager.getInstance().getUin();
                    args.putString("uin", account);
                    PayApiHolder.getInstance().onMessage(8, args);
                }
            }

            @Override
            public void onLogout(LoginType loginType, int retCode) {
                // After a successful logout, message 9 is sent without arguments if an API exists.
                // VIP config is refreshed either way.
                if (retCode == 0) {
                    if (PayApiHolder.getInstance() != null) {
                        PayApiHolder.getInstance().onMessage(9, null);
                    }
                    refreshVipInfo();
                }
            }

            @Override
            public void onRefresh(LoginType loginType, int retCode) {
                // A successful login refresh sends the uin again, as message code 10.
                if (retCode == 0 && PayApiHolder.getInstance() != null) {
                    Bundle args = new Bundle();
                    String account = AccountManager.getInstance().getUin();
                    args.putString("uin", account);
                    PayApiHolder.getInstance().onMessage(10, args);
                }
            }
        };
        return loginListener;
    }

    private static VipInfoListener createPayListener() {
        payListener = new VipInfoListener() {
            @Override
            public void onVipInfoChanged(int retCode, boolean isVip) {
                // VIP config is refreshed only when a successful update reports a non-VIP user.
                // Failed updates and VIP results do nothing.
                if (retCode == 0) {
                    if (!isVip) {
                        refreshVipInfo();
                    }
                }
            }
        };
        return payListener;
    }

    private static void refreshVipInfo() {
        VipConfigManager.getInstance().refresh();
    }

    private static TaskExecutor createThreadExecutor() {
        return new TaskExecutor() {
            @Override
            public void execute(Runnable runnable) {
                // The pay module's background work runs on the shared ThreadManager2 pool.
                ThreadManager2.getInstance().execute(runnable);
            }
        };
    }

    /**
     * Answers the pay API's login queries with the controller's login flag and the account's uin,
     * both read at call time.
     */
    private static UserSession midasAssetProvider = new UserSession() {
        @Override
        public boolean isLoggedIn() {
            return LoginHolder.getController().isLoggedIn();
        }

        @Override
        public String getUserKey() {
            return AccountManager.getInstance().getUin();
        }
    };

    private static LogPrinter logProxy = new LogPrinter() {
        @Override
        public void debug(String tag, String msg) {
            LogUtil.debug(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            // The error method has no throwable, so LogUtil.error gets null for it.
            LogUtil.error(tag, null, msg);
        }

        @Override
        public void info(String tag, String msg) {
            LogUtil.info(tag, msg);
        }
    };
    /**
     * get wraps the key and the passed value in a KvObjectValue and returns what it reads. save
     * writes the config under the key and turns any exception into false.
     */
    private static PayCache midasDataBridge = new PayCache() {

        @Override
        public Object get(Object value, String key) {
            KvObjectValue<Object> kvObjectValue = new KvObjectValue<>(key, value);
            return kvObjectValue.get();
        }

        @Override
        public boolean save(Object config, String key) {
            try {
                KvObjectValue<Object> kvObjectValue = new KvObjectValue<>(key, config);
                kvObjectValue.setValue(config);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    };

    /**
     * In the first two getters, when FeatureFlags.debugMode is on and the flags are ready, the
     * ABTestSdk config is set to 5 retries and a 1000 gap before the ConfigFlags value is
     * returned. In any other case the flag's current value is returned as is.
     */
    private static com.tencent.qqlive.pay.log.PayConfig retryConfig = new com.tencent.qqlive.pay.log.PayConfig() {
        @Override
        public int getRetryLimit() {

            setRemoteConfig("max_vip_info_retry_times", "5", " max_vip_info_retry_times >>> interval time: ");
            return ConfigFlags.MAX_VIP_INFO_RETRY_TIMES.get();
        }

        @Override
        public int getTimeoutMillis() {

            setRemoteConfig("vip_info_retry_gap", "1000", " vip_info_retry_gap >>> interval time: ");
            return ConfigFlags.VIP_INFO_RETRY_GAP.get();
        }

        @Override
        public int getSuccessCode() {
            return 0;
        }

        @Override
        public int getLoginErrorCode() {
            return -895;
        }

        @Override
        public int getCancelCode() {
            return -11;
        }
    };

    private static PayEnvironment envConfigProvider = new PayEnvironment() {
        @Override
        public boolean isTestEnv() {
            return ServerEnvMgr.INSTANCE.isTestEnv();
        }

        @Override
        public boolean isPreRelease() {
            return isTestEnv;
        }

        @Override
        public boolean isDebugMode() {
            // Always reports debug mode as off, whatever the build or environment.
            return false;
        }
    };

    private static PayApiBase midasLoader = new PayApiBase() {
        @Override
        public boolean isPayAssetSupported() {
            // Any exception from checkMidasAsset is logged and treated as "not supported", so
            // callers start a download instead.
            try {
                return checkMidasAsset();
            } catch (Exception e) {
                LogUtil.error("PayModuleConfig", e, "");
            }
            return false;
        }

        @Override
        public void downloadPayAsset(PayCallback callback) {
            // If a task for the zip URL already exists, this returns at once. The callback passed
            // to this call then gets no success, error or timeout.
            if (DownloadModule.getConfig().hasTask("http://downloads.example/midas/MidasPay.zip")) {
                return;
            }

            // The previous listener is removed before the static field is replaced, so only the
            // newest callback is wired to the download.
            DownloadModule.getConfig().removeListener("http://downloads.example/midas/MidasPay.zip", downloadListener);
            downloadListener = new DownloadListener2() {
                @Override
                public void onStateChanged(DownloadState status, DownloadRecord record) {
                    switch (status) {
                        // Only FINISH is handled. Any other state does nothing here, which leaves
                        // the timeout to report -2 after 10 seconds.
                        case FINISH:
                            PayModuleConfig.cancelTimeout();
                            verifyDownloadedZip(record.getFilePath(), callback);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onProgress(long written, long totalSize, DownloadRecord record) {
                }
            };
            DownloadModule.getConfig().addListener("http://downloads.example/midas/MidasPay.zip", downloadListener);
            DownloadModule.getConfig().createRequest("http://downloads.example/midas/MidasPay.zip")
                    .setLevel(Level.ALL)
                    .submit();
            LogUtil.warn("PayModuleConfig", "start download");
            // The timer starts after submit and stops on FINISH, before hashing begins, so MD5
            // verification time is not limited by it.
            startTimeout(callback);
        }
    };

    /**
     * Does nothing unless FeatureFlags.debugMode is on and the flags are ready. It then sets the
     * key on ABTestSdk and logs the elapsed time: a 3 ms call logs the prefix followed by 3.
     */
    private static void setRemoteConfig(String key, String value, String prefix) {
        if (!FeatureFlags.debugMode) {
            return;
        }

        if (!FeatureFlags.isReady()) {
            return;
        }

        long start = System.currentTimeMillis();
        ABTestSdk.setConfig(key, value);
        long end = System.currentTimeMillis();
        LogUtil.debug("RemoteConfig", prefix + (end - start));
    }

    /**
     * Both fields belong to the latest download attempt and are replaced on each new one.
     */
    private static DownloadListener2 downloadListener;
    private static PayTimeoutTask timeoutTask;

    /**
     * Reports a timeout to the callback unless the download finished first.
     */
    private static class PayTimeoutTask implements Runnable {

        /**
         * Not final, so cancelTimeout can null it. If the runnable still runs after cancellation,
         * it then reports nothing.
         */
        PayCallback callback;

        PayTimeoutTask(PayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onError(-2, "time out");
            }
        }
    }

    private static void startTimeout(PayCallback callback) {
        // Drops any earlier pending timeout before posting a new one, so only one is pending at a
        // time. The earlier callback is not notified.
        MainThreadHandler.remove(timeoutTask);
        timeoutTask = new PayTimeoutTask(callback);
        MainThreadHandler.postDelayed(timeoutTask, 10000L);
        LogUtil.warn("PayModuleConfig", "start timing");
    }

    private static void cancelTimeout() {
        // The callback is cleared as well as the runnable being removed, which covers a task that
        // has already started.
        PayTimeoutTask task = timeoutTask;
        if (task != null) {
            task.callback = null;
            MainThreadHandler.remove(task);
            LogUtil.warn("PayModuleConfig", "cancel timing");
        }
    }

    /**
     * Loads the path from KvStore if none is cached, then reports ready only when the stored
     * MD5-checked flag is true and the file still exists. For example, a stored path with the flag
     * true but a deleted file gives false. An empty stored path also returns false. The cached
     * path is kept even when the result is false.
     */
    private static boolean checkMidasAsset() {
        if (TextUtils.isEmpty(midasZipPath)) {
            midasZipPath = KvStore.getStringSafely("MidasZipFileNameKey", "");
        }

        if (!TextUtils.isEmpty(midasZipPath)) {
            midasReady = KvStore.getBoolSafely("MidasZipFileMD5CheckedKey", false);
            File file = new File(midasZipPath);
            midasReady &= file.exists();
            LogUtil.warn("PayModuleConfig", "checkMidasAsset result=" + midasReady);
            return midasReady;
        }
        LogUtil.warn("PayModuleConfig", "checkMidasAsset result=false");
        return false;
    }

    public static void initMidasAsset() {
        // PayConfig.getAssetProxy() is midasLoader only after initMainProc. The download starts
        // with a null callback, so its outcome shows up only in logs and KvStore.
        if (!PayConfig.getAssetProxy().isPayAssetSupported()) {
            LogUtil.warn("PayModuleConfig", "initMidasAsset, not ready");
            PayConfig.getAssetProxy().downloadPayAsset(null);
        } else {
            LogUtil.warn("PayModuleConfig", "initMidasAsset, ready, setPath " + midasZipPath);
            APMidasPayAPI.setPath(midasZipPath);
        }
    }

    private static void verifyDownloadedZip(String path, PayCallback callback) {
        // With an empty path nothing happens: the timeout was already cancelled on FINISH, and the
        // listener stays registered.
        if (!AndroidUtils.isEmpty(path)) {
            final File file = new File(path);
            // Hashing runs on ThreadManager2, off the calling thread. Each outcome is posted back
            // to the main thread, where the static fields, KvStore and APMidasPayAPI are updated.
            ThreadManager2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String downloadMd5 = FileHasher.getFileMD5String(file);
                        String targetMd5 = "8eccf5bffb3f612971dd235191091c0b";
                        // equals is called on the constant, so a null hash counts as a mismatch.
                        if (targetMd5.equals(downloadMd5)) {
                            MainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.warn("PayModuleConfig", "downloaded=" + file.getPath());
                                    // The path and checked flag are persisted, so a later
                                    // checkMidasAsset finds the zip ready without downloading it
                                    // again.
                                    KvStore.putStringSafely("MidasZipFileNameKey", file.getPath());
                                    KvStore.putBoolSafely("MidasZipFileMD5CheckedKey", true);
                                    midasZipPath = file.getPath();
                                    APMidasPayAPI.setPath(midasZipPath);
                                    midasReady = true;
                                    if (callback != null) {
                                        callback.onStart();
                                    }
                                    DownloadModule.getConfig().removeListener("http://downloads.example/midas/MidasPay.zip", downloadListener);
                                }
                            });
                            // Skips the mismatch branch below. An IOException falls through to
                            // that branch and reports the same -1 error.
                            return;
                        }
                    } catch (IOException e) {
                        LogUtil.error("PayModuleConfig", e, "");
                    }
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is removed and -1 is reported, but the bad file path is
                            // not saved, so the next check still reports not ready.
                            midasReady = false;
                            DownloadModule.getConfig().removeListener("http://downloads.example/midas/MidasPay.zip", downloadListener);
                            if (callback != null) {
                                callback.onError(-1, "md5 not match");
                            }
                        }
                    });
                }
            });
        }
    }

}
