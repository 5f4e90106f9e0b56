/*
 * A process-wide singleton of settings the host app supplies to the ad core: channel, MMA and log
 * flags, assets path, service handler, landing-page opening mode, a Google flag and a location
 * snapshot. Each value is held as set with no validation, and getters return the defaults until a
 * setter runs.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;

public class AppAdCoreConfig {

    /**
     * 通过外跳browser打开落地页
     */
    public static final int BROWSER = 0;
    /**
     * 直接在webview里打开落地页
     */
    public static final int WEBVIEW = 1;
    /**
     * A third constant beside BROWSER and WEBVIEW; setOpenLandingPageWay accepts any int, so this
     * or any other number can be stored.
     */
    public static final int NOT_SET = -99;

    private LbsThing lbsThing;

    /**
     * Defaults are an empty channel, MMA on, ad log off and a null assets path.
     */
    private String mAppChannel = "";
    private boolean mUseMma = true;
    private boolean mShowAdLog = false;
    private String mAssetsPath = null;
    private AdCoreServiceHandler mAdCoreServiceHandler;
    private boolean mIsForGoogle = false;
    /**
     * 控制介入方打开落地页的方式
     */
    private int mOpenLandingPageWay = WEBVIEW;


    public static class AppAdCoreConfigHolder {
        /**
         * Created on the first getInstance call, when the holder class initializes.
         */
        private static AppAdCoreConfig INSTANCE = new AppAdCoreConfig();

        private AppAdCoreConfigHolder() {
        }
    }

    public static AppAdCoreConfig getInstance() {
        return AppAdCoreConfigHolder.INSTANCE;
    }

    private AppAdCoreConfig() {
    }

    public String getAppChannel() {
        return this.mAppChannel;
    }

    public void setAppChannel(String channel) {
        this.mAppChannel = channel;
    }

    public boolean isUseMma() {
        return this.mUseMma;
    }

    public void setUseMma(boolean useMma) {
        this.mUseMma = useMma;
    }

    public boolean isShowAdLog() {
        return this.mShowAdLog;
    }

    public void setShowAdLog(boolean showADLog) {
        this.mShowAdLog = showADLog;
    }

    public String getAssetsPath() {
        return mAssetsPath;
    }

    public void setAssetsPath(String assetsPath) {
        this.mAssetsPath = assetsPath;
    }

    public AdCoreServiceHandler getAdServiceHandler() {
        return mAdCoreServiceHandler;
    }

    public void setAdServiceHandler(AdCoreServiceHandler adCoreServiceHandler) {
        this.mAdCoreServiceHandler = adCoreServiceHandler;
    }

    /**
     * 获取控制介入方打开落地页的方式
     *
     * @return 控制介入方打开落地页的方式
     */
    public int getOpenLandingPageWay() {
        return mOpenLandingPageWay;
    }

    /**
     * app 通知qaddevkit，打开落地页方式使用方配置的结果
     * 该接口默认webview打开方式，只有需要通过browser的介入方需要设置
     * @param openLandingPageWay 控制介入方打开落地页的方式
     */
    public void setOpenLandingPageWay(int openLandingPageWay) {
        // No range check, so a value other than BROWSER or WEBVIEW is stored as is.
        this.mOpenLandingPageWay = openLandingPageWay;
    }

    public boolean isForGoogle() {
        return this.mIsForGoogle;
    }

    public void setIsForGoogle(boolean isForGoogle) {
        this.mIsForGoogle = isForGoogle;
    }

    public LbsThing getLbsThing() {
        return lbsThing;
    }

    public void setLbsThing(LbsThing lbsThing) {
        this.lbsThing = lbsThing;
    }

    /**
     * A location snapshot with public mutable fields, filled only by the constructor; getLbsThing
     * returns null until one is set.
     */
    public static class LbsThing {
        public String city;
        public String cityId;
        public double latitude;
        public double longitude;
        public float accuracy;
        public long lbsTime;
        public String street;
        public String adCode;
        public String provinceId;

        /**
         * latitude and longitude are adjacent doubles, so passing them in swapped order still
         * compiles.
         */
        public LbsThing(String city, String cityId, double latitude, double longitude, float accuracy, long lbsTime, String street, String adCode, String provinceId) {
            this.city = city;
            this.cityId = cityId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.lbsTime = lbsTime;
            this.street = street;
            this.adCode = adCode;
            this.provinceId = provinceId;
        }
    }
}
