package com.tencent.qqlive.qadcore.productflavors;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;

import java.net.CookieManager;
import java.net.CookieStore;

/**
 * Per-flavor hooks that the ad core reaches through the static SdkDependency facade. An instance
 * comes from SDKDependencyFactory by id. Widget ad arguments and results are plain Object. The
 * lite video implementation returns null or 0 for every widget ad method, or does nothing.
 * getSdkVersion strips dots only when internalSdkVersion is null; an empty internalSdkVersion is
 * returned unchanged.
 */
public interface ISDKDependency {

    /**
     * 初始化SDK参数
     */
    void initParams(Context context);

    /**
     * 初始化cookie
     */
    CookieManager initCookie();

    /**
     * 异步持久化Cookie
     *
     * @param cookie 重定向产生的cookie
     */
    void saveCookiePersistent(String cookie, CookieManager cookieManager);

    /**
     * 从CookieStore里面获取appUser
     */
    String getAppUserFromCookie(CookieStore cookieStore);

    /**
     * 更新离线广告
     */
    void updateOfflineAd(QAdOldSdkRequest cookie);

    /**
     * 是否支持更新离线广告
     *
     * @return true, 是否支持
     */
    boolean isSupportOfflineAd();

    /**
     * 判断该vid是否为CPD视频
     *
     * @param vid 视频ID
     * @return true, 是cpd
     */
    boolean isCPDVideo(String vid);

    /**
     * 重置更新间隔时间
     */
    void resetUpdateInternal();

    /**
     * 获取SDK版本号，如果internalSdkVersion为空，
     * 则使用去掉点号的marketChannelConfigVer
     */
    String getSdkVersion(String internalSdkVersion, String marketChannelConfigVer);

    /**
     * 是否支持分享
     */
    boolean isSupportShare();

    /**
     * 打开WebView的导航栏类型
     */
    int getWebViewNavigationBarType();

    /**
     * 是否开启轻应用预加载
     */
    void preloadWidgetAd(boolean isPreload);

    /**
     * 获取轻应用广告图
     *
     * @param widgetAd 轻应用广告类
     * @return 广告的icon
     */
    Drawable getWidgetAdImage(Object widgetAd);

    /**
     * 获取轻应用广告的标题
     *
     * @param widgetAd 轻应用广告类
     * @return 广告的标题
     */
    String getWidgetAdTitle(Object widgetAd);

    /**
     * 获取轻应用广告的类型
     *
     * @param widgetAd 轻应用广告类
     * @return 广告的类型
     */
    int getWidgetAdType(Object widgetAd);

    /**
     * 通知关联轻应用广告曝光
     *
     * @param widgetAd 轻应用广告
     * @param exposureInfo 轻应用广告曝光测量信息
     */
    void informWidgetAdExposure(Object widgetAd, Object exposureInfo);

    /**
     * 创建轻应用广告控制器，主要用于执行轻应用广告加载、销毁等操作。
     * @return 轻应用广告控制器，如果不支持轻应用广告则返回空。
     */
    Object createWidgetAdController();

    /**
     * 加载轻应用广告
     *
     * @return 轻应用广告实例，如果不支持轻应用广告则返回空。
     */
    Object loadWidgetAd(Object widgetAdController, AdVideoInfo adVideoInfo, int orderNo, int adReferer, String pageId,
                        String layerCode, String reportKey);

    /**
     * 销毁轻应用广告
     * @param widgetAdController 轻应用广告控制器
     */
    void destroyWidgetAdController(Object widgetAdController);

}
