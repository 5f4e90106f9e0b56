/*
 * Sends a game booking request for a game id as a POST and turns every outcome into exactly one
 * call to the caller's TaskCallback. A transport failure, a nonzero transport code, a response
 * extra that is not an OrderResponse, and a nonzero business code all end in onFailed. Only a
 * business code of 0 ends in onSuccess. In test mode, failures also show a toast with the error
 * code. The method returns the request id from send(), which a caller can later use to cancel the
 * request.
 */
package com.tencent.videolite.android.gameorder;

import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.TaskScheduler;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;
import com.tencent.videolite.android.datamodel.video_game_order.OrderRequest;
import com.tencent.videolite.android.datamodel.video_game_order.OrderResponse;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class OrderDataModel {
    public int requestOrder(final int gid, final TaskScheduler.TaskCallback callback) {
        // Rejects the input before any request is built: a negative gid or a null callback returns
        // -1 and never calls the callback. A gid of 0 is accepted.
        if (gid < 0 || callback==null) {
            return -1;
        }

        OrderRequest orderRequest = new OrderRequest.Builder()
                .setGid(gid)
                .build();
        // The int returned by send() becomes this method's result, so callers get the same id
        // space that HttpEngine.cancel accepts.
        return HttpEngine.create(QmfPbRequestHandler.class)
                        .usePost()
                        .setTag(orderRequest)
                        .setCallback(new RequestBuilder.Callback() {
                            @Override
                            public void onSuccess(int errCode, Request request, Response response) {
                                super.onSuccess(errCode, request, response);
                                // The transport reported success but passed a nonzero errCode, so
                                // the response body is not examined at all.
                                if (errCode != 0) {
                                    callback.onFailed();
                                } else {
                                    // instanceof is also false when getExtra() returns null, so a
                                    // missing body takes this failure branch rather than throwing
                                    // on the cast.
                                    if (!(response.getExtra() instanceof OrderResponse)) {
                                        TraceLog.trace("OrderDataModel", "Body Obj is Not OrderResponse", "");
                                        callback.onFailed();
                                    } else {
                                        OrderResponse orderResponse = (OrderResponse) response.getExtra();
                                        // PBParseUtils.read unwraps the protobuf field; only the
                                        // value 0 counts as success, and every other value,
                                        // including negative ones, goes to the else branch.
                                        if (PBParseUtils.read(orderResponse.code) == 0) { // 预约业务成功
                                            callback.onSuccess();
                                        } else {
                                            TraceLog.trace("OrderDataModel", "OrderResponse Business ErrorCode is " + PBParseUtils.read(orderResponse.code)
                                                    + " errorMsg is " + PBParseUtils.read(orderResponse.msg), "");
                                            // The toast appears only in test mode; the trace log
                                            // above and the onFailed call happen in every mode.
                                            if (AppGlobals.isTestMode()) {
                                                ToastUtils.showShortText(AppGlobals.getAppContext(), "预约业务失败，errorCode = " + PBParseUtils.read(orderResponse.code) + ",  errorMsg = " + PBParseUtils.read(orderResponse.msg));
                                            }
                                            callback.onFailed();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, Request request, Response response, Throwable throwable) {
                                super.onFailure(errCode, request, response, throwable);
                                TraceLog.trace("OrderDataModel", "OrderResponse ErrorCode is " + errCode, "");
                                if (AppGlobals.isTestMode()) {
                                    ToastUtils.showShortText(AppGlobals.getAppContext(), "预约业务失败，errorCode = " + errCode);
                                }
                                // onFailed is called after the optional toast, so the toast is
                                // already queued when the caller reacts to the failure.
                                callback.onFailed();
                            }
                        }).send();
    }

}
