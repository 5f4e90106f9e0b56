/*
 * Assembles the request head sent with each protobuf call from the app's current state. It gathers
 * login tokens, device, version, network, stored location, personalization flags, experiment
 * bucket and a trace id, plus the service and method the caller supplies. Every part is gathered
 * fresh on each buildRequestHead call except the trace id's session prefix. That prefix is fixed
 * in a static field on first use and reused for the rest of the process. getUserAccount and
 * getUserNickname fall back to empty strings when no BusinessConfig is registered.
 */
package com.tencent.videolite.android.network.protocol;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.cloudconfig.BucketConfigManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.BucketInfo;
import com.tencent.videolite.android.datamodel.DeviceInfo;
import com.tencent.videolite.android.datamodel.LocationInfo;
import com.tencent.videolite.android.datamodel.LoginToken;
import com.tencent.videolite.android.datamodel.NetworkInfo;
import com.tencent.videolite.android.datamodel.RequestHead;
import com.tencent.videolite.android.datamodel.VersionInfo;
import com.tencent.videolite.android.datamodel.litejce.ExtentData;
import com.tencent.videolite.android.startup2.PersonalizeManager;
import com.tencent.videolite.android.startup2.PlatformInfoManager;
import com.tencent.videolite.android.kv.KvStore;

import java.util.ArrayList;

import okio.ByteString;

public final class RequestHeadFactory {

    private static final String RequestHeadFactory = "a";
    private static String sessionPrefix = "";

    private RequestHeadFactory() {
    }

    /**
     * seq is used twice, as the head's id and as the suffix of its trace id, so both identify the
     * same call.
     */
    public static RequestHead buildRequestHead(int seq, String service, String method) {
        return new RequestHead.Builder()
                .setId(seq)
                .setLoginTokens(buildLoginTokens())
                .setDeviceInfo(buildDeviceInfo())
                .setVersionInfo(buildVersionInfo())
                .setNetworkInfo(buildNetworkInfo())
                .setLocationInfo(buildLocationInfo())
                .setFlagInfo(PersonalizeManager.getInstance().getFlagInfo())
                .setBucketInfo(buildBucketInfo())
                .setTraceId(buildTraceId(seq))
                .setService(service)
                .setMethod(method)
                .build();
    }

    /**
     * Serializes the message to protobuf wire bytes with Wire's encode.
     */
    public static byte[] encodeMessage(Message msg) {
        return msg.encode();
    }

    private static DeviceInfo buildDeviceInfo() {
        return new DeviceInfo.Builder()
                .setScreenWidth(DeviceUtils.getScreenWidth())
                .setScreenHeight(DeviceUtils.getScreenHeight())
                .setDpi(DeviceUtils.getDpi())
                .setLabel(DeviceUtils.getLabel())
                .setSubSerial(DeviceUtils.getSubSerial())
                .setUserAccount(getUserAccount())
                .setCpuModel(DeviceUtils.getCpuModel())
                .setKey(DeviceUtils.getKey())
                .setRefreshRate(DeviceUtils.getRefreshRate())
                .setNickname(getUserNickname())
                .setWidthUiSizeType(PlatformInfoManager.getInstance().getWidthUiSizeType())
                .setHeightUiSizeType(PlatformInfoManager.getInstance().getHeightUiSizeType())
                .build();
    }

    /**
     * Collects tokens in a fixed order. A WX token is added when the login type is WX, a
     * session-key token whenever the user is logged in, and a QQ token when the login type is QQ,
     * so a logged-in WX or QQ user sends two. Each WX or QQ token is added only when its openId
     * and access token are both non-empty.
     */
    private static ArrayList<LoginToken> buildLoginTokens() {
        ArrayList<LoginToken> loginTokens = new ArrayList<>();
        if (LoginHolder.getController().getLoginType() == LoginType.WX) {
            UserDataCopy wxAccount = AccountManager.getInstance().getWXAccount();
            if (wxAccount != null) {
                String openId = wxAccount.getOpenId();
                String accessToken = wxAccount.getAccessToken();
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                    // The access token travels as raw bytes in value (getBytes uses the platform
                    // default charset), the openId as the token string, and the WX app id as
                    // session key.
                    LoginToken wxToken = new LoginToken.Builder()
                            .setSessionKey(ServiceRegistry.get(BusinessConfig.class).getWxAppId())
                            .setType(100)
                            .setToken(openId)
                            .setValue(ByteString.of(accessToken.getBytes()))
                            .setValid(true)
                            .build();
                    loginTokens.add(wxToken);
                }
            }
        }
        if (LoginHolder.getController().isLoggedIn()) {
            // Sent for any login type: carries the account's skey bytes as value and its lskey as
            // token, keyed by the QQ app id.
            LoginToken vuSKeyToken = new LoginToken.Builder()
                    .setSessionKey(ServiceRegistry.get(BusinessConfig.class).getQqAppIdString())
                    .setValue(ByteString.of(AccountManager.getInstance().getSKey().getBytes()))
                    .setType(9)
                    .setToken(AccountManager.getInstance().getLsKey())
                    .setValid(true)
                    .build();
            loginTokens.add(vuSKeyToken);
        }

        if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
            UserExtraInfoCopy qqAccount = AccountManager.getInstance().getQQAccount();
            if (qqAccount != null) {
            String openId = qqAccount.getOpenId();
            String accessToken = qqAccount.getAccessToken();
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                // Same shape as the WX token, but with the QQ app id as session key.
                LoginToken wxToken = new LoginToken.Builder()
                        .setSessionKey(ServiceRegistry.get(BusinessConfig.class).getQqAppIdString())
                        .setValue(ByteString.of(accessToken.getBytes()))
                        .setType(10)
                        .setToken(openId)
                        .setValid(true)
                        .build();
                loginTokens.add(wxToken);}
            }
        }
        return loginTokens;
    }

    private static VersionInfo buildVersionInfo() {
        return new VersionInfo.Builder()
                .setOsVersion(DeviceUtils.getOsVersion())
                .setDeviceModel(String.valueOf(DeviceUtils.getDeviceModel()))
                .setPlatformType(PlatformInfoManager.getInstance().getPlatformType())
                .setDeviceName(DeviceUtils.getDeviceName())
                .setChannelIdText(PlatformInfoManager.getInstance().getChannelIdText())
                .setType(PlatformInfoManager.getInstance().getChannel())
                .build();
    }

    private static NetworkInfo buildNetworkInfo() {
        return new NetworkInfo.Builder()
                .setNetworkType(AppNetworkUtils.getNetworkType())
                .build();
    }

    private static LocationInfo buildLocationInfo() {
        // Coordinates come from key-value storage and default to 0 when never stored, so an
        // unknown location is sent as 0,0.
        return new LocationInfo.Builder()
                .setLongitude(KvStore.getFloatSafely("longitude_key", 0f))
                .setLatitude(KvStore.getFloatSafely("latitude_key", 0f))
                .build();
    }

    /**
     * Returns the config's device id (its guid), or an empty string when no BusinessConfig is
     * registered.
     */
    private static String getUserAccount() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getGuid();
    }

    /**
     * The device info's nickname and the trace id's prefix both take the config's app key, or
     * empty when no BusinessConfig is registered.
     */
    private static String getUserNickname() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getAppKey();
    }

    private static BucketInfo buildBucketInfo() {
        // Copies the bucket id and extra data from BucketConfigManager's current extent data on
        // every call.
        ExtentData extentData = BucketConfigManager.getExtentData();
        return new BucketInfo.Builder()
                .setBucketId(extentData.bucketInfo.bucketId)
                .setExtra(extentData.extra)
                .build();
    }

    /**
     * Builds the prefix only while it is empty and returns the stored one afterwards, so the first
     * call's nickname and time fix it for the process. An empty nickname uses default instead.
     * Example: nickname k at time 1000 gives k@1000@.
     */
    private static String resolveSessionPrefix(String nickname) {
        if (TextUtils.isEmpty(sessionPrefix)) {
            if (TextUtils.isEmpty(nickname)) {
                sessionPrefix = "default@" + System.currentTimeMillis() + "@";
            } else {
                sessionPrefix = nickname + "@" + System.currentTimeMillis() + "@";
            }
        }
        return sessionPrefix;
    }

    /**
     * Example: with prefix k@1000@ and seq 7 the trace id is k@1000@7, so ids from one process
     * share a prefix and differ by sequence.
     */
    private static String buildTraceId(int seq) {
        return resolveSessionPrefix(getUserNickname()) + seq;
    }
}
