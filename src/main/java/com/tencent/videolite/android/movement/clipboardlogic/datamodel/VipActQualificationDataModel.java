/*
 * Sends the given context in a VipActivityQualificationRequest over a JCE HTTP POST and hands the
 * typed response straight to the callback. No converter is involved here. The body's own errCode
 * is not checked in this class, so the receiver must read it. The call returns immediately, and
 * the callback is invoked later only from onSuccess.
 */
package com.tencent.videolite.android.movement.clipboardlogic.datamodel;

import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.VipActivityQualificationRequest;
import com.tencent.videolite.android.datamodel.litejce.VipActivityQualificationResponse;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;

/**
 * Asks whether the logged-in account qualifies for the VIP activity named by the clipboard
 * response's context. Every VipActivityQualificationResponse reaches the callback, whatever its
 * errCode (the dialog shows the server's title and tips); transport failures are logged.
 */
public class VipActQualificationDataModel {

    private static final String TAG = "VipActQualificationDataModel";

    /**
     * context goes into the request as it is, with no null or empty check here.
     */
    public void requestQualification(String context, final ResultCallback<VipActivityQualificationResponse> callback) {
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(new VipActivityQualificationRequest(context))
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int errCode, Request request, Response response) {
                        Object extra = response == null ? null : response.getExtra();
                        // Only the transport errCode and the extra's type decide here. A null
                        // response or a body of another type is logged and dropped, with no
                        // callback.
                        if (errCode != 0 || !(extra instanceof VipActivityQualificationResponse)) {
                            TraceLog.trace(TAG, "request", "no qualification response, errCode = " + errCode);
                            return;
                        }
                        // The callback gets the same object the response carried, error bodies
                        // included.
                        callback.accept((VipActivityQualificationResponse) extra);
                    }

                    @Override
                    public void onFailure(int errCode, Request request, Response response, Throwable error) {
                        // Nothing reaches the callback on failure, so a caller waiting for the
                        // dialog data gets no answer.
                        TraceLog.trace(TAG, "request", "qualification request failed, errCode = " + errCode);
                    }
                })
                .send();
    }
}
