/*
 * Builds the common RequestHead attached to each PB request from static state that
 * PbServiceInitializer, login code and network callbacks set, plus the holder classes for
 * location, device, version and personalize data. Setters write the shared static fields under the
 * class lock. Instances created per request read those fields to assemble the login token,
 * location, device, version, network, flag, portrait, bucket and user-status sections and the
 * common extra headers. PbPacketCodec2 calls createRequestHead and buildTraceId, then overrides
 * the cmd id, the service and method names and the trace id on the result.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.protocol.vb.pb.BucketInfo;
import com.tencent.qqlive.protocol.vb.pb.DeviceInfo;
import com.tencent.qqlive.protocol.vb.pb.FlagInfo;
import com.tencent.qqlive.protocol.vb.pb.LocationInfo;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.qqlive.protocol.vb.pb.NetworkInfo;
import com.tencent.qqlive.protocol.vb.pb.PortraitInfo;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.UISizeType;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.qqlive.protocol.vb.pb.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class RequestHeaderFactory {
    // ==================网络环境=======================
    private static int networkType;
    // ==================客户端信息=====================
    //平台
    private static int platform;
    /**
     * Written by initialize and copied into VersionInfo.
     */
    private static int buildNumber;
    // 设备Id
    private static String deviceId;
    // 登陆UserId
    private static String userId;
    /**
     * These app ids decide which branch of buildLoginTokens handles the logged channel; a null id
     * never matches.
     */
    private static String wxAppId;
    private static String qqAppId;
    // 登录信息
    private static Map<String, String> loginInfo;
    // =================额外头部字段====================
    private static Map<String, String> extraHeaders = new HashMap<>();

    /**
     * Feeds DeviceInfo and the trace id prefix; null or empty is read back as an empty string.
     */
    public static synchronized void setDeviceId(String deviceId) {
        RequestHeaderFactory.deviceId = deviceId;
    }

    public static synchronized void setUserId(String userId) {
        RequestHeaderFactory.userId = userId;
    }

    /**
     * Read by buildLoginTokens through the vb_wrapperloginservice_* keys; the reference is stored
     * as given.
     */
    public static synchronized void setLoginInfo(Map<String, String> loginInfo) {
        RequestHeaderFactory.loginInfo = loginInfo;
    }

    static synchronized void setWxAppId(String wxAppId) {
        RequestHeaderFactory.wxAppId = wxAppId;
    }

    static synchronized void setQqAppId(String qqAppId) {
        RequestHeaderFactory.qqAppId = qqAppId;
    }

    static synchronized void setPlatform(int platform) {
        RequestHeaderFactory.platform = platform;
    }

    static synchronized void setBuildNumber(int buildNumber) {
        RequestHeaderFactory.buildNumber = buildNumber;
    }


    int getPlatform() {
        return platform;
    }


    /**
     * Reads PbInfoProvider, the same source buildVersionInfo uses.
     */
    int getVersionCode() {
        return PbInfoProvider.getVersionCode();
    }

    /**
     * Numeric user id parsed during the last login token build; 0 when it is absent or not a
     * number. Shared by all instances.
     */
    private static long uin;

    /**
     * Reflects the most recent buildLoginTokens call on any instance.
     */
    long getUin() {
        return uin;
    }

    String getDeviceId() {
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    /**
     * Same empty-string mapping as getDeviceId, for the DeviceInfo user id.
     */
    private String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }


    byte getProtocolVersion() {
        return 1;
    }


    /**
     * @param serviceName 请求的业务 服务名称
     * @return {@link RequestHead}
     */
    RequestHead createRequestHead(String serviceName) {
        // Each call rebuilds every section from the current state; nothing is cached between
        // requests.
        RequestHead.Builder requestHead = new RequestHead.Builder()// 登录态
                .setLoginTokens(buildLoginTokens())
                // 位置信息
                .setLocationInfo(buildLocationInfo())
                // 设备信息
                .setDeviceInfo(buildDeviceInfo())
                // 版本信息
                .setVersionInfo(buildVersionInfo())
                // 网络信息
                .setNetworkInfo(buildNetworkInfo())
                // code检查等信息
                .setFlagInfo(buildFlagInfo())
                // 动态画像信息
                .setPortraitInfos(buildPortraits())
                // 桶信息
                .setBucketInfo(buildBucketInfo())
                // 会话引入信息
                .setUserStatusInfo(buildUserStatus())
                // 自定义额外公共信息
                .setExtraRequestHead(extraHeaders);

        RequestHead result = requestHead.buildRequestHead();

        // 日志中不输出登录票据
        RequestHead loggableHead = result.newBuilder().setLoginTokens(new ArrayList<LoginToken>()).buildRequestHead();
        // Only the copy without tokens is logged; the returned head keeps its tokens.
        PbLogHolder.logInfo("NXNetwork_PB_HeaderConfig", serviceName + " create common header: " + loggableHead.toString());

        return result;
    }

    /**
     * Returns at most one token, chosen by the logged channel app id: the wx id is checked first,
     * then the qq id, otherwise the video session keys are used. Missing login info or an empty
     * channel app id gives an empty list.
     */
    private List<LoginToken> buildLoginTokens() {
        List<LoginToken> result = new ArrayList<>();

        if(loginInfo != null) {

            String loggedChannelAppId = loginInfo.get("vb_wrapperloginservice_loggedchannelappid");
            String channelUserId = "";
            String channelAccessToken = "";

            if (TextUtils.isEmpty(loggedChannelAppId)) {
                return result;
            }

            // 微信票据不完整时继续按QQ/视频账号处理
            if (loggedChannelAppId.equals(wxAppId)) {
                channelUserId = loginInfo.get("vb_wrapperloginservice_channeluserid");
                channelAccessToken = loginInfo.get("vb_wrapperloginservice_channelaccesstoken");
                parseUin(channelUserId);

                if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelUserId)) {
                    LoginToken loginToken = new LoginToken.Builder()
                            .setAppId(loggedChannelAppId)
                            .setAccessToken(ByteString.of(channelAccessToken.getBytes()))
                            .setTokenType(100)
                            .setUserId(channelUserId)
                            .buildLoginToken();
                    result.add(loginToken);
                    return result;
                }
            }

            // A qq match returns here with or without a type 10 token, so it never reaches the
            // video branch.
            if (loggedChannelAppId.equals(qqAppId)) {
                channelUserId = loginInfo.get("vb_wrapperloginservice_channeluserid");
                channelAccessToken = loginInfo.get("vb_wrapperloginservice_channelaccesstoken");
                parseUin(channelUserId);

                if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelUserId)) {
                    LoginToken loginToken = new LoginToken.Builder()
                            .setAppId(loggedChannelAppId)
                            .setAccessToken(ByteString.of(channelAccessToken.getBytes()))
                            .setTokenType(10)
                            .setUserId(channelUserId)
                            .buildLoginToken();
                    result.add(loginToken);
                }
                return result;
            }

            // Default path: videouserid "12345" with a non-empty videosession gives a type 9 token
            // and sets uin to 12345.
            channelUserId = loginInfo.get("vb_wrapperloginservice_videouserid");
            channelAccessToken = loginInfo.get("vb_wrapperloginservice_videosession");
            parseUin(channelUserId);

            if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelUserId)) {
                LoginToken loginToken = new LoginToken.Builder()
                        .setAppId(loggedChannelAppId)
                        .setAccessToken(ByteString.of(channelAccessToken.getBytes()))
                        .setTokenType(9)
                        .setUserId(channelUserId)
                        .buildLoginToken();
                result.add(loginToken);
            }
        }


        return result;
    }

    /**
     * Empty input or a non-numeric id such as "abc" sets uin to 0; "12345" sets it to 12345.
     */
    private void parseUin(String userId) {
        if (TextUtils.isEmpty(userId)) {
            uin = 0;
            return;
        }
        try {
            uin = Long.parseLong(userId);
        } catch (Exception e) {
            uin = 0;
        }
    }

    /**
     * Without user status info the builder keeps its defaults; the special-zone flag is sent as 1
     * or 0.
     */
    private UserStatusInfo buildUserStatus() {

        VBUserStatusInfo vbUserStatusInfo = PersonalizeInfoHolder.getUserStatusInfo();

        UserStatusInfo.Builder builder = new UserStatusInfo.Builder();
        if(vbUserStatusInfo != null) {
            builder.setSessionCode(vbUserStatusInfo.mSessionCode)
                    .setExpiredTime(vbUserStatusInfo.mExpiredTime)
                    .setUserStatusKey(vbUserStatusInfo.mUserStatusKey)
                    .setSpecialZone(vbUserStatusInfo.mIsSpecialZone ? 1:0);
        }
        return builder.buildUserStatusInfo();
    }

    /**
     * Without bucket info the builder keeps its defaults.
     */
    private BucketInfo buildBucketInfo() {
        VBBucketInfo vbBucketInfo = PersonalizeInfoHolder.getBucketInfo();

        BucketInfo.Builder bucketInfo = new BucketInfo.Builder();

        if(vbBucketInfo != null) {
            bucketInfo.setExtra(vbBucketInfo.mExtra)
                    .setBucketId(vbBucketInfo.mBucketId);
        }

        return bucketInfo.buildBucketInfo();
    }

    /**
     * Converts each portrait in order; a null list gives an empty list.
     */
    private List<PortraitInfo> buildPortraits() {

        List<VBPortraitInfo> portraitInfos = PersonalizeInfoHolder.getPortraitInfos();

        List<PortraitInfo> portraitsList = new ArrayList<>();

        if(portraitInfos == null) {
            return portraitsList;
        }

        for (VBPortraitInfo portraitInfo : portraitInfos) {
            PortraitInfo info = new PortraitInfo.Builder()
                    .setValueInfoList(portraitInfo.mValueInfoList)
                    .setKey(portraitInfo.mKey)
                    .buildPortraitInfo();
            portraitsList.add(info);

        }

        return portraitsList;
    }

    /**
     * The two flags are sent as 1 or 0; without flag info the builder keeps its defaults.
     */
    private FlagInfo buildFlagInfo() {
        VBFlagInfo vbFlagInfo = PersonalizeInfoHolder.getFlagInfo();
        FlagInfo.Builder flagInfo = new FlagInfo.Builder();
        if(vbFlagInfo != null) {
            flagInfo.checkFlag(vbFlagInfo.mIsChecking ? 1 : 0)
                    .debugFlag(vbFlagInfo.mIsDebugEnabled ? 1 : 0);
        }

        return flagInfo.build();
    }


    private LocationInfo buildLocationInfo() {
        LocationInfo2 locationInfo2 = LocationHolder.getLocation();

        // LocationHolder already substitutes an empty LocationInfo2 when there is no provider;
        // this check covers a provider that returns null and gives 0,0.
        double longitude = locationInfo2 == null ? 0 : locationInfo2.getLongitude();
        double latitude = locationInfo2 == null ? 0 : locationInfo2.getLatitude();

        // Doubles are narrowed to float, which keeps only about seven significant digits of each
        // coordinate.
        LocationInfo locationInfo = new LocationInfo.Builder()
                .setLongitude((float) longitude)
                .setLatitude((float) latitude)
                .buildLocationInfo();
        return locationInfo;
    }

    private DeviceInfo buildDeviceInfo() {

        // Device fields come from PbGlobalInfo, except the user and device ids, which come from
        // this class with null mapped to an empty string.
        DeviceInfo deviceInfo = new DeviceInfo.Builder()
                .setScreenWidth(PbGlobalInfo.getScreenWidth())
                .setScreenHeight(PbGlobalInfo.getScreenHeight())
                .setDensity(PbGlobalInfo.getDensity())
                .setModel(PbGlobalInfo.getModel())
                .setBrand(PbGlobalInfo.getBrand())
                .setOsVersion(PbGlobalInfo.getOsVersion())
                // imei
                .setImei(PbGlobalInfo.getImei())
                // mac 地址
                .setMac(PbGlobalInfo.getMac())
                // 系统类型
                .setOsType(PbGlobalInfo.getOsType())
                // 用户id
                .setUserId(getUserId())
                // 设备id
                .setDeviceId(getDeviceId())
                // UI尺寸模式
                .setUiSizeType(UISizeType.fromValue(PbGlobalInfo.getUiSizeType()))
                // UI字体模式
                .setFontSizeType(UISizeType.fromValue(PbGlobalInfo.getFontSizeType()))
                .buildDeviceInfo();
        return deviceInfo;
    }

    private VersionInfo buildVersionInfo() {

        // Numeric version fields are sent as strings through String.valueOf; the build number
        // comes from this class's static field.
        VersionInfo versionInfo = new VersionInfo.Builder()
                .setAppName(PbInfoProvider.getAppName())
                // 版本号
                .setVersionCode(String.valueOf(PbInfoProvider.getVersionCode()))
                .setBuildType(PbInfoProvider.getBuildType())
                // Channel
                .setChannel(PbInfoProvider.getChannel())
                .setSdkVersion(String.valueOf(PbInfoProvider.getSdkVersion()))
                // PB 协议版本号
                .setProtocolVersion(String.valueOf(PbInfoProvider.getPbProtocolVersion()))
                .setBuildNumber(buildNumber)
                .buildVersionInfo();
        return versionInfo;
    }

    private NetworkInfo buildNetworkInfo() {
        // Guid and channel code come through NetworkFacade, so initialize must already have set
        // the network service.
        NetworkInfo networkInfo = new NetworkInfo.Builder()
                .setNetworkType(networkType)
                .setGuid(NetworkFacade.getGuid())
                .setChannelCode(NetworkFacade.getChannelCode())
                .buildNetworkInfo();
        return networkInfo;
    }


    /**
     * trace_id 请求唯一id ,用于追踪
     */
    String buildTraceId(int cmd) {
        // getDefaultPrefix returns an empty string, so the prefix is always deviceId@millis@, with
        // "default" used when there is no device id. Device id "abc" at millis 1000 with cmd 7
        // gives "abc@1000@7", and two calls in the same millisecond with the same cmd give equal
        // ids.
        String prefix = getDefaultPrefix();
        if (TextUtils.isEmpty(prefix)) {
            String useDeviceId = getDeviceId();
            if (TextUtils.isEmpty(useDeviceId)) {
                useDeviceId = "default";
            }
            prefix = buildSessionKey(useDeviceId);
        }
        return prefix + cmd;
    }

    private String getDefaultPrefix() {
        return "";
    }

    /**
     * The millisecond timestamp between device id and cmd separates trace ids of the same command
     * over time.
     */
    private String buildSessionKey(String useDeviceId) {
        return useDeviceId + "@" + System.currentTimeMillis() + "@";
    }

    /**
     * Maps the reported state to the head's network type code: WiFi 3, 5G 6, 4G 5, 3G 2, 2G 1, and
     * any other state, including null, 4.
     */
    static void updateNetworkType(VBNetworkState networkState) {

        if (networkState == VBNetworkState.NETWORK_STATE_WIFI) {
            networkType = 3;
        } else if (networkState == VBNetworkState.NETWORK_STATE_5G) {
            networkType = 6;
        } else if (networkState == VBNetworkState.NETWORK_STATE_4G) {
            networkType = 5;
        } else if (networkState == VBNetworkState.NETWORK_STATE_3G) {
            networkType = 2;
        } else if (networkState == VBNetworkState.NETWORK_STATE_2G) {
            networkType = 1;
        } else {
            networkType = 4;
        }
    }

}
