/*
 * Reads device identifiers through QAdPrivacyFieldUtil, keeps them in static fields and turns most
 * of them into lowercase MD5 hex strings. Each getter stores its value only when the result is
 * nonempty, so a source that returns nothing is asked again on the next call. getDeviceIdMergeMap
 * gathers the nine device, IMEI and MEID values. Identical values collapse into one entry whose
 * type is the sum of the AdDeviceIdType bits it matched. The two list getters turn that map into
 * pb or jce AdDeviceInfo objects once and then reuse the same list.
 */
package com.tencent.qqlive.qadcore.utility;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.tencent.qqlive.ona.protocol.jce.AdDeviceInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadutils.AdLog;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//获取AMS ID信息
public class AdAMSIdUtils {

    private static final String TAG = "QAdAMSIdUtils";
    private static String userAgent = "";
    private static String deviceId0 = "";
    private static String deviceId1 = "";
    private static String imei0 = "";
    private static String imei1 = "";
    private static String bssid = "";
    private static String meid0 = "";
    private static String meid1 = "";
    private static String deviceIdReal = "";
    private static String subscriberId = "";
    private static String meid = "";


    /**
     * Hashes the UTF-8 bytes of s and hex-encodes the digest with an empty separator. Any failure,
     * including a null s, is logged and gives "", so callers never see an exception.
     */
    public static String toMd5(String s) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.reset();
            localMessageDigest.update(s.getBytes("UTF-8"));
            return AdCoreUtils.toHexString(localMessageDigest.digest(), "");
        } catch (Exception e) {
            AdLog.w(TAG, e, "Md5 encode failed! ");
            return "";
        }
    }

    /**
     * Lowercases the input before hashing, so "ABC" and "abc" give the same id. Null or empty
     * input, or any throwable, yields "".
     */
    private static String encryptId(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                s = toMd5(s.toLowerCase()).toLowerCase();
                return s;
            } catch (Throwable localThrowable) {
                AdLog.w(TAG, localThrowable, "encryptId");
                return "";
            }
        }
        return "";
    }

    /**
     * Normalises the MAC before hashing. Single-character groups get a leading zero, colons are
     * dropped and the result is uppercased. For example "a:1b:2c:3d:4e:5f" becomes "0A1B2C3D4E5F",
     * whose MD5 is returned in lowercase.
     */
    public static String encryptMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        try {
            String[] macList = mac.split(":");
            StringBuilder stringBuilder = new StringBuilder();
            for (String sub : macList) {
                if (sub.length() == 1) {
                    stringBuilder.append("0").append(sub);
                } else {
                    stringBuilder.append(sub);
                }
            }
            return toMd5(stringBuilder.toString().toUpperCase()).toLowerCase();
        } catch (Throwable throwable) {
            AdLog.w(TAG, throwable, "encryptMac");
        }
        return "";
    }

    public static String getBssid() {
        // The flag is checked before the cache, so turning it off hides an already cached value
        // without clearing it.
        if (!isEnableGetBSSID()) {
            return "";
        }
        if (!TextUtils.isEmpty(bssid)) {
            return bssid;
        }
        String bssid0 = QAdPrivacyFieldUtil.getBssid();
        // An empty source leaves the cache at "", so a later call reads the source again.
        if (!TextUtils.isEmpty(bssid0)) {
            bssid = encryptMac(bssid0);
        }
        return bssid;
    }

    public static String getDeviceId0() {
        if (TextUtils.isEmpty(deviceId0)) {
            deviceId0 = encryptId(QAdPrivacyFieldUtil.getDeviceId0());
        }
        return deviceId0;
    }

    public static String getDeviceId1() {
        if (TextUtils.isEmpty(deviceId1)) {
            deviceId1 = encryptId(QAdPrivacyFieldUtil.getDeviceId1());
        }
        return deviceId1;
    }

    private static ArrayList<com.tencent.qqlive.protocol.pb.AdDeviceInfo> pbDeviceInfoList;

    private static ArrayList<AdDeviceInfo> jceDeviceInfoList;

    /**
     * Adds the entries in a fixed order to a fresh map on every call. Empty ids are skipped, so
     * the map can be empty.
     */
    private static Map<String, Integer> getDeviceIdMergeMap() {
        HashMap<String, Integer> deviceInfoMap = new HashMap<>();
        mergeDeviceInfoType(deviceInfoMap, getRealDeviceId(), AdDeviceIdType.DEVICEID);
        mergeDeviceInfoType(deviceInfoMap, getDeviceId0(), AdDeviceIdType.DEVICEID_0);
        mergeDeviceInfoType(deviceInfoMap, getDeviceId1(), AdDeviceIdType.DEVICEID_1);
        mergeDeviceInfoType(deviceInfoMap, getRealImei(), AdDeviceIdType.IMEI);
        mergeDeviceInfoType(deviceInfoMap, getImei0(), AdDeviceIdType.IMEI_0);
        mergeDeviceInfoType(deviceInfoMap, getImei1(), AdDeviceIdType.IMEI_1);
        mergeDeviceInfoType(deviceInfoMap, getMeid(), AdDeviceIdType.MEID);
        mergeDeviceInfoType(deviceInfoMap, getMeid0(), AdDeviceIdType.MEID_0);
        mergeDeviceInfoType(deviceInfoMap, getMeid1(), AdDeviceIdType.MEID_1);
        return deviceInfoMap;
    }

    /**
     * Within one map, each type bit is added at most once per value, so the sum equals a bitwise
     * OR. For example, if getDeviceId0 and getImei0 return the same hash, the entry holds 2 + 16 =
     * 18.
     */
    private static void mergeDeviceInfoType(Map<String, Integer> deviceInfoList, String idValue, int mergeIdType) {
        if (TextUtils.isEmpty(idValue)) {
            return;
        }
        Integer oldMergeIdType = deviceInfoList.get(idValue);
        if (oldMergeIdType == null) {
            deviceInfoList.put(idValue, mergeIdType);
        } else {
            deviceInfoList.put(idValue, oldMergeIdType + mergeIdType);

        }
    }

    public static ArrayList<com.tencent.qqlive.protocol.pb.AdDeviceInfo> getPbDeviceIdMergeList() {
        // Built on the first call and kept, even if the list is empty. Ids that become readable
        // later are not added. Element order follows HashMap iteration and is not fixed.
        if (pbDeviceInfoList == null) {
            Map<String, Integer> deviceInfoMap = getDeviceIdMergeMap();
            ArrayList<com.tencent.qqlive.protocol.pb.AdDeviceInfo> deviceInfoList = new ArrayList<>();
            for (String key : deviceInfoMap.keySet()) {
                Integer mergeIdType = deviceInfoMap.get(key);
                if (mergeIdType != null) {
                    com.tencent.qqlive.protocol.pb.AdDeviceInfo deviceInfo = new com.tencent.qqlive.protocol.pb.AdDeviceInfo.
                            Builder().
                            idValue(key).
                            mergeIdType(mergeIdType).
                            build();
                    deviceInfoList.add(deviceInfo);
                }
            }
            pbDeviceInfoList = deviceInfoList;
        }
        return pbDeviceInfoList;
    }

    public static ArrayList<AdDeviceInfo> getJceDeviceIdMergeList() {
        // Same caching and ordering as the pb list, but it fills the jce AdDeviceInfo fields
        // directly. The two lists are cached independently, so each may reflect ids read at a
        // different time.
        if (jceDeviceInfoList == null) {
            Map<String, Integer> deviceInfoMap = getDeviceIdMergeMap();
            ArrayList<AdDeviceInfo> deviceInfoList = new ArrayList<>();
            for (String key : deviceInfoMap.keySet()) {
                Integer mergeIdType = deviceInfoMap.get(key);
                if (mergeIdType != null) {
                    AdDeviceInfo deviceInfo = new AdDeviceInfo();
                    deviceInfo.idValue = key;
                    deviceInfo.mergeIdType = mergeIdType;
                    deviceInfoList.add(deviceInfo);
                }
            }
            jceDeviceInfoList = deviceInfoList;
        }
        return jceDeviceInfoList;
    }

    public static String getMeid0() {
        if (TextUtils.isEmpty(meid0)) {
            meid0 = encryptId(QAdPrivacyFieldUtil.getMeid0());
        }
        return meid0;
    }

    public static String getMeid1() {
        if (TextUtils.isEmpty(meid1)) {
            meid1 = encryptId(QAdPrivacyFieldUtil.getMeid1());
        }
        return meid1;
    }

    /**
     * An empty source returns the cached "" without hashing. A nonempty value is hashed once and
     * reused afterwards.
     */
    public static String getMeid() {
        if (!TextUtils.isEmpty(meid)) {
            return meid;
        }
        String meid2 = QAdPrivacyFieldUtil.getMeid();
        if (TextUtils.isEmpty(meid2)) {
            return meid;
        }
        meid = encryptId(meid2);
        return meid;
    }

    public static String getUuid() {
        return AdUUIDUtils.getUuid();
    }

    /**
     * The source call is wrapped in a catch. A throwable is logged and leaves deviceIdReal
     * unchanged, so "" is returned until a later call succeeds.
     */
    @SuppressLint("HardwareIds")
    public static String getRealDeviceId() {
        if (!TextUtils.isEmpty(deviceIdReal)) {
            return deviceIdReal;
        }
        try {
            String deviceId = QAdPrivacyFieldUtil.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                deviceIdReal = encryptId(deviceId);
            }
        } catch (Throwable t) {
            AdLog.w(TAG, t, "getRealDeviceId");
        }
        return deviceIdReal;
    }

    /**
     * Returned exactly as QAdPrivacyFieldUtil gives it, with no encryptId step and no caching. Its
     * value therefore enters the merge map in a different form from the hashed IMEI_0 and IMEI_1.
     */
    public static String getRealImei() {
        return QAdPrivacyFieldUtil.getImei();
    }

    public static String getImei0() {
        if (TextUtils.isEmpty(imei0)) {
            imei0 = encryptId(QAdPrivacyFieldUtil.getImei0());
        }
        return imei0;
    }

    public static String getImei1() {
        if (TextUtils.isEmpty(imei1)) {
            imei1 = encryptId(QAdPrivacyFieldUtil.getImei1());
        }
        return imei1;
    }

    public static String getSubscriberId() {
        if (TextUtils.isEmpty(subscriberId)) {
            subscriberId = encryptId(QAdPrivacyFieldUtil.getSubscriberId());
        }
        return subscriberId;
    }

    /**
     * The user agent is cached as is, with no hashing. An empty result is fetched again on the
     * next call.
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = QAdPrivacyFieldUtil.getUserAgent();
            return userAgent;
        }
        return userAgent;
    }

    /**
     * These flags are read from QAdCoreConfig on every call, so a config change takes effect
     * immediately.
     */
    public static boolean isEnableSetAmsTraceIds() {
        return QAdCoreConfig.sEnableSetAmsTraceIds.get();
    }

    public static boolean isEnableGetMacAddress() {
        return QAdCoreConfig.sEnableGetMacAddress.get();
    }

    public static boolean isEnableGetBSSID() {
        return QAdCoreConfig.sEnableGetMacBSSID.get();
    }

    /**
     * Because retention is SOURCE, the IntDef only guides lint checks on int parameters and is
     * absent at runtime.
     */
    @IntDef({AdDeviceIdType.DEVICEID, AdDeviceIdType.DEVICEID_0, AdDeviceIdType.DEVICEID_1, AdDeviceIdType.IMEI,
            AdDeviceIdType.IMEI_0, AdDeviceIdType.IMEI_1, AdDeviceIdType.MEID, AdDeviceIdType.MEID_0,
            AdDeviceIdType.MEID_1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdDeviceIdType {

        // Each constant occupies its own bit, 1 through 256. Any merged type therefore falls
        // between 1 and 511, and the bits it contains can be read back individually.
        int DEVICEID = 1 << 0;
        int DEVICEID_0 = 1 << 1;
        int DEVICEID_1 = 1 << 2;
        int IMEI = 1 << 3;
        int IMEI_0 = 1 << 4;
        int IMEI_1 = 1 << 5;
        int MEID = 1 << 6;
        int MEID_0 = 1 << 7;
        int MEID_1 = 1 << 8;
    }
}
