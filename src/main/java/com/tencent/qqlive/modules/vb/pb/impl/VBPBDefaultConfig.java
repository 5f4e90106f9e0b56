/*
 * Fallback IVBPBConfig that returns fixed identifiers, reports the main process, leaves request
 * configs unchanged and delegates token refresh to VBPBRefreshTokenHelper, passing itself as the
 * config. VBPBConfig turns its null environment and user-status values into empty messages.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

import java.util.HashMap;
import java.util.Map;

public class VBPBDefaultConfig implements IVBPBConfig {


    /**
     * Constants returned unchanged by the getters below. None of them is read from the device or
     * the account.
     */
    private static final String DEFAULT_CAPMOCK_BUSINESS_ID = "YOUR_CAPMOCK_BUSINESS_ID";
    private static final String DEFAULT_QIMEI = "";
    private static final int DEFAULT_PLATFORM = 1;
    private static final String DEFAULT_OMG_ID = "a8a3ac45b395f8417a6b8d89c3b411374658001021460d";
    private static final String DEFAULT_GUID = "a63cca2ec1a711ea89cd6c92bf48bcb2";
    private static final int DEFAULT_VN_VERSION = 0;
    /**
     * Declared as int and widened to long by getOpenId.
     */
    private static final int DEFAULT_OPENID = 615996751;
    private static final String DEFAULT_WX_APPID = "YOUR_WX_APP_ID";
    private static final String DEFAULT_QQ_APPID = "YOUR_QQ_APP_ID";
    private static final int DEFAULT_QMF_APPID = 10012;

    @Override
    public String getCapMockBusinessId() {
        return DEFAULT_CAPMOCK_BUSINESS_ID;
    }

    @Override
    public boolean isEnableCapMock() {
        return false;
    }

    @Override
    public String getQIMEI() {
        return DEFAULT_QIMEI;
    }

    @Override
    public String getOmgId() {
        return DEFAULT_OMG_ID;
    }

    @Override
    public String getGuid() {
        return DEFAULT_GUID;
    }

    @Override
    public int getVNVersion() {
        return DEFAULT_VN_VERSION;
    }

    @Override
    public EnvInfo getEnvInfo() {
        // Returns null; VBPBConfig.getEnvInfo substitutes an empty EnvInfo.
        return null;
    }

    @Override
    public UserStatusInfo getUserStatusInfo() {
        return null;
    }

    @Override
    public long getOpenId() {
        return (long) DEFAULT_OPENID;
    }

    @Override
    public String getQQAppId() {
        return DEFAULT_QQ_APPID;
    }

    @Override
    public String getWxAppId() {
        return DEFAULT_WX_APPID;
    }

    @Override
    public int getQmfAppId() {
        return DEFAULT_QMF_APPID;
    }

    @Override
    public byte getQmfPlatform() {
        return DEFAULT_PLATFORM;
    }

    @Override
    public boolean isMainProcess() {
        // Under this config, the NAC controller sends dispatch requests itself and registers no KV
        // update listener.
        return true;
    }

    @Override
    public VBPBRequestConfig onInterceptRequestConfig(String bizName, VBPBRequestConfig requestConfig) {
        // Returns the same config object unchanged, so the request settings are exactly what the
        // app passed.
        return requestConfig;
    }

    @Override
    public Map<String, String> getExtraRequestHeadMap() {
        // A new map on every call, so a caller may modify it without affecting later calls.
        return new HashMap<>();
    }

    @Override
    public RefreshTokenRequest getRefreshTokenRequest() {
        return VBPBRefreshTokenHelper.createRefreshTokenRequest(this);
    }

    @Override
    public void setRefreshTokenResponse(RefreshTokenResponse response) {
        VBPBRefreshTokenHelper.applyRefreshTokenResponse(this, response);
    }
}
