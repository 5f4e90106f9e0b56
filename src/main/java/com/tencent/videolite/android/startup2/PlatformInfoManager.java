/*
 * Supplies screen, device, version and channel details, and registers itself with DeviceInfo as
 * both provider and source. init must run first: it obtains and initialises the platform service,
 * registers with DeviceInfo, then refreshInfo fills the local screen sides, version data and
 * Android id and stores adaptive UI sizes in the service. Most local values are cached in fields
 * whose sentinel (0, -1 or empty) means "not read yet", so a failed read is retried on the next
 * call. Each isPlatformInfoEnabled check, made at the top of most getters, also runs the
 * debug-only AB switch read.
 */
package com.tencent.videolite.android.startup2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.mtt.abtestsdk.ABTestApi;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.info.DeviceInfo;
import com.tencent.videolite.android.basicapi.info.DeviceInfoProvider;
import com.tencent.videolite.android.basicapi.info.DeviceInfoSource;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.datamodel.UISizeType;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.flags.FeatureFlags;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.common.LazyValue;

/**
 * Every getter reads the PB platform service while its flag is on and the service was obtained,
 * and otherwise uses values computed and cached locally.
 */
public final class PlatformInfoManager implements DeviceInfoProvider, DeviceInfoSource {

    /**
     * The private constructor does no work, so nothing reaches the service until init or
     * initPlatformService has run.
     */
    private static LazyValue<PlatformInfoManager> instanceHolder = new LazyValue<PlatformInfoManager>() {
        @Override
        protected PlatformInfoManager create(Object... args) {
            return new PlatformInfoManager();
        }
    };

    /**
     * Stays null until initPlatformService succeeds in getService, and while null every getter
     * uses local values. It is assigned before the init call, so an exception from init leaves it
     * set.
     */
    private IVBPlatformInfoService platformInfoService;

    /**
     * Short and long screen edges in pixels, independent of orientation; 0 means not measured yet
     * and makes the getters measure again.
     */
    private int shortSide;
    private int longSide;

    /**
     * -1 means not read yet; a failed read stores 0, which then sticks because only a negative
     * value triggers another read.
     */
    private int densityDpi = -1;
    /**
     * An empty string means unknown, so the matching getter queries the system again next time.
     */
    private String deviceId = "";
    /**
     * Volatile, so a value written by getSubSerial on one thread is seen by readers on others.
     */
    private volatile String subscriberId = "";
    private String androidId = "";
    private String deviceModel;
    /**
     * 0 means not computed yet; see getScreenLayoutSize.
     */
    private int screenLayoutSize;

    private String versionName;
    private int versionCode;
    /**
     * Returned by getPlatformType when the service is off; it equals the platform id 3 passed to
     * the service in initPlatformService.
     */
    private final int platformType = 3;
    private String systemInfo = "";
    /**
     * Its default of -1 is what getType returns when neither the service nor the stored value
     * gives a channel.
     */
    private KvIntValue channelIdConfig = new KvIntValue("CHANNEL_ID", -1);

    private PlatformInfoManager() {
    }

    public static PlatformInfoManager getInstance() {
        return instanceHolder.get();
    }


    public void init() {
        // The service must be obtained before refreshInfo, since updateAdaptiveSize returns early
        // when isPlatformInfoEnabled is false and would then store no UI sizes.
        initPlatformService();
        registerListener();
        refreshInfo();
    }

    public void initPlatformService() {
        // 初始化PB服务
        try {
            platformInfoService = RAApplicationContext.getInstance().getService(IVBPlatformInfoService.class);
            // Arguments are the version code, the raw version name, platform id 3 (matching
            // platformType) and a fixed number not explained here.
            platformInfoService.init(
                    AppUtils.getAppVersionCode(), AppUtils.getRawVersionName(), 3, 1200005);
        } catch (Throwable e) {
            // Any failure is printed and swallowed so startup goes on; with no service obtained,
            // the app runs on local values.
            e.printStackTrace();
        }
    }

    private void registerListener() {
        DeviceInfo.getInstance().setProviders(this, this);
    }

    public void refreshInfo() {
        // Unlike the lazy getters, each refresh overwrites the screen sides and version data.
        // getSerial is called only to fill the androidId cache, and its result is ignored.
        updateScreenSize();
        updateVersionInfo();
        updateAdaptiveSize();
        getSerial();
    }

    private void updateScreenSize() {
        if (isPlatformInfoEnabled()) {
            // 提前从PB服务取一次长短边
            platformInfoService.getDeviceInfo().getScreenHeight();
            platformInfoService.getDeviceInfo().getScreenWidth();
        }

        // The local sides are filled even with the service on, so they are ready if the flag later
        // turns off.
        Resources res = AndroidUtils.getResources();
        final int screenOrientation = res.getConfiguration().orientation;
        // Example: portrait 1080x2340 gives shortSide 1080 and longSide 2340, and landscape
        // 2340x1080 gives the same pair.
        if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {
            shortSide = res.getDisplayMetrics().widthPixels;
            longSide = res.getDisplayMetrics().heightPixels;
        } else if (Configuration.ORIENTATION_LANDSCAPE == screenOrientation) {
            shortSide = res.getDisplayMetrics().heightPixels;
            longSide = res.getDisplayMetrics().widthPixels;
        } else {
            // For an undefined orientation, min and max give the same short/long split as the two
            // cases above.
            int widthPixels = res.getDisplayMetrics().widthPixels;
            int heightPixels = res.getDisplayMetrics().heightPixels;
            shortSide = Math.min(widthPixels, heightPixels);
            longSide = Math.max(widthPixels, heightPixels);
        }
    }

    private void updateVersionInfo() {
        versionName = AppUtils.getRawVersionName();
        versionCode = AppUtils.getAppVersionCode();
        // Joins model, SDK level and release with commas, e.g. "ModelA,30,11"; getChannel returns
        // this locally.
        systemInfo = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
    }

    private void updateAdaptiveSize() {
        // Only with the service: it stores the maximum width in inches for the current window and
        // for the largest usable screen, which the UI size getters read while the service is on.
        if (!isPlatformInfoEnabled()) {
            return;
        }
        // 存储当前窗口的uisize
        float currentUiSizeWidthInch = UISizeResolver.fromContext(BasicApplication.getInstance()).getMaxWidthInch();
        platformInfoService.storeCurrentWindowUiSize(currentUiSizeWidthInch);
        // 存储最大可用屏幕的uisize
        float maxUiSizeWithInch = UISizeResolver.getMaxUISizeType(BasicApplication.getInstance()).getMaxWidthInch();
        platformInfoService.storeMaxUiSize(maxUiSizeWithInch);
    }

    @Override
    public int getScreenWidth() {
        if (isPlatformInfoEnabled()) {
            // 用PB的DeviceInfo服务获取
            return platformInfoService.getDeviceInfo().getScreenWidth();
        }
        // shortSide stays 0 after a failed measurement, so each call tries again.
        if (shortSide == 0) {
            updateScreenMetrics();
        }
        // Locally the width is always the short edge, so it does not follow rotation.
        return shortSide;
    }

    @Override
    public int getScreenHeight() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getDeviceInfo().getScreenHeight();
        }
        if (longSide == 0) {
            updateScreenMetrics();
        }
        return longSide;
    }

    /**
     * Unlike updateScreenSize this ignores orientation and just takes min and max. If
     * getDisplayMetrics returns null, the field reads throw NullPointerException, the empty catch
     * absorbs it, and both sides end up 0.
     */
    private void updateScreenMetrics() {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int widthPixels = 0;
        int heightPixels = 0;
        try {
            widthPixels = displayMetrics.widthPixels;
            heightPixels = displayMetrics.heightPixels;
        } catch (Exception e) {
        }
        shortSide = Math.min(widthPixels, heightPixels);
        longSide = Math.max(widthPixels, heightPixels);
    }

    @Override
    public int getDpi() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getDeviceInfo().getDensityDpi();
        }
        // Read only while the cached value is still the -1 sentinel.
        if (densityDpi < 0) {
            try {
                densityDpi = getDisplayMetrics().densityDpi;
            } catch (Exception e) {
                densityDpi = 0;
            }
        }
        return densityDpi;
    }

    private DisplayMetrics getDisplayMetrics() {
        Resources resources = BasicConfig.getContext().getResources();
        if (resources == null) {
            TraceLog.illegalTrace("PlatformInfoConfig", "getDisplayMetrics", "Get Resource fail");
            return null;
        }
        return resources.getDisplayMetrics();
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getDeviceId() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getDeviceInfo().getIMEI();
        }
        // Only a non-empty id is served from cache; an empty result or a failed lookup is retried
        // on the next call.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            TelephonyManager telephonyMngr = (TelephonyManager) BasicConfig.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyMngr != null) {
                // TelephonyManager.getDeviceId throws SecurityException without phone-state
                // permission; the Throwable catch turns that into "" and nothing is cached.
                deviceId = telephonyMngr.getDeviceId();
                if (deviceId == null) {
                    deviceId = "";
                }
                return deviceId;
            }
        } catch (Throwable e) {
        }
        return "";
    }

    @Override
    public String getSubSerial() {
        if (isPlatformInfoEnabled()) {
            // The service value is also copied into subscriberId, so if the flag later turns off,
            // this value comes back from the cache instead of TelephonyManager.
            return subscriberId = platformInfoService.getDeviceInfo().getIMSI();
        }
        if (!TextUtils.isEmpty(subscriberId)) {
            return subscriberId;
        }
        try {
            // Without READ_PHONE_STATE it returns "" before touching TelephonyManager, and nothing
            // is cached.
            if (!PermissionManager.getInstance()
                    .hasPermission(BasicConfig.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }
            TelephonyManager telephonyMngr = (TelephonyManager) BasicConfig.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyMngr != null) {
                String value = telephonyMngr.getSubscriberId();
                if (value == null) {
                    value = "";
                }
                subscriberId = value;
                return value;
            }
        } catch (Throwable e) {
        }
        return "";
    }

    @Override
    public String getSerial() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getDeviceInfo().getDeviceId();
        }
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        Context context = BasicConfig.getContext();
        if (context != null && context.getContentResolver() != null) {
            try {
                // Settings.System.getString returns null when the entry is absent; that null is
                // returned as is and, being empty, is retried next call.
                androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return androidId;
    }

    @Override
    public String getDeviceName() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getDeviceInfo().getDeviceModel();
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }
        // Build.MODEL does not change within the process, so it is read once and cached.
        deviceModel = Build.MODEL;
        return deviceModel;
    }

    @Override
    public int getScreenLayout() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getDeviceInfo().getDeviceType();
        }
        // 2 for large or bigger screens, else 1: a LARGE (3) layout size gives 2, a NORMAL (2) one
        // gives 1.
        return isLargeScreen() ? 2 : 1;
    }

    private boolean isLargeScreen() {
        return getScreenLayoutSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private int getScreenLayoutSize() {
        try {
            // 0 is also SCREENLAYOUT_SIZE_UNDEFINED, so an undefined size is computed again on
            // every call.
            if (screenLayoutSize == 0) {
                Resources resources = BasicConfig.getContext().getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    // The fallback 2 equals SCREENLAYOUT_SIZE_NORMAL, below LARGE, so missing
                    // resources count as not large.
                    return 2;
                }
                screenLayoutSize = resources.getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK;
            }
            return screenLayoutSize;

        } catch (Throwable e) {

        }
        return 2;
    }

    @Override
    public int getVersionCode() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getVersionInfo().getVersionCode();
        }
        // versionCode and versionName are filled only by updateVersionInfo, so before refreshInfo
        // they are 0 and null.
        return versionCode;
    }

    @Override
    public String getName() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getVersionInfo().getVersionName();
        }
        return versionName;
    }

    public int getPlatformType() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getVersionInfo().getPlatformId();
        }
        return platformType;
    }

    @Override
    public String getChannel() {
        if (isPlatformInfoEnabled()) {
            return platformInfoService.getVersionInfo().getPlatformVersion();
        }
        // Locally the "channel" is the model/SDK/release string, not a channel id.
        return systemInfo;
    }

    /**
     * ChannelId，开启PB服务时从PB服务拿，否则取本地的
     */
    public String getChannelIdText() {
        // Unlike getType, the service value is returned here with no -1 fallback.
        if (isPlatformInfoEnabled()) {
            int channelId = platformInfoService.getVersionInfo().getChannelId();
            return String.valueOf(channelId);
        }
        return String.valueOf(getStoredChannelId());
    }

    private int getStoredChannelId() {
        // Falls back to 0 when no BusinessConfig is registered.
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return 0;
        }
        return businessConfig.getChannelIdValue();
    }

    @Override
    public void setMode(int channelId) {
        try {
            //缓存渠道id到pb服务
            this.platformInfoService.storeChannelId(channelId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * ChannelId，优先从PB服务拿，拿不到再取本地的
     */
    @Override
    public int getType() {
        if (isPlatformInfoEnabled()) {
            final int extChannelId = platformInfoService.getVersionInfo().getChannelId();
            // The service reports -1 when it has no channel, which sends the call on to the stored
            // CHANNEL_ID value.
            if (extChannelId != -1) {
                return extChannelId;
            }
        }
        Integer channelId = channelIdConfig.get();
        return channelId;
    }

    public UISizeType getWidthUiSizeType() {
        if (isPlatformInfoEnabled()) {
            return UISizeType.fromValue(platformInfoService.getDeviceInfo().getMaxUiSizeByUiSizeType());
        }
        // 如果未开启PB服务，则用本地算的UISize，即屏幕最大可用的
        return getLocalWidthUiSizeType();
    }

    public UISizeType getHeightUiSizeType() {
        if (isPlatformInfoEnabled()) {
            return UISizeType.fromValue(platformInfoService.getDeviceInfo().getCurrentWindowUiSizeByUiSizeType());
        }
        // 如果未开启PB服务，则取当前屏幕可用尺寸
        return getLocalHeightUiSizeType();
    }

    /**
     * 取最大可用屏幕尺寸
     */
    private UISizeType getLocalWidthUiSizeType() {
        com.tencent.qqlive.modules.adaptive.UISizeType maxUISizeType = UISizeResolver.getMaxUISizeType(BasicApplication.getInstance());
        return convertUiSizeType(maxUISizeType);
    }

    /**
     * 取当前屏幕可用尺寸
     */
    private UISizeType getLocalHeightUiSizeType() {
        com.tencent.qqlive.modules.adaptive.UISizeType maxUISizeType = UISizeResolver.fromContext(BasicApplication.getInstance());
        return convertUiSizeType(maxUISizeType);
    }

    private UISizeType convertUiSizeType(com.tencent.qqlive.modules.adaptive.UISizeType maxUISizeType) {
        // The local MAX maps to UISizeType_MAXIMIZE, and any constant not listed falls back to
        // REGULAR.
        switch (maxUISizeType) {
            case REGULAR:
                return UISizeType.UISizeType_REGULAR;
            case HUGE:
                return UISizeType.UISizeType_HUGE;
            case LARGE:
                return UISizeType.UISizeType_LARGE;
            case MAX:
                return UISizeType.UISizeType_MAXIMIZE;
            default:
                return UISizeType.UISizeType_REGULAR;
        }
    }

    /**
     * DeviceInfo's remaining provider calls: the IMEI as the label, the Android id as the
     * "cpu model" its readers send as the device id, the platform type as the HTTP key.
     */
    @Override
    public String getLabel() {
        return getDeviceId();
    }

    @Override
    public String getCpuModel() {
        return getSerial();
    }

    @Override
    public int getCpuCores() {
        // Not cached: each call asks the runtime for the processors available right now.
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    public int getRefreshRate() {
        WindowManager windowManager =
                (WindowManager) BasicConfig.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        // Rounds the display refresh rate, e.g. 59.94 Hz gives 60; with no WindowManager it
        // returns 0.
        return Math.round(windowManager.getDefaultDisplay().getRefreshRate());
    }

    @Override
    public int getHttpKey() {
        return getPlatformType();
    }

    public boolean isPlatformInfoEnabled() {
        // 上报AB
        reportAbTest();
        // The remote path needs both an obtained service and the remote flag; the AB read above
        // runs before this check on every call.
        return platformInfoService != null && ConfigFlags.VB_PLATFORM_INFO_OPEN.isEnabled();
    }

    public void reportAbTest() {
        // 只在debugMode才上报AB
        if (!FeatureFlags.debugMode) {
            return;
        }
        if (!FeatureFlags.isReady()) {
            return;
        }
        // Reads the switch with default 0 and discards the result; nothing here depends on the
        // value.
        ABTestApi.getSwitchValue("nx_component_android_vbplatforminfo_open", 0);
    }
}
