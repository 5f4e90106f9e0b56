/*
 * Performs the network side of an upgrade check. startUpgrade moves to a ThreadManager2 worker and
 * builds an AppUpdateRequest with device, app and channel data. It sends that request as a POST
 * through a JceHttpPostTask, with the request as the tag. The callback's onSuccess gets the raw
 * Response only for status code 0. Any other code, or a transport failure, goes to onError.
 */
package com.tencent.videolite.android.upgrade;

import android.os.Build;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeResultCallback;
import com.tencent.videolite.android.component.upgrade.check.UpgradeChecker;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;
import com.tencent.videolite.android.datamodel.litejce.AppUpdateRequest;

public class UpgradeRequester extends UpgradeChecker {

    @Override
    public void startUpgrade(final SourceType sourceType, final UpgradeResultCallback callback) {
        // Building and sending happen off the calling thread, so startUpgrade returns before
        // anything is sent.
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppUpdateRequest request = buildRequest(sourceType);
                HttpEngine.create(JceHttpPostTask.class).usePost().setTag(request).setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int statusCode, Request request, Response response) {
                        // onSuccess can still carry a failure code, and only 0 is passed on. For
                        // example, a code of 5 becomes an IllegalStateException with the message
                        // statusCode=5.
                        if (statusCode != 0) { // 数据获取失败
                            callback.onError(new IllegalStateException("statusCode=" + statusCode));
                            return;
                        }
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(int playType, Request request,
                            Response response, Throwable e) {
                        // The throwable is printed and then forwarded unchanged.
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }).send();
            }
        });
    }

    /**
     * 构造 upate 请求
     */
    private AppUpdateRequest buildRequest(SourceType sourceType) {
        AppUpdateRequest request = new AppUpdateRequest();
        // Lifecycle-triggered checks, as started by UpgradeManager on activity resume, send 1. Any
        // other source type sends 2.
        request.iType = sourceType == SourceType.LIFTCYCLE ? 1 : 2;
        request.iOs = 2;
        // The SDK level is sent as text; for example, 30 becomes "30".
        request.strOsVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        request.strDeviceType = android.os.Build.MODEL;
        request.strDeviceId = AppUtils.getAndroidId();
        request.iPlatform = 3;
        request.iAppPlatform = 67;
        VideoPageHost pageHost = ServiceRegistry.get(VideoPageHost.class);
        // The VideoPageHost title and status are sent as the version name and build.
        // UpgradeResponseParser compares the same status with the server's version code.
        request.strAppVersionName = pageHost.getTitle();
        request.iAppVerionBuild = pageHost.getStatus();

        ChannelConfig channelConfig = ChannelConfig.getInstance();

        // The channel id is converted to text.
        request.strMarketId = String.valueOf(channelConfig.getCurrentChannelId());
        request.strCpu = android.os.Build.CPU_ABI;
        request.strGuid = GuidManager.getInstance().getGuid();
        request.lUnixTime = 0;
        return request;
    }
}
