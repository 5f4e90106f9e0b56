/*
 * Fetches the home sign-in activity with a JCE HTTP POST and turns every outcome into one
 * SignInMovementInfo for the listener. A transport failure, a nonzero request id, a body of the
 * wrong type or a nonzero business error code each give an empty info. Only a clean response is
 * copied field by field. The request is sent only for the Active and LifeCycle caller types.
 */
package com.tencent.videolite.android.movement.logic.datamodel;

import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.HomeActivitiesRequest;
import com.tencent.videolite.android.datamodel.litejce.HomeActivitiesResponse;
import com.tencent.videolite.android.movement.logic.CallerType;
import com.tencent.videolite.android.movement.logic.callback.MovementInfoListener;
import com.tencent.videolite.android.movement.logic.info.SignInMovementInfo;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class SignInMovementDataModel {

    public void requestMovementInfo(CallerType caller, MovementInfoListener listener) {
        // For any other caller type the method returns without sending, so the listener gets no
        // result at all.
        if (caller == CallerType.Active || caller == CallerType.LifeCycle) {
            // 请求数据
            HomeActivitiesRequest request = new HomeActivitiesRequest("");
            HttpEngine.create(JceHttpPostTask.class)
                    .usePost()
                    .setTag(request)
                    .setCallback(new RequestBuilder.Callback() {
                        @Override
                        public void onSuccess(int requestId, Request req, Response resp) {
                            super.onSuccess(requestId, req, resp);
                            // 协议层面的错误
                            if (requestId != 0) {
                                listener.onResult(createEmptyInfo());
                                return;
                            }
                            // 校验body数据
                            if (!(resp.getExtra() instanceof HomeActivitiesResponse)) {
                                TraceLog.trace("SignInMovementDataModel",
                                        "Body Obj is Not HomeActivitiesResponse Please call jdoe", "");

                                listener.onResult(createEmptyInfo());
                                return;
                            }
                            // 业务错误码
                            HomeActivitiesResponse response = (HomeActivitiesResponse) resp.getExtra();
                            if (response.errCode != 0) {
                                TraceLog.trace("SignInMovementDataModel",
                                        "HomeActivitiesResponse Business ErrorCode is " + response.errCode + " Please call jdoe", "");
                                // The toast shows only in test mode; otherwise the error goes to
                                // the trace log alone and the caller just sees an empty info.
                                if (AppGlobals.isTestMode()) {
                                    ToastUtils.showShortText(AppGlobals.getAppContext(), "首页活动业务失败：" + response.errMsg);
                                }
                                listener.onResult(createEmptyInfo());
                                return;
                            }
                            listener.onResult(toMovementInfo(response));
                        }

                        @Override
                        public void onFailure(int requestId, Request req, Response resp, Throwable e) {
                            super.onFailure(requestId, req, resp, e);
                            TraceLog.trace("SignInMovementDataModel",
                                    "HomeActivitiesResponse Access Layer ErrorCode is " + requestId + "Please call jdoe", "");
                            listener.onResult(createEmptyInfo());
                        }
                    }).send();
        }
    }

    /**
     * Copies id, url and experiment id straight from the response without checking them, so
     * callers use isValid() to tell whether the result can be shown.
     */
    public SignInMovementInfo toMovementInfo(HomeActivitiesResponse response) {
        SignInMovementInfo info = new SignInMovementInfo();
        info.setId(response.id);
        info.setUrl(response.url);
        info.setExperimentId(response.experimentId);
        return info;
    }

    /**
     * Returns a fresh instance with every field left at its empty default, so isValid() returns
     * false; every failure path uses it as the result.
     */
    public SignInMovementInfo createEmptyInfo() {
        return new SignInMovementInfo();
    }
}
