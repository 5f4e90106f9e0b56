/*
 * Supplies a fixed IVBJCEConfig in which every scalar getter returns a compile-time constant and
 * every struct, list or map getter builds a new empty object on each call. None of the getters
 * reads its arguments, so the same values come back for any request id, command id or flag. A
 * caller that fills in a returned object changes only its own copy.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.ona.protocol.jce.ExtentAccount;
import com.tencent.qqlive.ona.protocol.jce.ExtentData;
import com.tencent.qqlive.ona.protocol.jce.LogReport;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class VBJCEDefaultConfig implements IVBJCEConfig {
    private static final int DEFAULT_APP_ID = 10012;
    private static final int DEFAULT_CAPMOCK_ID = 2500;
    /**
     * Declared int but returned through getOpenId as long, so the value is widened on return.
     */
    private static final int DEFAULT_OPEN_ID = 107315098;
    private static final String DEFAULT_GUID = "a63cca2ec1a711ea89cd6c92bf48bcb2";
    private static final String DEFAULT_OMGID = "a8a3ac45b395f8417a6b8d89c3b411374658001021460d";
    private static final String DEFAULT_QQ_APPID = "YOUR_QQ_APP_ID";
    private static final String DEFAULT_WX_APPID = "YOUR_WX_APP_ID";
    private static final String DEFAULT_MAC = "8C:7B:9D:43:50:89";
    private static final int DEFAULT_MARKET_ID = 0;
    private static final int DEFAULT_OEM_PLATFORM = 0;
    private static final int DEFAULT_QUAPLATFORM_ID = 3;
    /**
     * Kept as int yet returned by getQmfPlatform as byte. Java allows that narrowing without a
     * cast only because this is a compile-time constant inside byte range, so any new value must
     * stay within -128..127.
     */
    private static final int DEFAULT_PLATFORM = 1;

    @Override
    public ArrayList<ExtentAccount> getExtentAccountList() {
        return new ArrayList<>();
    }

    @Override
    public ExtentData getExtentData() {
        return new ExtentData();
    }

    @Override
    public HashMap<String, String> getExtentInfoMap(int requestId, int protocolCmdId) {
        return new HashMap<>();
    }

    @Override
    public LogReport getLogReport(int flag) {
        return new LogReport();
    }

    @Override
    public SafeInfo getSafeInfo(int cmdId) {
        return new SafeInfo();
    }

    @Override
    public int getAppId() {
        return DEFAULT_APP_ID;
    }

    @Override
    public int getCapMockId() {
        return DEFAULT_CAPMOCK_ID;
    }

    @Override
    public String getGuid() {
        return DEFAULT_GUID;
    }

    @Override
    public String getMacAddress() {
        return DEFAULT_MAC;
    }

    @Override
    public int getMarketId() {
        return DEFAULT_MARKET_ID;
    }

    @Override
    public int getOEMPlatfromId() {
        return DEFAULT_OEM_PLATFORM;
    }

    @Override
    public String getOmgID() {
        return DEFAULT_OMGID;
    }

    @Override
    public long getOpenId() {
        return DEFAULT_OPEN_ID;
    }

    @Override
    public String getQQAppId() {
        return DEFAULT_QQ_APPID;
    }

    @Override
    public int getQUAPlatformId() {
        return DEFAULT_QUAPLATFORM_ID;
    }

    @Override
    public byte getQmfPlatform() {
        return DEFAULT_PLATFORM;
    }

    @Override
    public String getWxAppId() {
        return DEFAULT_WX_APPID;
    }
}
