/*
 * Supplies Touchstone with its configuration by sending a VideoConfigRequest as a POST through
 * HttpEngine and turning the reply into a VideoConfigModel. fetchConfig starts one request per
 * call and returns at once; the answer arrives in the request callback. Each path through that
 * callback calls onResult once. It passes true with a model only when the body is a
 * VideoConfigResponse with errCode 0 and a jsonConfig that is neither empty nor the text null, and
 * false with null otherwise.
 */
package com.tencent.videolite.android.touchstone;

import android.text.TextUtils;

import com.tencent.touchstone.core.api.NetworkCallback;
import com.tencent.touchstone.core.api.NetworkProxy;
import com.tencent.touchstone.core.model.VideoConfigModel;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.VideoConfigRequest;
import com.tencent.videolite.android.datamodel.litejce.VideoConfigResponse;
import com.tencent.videolite.android.log2.TraceLog;

public class TouchstoneVideoConfigNetworkProxy implements NetworkProxy {

    @Override
    public void fetchConfig(final NetworkCallback callback) {
        // The request is sent with no fields set and is attached as the builder's tag.
        VideoConfigRequest videoConfigRequest = new VideoConfigRequest();
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(videoConfigRequest)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int reqId, Request request, Response response) {
                        // The parsed body is read from response.getExtra(); instanceof is also
                        // false for null, so a missing body reports failure too.
                        if (!(response.getExtra() instanceof VideoConfigResponse)) {
                            callback.onResult(false, null);
                            TraceLog.trace("TouchstoneVideoConfigNetworkProxy",
                                    "", "Network Response BodyObj is Not VideoConfigResponse, Please call Morgan");
                            return;
                        }
                        VideoConfigResponse resp = (VideoConfigResponse) response.getExtra();
                        // Any nonzero errCode counts as a business failure, even when jsonConfig
                        // is present.
                        if (resp.errCode != 0) {
                            callback.onResult(false, null);
                            TraceLog.trace("TouchstoneVideoConfigNetworkProxy",
                                    "", "Network Response Business Error, Please call Morgan, Error = " + resp.errCode);
                            return;
                        }
                        // The literal string null counts as empty, so it fails the same way an
                        // empty config does.
                        if (TextUtils.isEmpty(resp.jsonConfig) || resp.jsonConfig.equals("null")) {
                            TraceLog.trace("TouchstoneVideoConfigNetworkProxy",
                                    "", "Network Response Config Empty or Invalid, Please call Morgan, Error Content = " + resp.jsonConfig);
                            callback.onResult(false, null);
                            return;
                        }
                        VideoConfigModel videoConfigModel = new VideoConfigModel();
                        videoConfigModel.setConfigData(resp.jsonConfig);
                        videoConfigModel.setVersion(resp.version);
                        callback.onResult(true, videoConfigModel);
                    }

                    @Override
                    public void onFailure(int reqId, Request request, Response response, Throwable throwable) {
                        // Transport failures report false; the trace records reqId rather than the
                        // throwable.
                        callback.onResult(false, null);
                        TraceLog.trace("TouchstoneVideoConfigNetworkProxy",
                                "", "Network Response Access Layer Error, Please call Morgan, Error = " + reqId);
                    }
                }).send();
    }
}
