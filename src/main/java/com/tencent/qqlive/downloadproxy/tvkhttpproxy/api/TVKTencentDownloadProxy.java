/*
 * Sets up the download proxy from static methods that share one stored context and one init flag.
 * init keeps the first non-null context and installs the supplied utils. It sends vinfo SDK logs
 * and download-core logs to TVKUtils.printTag, then resolves the data and cache directories and
 * picks a platform code. Next it starts the player SDK and a TP download proxy, gives that proxy
 * to the offline manager and calls TVKDownloadProxy.initDownload. The separate initService path
 * stores the context and utils and binds the download service when the config allows it. Once the
 * bind succeeds, it installs an offline vinfo adapter.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter.TPProxyOfflineVinfoAdapter;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKDownloadProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKFileSystem;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.vinfo.ckey.CKeyFacade;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDLProxyBindServiceCallback;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDLProxyInitParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.io.File;
import java.util.Map;

public class TVKTencentDownloadProxy {
    private static final String FILE_NAME    = "TVKTencentDownloadProxy.java";

    /**
     * 日志TAG
     */
    private static final String TAG          = "TVKDownloadProxy";

    /**
     * Holds the first non-null context passed to init or setApplicationContext, and later calls
     * never replace it. getOfflineLogoPath and TVKFactoryManager.ensurePlayManagerService read it.
     */
    private static Context      mApplicationContext;

    // 离线logo缓存路径
    private static String       offlineLogoDir       = "logo";

    /**
     * init sets this true once it gets a non-null context, deinit clears it, and isInit reports
     * it.
     */
    private static boolean isInitSucess;
    /**
     * 下载代理SDK初始化，设置数据库目录并初始化下载模块
     *
     * @param context
     *            应用的上下文
     */
    public static int init(Context context, String appKey, ITVKUtils utils, Map<String, Object> userInfo) {
        // init returns -1 only for a null context and 1 otherwise. appKey is used only when utils
        // is null, and a null utils also means an empty guid and the default platform.
        if (context == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "init downloadProxy error, context is null");
            return -1;
        }
        // Only the first context is kept, so TVKCommParams and the later static getters keep
        // seeing it even if init is called again with a different context.
        if (mApplicationContext == null) {
            mApplicationContext = context;
        }

        TVKUtils.setUtils(utils);
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "init downloadProxy start");
        isInitSucess = true;
        // 初始化CommParams
        TVKCommParams.setApplicationContext(mApplicationContext);

        // SDK 内部库 vinfo 日志输出
        ITVKLogListener srcLog = new ITVKLogListener() {

            // Each callback logs under the fixed name "tvk-vinfo" with the android.util.Log
            // priority for its method (v=2, d=3, i=4, w=5, e=6) and returns 0.
            @Override
            public int v(final String tag, final String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, 2, tag, msg);
                return 0;
            }

            @Override
            public int i(final String tag, final String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, 4, tag, msg);
                return 0;
            }

            @Override
            public int w(final String tag, final String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, 5, tag, msg);
                return 0;
            }

            @Override
            public int d(final String tag, final String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, 3, tag, msg);
                return 0;
            }

            @Override
            public int e(final String tag, final String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, 6, tag, msg);
                return 0;
            }

        };

        TVKSDKMgr.setOnLogListener(srcLog);
        File dataDir = null;
        File cacheDir = null;
        // Either lookup may throw. The exception is printed and that directory stays null. A null
        // dataDir leaves the database directory unset, and a null cacheDir is passed to the
        // download core as an empty path.
        try {
            cacheDir = TVKFileSystem.getProperCacheDirectory(context, "download");
            dataDir = TVKFileSystem.getInternalDirectory(context, "download");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (dataDir != null) {
            TVKDatabaseManager.getInstace().setDataDir(dataDir.getAbsolutePath());
        }
        String cacheDirPath = cacheDir != null ? cacheDir.getAbsolutePath() : "";


        // 初始化下载sdk
        int platform = 10303;
        // Starts from the default 10303 and lets utils override it with getPlatfrom parsed through
        // optInt, which also falls back to 10303.
        if (utils != null) {
            platform = TVKUtils.optInt(utils.getPlatfrom(), 10303);
        }
        // A parsed value that is zero or negative, for example "0" or "-5", reverts to the
        // default.
        if (platform <= 0) {
            platform = 10303;
        }

        // 初始化PlayerSdk
        TVKSDKMgr.initSdkWithGuid(context, utils != null ? utils.getAppKey() : appKey, "", utils != null ? utils.getStaGuid() : "");
        // init download
        String appVersionName = TVKVcSystemInfo.getAppVersionName(context);
        // The same guid goes into TPDLProxyInitParam and into the final log line.
        String guid = utils != null ? utils.getStaGuid() : "";
        // The factory may return null. In that case no log listener is set and init is skipped,
        // but the offline manager still receives the null proxy below.
        ITPDownloadProxy mTpProxy = TPDownloadProxyFactory.getTPDownloadProxy(platform);

        if (mTpProxy != null) {
            // 日志输出接口
            ITPDLProxyLogListener itpDLProxyLogListener = new ITPDLProxyLogListener() {

                // Uses the same level mapping as the vinfo listener, but keeps the download core's
                // own file name and line number.
                @Override
                public int i(String filename, int line, String tag, String msg) {
                    TVKUtils.printTag(filename, line, 4, tag, msg);
                    return 0;
                }

                @Override
                public int w(String filename, int line, String tag, String msg) {
                    TVKUtils.printTag(filename, line, 5, tag, msg);
                    return 0;
                }

                @Override
                public int d(String filename, int line, String tag, String msg) {
                    TVKUtils.printTag(filename, line, 3, tag, msg);
                    return 0;
                }

                @Override
                public int e(String filename, int line, String tag, String msg) {
                    TVKUtils.printTag(filename, line, 6, tag, msg);
                    return 0;
                }
            };

            // The log listener is attached before init is called on the proxy.
            mTpProxy.setLogListener(itpDLProxyLogListener);
            mTpProxy.init(context, new TPDLProxyInitParam(platform, appVersionName, guid, cacheDirPath, "", ""));
        }
        // The offline manager receives the proxy and the context before initDownload runs.
        TVKOfflineManager.getInstance().setTpDLProxyInstance(mTpProxy);
        TVKOfflineManager.getInstance().setContext(context);
        TVKDownloadProxy.initDownload();
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "init guid:" + guid);

        return 1;
    }

    // 初始化ckey内部请求
    private static void initCKey(Context context, String appKey) {
        // initCKey expects appKey as '|'-separated fields and uses the second one. For example,
        // "a|b|c" yields key "b", while "abc" has one field, so it is logged and nothing is
        // initialised.
        if (TextUtils.isEmpty(appKey)) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "init ckey failed, appkey is empty!!!");
            return;
        }

        String[] keyS = appKey.split("\\|");

        if (keyS == null || keyS.length < 2) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "init ckey failed, appkey is invalid!!!");
            return;
        }

        String key = keyS[1];
        String versionName = TVKVcSystemInfo.getAppVersionName(TVKCommParams.getApplicationContext());
        String ve = TVKSDKMgr.getChannelId();
        // The interface is set before CKeyFacade.instance().init, passing the app version name and
        // the SDK channel id.
        CKeyFacade.setInterface(versionName, ve, null, null);
        String cKeyGuid = TVKCommParams.getStaGuid();
        CKeyFacade.instance().init(context, key, cKeyGuid);
    }

    /**
     * The stored context is kept only if none exists yet. Every non-null context is still
     * forwarded to TPDownloadProxyHelper, so the helper gets the most recent one.
     */
    public static void setApplicationContext(Context context) {
        if (mApplicationContext == null) {
            mApplicationContext = context;
        }
        if (context != null) {
            // 获取到下载代理进程的Context
            TPDownloadProxyHelper.setContext(context);
        }
    }

    public static Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Resolves s under the "logo" directory using the stored context. Returns "" when
     * getProperFile returns null or throws.
     */
    public static String getOfflineLogoPath(String s) {
        try {
            File properFile = TVKFileSystem.getProperFile(mApplicationContext, offlineLogoDir, s);
            if (properFile != null) {
                return properFile.getAbsolutePath();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * Clearing the factory's flag makes the next getDownloadManager build a new adapter. The
     * stored context is kept.
     */
    public static void deinit() {
        TVKFactoryManager.getDownloadManager().deinit();
        TVKDownloadProxy.deInit();
        isInitSucess = false;
    }

    /**
     * Writes the flag to both the local config and TPDownloadProxyHelper so they agree.
     * initServiceDownload and TVKFactoryManager read the config copy.
     */
    public static void setUseService(boolean useService) {
        Log.d("tpdlcore", "[tpdlproxy_check]setUseService:" + useService);
        TVKDownloadProxyConfig.getInstance().setUseService(useService);
        TPDownloadProxyHelper.setUseService(useService);
    }

    public static boolean requireUpdateP2PModule() {

        return false;
    }

    public static void setUtils(ITVKUtils utils) {
        TVKUtils.setUtils(utils);
    }


    public static void setDebugApk(boolean isDebugApk) {
    }

    /**
     * 服务端调试开关，当前为空实现
     */
    public static void setServerDebug(boolean isDebugServer) {

    }

    /**
     * 设置上下文与工具类，并在使用服务时绑定下载服务
     *
     * @return 固定返回0
     */
    public static int initService(Context context, ITVKUtils utils) {
        // The context must be stored first, because initServiceDownload reaches
        // ensurePlayManagerService, which reads it. Returns 0 in every case.
        setApplicationContext(context);
        setUtils(utils);
        initServiceDownload();
        return 0;
    }

    /**
     * Does nothing when the config's use-service flag is false, which starts as true. Otherwise it
     * binds this module's TVKPlayService and asks the TP factory to bind its own service. The
     * offline vinfo adapter is installed only in onBindSuccess.
     */
    public static void initServiceDownload() {
        if (TVKDownloadProxyConfig.getInstance().getIsUseService()) {
            TVKFactoryManager.ensurePlayManagerService();
            TPDownloadProxyFactory.ensurePlayManagerService(new TPDLProxyBindServiceCallback() {
                @Override
                public void onBindSuccess() {
                    Log.d("tpdlcore", "[tpdlproxy_check]ready for download, so just set offline vinfo adapter");
                    TPDownloadProxyHelper.setTPOfflineVinfoAdapter(new TPProxyOfflineVinfoAdapter());
                }
            });
        }

    }

    public static boolean isInit() {
        return isInitSucess;
    }


}
