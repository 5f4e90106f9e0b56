/*
 * Assembles outgoing RequestCommand objects. The body is the serialized JceStruct, and the head
 * carries the command id, app id, guid, device and channel data, login tokens, extra accounts and
 * page statistics, all read from global services when the call is made. buildCommandSafely is the
 * public entry point; it turns any exception raised during assembly into a logged null result.
 * getCmdIdForStruct maps a struct class to its command id by name, and the stored coordinates are
 * supplied through a LazyValue.
 */
package com.tencent.videolite.android.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.qqlive.route.ProtocolManager.AutoFlag;
import com.tencent.videolite.android.business.protocol.jce.codec.JceDecoder;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.cloudconfig.BucketConfigManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.enums.EnumValue;
import com.tencent.videolite.android.datamodel.litejce.Coordinates;
import com.tencent.videolite.android.datamodel.litejce.ExtentAccount;
import com.tencent.videolite.android.datamodel.litejce.ExtentData;
import com.tencent.videolite.android.datamodel.litejce.LogReport;
import com.tencent.videolite.android.datamodel.litejce.LoginToken;
import com.tencent.videolite.android.datamodel.litejce.QUA;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;
import com.tencent.videolite.android.datamodel.litejce.RequestHead;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.ArrayList;

public class RequestBuilder {

    private static final String logTag = "b";

    /**
     * A null struct returns null before any head data is gathered. A null autoFlag, or a failing
     * lookup, throws here and is absorbed by buildCommandSafely. The flag's value is passed to
     * buildHead as its logReport argument.
     */
    private static RequestCommand buildCommand(int cmdId, AutoFlag autoFlag, JceStruct jceStruct) {
        if (jceStruct == null) {
            return null;
        }
        RequestCommand requestCommand = new RequestCommand();
        requestCommand.head = buildHead(cmdId, autoFlag.getValue(), AbsApplication.getAppContext());
        requestCommand.body = JceDecoder.encode(jceStruct);
        return requestCommand;
    }

    /**
     * Catches every Exception, logs only its message, and returns null, so callers must treat null
     * as a failed build.
     */
    public static RequestCommand buildCommandSafely(int cmdId, AutoFlag autoFlag, JceStruct jceStruct) {
        RequestCommand command;
        try {
            command = buildCommand(cmdId, autoFlag, jceStruct);
        } catch (Exception e) {
            LogUtil.info(logTag, e.getMessage());
            command = null;
        }
        return command;
    }

    /**
     * Drops the last seven characters of the simple class name and looks up the rest in EnumValue.
     * For example, FooRequest becomes Foo, and Foo's enum value is returned, or -1 when no
     * constant matches. A simple name shorter than seven characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static int getCmdIdForStruct(JceStruct jceStruct) {
        String cmdName = jceStruct.getClass().getSimpleName();
        cmdName = cmdName.substring(0, cmdName.length() - 7);
        EnumValue value = EnumValue.findByName(cmdName);
        if (value != null) {
            return value.getValue();
        }
        return -1;
    }

    private static RequestHead buildHead(int cmdId, int logReport, Context context) {
        RequestHead head = new RequestHead();
        head.requestId = -1;
        head.cmdId = cmdId;
        // The registry result is used without a null check, so a missing BusinessConfig throws a
        // NullPointerException, which buildCommandSafely turns into a null command.
        head.appId = String.valueOf(ServiceRegistry.get(BusinessConfig.class).getAppIdNumber());
        head.guid = GuidManager.getInstance().getGuid();
        head.qua = buildQua();
        head.token = buildLoginTokens();
        head.logReport = buildLogReport(logReport, context);
        head.oemPlatform = 0;
        head.extentAccountList = buildExtentAccounts();
        return head;
    }

    private static QUA buildQua() {
        QUA qua = new QUA();

        qua.platformVersion = DeviceUtils.getDeviceName();
        qua.screenWidth = DeviceUtils.getScreenWidth();
        qua.screenHeight = DeviceUtils.getScreenHeight();
        qua.versionCode = String.valueOf(DeviceUtils.getDeviceModel());
        qua.versionName = DeviceUtils.getOsVersion();
        qua.platform = 3;
        qua.markerId = 1;
        qua.networkMode = AppNetworkUtils.getNetworkType();
        qua.imei = DeviceUtils.getLabel();
        qua.imsi = DeviceUtils.getSubSerial();
        qua.densityDpi = DeviceUtils.getDpi();
        // Uses the BusinessConfig channel when a config is registered, and otherwise
        // ChannelConfig's current channel; concatenating with an empty string turns the number
        // into text.
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig != null) {
            qua.channelId = "" + businessConfig.getChannelIdValue();
        } else {
            qua.channelId = "" + ChannelConfig.getInstance().getCurrentChannelId();
        }
        qua.omgId = getOmgId();
        qua.extentData = buildExtentData();
        qua.deviceId = DeviceUtils.getCpuModel();
        qua.deviceModel = DeviceUtils.getKey();
        qua.deviceType = DeviceUtils.isTablet() ? 2 : 1;
        qua.mac = DeviceUtils.getDeviceId();

        qua.coordinates = getCoordinates();
        qua.extentData = BucketConfigManager.getExtentData();

        try {
            qua.areaMode = 0;
        } catch (Throwable th) {
        }
        return qua;
    }

    /**
     * Builds the coordinates from the stored longitude and latitude, each defaulting to 0.0 when
     * absent.
     */
    private static LazyValue<Coordinates> coordinatesCache = new LazyValue<Coordinates>() {
        @Override
        protected Coordinates create(Object... params) {
            Coordinates coordinates = new Coordinates();
            coordinates.longitude = KvStore.getFloatSafely("longitude_key", 0.0F);
            coordinates.latitude = KvStore.getFloatSafely("latitude_key", 0.0F);
            return coordinates;
        }
    };

    public static Coordinates getCoordinates() {
        return coordinatesCache.get();
    }

    /**
     * Returns an empty string rather than null when no BusinessConfig is registered.
     */
    public static String getOmgId() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig != null) {
            return businessConfig.getOmgId();
        }
        return "";
    }

    private static ExtentData buildExtentData() {
        return new ExtentData();
    }

    /**
     * The list order is fixed: WX token, then video token, then QQ token. A WX or QQ token is
     * added only for the matching login type, and only when both the open id and the access token
     * are non-empty. The video token needs only a logged-in state. Strings are converted with
     * String.getBytes, which uses the platform default charset. Without a login the list is empty,
     * never null.
     */
    private static ArrayList<LoginToken> buildLoginTokens() {
        ArrayList<LoginToken> tokens = new ArrayList();
        // 微信token
        if (LoginHolder.getController().getLoginType() == LoginType.WX) {
            UserDataCopy wxInfoCopy = AccountManager.getInstance().getWXAccount();
            if (wxInfoCopy != null) {
                String tokenUin = wxInfoCopy.getOpenId();
                String tokenValue = wxInfoCopy.getAccessToken();
                if (!TextUtils.isEmpty(tokenUin) && !TextUtils.isEmpty(tokenValue)) {
                    LoginToken wxToken = new LoginToken();
                    wxToken.TokenAppID = ServiceRegistry.get(BusinessConfig.class).getWxAppId();
                    wxToken.TokenKeyType = 100;
                    wxToken.TokenUin = tokenUin;
                    wxToken.TokenValue = tokenValue.getBytes();
                    wxToken.IsMainLogin = true;
                    tokens.add(wxToken);
                }
            }
        }
        // 视频为中心token
        if (LoginHolder.getController().isLoggedIn()) {
            LoginToken videoToken = new LoginToken();
            videoToken.TokenAppID = ServiceRegistry.get(BusinessConfig.class).getQqAppIdString();
            videoToken.TokenKeyType = 9;
            videoToken.TokenUin = AccountManager.getInstance().getUserId();
            // getVideoToken is dereferenced directly, so a null token would throw and
            // buildCommandSafely would return a null command.
            videoToken.TokenValue = AccountManager.getInstance().getVideoToken().getBytes();
            videoToken.IsMainLogin = false;
            tokens.add(videoToken);
        }
        // Qq的完整token信息
        if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
            UserExtraInfoCopy qqInfoCopy = AccountManager.getInstance().getQQAccount();
            if (qqInfoCopy != null) {
                String tokenUin = qqInfoCopy.getOpenId();
                String tokenValue = qqInfoCopy.getAccessToken();
                if (!TextUtils.isEmpty(tokenUin) && !TextUtils.isEmpty(tokenValue)) {
                    LoginToken qqToken = new LoginToken();
                    qqToken.TokenAppID = ServiceRegistry.get(BusinessConfig.class).getQqAppIdString();
                    qqToken.TokenKeyType = 10;
                    qqToken.TokenUin = tokenUin;
                    qqToken.TokenValue = tokenValue.getBytes();
                    qqToken.IsMainLogin = true;
                    tokens.add(qqToken);
                }
            }
        }
        return tokens;
    }

    /**
     * Only a QQ login adds an entry, of type 2, carrying the ad open id; any other login type
     * gives an empty list.
     */
    private static ArrayList<ExtentAccount> buildExtentAccounts() {
        ArrayList<ExtentAccount> extentAccounts = new ArrayList<>();

        if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
            ExtentAccount extentAccount = new ExtentAccount();
            extentAccount.type = 2;
            extentAccount.accountId = AdCoreStore.getInstance().getAdOpenId();
            extentAccounts.add(extentAccount);
        }

        return extentAccounts;
    }

    private static String lastValue = "";

    /**
     * Reads page and navigation data from StatsFacade's current state, so the report reflects
     * whichever page was active when the request was built. channelId uses the same
     * BusinessConfig-or-ChannelConfig fallback as buildQua.
     */
    private static LogReport buildLogReport(int reportType, Context context) {
        LogReport logReport = new LogReport();
        logReport.callType = StatsFacade.getCallType();
        logReport.from = StatsFacade.getFromPage();
        logReport.pageId = StatsFacade.getCurrentPageId();
        logReport.refPageId = StatsFacade.getRefPageId();
        logReport.pageStep = StatsFacade.getStepCount();
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            logReport.channelId = "" + ChannelConfig.getInstance().getCurrentChannelId();
        } else {
            logReport.channelId = "" + businessConfig.getChannelIdValue();
        }
        return logReport;
    }

}
