/*
 * Looks up SDK-side services by name; the three constants are names to pass to getService.
 */
package com.tencent.qqlive.modules.qadsdk.export;

/**
 * 动态向SDK层获取服务
 */
public interface IQADSDKProvider {
    String SDK_SERVICE_EVENT = "sdk_service_event";
    String SDK_SERVICE_VIEW = "sdk_service_view";
    String SDK_SERVICE_PLAYER = "sdk_service_player";

    <S> S getService(String name);
}
