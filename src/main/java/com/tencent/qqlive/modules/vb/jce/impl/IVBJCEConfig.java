/*
 * Source of the header values that the JCE layer reads when it builds a request. Only three
 * getters depend on arguments: getExtentInfoMap takes a request id and a protocol command id,
 * getLogReport takes an int flag, and getSafeInfo takes a command id. The other getters take no
 * arguments.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.ona.protocol.jce.ExtentAccount;
import com.tencent.qqlive.ona.protocol.jce.ExtentData;
import com.tencent.qqlive.ona.protocol.jce.LogReport;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * JCE请求头所需的业务配置
 */
public interface IVBJCEConfig {
    int getAppId();

    int getCapMockId();

    ArrayList<ExtentAccount> getExtentAccountList();

    ExtentData getExtentData();

    HashMap<String, String> getExtentInfoMap(int requestId, int protocolCmdId);

    String getGuid();

    LogReport getLogReport(int flag);

    String getMacAddress();

    int getMarketId();

    int getOEMPlatfromId();

    String getOmgID();

    long getOpenId();

    String getQQAppId();

    int getQUAPlatformId();

    byte getQmfPlatform();

    SafeInfo getSafeInfo(int cmdId);

    String getWxAppId();
}
