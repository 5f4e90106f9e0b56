/*
 * Host-supplied source of device identity, account, environment and per-request settings, read
 * through the static methods of VBPBConfig. Implementations may return null from getEnvInfo,
 * getUserStatusInfo and getExtraRequestHeadMap, because VBPBConfig replaces those with empty
 * values.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

import java.util.Map;

public interface IVBPBConfig {

    /**
     * 获取cap侧给提供的业务id
     */
    @Deprecated
    String getCapMockBusinessId();

    String getOmgId();

    String getGuid();

    int getVNVersion();

    EnvInfo getEnvInfo();

    UserStatusInfo getUserStatusInfo();

    long getOpenId();

    String getWxAppId();

    /**
     * 获取QQAppId
     */
    String getQQAppId();

    String getQIMEI();

    @Deprecated
    boolean isEnableCapMock();

    int getQmfAppId();

    byte getQmfPlatform();

    /**
     * 是否是主进程。
     */
    boolean isMainProcess();

    /**
     * 请求发起前拦截器。
     *
     * @param bizName     业务信息。
     * @param requestConfig app侧提供的请求配置。
     *
     * @return 处理后的请求配置。
     */
    VBPBRequestConfig onInterceptRequestConfig(String bizName, VBPBRequestConfig requestConfig);

    /**
     * @return 获取额外的头信息字典
     */
    Map<String, String> getExtraRequestHeadMap();

    /**
     * May return null. VBPBConfig also returns null when no implementation is installed.
     */
    @Nullable
    RefreshTokenRequest getRefreshTokenRequest();

    /**
     * Receives the result of a token refresh, which may be null.
     */
    void setRefreshTokenResponse(@Nullable RefreshTokenResponse response);
}
