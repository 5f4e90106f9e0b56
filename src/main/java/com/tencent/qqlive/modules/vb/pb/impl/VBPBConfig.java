/*
 * Static facade over the installed IVBPBConfig, which also holds a shared thread pool executor and
 * the standard-tRPC flag. Most getters call the implementation directly, so setConfigImpl must run
 * before them. Only getRefreshTokenRequest and setRefreshTokenResponse check for a missing
 * implementation. Null environment, user-status and header values are replaced with empty ones, so
 * those three getters never return null.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

class VBPBConfig {
    private static IVBPBConfig sConfigImpl;
    /**
     * Stays off unless setUseStandardTrpc(true) is called.
     */
    private static boolean sUseStandardTrpc = false;
    /**
     * Plain static holder: this class neither creates nor shuts down the executor.
     */
    private static ThreadPoolExecutor sCurrentThreadPoolExecutor;

    public static void setCurrentThreadPoolExecutor(
            ThreadPoolExecutor currentThreadPoolExecutor) {
        sCurrentThreadPoolExecutor = currentThreadPoolExecutor;
    }

    public static ThreadPoolExecutor getCurrentThreadPoolExecutor() {
        return sCurrentThreadPoolExecutor;
    }

    public static void setRefreshTokenResponse(@Nullable RefreshTokenResponse response) {
        if (sConfigImpl == null) {
            return;
        }
        sConfigImpl.setRefreshTokenResponse(response);
    }

    public static void setConfigImpl(IVBPBConfig impl) {
        sConfigImpl = impl;
    }

    public static String getOmgId() {
        return sConfigImpl.getOmgId();
    }

    public static String getGuid() {
        return sConfigImpl.getGuid();
    }

    public static int getVNVersion() {
        return sConfigImpl.getVNVersion();
    }

    public static EnvInfo getEnvInfo() {
        EnvInfo envInfo = sConfigImpl.getEnvInfo();
        // A null from the implementation becomes an EnvInfo built with no fields set.
        return envInfo != null ? envInfo : new EnvInfo.Builder().build();
    }

    public static UserStatusInfo getUserStatusInfo() {
        UserStatusInfo userStatusInfo = sConfigImpl.getUserStatusInfo();
        return userStatusInfo != null ? userStatusInfo : new UserStatusInfo.Builder().build();
    }

    public static long getOpenId() {
        return sConfigImpl.getOpenId();
    }

    public static String getQQAppId() {
        return sConfigImpl.getQQAppId();
    }

    public static String getWxAppId() {
        return sConfigImpl.getWxAppId();
    }

    public static String getQIMEI() {
        // When sensitive information is to be removed, returns an empty string without asking the
        // implementation.
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }
        return sConfigImpl.getQIMEI();
    }


    public static int getQmfAppId() {
        return sConfigImpl.getQmfAppId();
    }

    public static byte getQmfPlaform() {
        return sConfigImpl.getQmfPlatform();
    }

    public static boolean isMainProcess() {
        return sConfigImpl.isMainProcess();
    }

    public static VBPBRequestConfig onInterceptRequestConfig(
            String bizName, VBPBRequestConfig requestConfig) {
        return sConfigImpl.onInterceptRequestConfig(bizName, requestConfig);
    }

    public static Map<String, String> getExtraRequstHeadMap() {
        Map<String, String> result = sConfigImpl.getExtraRequestHeadMap();
        // Returns a new empty map when the implementation gives null, so additions to it are not
        // seen by the implementation.
        return result != null ? result : new HashMap<String, String>();
    }

    public static long getTimeStamp() {
        // Uses elapsedRealtime, which counts from boot and ignores wall-clock changes. The value
        // suits measuring intervals, not dates.
        return SystemClock.elapsedRealtime();
    }

    @Nullable
    public static RefreshTokenRequest getRefreshTokenRequest() {
        // With no implementation installed, returns null instead of throwing.
        if (sConfigImpl == null) {
            return null;
        }
        return sConfigImpl.getRefreshTokenRequest();
    }

    public static boolean getUseStandardTrpc() {
        return sUseStandardTrpc;
    }

    public static void setUseStandardTrpc(boolean useStandardTrpc) {
        sUseStandardTrpc = useStandardTrpc;
    }
}
