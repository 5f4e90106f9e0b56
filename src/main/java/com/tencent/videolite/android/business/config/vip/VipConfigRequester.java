/*
 * Sends a VipActivityConfigRequest through HttpEngine as a POST and hands the openVipConfig of a
 * response with errCode 0 to a single registered callback. Only the id of the latest request is
 * kept, and a new requestConfig asks HttpEngine to cancel the previous id before sending.
 */
package com.tencent.videolite.android.business.config.vip;

import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.OpenVipConfig;
import com.tencent.videolite.android.datamodel.litejce.VipActivityConfigRequest;
import com.tencent.videolite.android.datamodel.litejce.VipActivityConfigResponse;

public class VipConfigRequester {

    private VipConfigCallback callback;
    /**
     * -1 means no request has been sent yet. The id is not reset when a request completes, so
     * later calls also cancel an id that has already finished.
     */
    private int requestId = -1;

    public void setCallback(VipConfigCallback callback) {
        this.callback = callback;
    }

    public void requestConfig() {
        VipActivityConfigRequest request = new VipActivityConfigRequest();
        if (requestId != -1) {
            HttpEngine.cancel(requestId);
        }
        requestId = HttpEngine.create(JceHttpPostTask.class)
                .setTag(request)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int statusCode, Request request, Response httpResponse) {
                        // A body of any type other than VipActivityConfigResponse is also dropped
                        // without calling the callback.
                        if (httpResponse == null || !(httpResponse.getExtra() instanceof VipActivityConfigResponse)) { //等于null 之后 下面的httpResponse.getExtra() 会出现崩溃
                            return;
                        }
                        LogUtil.warn("VipActivity", "statusCode=" + statusCode);
                        // A non-zero errCode, or no callback having been set, means nothing is
                        // delivered, so the receiver keeps its previous config.
                        if (callback != null && ((VipActivityConfigResponse)httpResponse.getExtra()).errCode == 0) {
                            callback.onConfigLoaded(((VipActivityConfigResponse)httpResponse.getExtra()).openVipConfig);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Request request, Response httpResponse, Throwable cause) {
                        // Failures are only logged and the callback is not told.
                        LogUtil.warn("VipActivity", "errorCode=" + errorCode);
                    }
                })
                .send();
    }

    public interface VipConfigCallback {
        void onConfigLoaded(OpenVipConfig openVipConfig);
    }
}
