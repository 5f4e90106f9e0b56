/*
 * Holds app-wide ad settings in one lazily created instance: channel, chid, the isForGoogle flag,
 * an optional location record, and a getter through which the host app supplies extra values such
 * as the bucket id. The location is kept only if privacy-field upload is enabled when it is set.
 */
package com.tencent.qqlive.qadcommon.manager;

import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacySwitchUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdAppConfigManager {
    private static final String TAG = "QAdAppConfigManager";
    private IGetAppConfig mConfigGetter;
    /**
     * These are the values returned before any setter runs: an empty channel and a chid of "0".
     */
    private String mAppChannel = "";
    private String mChid = "0";
    private boolean mIsForGoogle;
    private QAdLbsThing mLbsThing;

    private QAdAppConfigManager() {
    }

    public interface IGetAppConfig {
        Object getExtendInfo(String extInfoKey);
    }

    public static class QAdAppConfigManagerHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static QAdAppConfigManager INSTANCE = new QAdAppConfigManager();

        private QAdAppConfigManagerHolder() {
        }
    }

    public static class QAdLbsThing {
        /**
         * In this constructor, latitude comes before longitude.
         */
        public QAdLbsThing(String cityName, String cityId, double latitude, double longitude, float accuracy, long lbsTime, String street, String adCode, String provinceId) {
            city = cityName;
            this.cityId = cityId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.lbsTime = lbsTime;
            this.street = street;
            this.adCode = adCode;
            this.provinceId = provinceId;
        }
        public String city = "";
        public String cityId = "";
        public double latitude;
        public double longitude;
        public float accuracy;
        public long lbsTime;
        public String street = "";
        public String adCode = "";
        public String provinceId = "";
    }

    public static QAdAppConfigManager getInstance() {
        return QAdAppConfigManagerHolder.INSTANCE;
    }

    private void setQAdLbsThing(QAdLbsThing lbsThing) {
        // When upload is disabled, the call is ignored and any earlier location stays, so
        // getQAdLbsThing may return null or an older record.
        if(QAdPrivacySwitchUtil.isEnablePrivacyFieldUpload()){
            mLbsThing = lbsThing;
        }
    }
    
    public String getAppChannel() {
        return mAppChannel;
    }

    /**
     * 获取Bucket
     *
     * @return Bucket
     */
    public String getBucketId() {
        String bucket = "";
        try {
            if (mConfigGetter != null) {
                Object bucketIdObj = mConfigGetter.getExtendInfo("bucketId");
                if (bucketIdObj != null) {
                    // A non-null value is turned into text, so an Integer 7 becomes "7". A missing
                    // getter, a null value or a thrown error leaves the empty string.
                    bucket = String.valueOf(bucketIdObj);
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return bucket;
    }

    public String getChid() {
        return mChid;
    }

    public QAdLbsThing getQAdLbsThing() {
        return mLbsThing;
    }

    public boolean isForGoogle() {
        return mIsForGoogle;
    }


    public void setAppChannel(String channel) {
        mAppChannel = channel;
    }

    public void setChid(String chid) {
        mChid = chid;
    }

    public void setConfigGetter(IGetAppConfig getter) {
        mConfigGetter = getter;
    }

    public void setIsForGoogle(boolean forGoogle) {
        mIsForGoogle = forGoogle;
    }

    /***
     * 设置位置信息：城市名称、街道、经度、纬度
     */
    public void setLocation(String cityName, String street, double longitude, double latitude) {
        // Reorders longitude and latitude for the constructor. It passes null for cityId, adCode
        // and provinceId, which overrides their "" defaults, and 0 for accuracy and lbsTime.
        setQAdLbsThing(new QAdLbsThing(cityName, null, latitude, longitude, 0.0f, 0, street, null, null));
    }
}
