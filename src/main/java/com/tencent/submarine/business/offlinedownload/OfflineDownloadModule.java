/*
 * Sets up the offline download component for either the main process or the viewing process,
 * starts the download service, and hands out one shared service wrapper. init() first configures
 * the component for the main process and then starts OfflineVideoDownloadService. The shared setup
 * gathers storage devices and a snapshot of device and user data and passes them through a config
 * object to VBOfflineDownloadServiceInitTask. It then sets the playback environment and registers
 * a login callback that pushes the WeChat cookie into the shared wrapper. The concurrent-download
 * limit is read from remote config once and cached in static fields.
 */
package com.tencent.submarine.business.offlinedownload;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadServiceKeepAliveManager;
import com.tencent.qqlive.modules.vb.offlinedownload.IVBOfflineDownloadServiceConfig;
import com.tencent.qqlive.modules.vb.offlinedownload.VBOfflineDownloadServiceInitTask;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.storage.StorageDevice;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.config.guid.GUIDManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.offlinedownload.manage.DownloadStorageManager;
import com.tencent.submarine.business.offlinedownload.manage.PlatformManager;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 离线下载模块入口。
 * 仅负责模块的初始化、下载服务的获取。
 */
public class OfflineDownloadModule {

    private static final String TAG = "OfflineDownloadModule";

    /**
     * Created when the class loads; every caller and the login callback below use this same
     * instance.
     */
    private static final OfflineDownloaderServiceImpl mOfflineDownloaderService = new OfflineDownloaderServiceImpl();

    // 最小的并发下载dash数量
    private static final int MIN_DOWNLOAD_ONCE_DEFAULT = 1;
    // 配置的最大并发下载dash数，默认3路
    private static final int MAX_DOWNLOAD_ONCE_DEFAULT = 3;
    // 是否并发下载只拿一次
    private static boolean isHasSetMultiCount = false;
    // 最终的并发下载dash数，不小于 MIN_DOWNLOAD_ONCE_DEFAULT
    private static int maxDownloadOnce = MAX_DOWNLOAD_ONCE_DEFAULT;

    /**
     * Reads the config on the first call only and returns the cached value after that. Config 0
     * gives max(0, 1) = 1, a missing key gives the default 3, and 5 stays 5, because only a lower
     * bound is applied.
     */
    public static int getMultiCount() {
        if (!isHasSetMultiCount) {
            isHasSetMultiCount = true;
            int maxOnceConfig = TabManagerHelper.getConfigInt("video_download_max_once", MAX_DOWNLOAD_ONCE_DEFAULT);
            maxDownloadOnce = Math.max(maxOnceConfig, MIN_DOWNLOAD_ONCE_DEFAULT);
        }
        return maxDownloadOnce;
    }

    /**
     * Configures the component for the main process before the download service is started with
     * startService.
     */
    public static void init() {
        initInMainProc();
        initOfflineServices();
    }

    /**
     * 主进程初始化离线下载
     */
    public static void initInMainProc() {
        initVBOfflineDownloadService(true);
    }

    /**
     * 观影进程初始化离线下载
     */
    public static void initInOfflineProc() {
        initVBOfflineDownloadService(false);
    }

    /**
     * 拉起下载进程
     */
    public static void initOfflineServices() {
        Context context = Config.getContext();
        // Without a context no service is started; the failure is only logged.
        if (context == null) {
            QQLiveLog.i(TAG, "initOfflineServices fail, context is null");
            return;
        }

        Intent downloadIntent = new Intent(context, OfflineVideoDownloadService.class);
        context.startService(downloadIntent);
    }

    /**
     * 初始化离线下载服务。
     */
    private static synchronized void initVBOfflineDownloadService(boolean isMainProcess) {
        // The class-level lock makes main-process and viewing-process initialisation run one at a
        // time. Each run also registers a new login callback.
        String processName = ProcHelper.getProcName();
        QQLiveLog.d(TAG, "initVBDownload(), isMainProcess: " + isMainProcess + ", processName: " + processName);

        final List<StorageDevice> storageDeviceList = DownloadStorageManager.getInstance().getStorageDeviceList();
        // Maps each storage guid to its video path; if two devices share a guid, the later one
        // wins.
        final Map<String, String> storageDeviceMap = new HashMap<>(storageDeviceList.size());
        String curStorageId = DownloadStorageManager.getInstance().getDefaultStorageId();
        // An empty device list leaves the map empty, and the empty map is still handed to the
        // component.
        if (!storageDeviceList.isEmpty()) {
            for (StorageDevice storageDevice : storageDeviceList) {
                QQLiveLog.d(TAG, "initVBDownload, storage guid: " + storageDevice.getGuid() +
                        ", path: " + storageDevice.getVideoPath());
                storageDeviceMap.put(storageDevice.getGuid(), storageDevice.getVideoPath());
            }
        }
        // Captured by the anonymous config below.
        final String finalCurStorageId = curStorageId;
        QQLiveLog.d(TAG, "finalCurStorageId: " + finalCurStorageId);

        // The values are read now, once, so later changes such as a WeChat login after init are
        // not in this map.
        final Map<String, Object> userDataMap = new HashMap<>();
        Configuration configuration = Utils.getResources().getConfiguration();
        userDataMap.put("QQ", "");
        userDataMap.put("MNC", configuration.mnc);//网络运营商代码
        userDataMap.put("MCC", configuration.mcc);//移动国家代码
        userDataMap.put("platform", PlatformManager.getPlatForm());//app 的 platform
        userDataMap.put("wx_open_id", AccountManager.getInstance().getWXOpenId());//微信登录后的 OPEN ID
        userDataMap.put("device_id", AppUtils.getAndroidId());//手机的唯一 ID
        userDataMap.put("os_version", Build.VERSION.RELEASE);//android 的系统版本号
        userDataMap.put("app_version_name",
                AppUtils.getRawVersionName());//app 版本名
        userDataMap.put("app_version_code", AppUtils.getPackageVersionCode(Config.getContext().getPackageName()));//app 版本号
        userDataMap.put("network_type", AppUtils.getNetworkType());//网络类型
        userDataMap.put("mac", AppUtils.getMacAddress());//本机的物理地址
        userDataMap.put("device_model", DeviceUtil.getDeviceModel());//设备型号
        QQLiveLog.d(TAG, "WXOpenId: " + AccountManager.getInstance().getWXOpenId());
        // The getters split by process. The main process gets a download limit of 0 and null
        // executor, platform and guid, while the viewing process supplies real values. The flag is
        // also passed to init itself.
        VBOfflineDownloadServiceInitTask.init(new IVBOfflineDownloadServiceConfig() {
            @Override
            public String getAppKey() {
                return PlatformManager.getPlayerKey();
            }

            @Override
            public Map<String, String> getInitialStorageDevices() {
                return storageDeviceMap;
            }

            @Override
            public Map<String, Object> getInitialUserData() {
                return userDataMap;
            }

            @Override
            public String getInitialCurrentStorageId() {
                return finalCurStorageId;
            }

            @Override
            public int getInitialMultipleDownloadLimit() {
                // getMultiCount runs only when the component asks for the limit, so the config is
                // read lazily here.
                return isMainProcess ? 0 : getMultiCount();
            }

            @Nullable
            @Override
            public IVBDownloadServiceKeepAliveManager getKeepAliveManager() {
                QQLiveLog.i(TAG, "getKeepAliveManager");
                // Null means no keep-alive manager is supplied, as the Nullable annotation allows.
                return null;
            }

            @Nullable
            @Override
            public ScheduledExecutorService getOfflineDownloadThreadPoolExecutor() {
                return isMainProcess ? null : SubmarineThreadManager.getInstance().getScheduledExecutorService();
            }

            @Override
            public String getPlatform() {
                return isMainProcess ? null : String.valueOf(PlatformManager.getPlatForm());
            }

            @Override
            public String getStaGuid() {
                return isMainProcess ? null :
                        GUIDManager.getInstance().getCurrentGUID();
            }
        }, isMainProcess);

        setEnvironment(isMainProcess);
        setLoginCookie();
    }


    private static void setEnvironment(boolean isMainProcess) {
        // 仅限观影进程设置环境
        IApp iApp = ProxyContainer.get(IApp.class);
        // The environment is switched only outside the main process, and only when an IApp proxy
        // is registered and reports a test environment.
        if (!isMainProcess && null != iApp && iApp.isPlayTestEnv()) {
            TVKSDKMgr.setUrlEnvironment(2);
        }
    }

    /**
     * 设置登录cookie
     */
    private static void setLoginCookie() {
        // Login and refresh both re-read the WeChat cookie from AccountManager and push it to the
        // component, and logout clears it by passing null.
        LoginServer.get().register(new LoginCallback() {
            @Override
            public void onLogin(LoginType loginType, int errorCode, String message, int action) {
                QQLiveLog.i(TAG, "onLogin");

                String cookie = AccountManager.getInstance().getWXCookie();

                // 设置登录cookie
                QQLiveLog.i(TAG, "set cookie");
                getOfflineDownloaderService().setCookie(cookie);
            }

            @Override
            public void onLogout(LoginType type, int action) {
                QQLiveLog.i(TAG, "onLogout");

                // 清理登录cookie
                getOfflineDownloaderService().setCookie(null);
            }

            @Override
            public void onRefresh(LoginType type, int action) {
                QQLiveLog.i(TAG, "onRefresh");

                String cookie = AccountManager.getInstance().getWXCookie();

                // 设置登录cookie
                QQLiveLog.i(TAG, "set cookie");
                getOfflineDownloaderService().setCookie(cookie);
            }
        });
    }


    public static OfflineDownloaderServiceImpl getOfflineDownloaderService() {
        return mOfflineDownloaderService;
    }

}
