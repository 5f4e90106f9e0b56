/*
 * Sets up the network layer with a callback that builds the request header of each outgoing JCE
 * request from app, device and screen information. init captures the app id. Each
 * createRequestHead call builds a fresh RequestHead and QUA, so the values are read when a request
 * is made and not once at init. The other callback methods return the IP-direct URL, a login
 * number of zero and the business error code unchanged, and do nothing on a dual-stack decision.
 */
package com.tencent.qqlive.qadcore.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.network.NetworkConfig;
import com.tencent.qqlive.network.NetworkContext;
import com.tencent.qqlive.ona.protocol.jce.QQVideoADJCECmd;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.route.RequestTaskInfo;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.ona.protocol.jce.QUA;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

import java.util.HashMap;

public class QAdNetworkModuleInit {

    private static final String KEY_PACKAGE_NAME = "package_name";

    @NonNull
    private static QUA createQUA() {
        QUA qua = new QUA();
        qua.platformVersion = QAdDeviceUtils.getPlatformVersion();
        qua.screenWidth = QAdScreenInfoUtil.getWidthWithPrivateProtocol();
        qua.screenHeight = QAdScreenInfoUtil.getHeightWithPrivateProtocol();
        qua.versionCode = String.valueOf(QADUtilsConfig.getVersionCode());
        qua.versionName = QADUtilsConfig.getVersionName();
        // platform, markerId and deviceType are fixed constants that every request sends.
        qua.platform = 3;
        qua.markerId = 1;
        qua.networkMode = QAdDeviceUtils.getNetworkCellTypeWithPrivateProtocol();
        // The cast drops any fractional part of the density.
        qua.densityDpi = (int) QAdScreenInfoUtil.getDpiWithPrivateProtocol();
        qua.channelId = QAdAppConfigManager.getInstance().getAppChannel();
        qua.omgId = QAdDeviceInfoManager.getInstance().getOmgid();
        qua.deviceId = QAdDeviceUtils.getAndroidId();
        qua.deviceModel = QAdDeviceUtils.getHwMachine();
        qua.deviceType = 1;
        qua.mac = QAdDeviceUtils.getDeviceMacAddress();
        // An anonymous HashMap subclass fills itself in its initializer. Each key is added only
        // when its value is non-empty, so the map can end up empty.
        qua.extInfo = new HashMap<String, String>() {
            {
                String qimei36 = QADUtilsConfig.getBuildConfigInfo().getQimei36();
                if (!TextUtils.isEmpty(qimei36)) {
                    put("QIMEI36", qimei36);
                }
                String packageName = QAdBuildInfoUtil.getPkgNameWithPrivateProtocol();
                if (!TextUtils.isEmpty(packageName)) {
                    put(KEY_PACKAGE_NAME, packageName);
                }
            }
        };
        return qua;
    }

    @NonNull
    private static RequestHead createRepHead(int cmdId, int requestId, final int appId) {
        RequestHead requestHead = new RequestHead();
        requestHead.requestId = requestId;
        requestHead.cmdId = cmdId;
        requestHead.appId = String.valueOf(appId);
        requestHead.guid = QAdDeviceInfoManager.getInstance().getGuid();
        requestHead.qua = createQUA();
        return requestHead;
    }

    public static void init(final int appId) {
        // NetworkConfig.setup receives the app context, the command class and the callback; appId
        // is captured by the callback and placed in every request head.
        NetworkConfig.setup(QADUtilsConfig.getAppContext(), QQVideoADJCECmd.class,
                new NetworkConfig.NetworkConfigCallback() {
            @Override
            public RequestHead createRequestHead(int cmdId, int requestId, int targetId) {
                return createRepHead(cmdId, requestId, appId);
            }

            @Override
            public String makeUrlString(TaskAddress taskAddress) {
                // A null task address gives an empty URL string.
                return taskAddress != null ? taskAddress.getIPDirectUrl() : "";
            }

            @Override
            public long getLoginQQUin() {
                // The login number is always reported as 0.
                return 0;
            }

            @Override
            public void onDualStackDecideFinish(int targetId, DualDecideResultInfo resultInfo) {

            }

            @Override
            public int onNetworkRequestFinish(int errCode, int bizErrCode, Throwable throwable, RequestTaskInfo requestTaskInfo,
                                              JceStruct request, ResponseHead responseHead, JceStruct response,
                                              NetworkContext networkContext) {
                // The business error code is returned unchanged; errCode, the throwable and the
                // response are not used.
                return bizErrCode;
            }
        });
    }
}
