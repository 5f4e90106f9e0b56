/*
 * Holds process-wide push settings as static state. init copies the app key, access key and server
 * addresses from a PushHeader into this class and PushConstants and persists the header, while the
 * public setters install the message listener, policy and push flag. Package code reads everything
 * back through the getters, and the policy-backed getters fall back to defaults (push allowed,
 * auto start allowed, empty tag, retry count 0) when no policy is set. Until init runs, the app
 * id, access key, push host and poll address read as null.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.text.TextUtils;

public class PushConfig {

    private static String channel = "unKnow";
    private static String deviceId;
    private static String appId;
    private static String accessKey;
    private static PushInfoSource messageListener;
    private static PushRegisterCallback registerListener;
    private static PushStateProvider policy;
    private static EventReporter reportListener;

    private static boolean allowWake = true;

    private static boolean allowPush = true;

    public static void init(Context context, PushHeader header) {
        // All four header strings are checked with PushUtils.checkNotEmpty before any field is
        // written.
        PushUtils.checkNotEmpty(header.getKey(), "app id is null");
        PushUtils.checkNotEmpty(header.getAlias(), "app accessKey  id is null");
        PushUtils.checkNotEmpty(header.getHost(), " push host is null");
        PushUtils.checkNotEmpty(header.getExtra(), " poll host is null");
        PushConfig.appId = header.getKey();
        PushConfig.accessKey = header.getAlias();
        PushConstants.pushHost = header.getHost();
        PushConstants.pushPort = header.getPort();
        // The poll address is the extra host and the extra code joined with a colon, e.g.
        // "poll-host" and 8080 give "poll-host:8080".
        PushConstants.pollAddress = header.getExtra()+":"+header.getExtraCode();
        PushUtils.savePushHeader(context, header);
    }

    public static void setMessageListener(PushInfoSource messageListener) {
        PushConfig.messageListener = messageListener;
    }

    public static void setPolicy(PushStateProvider policy) {
        PushConfig.policy = policy;
    }

    static PushInfoSource getMessageListener() {
        return messageListener;
    }

    static PushRegisterCallback getRegisterListener() {
        return registerListener;
    }

    static EventReporter getReportListener() {
        return reportListener;
    }

    static String getAppId() {
        return appId;
    }

    static String getAccessKey() {
        return accessKey;
    }

    /**
     * Empty ids are ignored. The token is saved only when an id was already known and the new one
     * differs; the first id is kept in memory without calling saveToken.
     */
    static void updateDeviceId(String id, Context context) {
        if (!TextUtils.isEmpty(id)) {
            if (!TextUtils.isEmpty(deviceId) && !id.equals(deviceId)) {
                PushUtils.saveToken(context, id);
            }
            deviceId = id;
        }
    }

    static String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns an empty string when no policy is set.
     */
    static String getPolicyTag() {
        if (policy != null) {
            return policy.getAddress();
        }
        return "";
    }

    /**
     * Follows the policy's isEnabled, or true without a policy. This is separate from the
     * allowPush flag set by setAllowPush, which only isPushAllowedFlag reads.
     */
    static boolean isAllowPush() {
        if (policy != null) {
            return policy.isEnabled();
        }
        return true;
    }

    static boolean isAutoStartAllowed() {
        if (policy != null) {
            return policy.isConnected();
        }
        return true;
    }

    /**
     * The retry count is whatever the policy's getState returns, or 0 with no policy.
     */
    static int getRetryCount() {
        if (policy != null) {
            return policy.getState();
        }
        return 0;
    }

    static long getPollInterval() {
        return PushConstants.pollInterval;
    }

    static long getMinInterval() {
        return PushConstants.minInterval;
    }

    static String getPollAddress() {
        return PushConstants.pollAddress;
    }

    static String getPushHost() {
        return PushConstants.pushHost;
    }

    static int getPushPort() {
        return PushConstants.pushPort;
    }

    static String getChannel() {
        return channel;
    }

    /**
     * Empty names are ignored, so the default "unKnow" stays until a non-empty channel is set.
     */
    static void setChannel(String ch) {
        if (!TextUtils.isEmpty(ch)) {
            channel = ch;
        }
    }

    static boolean isWakeAllowed() {
        return allowWake;
    }

    static boolean isPushAllowedFlag() {
        return allowPush;
    }

    public static void setAllowPush(boolean allow) {
        allowPush = allow;
    }
}
