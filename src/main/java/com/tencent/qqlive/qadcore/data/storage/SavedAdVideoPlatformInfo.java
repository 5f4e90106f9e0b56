/*
 * Holds one fixed set of device, system and app values: plain strings, ints and one boolean, plus
 * two nested protocol objects (WechatVersionInfo and AdFreeFlowItem). An instance is made only
 * through the nested Builder. Builder.build() passes the builder to the private constructor, which
 * copies every Builder field across. fromJson reads a JSON object whose keys are the field names,
 * m prefix included, and feeds each value through that same Builder chain. After construction,
 * values are read through getters, and updateWxVersionCode is the only method that changes a
 * field. toString renders the values as one comma-separated text line.
 */
package com.tencent.qqlive.qadcore.data.storage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdDeviceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.WechatVersionInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告视频平台信息
 */
public class SavedAdVideoPlatformInfo {
    /**
     * Log tag handed to QAdLog when fromJson catches a failure while parsing or building.
     */
    private static final String TAG = "SavedAdVideoPlatformInfo";
    /**
     * Each field below is assigned exactly once in the private constructor, from the Builder field
     * of the same name. fromJson looks each one up under a JSON key spelled exactly like the field
     * name, so a key literal there must keep matching the stored JSON.
     */
    private String mSdtfrom;
    private String mPlatform;
    /**
     * Null only if pf(null) was passed to the Builder, since the Builder starts this value as an
     * empty string rather than null.
     */
    private String mPf;
    private String mChid;
    private String mPlayerLevel;
    private String mOpenUdid;
    /**
     * 微信版本
     */
    private int mWxVersionCode;
    private String mHarmonyOsVersion;
    private int mHarmonyPureMode;
    private int mOsType;
    /**
     * Holds the same object reference that was handed to the Builder, so outside edits to that
     * object show up here. It is null when never set, or when fromJson finds no mWechatVersionInfo
     * object.
     */
    private WechatVersionInfo mWechatVersionInfo;
    private String mUuid;
    private String mBssid;
    private String mOsVersion;
    private String mUserAgent;
    private String mHwModel;
    private String mHwMachine;
    private String mBrands;
    /**
     * The only final field, so the constructor is the one place that can assign it.
     */
    private final String mResolution;
    private String mScreenSize;
    private String mAppName;
    private String mAndroidId;
    /**
     * Stays false unless the Builder was given true, or fromJson read a true mSupportHapApp value.
     */
    private boolean mSupportHapApp;
    private String mMacAddress;
    private String mRouterMacAddress;
    private String mSystemBuildVersionCodeName;
    private String mSystemBuildId;
    private String mManufacturer;
    private String mChromeVersion;
    /**
     * Defaults to 0 when the Builder never received a value or the JSON lacks mSwSize.
     */
    private int mSwSize;
    private String mJavaVmVersion;
    private String mSystemIncremental;
    private String mSystemReleaseOrCodename;
    private String mWebviewUserAgent;
    private String mSystemBuildVersionRelease;
    /**
     * 免流相关字段
     */
    private AdFreeFlowItem mFreeFlowItem;

    /**
     * Gathers values through chained setters, each of which stores its argument unchanged and
     * returns this same builder, so calls can be written in any order. Nothing is checked, so
     * nulls and empty strings pass straight through to the built instance. Unset strings stay null
     * except mPf, ints stay 0 and the boolean stays false.
     */
    public static class Builder {
        private String mSdtfrom;
        private String mPlatform;
        /**
         * Starts as an empty string rather than null, so an instance built without calling pf()
         * returns "" from getPf(). Passing null to pf() still overwrites this default with null.
         */
        private String mPf = "";
        private String mChid;
        private String mPlayerLevel;
        private String mOpenUdid;
        private int mWxVersionCode;
        private String mHarmonyOsVersion;
        private int mHarmonyPureMode;
        private int mOsType;
        private WechatVersionInfo mWechatVersionInfo;
        private String mUuid;
        private String mBssid;
        private String mOsVersion;
        private String mUserAgent;
        private String mHwModel;
        private String mHwMachine;
        private String mBrands;
        private String mResolution;
        private String mScreenSize;
        private String mAppName;
        private String mAndroidId;
        private boolean mSupportHapApp;
        private String mMacAddress;
        private String mRouterMacAddress;
        private String mSystemBuildVersionCodeName;
        private String mSystemBuildId;
        private String mManufacturer;
        private String mChromeVersion;
        private int mSwSize;
        private String mJavaVmVersion;
        private String mSystemIncremental;
        private String mSystemReleaseOrCodename;
        private String mWebviewUserAgent;
        private String mSystemBuildVersionRelease;
        /**
         * Kept as a reference. Every instance built from this builder receives the same
         * AdFreeFlowItem object, not a copy.
         */
        private AdFreeFlowItem mFreeFlowItem;

        public Builder androidId(String androidId) {
            mAndroidId = androidId;
            return this;
        }

        public Builder appName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder brands(String brands) {
            mBrands = brands;
            return this;
        }

        public Builder bssid(String bssid) {
            mBssid = bssid;
            return this;
        }

        /**
         * Creates a fresh instance from the builder's current state each time it is called. Setter
         * calls made afterwards do not reach instances already built, because the constructor
         * copies the field values at that moment. The two nested objects are the exception, since
         * only their references are copied.
         */
        public SavedAdVideoPlatformInfo build() {
            return new SavedAdVideoPlatformInfo(this);
        }

        public Builder chid(String chid) {
            mChid = chid;
            return this;
        }

        public Builder chromeVersion(String chromeVersion) {
            mChromeVersion = chromeVersion;
            return this;
        }

        /**
         * Stores the reference as given, so later edits to that AdFreeFlowItem are visible through
         * getFreeFlowItem on any instance built from this builder.
         */
        public Builder freeFlowItem(AdFreeFlowItem freeFlowItem) {
            mFreeFlowItem = freeFlowItem;
            return this;
        }

        public Builder harmonyOsVersion(String harmonyOsVersion) {
            mHarmonyOsVersion = harmonyOsVersion;
            return this;
        }

        public Builder harmonyPureMode(int harmonyPureMode) {
            mHarmonyPureMode = harmonyPureMode;
            return this;
        }

        public Builder hwMachine(String hwMachine) {
            mHwMachine = hwMachine;
            return this;
        }

        public Builder hwModel(String hwModel) {
            mHwModel = hwModel;
            return this;
        }

        public Builder javaVmVersion(String javaVmVersion) {
            mJavaVmVersion = javaVmVersion;
            return this;
        }

        public Builder macAddress(String macAddress) {
            mMacAddress = macAddress;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            mManufacturer = manufacturer;
            return this;
        }

        public Builder openUdid(String openUdid) {
            mOpenUdid = openUdid;
            return this;
        }

        public Builder osType(int osType) {
            mOsType = osType;
            return this;
        }

        public Builder osVersion(String osVersion) {
            mOsVersion = osVersion;
            return this;
        }

        /**
         * Replaces the empty-string default, and accepts null as well.
         */
        public Builder pf(String pf) {
            mPf = pf;
            return this;
        }

        public Builder platform(String platform) {
            mPlatform = platform;
            return this;
        }

        public Builder playerLevel(String playerLevel) {
            mPlayerLevel = playerLevel;
            return this;
        }

        public Builder resolution(String resolution) {
            mResolution = resolution;
            return this;
        }

        public Builder routerMacAddress(String routerMacAddress) {
            mRouterMacAddress = routerMacAddress;
            return this;
        }

        public Builder screenSize(String screenSize) {
            mScreenSize = screenSize;
            return this;
        }

        public Builder sdtfrom(String sdtfrom) {
            mSdtfrom = sdtfrom;
            return this;
        }

        public Builder supportHapApp(boolean supportHapApp) {
            mSupportHapApp = supportHapApp;
            return this;
        }

        public Builder swSize(int swSize) {
            mSwSize = swSize;
            return this;
        }

        public Builder systemBuildId(String systemBuildId) {
            mSystemBuildId = systemBuildId;
            return this;
        }

        public Builder systemBuildVersionCodeName(String systemBuildVersionCodeName) {
            mSystemBuildVersionCodeName = systemBuildVersionCodeName;
            return this;
        }

        public Builder systemBuildVersionRelease(String systemBuildVersionRelease) {
            mSystemBuildVersionRelease = systemBuildVersionRelease;
            return this;
        }

        public Builder systemIncremental(String systemIncremental) {
            mSystemIncremental = systemIncremental;
            return this;
        }

        public Builder systemReleaseOrCodename(String systemReleaseOrCodename) {
            mSystemReleaseOrCodename = systemReleaseOrCodename;
            return this;
        }

        public Builder userAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public Builder uuid(String uuid) {
            mUuid = uuid;
            return this;
        }

        public Builder webviewUserAgent(String webviewUserAgent) {
            mWebviewUserAgent = webviewUserAgent;
            return this;
        }

        /**
         * Like freeFlowItem, this keeps the caller's object itself, so the built instance and the
         * caller share one WechatVersionInfo.
         */
        public Builder wechatVersionInfo(WechatVersionInfo wechatVersionInfo) {
            mWechatVersionInfo = wechatVersionInfo;
            return this;
        }

        /**
         * Sets the starting value only. A built instance can replace it later through
         * updateWxVersionCode, without going back through the Builder.
         */
        public Builder wxVersionCode(int wxVersionCode) {
            mWxVersionCode = wxVersionCode;
            return this;
        }
    }

    private static ArrayList<AdDeviceInfo> optAdDeviceInfos(@NonNull JSONObject obj){
        JSONArray dataArray = obj.optJSONArray("mAdDeviceInfos");
        if(dataArray == null){
            return null;
        }
        ArrayList<AdDeviceInfo> tempList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject tempObj = dataArray.optJSONObject(i);
            if (tempObj != null){
                AdDeviceInfo temp = new AdDeviceInfo();
                temp.idValue = tempObj.optString("idValue");
                temp.mergeIdType = tempObj.optInt("mergeIdType");
                tempList.add(temp);
            }
        }
        return tempList;
    }

    /**
     * Turns the nested mFreeFlowItem object into a new AdFreeFlowItem. It returns null when that
     * key is missing or holds a non-object value, because optJSONObject yields null in both cases.
     * Inner keys that are absent fall back to 0 for flowType and flowSubType and to an empty
     * string for userMob.
     */
    private static AdFreeFlowItem optAdFreeFlowItem(@NonNull JSONObject obj){
        JSONObject jObject = obj.optJSONObject("mFreeFlowItem");
        if (jObject == null){
            return null;
        }
        AdFreeFlowItem temp = new AdFreeFlowItem();
        temp.flowType = jObject.optInt("flowType");
        temp.flowSubType = jObject.optInt("flowSubType");
        temp.userMob = jObject.optString("userMob");
        return temp;
    }

    /**
     * Builds a WechatVersionInfo from the nested mWechatVersionInfo object, or returns null when
     * that key is absent or not an object. The three int fields become 0 and isSupportApi becomes
     * false when their keys are missing. The result is independent of mWxVersionCode, which
     * fromJson reads from a separate top-level key.
     */
    private static WechatVersionInfo optWechatVersionInfo(@NonNull JSONObject obj){
        JSONObject jObject = obj.optJSONObject("mWechatVersionInfo");
        if (jObject == null){
            return null;
        }
        WechatVersionInfo temp = new WechatVersionInfo();
        temp.wxSupportVersion = jObject.optInt("wxSupportVersion");
        temp.isSupportApi = jObject.optBoolean("isSupportApi");
        temp.wxOpenSdkVersion = jObject.optInt("wxOpenSdkVersion");
        temp.wxaSdkVersion = jObject.optInt("wxaSdkVersion");

        return temp;
    }

    /**
     * 从json创建广告视频平台信息
     *
     * @param json 广告视频平台信息json
     * @return 广告视频平台信息
     */
    public static SavedAdVideoPlatformInfo fromJson(String json) {
        // Stays null unless the full Builder chain below completes, which is what makes every
        // failure path return null. Null or empty input returns early. Text that is not a JSON
        // object makes the constructor throw, and the catch turns that into null. Any other
        // Throwable raised while building is also caught and logged under TAG.
        SavedAdVideoPlatformInfo savedAdVideoPlatformInfo = null;
        try {
            // TextUtils.isEmpty accepts null, so null input returns here without ever reaching the
            // JSONObject constructor.
            if(TextUtils.isEmpty(json)){
                return null;
            }
            // Throws JSONException for malformed text or for a top-level array, and the catch
            // below turns that into a null result.
            JSONObject tempJsonObject = new JSONObject(json);
            // Every value is read with an opt call, so each top-level key is optional. A missing
            // string key gives "", a missing int key gives 0, a missing boolean gives false, and a
            // missing nested object gives null. Unlike Builder-made instances, strings read here
            // are never null. For example, {"mPlatform":"10","mOsType":1} yields platform "10",
            // osType 1, pf "", swSize 0, and null wechatVersionInfo and freeFlowItem.
            savedAdVideoPlatformInfo = new SavedAdVideoPlatformInfo.Builder()
                    .sdtfrom(tempJsonObject.optString("mSdtfrom"))
                    .platform(tempJsonObject.optString("mPlatform"))
                    .pf(tempJsonObject.optString("mPf"))
                    .chid(tempJsonObject.optString("mChid"))
                    .playerLevel(tempJsonObject.optString("mPlayerLevel"))
                    .openUdid(tempJsonObject.optString("mOpenUdid"))
                    .wxVersionCode(tempJsonObject.optInt("mWxVersionCode",0))
                    .harmonyOsVersion(tempJsonObject.optString("mHarmonyOsVersion"))
                    .harmonyPureMode(tempJsonObject.optInt("mHarmonyPureMode"))
                    .osType(tempJsonObject.optInt("mOsType"))
                    .wechatVersionInfo(optWechatVersionInfo(tempJsonObject))
                    .uuid(tempJsonObject.optString("mUuid"))
                    .bssid(tempJsonObject.optString("mBssid"))
                    .osVersion(tempJsonObject.optString("mOsVersion"))
                    .userAgent(tempJsonObject.optString("mUserAgent"))
                    .hwModel(tempJsonObject.optString("mHwModel"))
                    .hwMachine(tempJsonObject.optString("mHwMachine"))
                    .brands(tempJsonObject.optString("mBrands"))
                    .resolution(tempJsonObject.optString("mResolution"))
                    .screenSize(tempJsonObject.optString("mScreenSize"))
                    .appName(tempJsonObject.optString("mAppName"))
                    .androidId(tempJsonObject.optString("mAndroidId"))
                    .supportHapApp(tempJsonObject.optBoolean("mSupportHapApp"))
                    .macAddress(tempJsonObject.optString("mMacAddress"))
                    .routerMacAddress(tempJsonObject.optString("mRouterMacAddress"))
                    .systemBuildVersionCodeName(tempJsonObject.optString("mSystemBuildVersionCodeName"))
                    .systemBuildId(tempJsonObject.optString("mSystemBuildId"))
                    .manufacturer(tempJsonObject.optString("mManufacturer"))
                    .chromeVersion(tempJsonObject.optString("mChromeVersion"))
                    .swSize(tempJsonObject.optInt("mSwSize"))
                    .javaVmVersion(tempJsonObject.optString("mJavaVmVersion"))
                    .systemIncremental(tempJsonObject.optString("mSystemIncremental"))
                    .systemReleaseOrCodename(tempJsonObject.optString("mSystemReleaseOrCodename"))
                    .webviewUserAgent(tempJsonObject.optString("mWebviewUserAgent"))
                    .systemBuildVersionRelease(tempJsonObject.optString("mSystemBuildVersionRelease"))
                    .freeFlowItem(optAdFreeFlowItem(tempJsonObject))
                    .build();
        } catch (Throwable e) {
            // Logs the throwable and then falls through, so the method returns the local variable,
            // which is still null.
            QAdLog.e(TAG, e);
        }
        return  savedAdVideoPlatformInfo;
    }

    /**
     * Private, so build() is the only way to create an instance, and fromJson goes through build()
     * too. Each assignment copies the Builder's value. For the two nested protocol objects that
     * value is a reference, so the builder and the instance share those objects.
     */
    private SavedAdVideoPlatformInfo(Builder builder) {
        mSdtfrom = builder.mSdtfrom;
        mPlatform = builder.mPlatform;
        mPf = builder.mPf;
        mChid = builder.mChid;
        mPlayerLevel = builder.mPlayerLevel;
        mOpenUdid = builder.mOpenUdid;
        // The only field assigned here that is also reassigned after construction, by
        // updateWxVersionCode.
        mWxVersionCode = builder.mWxVersionCode;
        mHarmonyOsVersion = builder.mHarmonyOsVersion;
        mHarmonyPureMode = builder.mHarmonyPureMode;
        mOsType = builder.mOsType;
        mWechatVersionInfo = builder.mWechatVersionInfo;
        mUuid = builder.mUuid;
        mBssid = builder.mBssid;
        mOsVersion = builder.mOsVersion;
        mUserAgent = builder.mUserAgent;
        mHwModel = builder.mHwModel;
        mHwMachine = builder.mHwMachine;
        mBrands = builder.mBrands;
        // Must be assigned here, and only here, because mResolution is declared final.
        mResolution = builder.mResolution;
        mScreenSize = builder.mScreenSize;
        mAppName = builder.mAppName;
        mAndroidId = builder.mAndroidId;
        mSupportHapApp = builder.mSupportHapApp;
        mMacAddress = builder.mMacAddress;
        mRouterMacAddress = builder.mRouterMacAddress;
        mSystemBuildVersionCodeName = builder.mSystemBuildVersionCodeName;
        mSystemBuildId = builder.mSystemBuildId;
        mManufacturer = builder.mManufacturer;
        mChromeVersion = builder.mChromeVersion;
        mSwSize = builder.mSwSize;
        mJavaVmVersion = builder.mJavaVmVersion;
        mSystemIncremental = builder.mSystemIncremental;
        mSystemReleaseOrCodename = builder.mSystemReleaseOrCodename;
        mWebviewUserAgent = builder.mWebviewUserAgent;
        mSystemBuildVersionRelease = builder.mSystemBuildVersionRelease;
        mFreeFlowItem = builder.mFreeFlowItem;
    }

    /**
     * 获取AndroidId
     *
     * @return AndroidId
     */
    public String getAndroidId() {
        return mAndroidId;
    }

    /**
     * 获取App名称
     *
     * @return App名称
     */
    public String getAppName() {
        return mAppName;
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public String getBrands() {
        return mBrands;
    }

    /**
     * 获取BSSID
     *
     * @return BSSID
     */
    public String getBssid() {
        return mBssid;
    }

    /**
     * 获取渠道
     *
     * @return 渠道
     */
    public String getChid() {
        return mChid;
    }

    /**
     * 获取chrome版本
     *
     * @return chrome版本
     */
    public String getChromeVersion() {
        return mChromeVersion;
    }

    /**
     * 获取免流相关字段
     *
     * @return 免流相关字段
     */
    public AdFreeFlowItem getFreeFlowItem() {
        // Returns the stored object itself rather than a copy, so a caller that changes it also
        // changes this instance's data. The result is null when the Builder received none, or when
        // fromJson found no mFreeFlowItem object.
        return mFreeFlowItem;
    }

    /**
     * 获取鸿蒙os版本
     *
     * @return 鸿蒙os版本
     */
    public String getHarmonyOsVersion() {
        return mHarmonyOsVersion;
    }

    /**
     * 获取鸿蒙纯净模式
     *
     * @return 鸿蒙纯净模式
     */
    public int getHarmonyPureMode() {
        return mHarmonyPureMode;
    }

    /**
     * 获取硬件机型
     *
     * @return 硬件机型
     */
    public String getHwMachine() {
        return mHwMachine;
    }

    /**
     * 获取硬件型号
     *
     * @return 硬件型号
     */
    public String getHwModel() {
        return mHwModel;
    }

    /**
     * 获取Java Vm版本
     *
     * @return Java Vm版本
     */
    public String getJavaVmVersion() {
        return mJavaVmVersion;
    }

    /**
     * 获取MAC地址
     *
     * @return MAC地址
     */
    public String getMacAddress() {
        return mMacAddress;
    }

    /**
     * 获取设备制造商
     *
     * @return 设备制造商
     */
    public String getManufacturer() {
        return mManufacturer;
    }

    /**
     * 获取OpenUdid
     *
     * @return OpenUdid
     */
    public String getOpenUdid() {
        return mOpenUdid;
    }

    /**
     * 获取操作系统类型
     *
     * @return 操作系统类型
     */
    public int getOsType() {
        return mOsType;
    }

    /**
     * 获取操作系统版本
     *
     * @return 操作系统版本
     */
    public String getOsVersion() {
        return mOsVersion;
    }

    /**
     * 获取pf值
     *
     * @return pf值
     */
    public String getPf() {
        // Returns "" for an instance built without calling pf() and for one read by fromJson
        // without an mPf key. It is null only when pf(null) was called explicitly.
        return mPf;
    }

    /**
     * 获取应用平台
     *
     * @return 应用平台
     */
    public String getPlatform() {
        return mPlatform;
    }

    /**
     * 获取播放能力
     *
     * @return 播放能力
     */
    public String getPlayerLevel() {
        return mPlayerLevel;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 屏幕分辨率
     */
    public String getResolution() {
        // Fixed for the life of the instance, because the backing field is final.
        return mResolution;
    }

    /**
     * 获取router MAC地址
     *
     * @return router MAC地址
     */
    public String getRouterMacAddress() {
        return mRouterMacAddress;
    }

    /**
     * 获取屏幕尺寸
     *
     * @return 屏幕尺寸
     */
    public String getScreenSize() {
        return mScreenSize;
    }

    public String getSdtfrom() {
        // Returns "" for an instance read by fromJson with no mSdtfrom key, but null for a
        // Builder-made instance whose sdtfrom() was never called.
        return mSdtfrom;
    }

    /**
     * 获取是否支持HAP应用
     *
     * @return 是否支持HAP应用
     */
    public boolean getSupportHapApp() {
        // False unless a true value came in through the Builder or the mSupportHapApp JSON key.
        return mSupportHapApp;
    }

    /**
     * 获取SW最小值
     *
     * @return SW最小值
     */
    public int getSwSize() {
        // Returns 0 when no value was supplied through the Builder or the JSON.
        return mSwSize;
    }

    /**
     * 获取systemBuildId
     *
     * @return systemBuildId
     */
    public String getSystemBuildId() {
        return mSystemBuildId;
    }

    /**
     * 获取systemBuildVersionCodeName
     *
     * @return systemBuildVersionCodeName
     */
    public String getSystemBuildVersionCodeName() {
        return mSystemBuildVersionCodeName;
    }

    /**
     * 获取systemBuildVersionRelease
     *
     * @return systemBuildVersionRelease
     */
    public String getSystemBuildVersionRelease() {
        return mSystemBuildVersionRelease;
    }

    /**
     * 获取system Incremental
     *
     * @return system Incremental
     */
    public String getSystemIncremental() {
        return mSystemIncremental;
    }

    /**
     * 获取system版本数值或版本代号
     *
     * @return system版本数值或版本代号
     */
    public String getSystemReleaseOrCodename() {
        return mSystemReleaseOrCodename;
    }

    /**
     * 获取UserAgent
     *
     * @return UserAgent
     */
    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * 获取UUID
     *
     * @return UUID
     */
    public String getUuid() {
        return mUuid;
    }

    /**
     * 获取webviewUserAgent
     *
     * @return webviewUserAgent
     */
    public String getWebviewUserAgent() {
        return mWebviewUserAgent;
    }

    /**
     * 获取微信版本信息
     *
     * @return 微信版本信息
     */
    public WechatVersionInfo getWechatVersionInfo() {
        // Returns the shared object directly, so edits by the caller change this instance too. The
        // result is null when none was supplied or the JSON had no mWechatVersionInfo object.
        return mWechatVersionInfo;
    }

    /**
     * 获取微信客户端版本号
     *
     * @return 微信客户端版本号
     */
    public int getWxVersionCode() {
        // Returns the value from the most recent updateWxVersionCode call, if there was one.
        // Otherwise it is the build-time value, or the mWxVersionCode JSON value with 0 when that
        // key is absent.
        return mWxVersionCode;
    }

    /**
     * Joins name = value pairs with commas, so null strings appear as the word null and ints and
     * the boolean appear as their literal values. The text is not JSON, so fromJson cannot read it
     * back.
     */
    @NonNull
    @Override
    public String toString() {
        return "mSdtfrom = " + mSdtfrom
                + ",mPlatform = " + mPlatform
                + ",mPf = " + mPf
                + ",mChid = " + mChid
                + ",mPlayerLevel = " + mPlayerLevel
                + ",mOpenUdid = " + mOpenUdid
                + ",mWxVersionCode = " + mWxVersionCode
                + ",mHarmonyOsVersion = " + mHarmonyOsVersion
                + ",mHarmonyPureMode = " + mHarmonyPureMode
                + ",mOsType = " + mOsType
                + ",mUuid = " + mUuid
                + ",mBssid = " + mBssid
                + ",mOsVersion = " + mOsVersion
                + ",mHwModel = " + mHwModel
                + ",mHwMachine = " + mHwMachine
                + ",mBrands = " + mBrands
                + ",mResolution = " + mResolution
                + ",mScreenSize = " + mScreenSize
                + ",mAppName = " + mAppName
                + ",mAndroidId = " + mAndroidId
                + ",mSupportHapApp = " + mSupportHapApp
                + ",mMacAddress = " + mMacAddress
                + ",mRouterMacAddress = " + mRouterMacAddress
                + ",mSystemBuildVersionCodeName = " + mSystemBuildVersionCodeName
                + ",mSystemBuildId = " + mSystemBuildId
                + ",mManufacturer = " + mManufacturer
                + ",mChromeVersion = " + mChromeVersion
                + ",mSwSize = " + mSwSize
                + ",mJavaVmVersion = " + mJavaVmVersion
                + ",mSystemIncremental = " + mSystemIncremental
                + ",mSystemReleaseOrCodename = " + mSystemReleaseOrCodename
                + ",mWebviewUserAgent = " + mWebviewUserAgent
                + ",mSystemBuildVersionRelease = " + mSystemBuildVersionRelease;
    }

    /**
     * 修改微信版本
     *
     * @param wxVersionCode 微信版本
     */
    public void updateWxVersionCode(int wxVersionCode){
        // Changes only mWxVersionCode. mWechatVersionInfo, which fromJson fills from a different
        // key, stays as it was, so the two WeChat values can differ after this call.
        mWxVersionCode = wxVersionCode;
    }
}
