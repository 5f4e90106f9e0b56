/*
 * Holds five device identifier values plus one shared, lowercase key list. getSensitiveKeyList
 * fills the static list on first use and returns that same list afterwards. isInvalid matches a
 * key against the list regardless of case, and getSensitiveValueList collects whichever of this
 * instance's values are non-empty. The key check never reads instance values.
 */
package com.tencent.qqlive.modules.vb.transportservice.export;

import java.util.ArrayList;
import java.util.List;

public class VBTransportSensitiveInfo {
    /**
     * Starts empty and is filled lazily, so read it only through getSensitiveKeyList.
     */
    private static final List<String> sSensitiveKeyList = new ArrayList<>();
    public static final String SENSITIVE_KEY_QIMEI = "qimei";
    public static final String SENSITIVE_KEY_IMEI = "imei";
    public static final String SENSITIVE_KEY_IMSI = "imsi";
    public static final String SENSITIVE_KEY_MAC = "mac";
    public static final String SENSITIVE_KEY_ANDROID_ID = "android_id";
    /**
     * These fields are public, so direct writes reach getSensitiveValueList without going through
     * the setters.
     */
    public String mQimei = null;
    public String mImei = null;
    public String mImsi = null;
    public String mMac = null;
    public String mAndroidId = null;

    /**
     * Synchronized so that two first calls cannot both see an empty list and add the keys twice.
     * If a caller clears the returned list, the next call refills it.
     */
    public static synchronized List<String> getSensitiveKeyList() {
        List<String> keyList = sSensitiveKeyList;
        if (!keyList.isEmpty()) {
            return keyList;
        }
        keyList.add(SENSITIVE_KEY_QIMEI);
        keyList.add(SENSITIVE_KEY_IMEI);
        keyList.add(SENSITIVE_KEY_IMSI);
        keyList.add(SENSITIVE_KEY_MAC);
        keyList.add(SENSITIVE_KEY_ANDROID_ID);
        return keyList;
    }

    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // True when the key names one of the sensitive device identifiers.
    public static boolean isInvalid(String s) {
        // "IMEI" lowercases to "imei" and gives true; null or "" gives false without touching the
        // list.
        return !isEmpty(s) && getSensitiveKeyList().contains(s.toLowerCase());
    }

    public String getAndroidId() {
        return this.mAndroidId;
    }

    public String getImei() {
        return this.mImei;
    }

    public String getImsi() {
        return this.mImsi;
    }

    public String getMac() {
        return this.mMac;
    }

    public String getQimei() {
        return this.mQimei;
    }

    /**
     * Builds a new list on each call in the order qimei, imei, imsi, mac, android id; with only
     * mImei and mMac set, it holds those two values, and with none set it is empty.
     */
    public List<String> getSensitiveValueList() {
        List<String> list = new ArrayList<>();
        if (!isEmpty(this.mQimei)) {
            list.add(this.mQimei);
        }
        if (!isEmpty(this.mImei)) {
            list.add(this.mImei);
        }
        if (!isEmpty(this.mImsi)) {
            list.add(this.mImsi);
        }
        if (!isEmpty(this.mMac)) {
            list.add(this.mMac);
        }
        if (!isEmpty(this.mAndroidId)) {
            list.add(this.mAndroidId);
        }
        return list;
    }

    public void setAndroidId(String androidId) {
        this.mAndroidId = androidId;
    }

    public void setImei(String imei) {
        this.mImei = imei;
    }

    public void setImsi(String imsi) {
        this.mImsi = imsi;
    }

    public void setMac(String mac) {
        this.mMac = mac;
    }

    public void setQimei(String qimei) {
        this.mQimei = qimei;
    }
}
