/*
 * Builds the common RequestHead sent with PB requests from process-wide state. Login data and the
 * network type are pushed in through the static setters. They are kept in volatile fields, so a
 * head built on any thread sees the latest value. Device, version, personalization and config data
 * are pulled from the VBPB helpers each time a head is built. createRequestHead always fills the
 * extra head, login tokens, device, version and network info. Flag, bucket and portrait info are
 * added only when personalization provides them.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.vb.pb.BucketInfo;
import com.tencent.qqlive.protocol.vb.pb.DeviceInfo;
import com.tencent.qqlive.protocol.vb.pb.FlagInfo;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.qqlive.protocol.vb.pb.NetworkInfo;
import com.tencent.qqlive.protocol.vb.pb.PortraitInfo;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.qqlive.protocol.vb.pb.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 组装PB公共请求头（RequestHead）
 */
public class VBPBHeaderConfig {
    /**
     * These type codes go into each LoginToken: CIRCLE for the video account token, and QQ or WX
     * for channel tokens chosen by app id.
     */
    private static final int TOKEN_KEYTYPE_CIRCLE = 9;
    private static final int TOKEN_KEYTYPE_QQ = 10;
    private static final int TOKEN_KEYTYPE_WX = 100;
    /**
     * This value is sent as the OS type in DeviceInfo.
     */
    private static final int OS_TYPE_ANDROID = 1;

    /**
     * The map is replaced whole and never changed in place here. createLoginTokens reads it once
     * into a local, so one head uses a single map even if setLoginInfoMap runs meanwhile.
     */
    private static volatile Map<String, String> sLoginInfoMap = null; // 用户登录数据
    /**
     * Holds the code set by setNetworkType. It stays 0 until the first call, which is outside the
     * 1 to 6 range the setter produces.
     */
    private static volatile int sNetworkType = 0;

    /**
     * The lock only orders setters against each other; readers use the volatile field without
     * locking.
     */
    public static synchronized void setLoginInfoMap(Map<String, String> loginMapInfo) {
        sLoginInfoMap = loginMapInfo;
    }

    /**
     * Mapping: WIFI 3, 2G 1, 3G 2, 4G 5, 5G 6. Any other state gives 4.
     */
    public static void setNetworkType(VBPBNetworkState networkState) {
        // A null state matches none of the branches and also gives 4.
        if (networkState == VBPBNetworkState.NETWORK_STATE_WIFI) {
            sNetworkType = 3;
        } else if (networkState == VBPBNetworkState.NETWORK_STATE_5G) {
            sNetworkType = 6;
        } else if (networkState == VBPBNetworkState.NETWORK_STATE_4G) {
            sNetworkType = 5;
        } else if (networkState == VBPBNetworkState.NETWORK_STATE_3G) {
            sNetworkType = 2;
        } else if (networkState == VBPBNetworkState.NETWORK_STATE_2G) {
            sNetworkType = 1;
        } else {
            sNetworkType = 4; // 未知网络
        }
    }

    /**
     * The config's extra head map comes first; the request's own user context overrides equal keys.
     */
    public static RequestHead createRequestHead(Map<String, String> userContext) {
        // The config map is copied so that adding the user context leaves the shared map
        // unchanged. Example: config {a:1, b:2} with user context {b:3} gives {a:1, b:3}.
        Map<String, String> extraHead = new HashMap<>(VBPBConfig.getExtraRequstHeadMap());
        if (userContext != null) {
            extraHead.putAll(userContext);
        }
        RequestHead.Builder builder = new RequestHead.Builder()
                .setExtraRequestHead(extraHead)
                .setLoginTokens(createLoginTokens())
                .setDeviceInfo(createDeviceInfo())
                .setVersionInfo(createVersionInfo())
                .setNetworkInfo(new NetworkInfo.Builder()
                        .setNetworkType(sNetworkType)
                        .setGuid(VBPBConfig.getGuid())
                        .setChannelCode(VBPBVersionInfo.getChannelId())
                        .build());
        // Each optional personalization part is set only when its source returns non-null; an
        // absent part stays unset in the head.
        VBPBFlagInfo flagInfo = VBPBPersonalize.getFlagInfo();
        if (flagInfo != null) {
            builder.setFlagInfo(new FlagInfo.Builder()
                    .checkFlag(flagInfo.mIsChecking ? 1 : 0)
                    .debugFlag(flagInfo.mIsDebugEnabled ? 1 : 0)
                    .build());
        }
        VBPBBucketInfo bucketInfo = VBPBPersonalize.getBucketInfo();
        if (bucketInfo != null) {
            builder.setBucketInfo(new BucketInfo.Builder()
                    .setBucketId(bucketInfo.mBucketId)
                    .setExtra(bucketInfo.mExtra)
                    .build());
        }
        // An empty list still sets an empty portrait list. Each entry keeps its key, and keeps its
        // value list only when that list is non-null.
        List<VBPBPortraitInfo> portraitInfoList = VBPBPersonalize.getPortraitInfoList();
        if (portraitInfoList != null) {
            List<PortraitInfo> portraitInfos = new ArrayList<>();
            for (VBPBPortraitInfo portraitInfo : portraitInfoList) {
                PortraitInfo.Builder portraitBuilder = new PortraitInfo.Builder().setKey(portraitInfo.mKey);
                if (portraitInfo.mValueInfoList != null) {
                    portraitBuilder.setValueInfoList(portraitInfo.mValueInfoList);
                }
                portraitInfos.add(portraitBuilder.build());
            }
            builder.setPortraitInfos(portraitInfos);
        }
        // User status differs from the other parts: when personalization gives none, the config's
        // value is used instead of leaving it unset.
        VBPBUserStatusInfo userStatusInfo = VBPBPersonalize.getUserStatusInfo();
        if (userStatusInfo != null) {
            builder.setUserStatusInfo(new UserStatusInfo.Builder()
                    .setSessionCode(userStatusInfo.mSessionCode)
                    .setExpiredTime(userStatusInfo.mExpiredTime)
                    .setUserStatusKey(userStatusInfo.mUserStatusKey)
                    .setSpecialZone(userStatusInfo.mIsSpecialZone ? 1 : 0)
                    .build());
        } else {
            builder.setUserStatusInfo(VBPBConfig.getUserStatusInfo());
        }
        return builder.build();
    }

    /**
     * Screen, density, model, brand and OS fields are always set; the identifiers below depend on
     * the sensitive-information switch.
     */
    private static DeviceInfo createDeviceInfo() {
        DeviceInfo.Builder builder = new DeviceInfo.Builder()
                .setScreenWidth(VBPBDeviceInfo.getScreenWidth())
                .setScreenHeight(VBPBDeviceInfo.getScreenHeight())
                .setDensity(VBPBDeviceInfo.getDensityDpi())
                .setModel(VBPBDeviceInfo.getDeviceModel())
                .setBrand(VBPBDeviceInfo.getManufacturer())
                .setOsVersion(Build.VERSION.RELEASE)
                .setOsType(OS_TYPE_ANDROID);
        // 移除敏感信息时不添加设备标识内容
        if (!VBPBInitTask.isRemoveSensitiveInformation) {
            builder.setImei(VBPBDeviceInfo.getIMEI());
            builder.setDeviceId(VBPBDeviceInfo.getDeviceId());
        }
        return builder.build();
    }

    private static VersionInfo createVersionInfo() {
        // Version code and channel are numbers sent as decimal strings; for example, version code
        // 1234 becomes "1234".
        return new VersionInfo.Builder()
                .setVersionCode(String.valueOf(VBPBVersionInfo.getVersionCode()))
                .setChannel(String.valueOf(VBPBVersionInfo.getChannelId()))
                .setSdkVersion(VBPBVersionInfo.getPlatformVersion())
                .build();
    }

    /**
     * The login impl's tokens are used when it gives any; otherwise, when default tokens are
     * enabled, they are built from the login map: video, main login, assist.
     */
    static List<LoginToken> createLoginTokens() {
        // A non-empty list from the login implementation is returned as is, and the login map is
        // not consulted.
        List<LoginToken> tokens = VBPBLoginInfo.INSTANCE.getLoginToken();
        if (tokens != null && !tokens.isEmpty()) {
            return tokens;
        }
        List<LoginToken> tokenList = new ArrayList<>();
        Map<String, String> loginMapInfo = sLoginInfoMap;
        // With no login map, or with default tokens disabled, an empty but non-null list is
        // returned.
        if (loginMapInfo == null || !VBPBLoginInfo.INSTANCE.enableDefaultLoginToken()) {
            return tokenList;
        }
        // The video account token has an empty app id and type CIRCLE, and it is added only if
        // both user id and session are non-empty.
        addToken(tokenList, "", TOKEN_KEYTYPE_CIRCLE,
                loginMapInfo.get("vb_wrapperloginservice_videouserid"),
                loginMapInfo.get("vb_wrapperloginservice_videosession"));
        // The main and assist channel logins can each add at most one token, so the list ends with
        // zero to three tokens in the order video, main, assist.
        addChannelToken(tokenList, loginMapInfo.get("vb_wrapperloginservice_loggedchannelappid"),
                loginMapInfo.get("vb_wrapperloginservice_channeluserid"),
                loginMapInfo.get("vb_wrapperloginservice_channelaccesstoken"));
        addChannelToken(tokenList, loginMapInfo.get("vb_wrapperloginservice_assist_loggedchannelappid"),
                loginMapInfo.get("vb_wrapperloginservice_assist_channeluserid"),
                loginMapInfo.get("vb_wrapperloginservice_assist_channelaccesstoken"));
        return tokenList;
    }

    private static void addChannelToken(List<LoginToken> tokenList, String appId, String openId, String accessToken) {
        // An empty or null app id adds nothing, and an app id matching neither the WX nor the QQ
        // id is skipped as well. For example, an app id equal to getQQAppId gives a token of type
        // 10.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (appId.equals(VBPBConfig.getWxAppId())) { // 微信登陆
            addToken(tokenList, appId, TOKEN_KEYTYPE_WX, openId, accessToken);
        } else if (appId.equals(VBPBConfig.getQQAppId())) { // qq登陆
            addToken(tokenList, appId, TOKEN_KEYTYPE_QQ, openId, accessToken);
        }
    }

    private static void addToken(List<LoginToken> tokenList, String appId, int type, String userId, String accessToken) {
        // A token missing either its user id or its access token is dropped instead of being sent
        // half-filled.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        // The access token string is sent as its UTF-8 bytes.
        tokenList.add(new LoginToken.Builder()
                .setAppId(appId)
                .setType(type)
                .setAccessToken(ByteString.encodeUtf8(accessToken))
                .setUserId(userId)
                .build());
    }
}
