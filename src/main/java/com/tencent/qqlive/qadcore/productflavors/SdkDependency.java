/*
 * Static bridge that forwards each call to one ISDKDependency held in a shared static field, so
 * callers need no instance. setSDKDependency installs or replaces it. Until then, or after setting
 * null, void methods do nothing and the others return a fixed fallback: null, false, 0 or an empty
 * string, except isSupportShare, which returns true.
 */
package com.tencent.qqlive.qadcore.productflavors;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;

import java.net.CookieManager;
import java.net.CookieStore;

/**
 * 公共依赖方：
 * 不同的company_id 有些逻辑会不太一样，如初始化sdk参数、保存cookie
 * 这里做个桥接
 */

public class SdkDependency {

    /**
     * Read on every call rather than cached, so a later setSDKDependency changes behaviour for all
     * subsequent calls.
     */
    private static ISDKDependency sSDKDependency;

    /**
     * Replaces any earlier dependency; passing null, such as the factory's result for an unmapped
     * id, sends every later call to its fallback.
     */
    public static void setSDKDependency(ISDKDependency dependency) {
        sSDKDependency = dependency;
    }

    /**
     * 初始化SDK参数
     */
    public static void initParams(Context context) {
        if (sSDKDependency != null) {
            sSDKDependency.initParams(context);
        }
    }

    /**
     * 初始化cookie
     */
    public static CookieManager initCookie() {
        // Without a dependency no CookieManager is created, so callers must handle a null manager.
        if (sSDKDependency != null) {
            return sSDKDependency.initCookie();
        }
        return null;
    }

    /**
     * 异步持久化Cookie
     *
     * @param cookie 重定向产生的cookie
     */
    public static void saveCookiePersistent(String cookie, CookieManager cookieManager) {
        // With no dependency the cookie is neither parsed nor persisted.
        if (sSDKDependency != null) {
            sSDKDependency.saveCookiePersistent(cookie, cookieManager);
        }
    }

    /**
     * 从CookieStore里面获取appUser
     */
    public static String getAppUserFromCookie(CookieStore cookieStore) {
        if (sSDKDependency != null) {
            return sSDKDependency.getAppUserFromCookie(cookieStore);
        }
        // Falls back to an empty string, not null, unlike the widget getters below.
        return "";
    }

    /**
     * 更新离线广告
     */
    public static void updateOfflineAd(QAdOldSdkRequest cookie) {
        if (sSDKDependency != null) {
            sSDKDependency.updateOfflineAd(cookie);
        }
    }

    /**
     * 是否支持更新离线广告
     *
     * @return true, 是否支持
     */
    public static boolean isSupportOfflineAd() {
        // Short-circuits, so the delegate is consulted only when set and an unset dependency
        // reports no offline-ad support.
        return sSDKDependency != null && sSDKDependency.isSupportOfflineAd();
    }

    /**
     * 判断该vid是否为CPD视频
     *
     * @param vid 视频ID
     * @return true, 是cpd
     */
    public static boolean isCPDVideo(String vid) {
        return sSDKDependency != null && sSDKDependency.isCPDVideo(vid);
    }

    /**
     * 重置更新间隔时间
     */
    public static void resetUpdateInternal() {
        if (sSDKDependency != null) {
            sSDKDependency.resetUpdateInternal();
        }
    }

    /**
     * 是否支持分享，未设置依赖时默认支持
     */
    public static boolean isSupportShare() {
        ISDKDependency sdkDependency = sSDKDependency;
        if (sSDKDependency != null) {
            return sdkDependency.isSupportShare();
        }
        // Sharing defaults to allowed, the only boolean fallback that is true.
        return true;
    }

    /**
     * 是否开启轻应用预加载
     */
    public static void preloadWidgetAd(boolean isPreload) {
        if (sSDKDependency != null) {
            sSDKDependency.preloadWidgetAd(isPreload);
        }
    }

    /**
     * 获取轻应用广告图
     *
     * @param widgetAd 轻应用广告类
     * @return 广告的icon
     */
    public static Drawable getWidgetAdImage(Object widgetAd) {
        if (sSDKDependency != null) {
            return sSDKDependency.getWidgetAdImage(widgetAd);
        }
        return null;
    }

    /**
     * 获取轻应用广告的标题
     *
     * @param widgetAd 轻应用广告类
     * @return 广告的标题
     */
    public static String getWidgetAdTitle(Object widgetAd) {
        if (sSDKDependency != null) {
            return sSDKDependency.getWidgetAdTitle(widgetAd);
        }
        return null;
    }

    /**
     * 获取轻应用广告的类型
     *
     * @param widgetAd 轻应用广告类
     * @return 广告的类型
     */
    public static int getWidgetAdType(Object widgetAd) {
        if (sSDKDependency != null) {
            return sSDKDependency.getWidgetAdType(widgetAd);
        }
        // A delegate may also return 0, so this value alone cannot tell an unset dependency from a
        // type-0 ad.
        return 0;
    }

    /**
     * 通知关联轻应用广告曝光
     *
     * @param widgetAd 轻应用广告
     * @param exposureInfo 轻应用广告曝光测量信息
     */
    public static void informWidgetAdExposure(Object widgetAd, Object exposureInfo) {
        if (sSDKDependency != null) {
            sSDKDependency.informWidgetAdExposure(widgetAd, exposureInfo);
        }
    }

    /**
     * 创建轻应用广告控制器，主要用于执行轻应用广告加载、销毁等操作。
     * @return 轻应用广告控制器，如果不支持轻应用广告则返回空。
     */
    public static Object createWidgetAdController() {
        if (sSDKDependency != null) {
            return sSDKDependency.createWidgetAdController();
        }
        // Null comes back both with no dependency and when the delegate lacks widget-ad support,
        // so callers treat null as unsupported.
        return null;
    }

    /**
     * 加载轻应用广告
     * @return 轻应用广告实例，如果不支持轻应用广告则返回空。
     */
    public static Object loadWidgetAd(Object widgetAdController, AdVideoInfo adVideoInfo, int orderNo, int adReferer,
                                      String pageId, String layerCode, String reportKey) {
        if (sSDKDependency != null) {
            return sSDKDependency.loadWidgetAd(widgetAdController, adVideoInfo, orderNo, adReferer, pageId, layerCode,
                    reportKey);
        }
        return null;
    }

    /**
     * 销毁轻应用广告
     * @param widgetAdController 轻应用广告控制器
     */
    public static void destroyWidgetAdController(Object widgetAdController) {
        if (sSDKDependency != null) {
            sSDKDependency.destroyWidgetAdController(widgetAdController);
        }
    }

    /**
     * 打开WebView的导航栏类型
     */
    public static int getNavigationBarType() {
        // Forwards to getWebViewNavigationBarType under a different name; 0 is the fallback.
        return sSDKDependency != null ? sSDKDependency.getWebViewNavigationBarType() : 0;
    }

    /**
     * 获取SDK版本号，未设置依赖时返回空字符串
     */
    public static String getSdkVersion(String internalSdkVersion, String marketChannelConfigVer) {
        // With no dependency both arguments are ignored: even a non-empty internalSdkVersion
        // yields an empty string.
        if (sSDKDependency != null) {
            return sSDKDependency.getSdkVersion(internalSdkVersion, marketChannelConfigVer);
        }
        return "";
    }
}
