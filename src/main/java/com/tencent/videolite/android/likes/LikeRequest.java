/*
 * Sends one like or unlike request for a data key through HttpEngine and turns the outcome into a
 * single callback call. sendLikeRequest builds a ShortVideoLikeRequest and attaches it as the tag
 * of a JceHttpPostTask POST. It returns the id from send(), or -1 when the key is empty or the
 * callback is null. A transport failure, a non-zero engine code, an unexpected body type or a
 * non-zero business code each end in callback.onFailed. Only a zero business code reaches
 * onSuccess, which receives the response's LikeInfo.
 */
package com.tencent.videolite.android.likes;

import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.LikeOperator;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.LikeInfo;
import com.tencent.videolite.android.datamodel.litejce.ShortVideoLikeRequest;
import com.tencent.videolite.android.datamodel.litejce.ShortVideoLikeResponse;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class LikeRequest {

    /**
     * requestLikeType is passed through unchanged; LikesDataModelImpl uses 1 for like and 2 for
     * unlike. The returned int is what callers later hand to HttpEngine.cancel.
     */
    public int sendLikeRequest(int requestLikeType, String dataKey, final LikeOperator.LikeCallback callback) {
        if (TextUtils.isEmpty(dataKey) || callback == null) {
            return -1;
        }
        ShortVideoLikeRequest request = new ShortVideoLikeRequest();
        request.dataKey = dataKey;
        request.requestLikeType = requestLikeType;


        return HttpEngine.create(JceHttpPostTask.class).usePost().setTag(request).setCallback(new RequestBuilder.Callback() {
            @Override
            public void onSuccess(int errCode, Request request, Response response) {
                super.onSuccess(errCode, request, response);
                // A non-zero errCode counts as failure even though this is the success callback,
                // so the body is never inspected in that case.
                if (errCode != 0) {
                    callback.onFailed();
                    return;
                }

                // instanceof also rejects a null extra, so the cast below cannot throw.
                if (!(response.getExtra() instanceof ShortVideoLikeResponse)) {  //返回的数据接口发生变化
                    TraceLog.trace("LikesDataModel", "Body Obj is Not ShortVideoLikeResponse Please call zhangsan", "");
                    callback.onFailed();
                    return;
                }
                ShortVideoLikeResponse response1 = (ShortVideoLikeResponse) response.getExtra();
                if (response1.errCode == 0) {
                    callback.onSuccess(LikeRequest.this.getLikeInfo(response1));
                } else {
                    TraceLog.trace("LikesDataModel", "ShortVideoLikeResponse Business ErrorCode is " + response1.errCode + " Please call zhangsan", "");
                    // The toast is shown only in test mode; otherwise the business code is only
                    // written to the trace log.
                    if (AppGlobals.isTestMode()) {
                        ToastUtils.showShortText(AppGlobals.getAppContext(), "点赞业务失败：" + response1.errCode);
                    }
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(int errCode, Request request, Response response, Throwable exception) {
                super.onFailure(errCode, request, response, exception);
                TraceLog.trace("LikesDataModel", "ShortVideoLikeResponse Access Layer ErrorCode is " + errCode + " Please call zhangsan", "");
                callback.onFailed();
            }
        }).send();
    }

    public LikeInfo getLikeInfo(ShortVideoLikeResponse response) {
        return response.likeInfo;
    }

}
