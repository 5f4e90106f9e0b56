/*
 * Static facade over a single IVBJCEConfig implementation. Every getter except getTimeStamp
 * forwards directly to sConfigImpl, so setConfigImpl must be called before any of them or they
 * throw NullPointerException. Getters that take a cmd id, a type id or an action pass those
 * arguments through unchanged. getCapMockId supplies the id that VBJCECapMockInterceptor passes to
 * ByteArrayCapTools.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import android.os.SystemClock;

import com.tencent.qqlive.ona.protocol.jce.ExtentAccount;
import com.tencent.qqlive.ona.protocol.jce.ExtentData;
import com.tencent.qqlive.ona.protocol.jce.LogReport;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;

import java.util.ArrayList;
import java.util.HashMap;

class VBJCEConfig {
    private static IVBJCEConfig sConfigImpl;

    public VBJCEConfig() {
    }

    public static int getAppId() {
        return sConfigImpl.getAppId();
    }

    public static int getCapMockId() {
        return sConfigImpl.getCapMockId();
    }

    public static ArrayList<ExtentAccount> getExtentAccountList() {
        return sConfigImpl.getExtentAccountList();
    }

    public static ExtentData getExtentData() {
        return sConfigImpl.getExtentData();
    }

    public static HashMap<String, String> getExtentInfoMap(int typeId, int action) {
        return sConfigImpl.getExtentInfoMap(typeId, action);
    }

    public static String getGuid() {
        return sConfigImpl.getGuid();
    }

    public static LogReport getLogReport(int typeId) {
        return sConfigImpl.getLogReport(typeId);
    }

    public static String getMacAddress() {
        return sConfigImpl.getMacAddress();
    }

    public static int getMarketId() {
        return sConfigImpl.getMarketId();
    }

    public static int getOEMPlatfromId() {
        return sConfigImpl.getOEMPlatfromId();
    }

    public static String getOmgID() {
        return sConfigImpl.getOmgID();
    }

    public static long getOpenId() {
        return sConfigImpl.getOpenId();
    }

    public static String getQQAppId() {
        return sConfigImpl.getQQAppId();
    }

    public static int getQUAPlatformId() {
        return sConfigImpl.getQUAPlatformId();
    }

    public static byte getQmfPlaform() {
        return sConfigImpl.getQmfPlatform();
    }

    public static SafeInfo getSafeInfo(int cmdId) {
        return sConfigImpl.getSafeInfo(cmdId);
    }

    public static long getTimeStamp() {
        // Counts milliseconds since boot, including deep sleep. Values therefore never go
        // backwards and ignore wall clock changes, but they cannot be compared across reboots.
        return SystemClock.elapsedRealtime();
    }

    public static String getWxAppId() {
        return sConfigImpl.getWxAppId();
    }

    public static void setConfigImpl(IVBJCEConfig configImpl) {
        // A later call replaces the implementation for every lookup that follows.
        sConfigImpl = configImpl;
    }
}
