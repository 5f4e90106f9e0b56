/*
 * Declares the read-only values a caller supplies for an upgrade request: platform and version
 * fields, device, OS and CPU identifiers, a guid, a market id, a timestamp, a map of extra string
 * parameters, request type values and four boolean mode flags.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

import java.util.Map;

/**
 * <p>
 * 升级请求信息
 */
public interface VBUpdateRequestInfo {

    int getAppPlatform();

    int getAppVersionBuild();

    String getMachineAbi();

    String getStrAppVersionName();

    String getStrGuid();

    String getStrDeviceId();

    String getStrDeviceType();

    String getStrMarketId();

    String getStrOsVersion();

    String getStrQq();

    String getStrCpu();

    String getStrOriIp();

    long getUnixTime();

    int getOs();

    int getPlatform();

    Map<String, String> getExtraParams();

    int getType();

    int getInnerReq();

    boolean getNeedHandleUpdate();

    boolean getIsDialogMode();

    boolean getIsAutoMode();

    boolean getIsServerDebug();

}
