/*
 * Tracks whether WeChat is installed and which API level it supports. The singleton is created on
 * first getInstance through a holder class; its constructor registers a package detector and
 * computes the support level once. The static WX_SUPPORT_API_VERSION is recomputed on an IO thread
 * whenever the WeChat package is added or removed, and each update is also written to the saved
 * platform info. Methods that touch the WeChat SDK first check privacy-protocol consent and return
 * 0 or false without it.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.content.Intent;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadcore.data.storage.QAdVideoPlatformStorage;
import com.tencent.qqlive.qadcore.data.storage.SavedAdVideoPlatformInfo;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdInstallObserver;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * <p>类的说明：WeChat 相关信息汇总</p>
 */

public class WechatManager {
    private static final String TAG = "WechatManager";

    /**
     * 0 means not installed or not yet computed, 1 means installed but reporting API level 0, and
     * any other value is the reported level.
     */
    private static int WX_SUPPORT_API_VERSION;
    /**
     * One static detector shared by the class, registered with the install observer in the
     * constructor.
     */
    private static WeCharPackageDetector pkgDetector = new WeCharPackageDetector();

    /**
     * The JVM initializes INSTANCE once, on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    public static class WechatManagerHolder {
        private static WechatManager INSTANCE = new WechatManager();

        private WechatManagerHolder() {}
    }

    public static WechatManager getInstance() {
        return WechatManagerHolder.INSTANCE;
    }

    public static void handleWXIntent(Intent intent) {
        try {
            // Coupon handling runs first; any Throwable is logged, and if it comes from the coupon
            // manager the mini program manager never sees the intent.
            WechatCouponManager.getInstance().handleIntent(intent);
            WechatMiniProgramManager.getInstance().handleIntent(intent);
        } catch (Throwable th) {
            QAdLog.e(TAG, th, "handleWXIntent error.");
        }
    }

    private static void updateCacheWxVersion() {
        // 更新缓存的wx Version 到本地
        SavedAdVideoPlatformInfo savedInfo = QAdVideoPlatformStorage.getInstance().getSavedAdVideoPlatformInfo();
        // With no saved info only the in-memory value is updated.
        if (savedInfo == null) {
            return;
        }
        savedInfo.updateWxVersionCode(WX_SUPPORT_API_VERSION);
    }

    public static void updateWXSupportApiVersion() {
        // Without consent the method returns before any assignment, so the previous value and the
        // stored copy are kept.
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // 用户未同意隐私协议不能调用任何微信SDK代码
            return;
        }

        if (!OpenMiniProgramProxy.isWXInstalled()) {
            WX_SUPPORT_API_VERSION = 0;
        } else {
            int supportApiVer = 0;
            if (OpenMiniProgramProxy.getWxApi() != null) {
                supportApiVer = OpenMiniProgramProxy.getWxApi().getWXAppSupportAPI();
            }
            // Example: WeChat is installed but getWxApi() is null or reports 0, so 1 is stored and
            // a nonzero value still signals that WeChat is installed.
            if (supportApiVer == 0) {
                WX_SUPPORT_API_VERSION = 1;  // 此处标识为已安装，但是版本为1 的状态
            } else {
                WX_SUPPORT_API_VERSION = supportApiVer;
            }
        }

        // Runs on every path past the consent check, including when the value is 0.
        updateCacheWxVersion();
    }

    private static void updateWXSupportApiVersionAsync() {
        // Used by the package callbacks so that the SDK query runs off the calling thread.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                updateWXSupportApiVersion();
            }
        });
    }

    public int getInternalOpenSdkVersion() {
        return OpenMiniProgramProxy.getInternalOpenSdkVersion();
    }

    public int getWXOpenSdkVersion() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // 用户未同意隐私协议不能调用任何微信SDK代码，返回默认值
            return 0;
        }
        return OpenMiniProgramProxy.getWXOpenSdkVersion();
    }

    public int getWXSupportAPIVersion() {
        // No consent check is needed because this only reads the cached field.
        return WX_SUPPORT_API_VERSION;
    }


    public boolean isWXAppSupportAPI() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // 用户未同意隐私协议不能调用任何微信SDK代码，返回默认值
            return false;
        }

        return OpenMiniProgramProxy.isWXAppSupportAPI();
    }

    public boolean isWXAppSupportMiniGame() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // 用户未同意隐私协议不能调用任何微信SDK代码，返回默认值
            return false;
        }
        return OpenMiniProgramProxy.isSupportMiniGame();
    }

    public boolean isWeixinInstalled() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // 用户未同意隐私协议不能调用任何微信SDK代码
            return false;
        }
        return OpenMiniProgramProxy.isWXInstalled();
    }

    /**
     * Registering before the first update means that install changes happening afterwards trigger
     * a recompute.
     */
    private  WechatManager() {
        // 注册监听，更新WeChat 的包版本信息
        QAdInstallObserver.getInstance().register(pkgDetector);
        // 更新一次WeChat 的信息
        updateWXSupportApiVersion();
    }

    public static class WeCharPackageDetector implements QAdInstallObserver.IPackageDetector {
        private String wxPackageName = "com.tencent.mm";

        @Override
        public void onAdd(String pkg) {
            // Calling equals on the stored name makes a null pkg simply not match.
            if (wxPackageName.equals(pkg)) {
                updateWXSupportApiVersionAsync();
            }
        }

        @Override
        public void onRemove(String pkg) {
            // On removal the recompute sets the level to 0 once WeChat reports it is no longer
            // installed.
            if (wxPackageName.equals(pkg)) {
                updateWXSupportApiVersionAsync();
            }

        }
    }
}
