/*
 * Connects the app to a platform-info service fetched from RAFT, and serves device and version
 * data to PlatformInfoServiceWrapper. init() runs in a fixed order. It first decides from the
 * screen-size class whether the device is a tablet. It then starts the service with version data,
 * both platform ids and two callbacks, registers this object with the wrapper, and pre-caches
 * screen and device data. Most getters pass straight through to the service. The IMEI, IMSI and
 * device-id getters return "" until PrivacyVersionHelper reports authorization.
 */
package com.tencent.submarine.config;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.platforminfo.IVBPlatformInfoDeviceInfo;
import com.tencent.submarine.basic.basicapi.platforminfo.IVBPlatformInfoVersionInfo;
import com.tencent.submarine.basic.basicapi.platforminfo.PlatformInfoServiceWrapper;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.turingd.TuringDIDManager;

public final class PlatformInfoConfig implements IVBPlatformInfoDeviceInfo, IVBPlatformInfoVersionInfo {
    /**
     * Tablets report platform id 6 and phones report 3. getRealPlatformId chooses between them,
     * and both ids are passed to the service in initPlatformInfoService.
     */
    private static final int APAD_PLATFORM_ID = 6;
    private static final int APHONE_PLATFORM_ID = 3;

    private static final String TAG = "PlatformInfoConfig";

    /**
     * Static and set only in init(). Until init() runs it stays false, so the phone id and device
     * type 1 are reported.
     */
    private static boolean isPad = false;

    /**
     * Lazy singleton; create runs on the first getInstance() call.
     */
    private final static Singleton<PlatformInfoConfig> sInstance = new Singleton<PlatformInfoConfig>() {
        @Override
        public PlatformInfoConfig create(Object... vars) {
            return new PlatformInfoConfig();
        }
    };

    /**
     * Volatile because a background task in getCacheIMSI writes it while callers read it on their
     * own threads. An empty value means the IMSI has not been fetched yet.
     */
    private volatile String mDeviceIMSI = "";
    /**
     * Null until initPlatformInfoService succeeds. Among the getters that use it, only
     * getPlatformVersion checks for null first.
     */
    private IVBPlatformInfoService sPlatformInfoService;
    /**
     * Persisted fallback channel id under the key "CHANNEL_ID". It reads -1 when nothing is
     * stored.
     */
    private final KVInteger mKVChannelId = new KVInteger("CHANNEL_ID", -1);
    /**
     * Cached size bits of the screen layout. A value of 0 means they have not been read yet.
     */
    private int mScreenLayout;

    /**
     * Passed to the service during init so it can ask for the window size class and tablet status.
     * The device type is 2 for a tablet and 1 otherwise.
     */
    private final DeviceInfoCallBack deviceInfoCallBack = new DeviceInfoCallBack() {
        @Override
        public UISizeType getCurrentWindowUISizeType() {
            return createCurUISizeType();
        }

        @Override
        public int getDeviceType() {
            return PlatformInfoConfig.getInstance().isPad() ? 2 : 1;
        }

        @Override
        public UISizeType getMaxUISizeType() {
            return createMaxUISizeType();
        }

        @Override
        public boolean isPad() {
            return PlatformInfoConfig.getInstance().isPad();
        }
    };

    private final VersionInfoCallBack versionInfoCallBack = new VersionInfoCallBack() {
        @Override
        public int getPlatformId() {
            // Sends the service 6 or 3, depending on the tablet flag set in init().
            return PlatformInfoConfig.this.getRealPlatformId();
        }
    };

    private UISizeType createCurUISizeType() {
        // Maps the adaptive module's size class for the app context onto the platform-info enum.
        return convertUISizeType(UISizeResolver.fromContext(BasicApplication.getAppContext()));
    }

    private UISizeType createMaxUISizeType() {
        return convertUISizeType(UISizeResolver.getMaxUISizeType(BasicApplication.getAppContext()));

    }

    /**
     * Reads the screen-size bits once and caches them. When resources or the configuration are
     * missing, or anything throws, it returns NORMAL without caching, so a later call tries again.
     */
    private int getDeviceScreenLayout() {
        try {
            if (mScreenLayout == 0) {
                Resources resources = BasicConfig.getContext().getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    return Configuration.SCREENLAYOUT_SIZE_NORMAL;
                }

                // The mask keeps only the size class. For example, screenLayout 0x13 & 0x0F gives
                // 3, which is LARGE.
                mScreenLayout = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            }

            return mScreenLayout;
        } catch (Throwable ex) {
            QQLiveLog.d(TAG, ex.toString());
        }
        return Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    public static PlatformInfoConfig getInstance() {
        return sInstance.get();
    }

    /**
     * Both results are discarded; the calls are made only for their effect on the service.
     */
    private void initScreenInfo() {
        sPlatformInfoService.getDeviceInfo().getScreenHeight();
        sPlatformInfoService.getDeviceInfo().getScreenWidth();
    }

    /**
     * Registers this object in both roles, device info and version info.
     */
    private void injectToPlatformInfoServiceWrapper() {
        PlatformInfoServiceWrapper.getInstance().init(this, this);
    }

    /**
     * 是否是平板
     *
     * @return 是:true 否:false
     */
    private boolean isPad() {
        return isPad;
    }

    /**
     * REGULAR, and any value not listed, maps to REGULAR.
     */
    public UISizeType convertUISizeType(com.tencent.qqlive.modules.adaptive.UISizeType uiSize) {
        switch (uiSize) {
            case HUGE:
                return UISizeType.HUGE;
            case LARGE:
                return UISizeType.LARGE;
            case MAX:
                return UISizeType.MAX;
            default:
                return UISizeType.REGULAR;
        }
    }

    /**
     * Returns the cached value at once. When it is empty, a background fetch is queued, so the
     * first call returns "" and later calls see the IMSI once the task has stored it.
     */
    @Override
    public String getCacheIMSI() {
        if (!PrivacyVersionHelper.isAuthorized()) {
            return "";
        }

        if (TextUtils.isEmpty(mDeviceIMSI)) {
            SubmarineThreadManager.getInstance().execComputationalTask(() -> {
                // Checked again inside the task so a fetch queued earlier that already filled the
                // value is not repeated.
                if (TextUtils.isEmpty(mDeviceIMSI)) {
                    getIMSI();
                }
            });
        }

        return mDeviceIMSI;
    }

    @Override
    public int getChannelId() {
        // The service's channel id wins. Only when it is -1 does the stored KV value apply, which
        // may itself be -1.
        final int channelId = this.sPlatformInfoService.getVersionInfo().getChannelId();
        if (channelId != -1){
            return channelId;
        }
        return mKVChannelId.get();
    }

    @Override
    public int getDensityDpi() {
        return this.sPlatformInfoService.getDeviceInfo().getDensityDpi();
    }

    @Override
    public String getDeviceId() {
        if (!PrivacyVersionHelper.isAuthorized()) {
            return "";
        }
        return this.sPlatformInfoService.getDeviceInfo().getDeviceId();
    }

    @Override
    public String getDeviceModel() {
        return this.sPlatformInfoService.getDeviceInfo().getDeviceModel();
    }

    @Override
    public int getDeviceType() {
        return this.sPlatformInfoService.getDeviceInfo().getDeviceType();
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getIMEI() {
        if (!PrivacyVersionHelper.isAuthorized()) {
            return "";
        }
        return this.sPlatformInfoService.getDeviceInfo().getIMEI();
    }

    @Override
    public String getIMSI() {
        if (!PrivacyVersionHelper.isAuthorized()) {
            return "";
        }
        // Also refreshes the cache that getCacheIMSI returns.
        mDeviceIMSI = this.sPlatformInfoService.getDeviceInfo().getIMSI();
        return mDeviceIMSI;
    }

    @Override
    public String getManufacturer() {
        return this.sPlatformInfoService.getDeviceInfo().getManufacturer();
    }

    @Override
    public String getOAIDTicket() {
        return TuringDIDManager.getInstance().getEncryptedOaid();
    }

    @Override
    public String getOpenIdTicket() {
        return TuringDIDManager.getInstance().getOpenIdTicket();
    }

    @Override
    public String getPlatformVersion() {
        if (this.sPlatformInfoService == null || this.sPlatformInfoService.getVersionInfo() == null) {
            return "";
        }
        return this.sPlatformInfoService.getVersionInfo().getPlatformVersion();
    }

    public int getRealPlatformId() {
        return isPad() ? APAD_PLATFORM_ID : APHONE_PLATFORM_ID;
    }

    @Override
    public int getScreenHeight() {
        return this.sPlatformInfoService.getDeviceInfo().getScreenHeight();
    }

    @Override
    public int getScreenWidth() {
        return this.sPlatformInfoService.getDeviceInfo().getScreenWidth();
    }

    @Override
    public String getTuringTicket() {
        return TuringDIDManager.getInstance().getTaidTicket();
    }

    @Override
    public int getVersionCode() {
        return this.sPlatformInfoService.getVersionInfo().getVersionCode();
    }

    @Override
    public String getVersionName() {
        return this.sPlatformInfoService.getVersionInfo().getVersionName();
    }

    public void init() {
        // LARGE or XLARGE counts as a tablet. The flag is set before the service starts because
        // both callbacks read it. preCacheData runs last because it uses the service.
        isPad = getDeviceScreenLayout() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        initPlatformInfoService();
        injectToPlatformInfoServiceWrapper();
        preCacheData();
    }

    public void initPlatformInfoService() {
        try {
            this.sPlatformInfoService = RAFT.get(IVBPlatformInfoService.class);
            // Passes the version code, the raw version name, the phone and pad ids, a numeric
            // constant and both callbacks. Any failure is printed and swallowed, which leaves the
            // field as whatever RAFT.get returned, or null.
            this.sPlatformInfoService.init(AppUtils.getAppVersionCode(), AppUtils.getRawVersionName(), APHONE_PLATFORM_ID, APAD_PLATFORM_ID, 1200018, deviceInfoCallBack, versionInfoCallBack);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void preCacheData() {
        initScreenInfo();
        // The result is discarded. Without privacy authorization this returns "" and does not
        // touch the service.
        getDeviceId();
    }

    @Override
    public void storeChannelId(int channelId) {
        try {
            // Any failure, including a service that was never set, is printed and swallowed.
            this.sPlatformInfoService.storeChannelId(channelId);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
