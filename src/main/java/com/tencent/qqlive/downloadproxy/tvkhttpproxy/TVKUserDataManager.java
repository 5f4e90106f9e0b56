/*
 * Lazily created singleton that reads typed user settings from TVKProxyConfig by key and falls
 * back to a fixed default when a value is missing, of the wrong type or rejected. Every getter
 * passes the stored value and its default through getObjValue, so the Integer and String casts
 * cannot fail. The carrier code also depends on the Wi-Fi flag in TVKDownloadProxy.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadFacadeEnum;

public class TVKUserDataManager {

    /**
     * Default capability level when play_capacity_level is unset; 0xb is 11.
     */
    private static final int PLAYER_LEVEL_11 = 0xb;

    private static TVKUserDataManager mUserDataManager = null;

    private TVKUserDataManager() {
    }

    /**
     * 单例模式
     */
    public static synchronized TVKUserDataManager getInstance() {
        if (null == mUserDataManager) {
            mUserDataManager = new TVKUserDataManager();
        }

        return mUserDataManager;
    }

    /**
     * Same filtering as TVKProxyConfig.getObjValue except that only -1 is rejected for Integers,
     * so 0 is kept: play_hevc 0 gives 0, while platform -1 gives the phone-app default. Empty
     * strings and mismatched types still return defaultValue.
     */
    private Object getObjValue(Object srcValue, Object defaultValue) {
        Object retValue = defaultValue;

        if (srcValue != null && srcValue.getClass() == defaultValue.getClass()) {
            if (srcValue.getClass() == String.class) {
                if (!TextUtils.isEmpty((String) srcValue)) {
                    retValue = srcValue;
                }
            } else if (srcValue.getClass() == Integer.class) {
                if (-1 == ((Integer) srcValue).intValue()) {
                    return defaultValue;
                }

                retValue = srcValue;
            }
        }

        return retValue;
    }

    public String getOfflineSdtfrom() {
        // Each sdtfrom getter reads its own key and uses a separate built-in default.
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("sdtfrom_offline"),
                "v5020"));
    }

    public String getOfflineSdtfrom_2fd() {
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("sdtfrom_offline_2_fd"),
                "fcgg"));
    }

    public String getOnlineSdtfrom() {
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("sdtfrom_online"),
                TVKDownloadFacadeEnum.SDTFROM_PLAY));
    }

    public String getOnlineSdtfrom_2fd() {
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("sdtfrom_online_2_fd"),
                "fceg"));
    }

    public int getPlayerCapacity() {
        // A value stored as another numeric type such as Long fails the class check and yields 11.
        return (Integer) (getObjValue(TVKProxyConfig.getInstance().getUserData("play_capacity_level"),
                PLAYER_LEVEL_11));
    }

    public String getUserDataAppVerName() {
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("app_version_name"), ""));
    }

    public String getUserDataGuid() {
        // getStaGuid already maps empty to "", so this pass only guards against a null.
        return (String) (getObjValue(TVKProxyConfig.getInstance().getStaGuid(), ""));
    }

    public int getUserDataHevclv() {
        return (Integer) (getObjValue(TVKProxyConfig.getInstance().getUserData("play_hevc"), 0));
    }

    public int getUserDataPlatform() {
        return (Integer) (getObjValue(TVKProxyConfig.getInstance().getUserData("platform"),
                TVKDownloadFacadeEnum.platForm_AndroidPhoneApp));
    }

    public String getUserDataProjection() {
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("projection"), ""));
    }

    public String getUserDataQQ() {
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("QQ"), ""));
    }

    public String getUserDataUPC() {
        String strCarrierPseudoCode = "";
        boolean isWifi = TVKDownloadProxy.getWifiOn();
        // The carrier code is returned only when Wi-Fi is reported off; since the flag defaults to
        // false, it is returned until setWifi(true) is called.
        if (!isWifi) {
            strCarrierPseudoCode = (String) (getObjValue(TVKProxyConfig.getInstance().
                    getUserData("carrier_pesudo_code"), ""));
        }

        return strCarrierPseudoCode;
    }

    public String getWxOpenId() {
        // Missing or empty yields "".
        return (String) (getObjValue(TVKProxyConfig.getInstance().getUserData("wx_open_id"), ""));
    }
}
