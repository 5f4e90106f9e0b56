/*
 * Builds the common RequestHead for each outgoing request from process-wide configuration, device,
 * version and network state. createCommonRequestHead fills the ids and guid, then lets createQUA
 * gather client and device fields. It then reloads the stored login map into sLoginInfoMap and
 * turns it into a token list, and finally attaches log, platform, extent-account and safe info.
 * Login tokens come from fixed keys in that map and are added only when both the user id and the
 * token value are non-empty. setNetworkType converts a network state into the numeric mode that
 * every later QUA carries.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.jce.export.VBJCEAutoFlag;
import com.tencent.qqlive.ona.protocol.jce.Coordinates;
import com.tencent.qqlive.ona.protocol.jce.LogReport;
import com.tencent.qqlive.ona.protocol.jce.LoginToken;
import com.tencent.qqlive.ona.protocol.jce.QUA;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;

import java.util.ArrayList;
import java.util.Map;

public class VBJCEHeaderConfig {
    /**
     * These are the values written into LoginToken.TokenKeyType: 9 for the video-session token, 10
     * for channels matching getQQAppId and 100 for channels matching getWxAppId.
     */
    private static final int TOKEN_KEYTYPE_CIRCLE = 9; // 圈子token
    private static final int TOKEN_KEYTYPE_QQ = 10; // qq token
    private static final int TOKEN_KEYTYPE_WX = 100; // 微信token

    /**
     * Read by createLoginTokenInfo. createCommonRequestHead replaces it on every call, so a map
     * set through setLoginInfoMap lasts only until the next head is built.
     */
    public static Map<String, String> sLoginInfoMap = null; // 用户登录数据
    /**
     * Stays 0 until setNetworkType runs, and is copied into each QUA as networkMode.
     */
    public static int sNetworkType; // 网络类型

    public static RequestHead createCommonRequestHead(int requestId, int protocolCmdId, VBJCEAutoFlag flag) {
        RequestHead mRequestHead = new RequestHead();

        mRequestHead.requestId = requestId;
        mRequestHead.cmdId = protocolCmdId;
        mRequestHead.appId = String.valueOf(VBJCEVersionInfo.getAppId());
        mRequestHead.guid = VBJCEConfig.getGuid();
        mRequestHead.qua = createQUA(requestId, protocolCmdId);

        // 用户登陆信息token需要从业务提供的map数据中取出存放到ArrayList
        sLoginInfoMap = VBJCEKV.getObjSync("vb_wrapperloginservice_atomicinfo", Map.class);
        mRequestHead.token = createLoginTokenInfo();

        // getLogReport receives flag.value, while isAuto below stores flag.ordinal(), so the two
        // carry different encodings of the same flag whenever value and ordinal differ. A null
        // report leaves the head's logReport unset.
        LogReport logReport = VBJCEConfig.getLogReport(flag.value);
        if (logReport != null) {
            logReport.isAuto = flag.ordinal();
            mRequestHead.logReport = logReport;
        }
        mRequestHead.oemPlatform = VBJCEConfig.getOEMPlatfromId();
        // 第三方登录数据列表
        mRequestHead.extentAccountList = VBJCEConfig.getExtentAccountList();
        mRequestHead.safeInfo = VBJCEConfig.getSafeInfo(protocolCmdId);

        return mRequestHead;
    }

    // 从MapData中提取token信息到LoginToken列表
    public static ArrayList<LoginToken> createLoginTokenInfo() {
        // Tokens are appended in a fixed order: the video token, then the main-login token, then
        // the assist-login token. With no login map the list is empty, never null.
        ArrayList<LoginToken> tokenList = new ArrayList<>();

        // Copied to a local so that every check and put below uses one map, even if the field is
        // reassigned meanwhile.
        Map<String, String> loginMapInfo = sLoginInfoMap;
        if (loginMapInfo == null) {
            return tokenList;
        }

        // 腾讯视频Token
        putVideoToken(tokenList, loginMapInfo);
        // 主登录渠道登录信息token
        putMainAppIdToken(tokenList, loginMapInfo);
        // 辅助登录信息token
        putAssistAppIdToken(tokenList, loginMapInfo);
        return tokenList;
    }

    private static QUA createQUA(int requestId, int protocolCmdId) {
        QUA quaModule = new QUA();

        quaModule.platformVersion = VBJCEVersionInfo.getPlatformVersion();
        quaModule.screenWidth = VBJCEDeviceInfo.getScreenWidth();
        quaModule.screenHeight = VBJCEDeviceInfo.getScreenHeight();
        // Concatenating with an empty string turns the version code into its text form.
        quaModule.versionCode = VBJCEVersionInfo.getVersionCode() + "";
        quaModule.versionName = VBJCEVersionInfo.getVersionName();
        quaModule.platform = VBJCEConfig.getQUAPlatformId();
        quaModule.markerId = VBJCEConfig.getMarketId();
        quaModule.networkMode = sNetworkType;

        // 移除敏感信息时不添加设备标识内容
        if (!VBJCEInitTask.isRemoveSensitiveInformation) {
            quaModule.imei = VBJCEDeviceInfo.getIMEI();
            quaModule.imsi = VBJCEDeviceInfo.getIMSI();
            quaModule.mac = VBJCEConfig.getMacAddress();
            quaModule.deviceId = VBJCEDeviceInfo.getDeviceId();
        }

        quaModule.densityDpi = VBJCEDeviceInfo.getDensityDpi();
        quaModule.channelId = VBJCEVersionInfo.getChannelId();

        quaModule.omgId = VBJCEConfig.getOmgID();
        quaModule.extentData = VBJCEConfig.getExtentData();
        quaModule.deviceModel = VBJCEDeviceInfo.getDeviceModel();
        quaModule.deviceType = VBJCEDeviceInfo.getDeviceType();
        // An empty Coordinates is always sent, and no location is filled in.
        quaModule.coordinates = new Coordinates();
        quaModule.v4ip = VBJCENetwork.getClientV4Ip();
        quaModule.extInfo = VBJCEConfig.getExtentInfoMap(requestId, protocolCmdId);
        return quaModule;
    }

    private static void putAssistAppIdToken(ArrayList<LoginToken> tokenList, Map<String, String> loginMapInfo) {
        String loggedChannelAppId = loginMapInfo.get("vb_wrapperloginservice_assist_loggedchannelappid");
        if (TextUtils.isEmpty(loggedChannelAppId)) {
            return;
        }

        // A channel matching getWxAppId yields a type-100 token, and one matching getQQAppId
        // yields a type-10 token; the two checks are separate ifs. The user id and access token
        // come from the assist keys and must both be non-empty.
        if (loggedChannelAppId.equals(VBJCEConfig.getWxAppId())) { // 微信登陆
            String channelOpenId = loginMapInfo.get("vb_wrapperloginservice_assist_channeluserid");
            String channelAccessToken = loginMapInfo.get("vb_wrapperloginservice_assist_channelaccesstoken");

            if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelOpenId)) {
                LoginToken loginToken = new LoginToken();
                loginToken.TokenAppID = loggedChannelAppId;
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                loginToken.TokenValue = channelAccessToken.getBytes();
                loginToken.TokenKeyType = TOKEN_KEYTYPE_WX;
                loginToken.TokenUin = channelOpenId;
                loginToken.IsMainLogin = false;

                tokenList.add(loginToken);
            }
        }

        if (loggedChannelAppId.equals(VBJCEConfig.getQQAppId())) { // qq登陆
            String channelOpenId = loginMapInfo.get("vb_wrapperloginservice_assist_channeluserid");
            String channelAccessToken = loginMapInfo.get("vb_wrapperloginservice_assist_channelaccesstoken");

            if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelOpenId)) {
                LoginToken loginToken = new LoginToken();
                loginToken.TokenAppID = loggedChannelAppId;
                loginToken.TokenValue = channelAccessToken.getBytes();
                loginToken.TokenKeyType = TOKEN_KEYTYPE_QQ;
                loginToken.TokenUin = channelOpenId;
                loginToken.IsMainLogin = false;

                tokenList.add(loginToken);
            }
        }
    }

    /**
     * Mirrors the assist path but reads the non-assist keys and marks the token IsMainLogin =
     * true.
     */
    private static void putMainAppIdToken(ArrayList<LoginToken> tokenList, Map<String, String> loginMapInfo) {
        String loggedChannelAppId = loginMapInfo.get("vb_wrapperloginservice_loggedchannelappid");
        if (TextUtils.isEmpty(loggedChannelAppId)) {
            return;
        }

        if (loggedChannelAppId.equals(VBJCEConfig.getWxAppId())) {
            String channelOpenId = loginMapInfo.get("vb_wrapperloginservice_channeluserid");
            String channelAccessToken = loginMapInfo.get("vb_wrapperloginservice_channelaccesstoken");

            if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelOpenId)) {
                LoginToken loginToken = new LoginToken();
                loginToken.TokenAppID = loggedChannelAppId;
                loginToken.TokenValue = channelAccessToken.getBytes();
                loginToken.TokenKeyType = TOKEN_KEYTYPE_WX;
                loginToken.TokenUin = channelOpenId;
                loginToken.IsMainLogin = true;

                tokenList.add(loginToken);
            }
        }

        if (loggedChannelAppId.equals(VBJCEConfig.getQQAppId())) {
            String channelOpenId = loginMapInfo.get("vb_wrapperloginservice_channeluserid");
            String channelAccessToken = loginMapInfo.get("vb_wrapperloginservice_channelaccesstoken");

            if (!TextUtils.isEmpty(channelAccessToken) && !TextUtils.isEmpty(channelOpenId)) {
                LoginToken loginToken = new LoginToken();
                loginToken.TokenAppID = loggedChannelAppId;
                loginToken.TokenValue = channelAccessToken.getBytes();
                loginToken.TokenKeyType = TOKEN_KEYTYPE_QQ;
                loginToken.TokenUin = channelOpenId;
                loginToken.IsMainLogin = true;

                tokenList.add(loginToken);
            }
        }
    }

    /**
     * The video-session token needs both the video user id and the session. It carries an empty
     * TokenAppID, key type 9 and IsMainLogin false.
     */
    private static void putVideoToken(ArrayList<LoginToken> tokenList, Map<String, String> loginMapInfo) {
        String videoOpenId = loginMapInfo.get("vb_wrapperloginservice_videouserid");
        String videoAccessToken = loginMapInfo.get("vb_wrapperloginservice_videosession");

        if (!TextUtils.isEmpty(videoAccessToken) && !TextUtils.isEmpty(videoOpenId)) {
            LoginToken videoToken = new LoginToken();
            videoToken.TokenAppID = "";
            videoToken.TokenValue = videoAccessToken.getBytes();
            videoToken.TokenKeyType = TOKEN_KEYTYPE_CIRCLE;
            videoToken.TokenUin = videoOpenId;
            videoToken.IsMainLogin = false;

            tokenList.add(videoToken);
        }
    }

    public static synchronized void setLoginInfoMap(Map<String, String> loginMapInfo) {
        sLoginInfoMap = loginMapInfo;
    }

    /**
     * Maps states to wire codes: WIFI 3, 5G 6, 4G 5, 3G 2, 2G 1, and any other state, including
     * null, gets 4. For example, NETWORK_STATE_4G sets 5.
     */
    public static void setNetworkType(VBJCENetworkState networkState) {
        if (networkState == VBJCENetworkState.NETWORK_STATE_WIFI) {
            sNetworkType = 3;
        } else if (networkState == VBJCENetworkState.NETWORK_STATE_5G) {
            sNetworkType = 6;
        } else if (networkState == VBJCENetworkState.NETWORK_STATE_4G) {
            sNetworkType = 5;
        } else if (networkState == VBJCENetworkState.NETWORK_STATE_3G) {
            sNetworkType = 2;
        } else if (networkState == VBJCENetworkState.NETWORK_STATE_2G) {
            sNetworkType = 1;
        } else {
            sNetworkType = 4; // 未知网络
        }
    }
}
