/*
 * Transport behind PB requests. It holds the domain, client IP, timeout, options and report
 * listener. It sends a RequestPacket and returns the outcome through a ResultCallback, takes
 * NacConfig maps through updateNacList, and cancels one request by id or all of them.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.NacConfig;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;

import java.util.Map;

public interface PbRequestHandler {

    void setDomain(String domain);

    String getDomain();

    String getClientIp();

    int getTimeout();

    void setOption(String optionKey, boolean optionValue);

    void setReport(NetworkStateListener report);

    void sendRequest(RequestPacket requestPacket, ResultCallback resultCallback, Map<String, Object> sendExtra);

    void updateNacList(Map<String, NacConfig> nacMap);

    void cancelRequest(int requestId);

    void cancelAll();
}
