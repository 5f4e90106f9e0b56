/*
 * Sends the clip text as a VipActivityClipboardRequest over a JCE HTTP POST. On a usable answer,
 * it passes the response through the caller's converter and hands the result to the callback.
 * fetch returns at once, and the callback runs later, only from onSuccess. Every failure ends in
 * the log with no signal to the caller, so a failed run simply produces no result.
 */
package com.tencent.videolite.android.movement.clipboardlogic.datamodel;

import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.VipActivityClipboardRequest;
import com.tencent.videolite.android.datamodel.litejce.VipActivityClipboardResponse;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.movement.clipboardlogic.callback.Converter;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;

/**
 * Mode 0: asks the server what the marked clip text means for the VIP activity. Only a
 * VipActivityClipboardResponse with errCode 0 reaches the callback; failures are logged.
 */
public class VipActClipboardDataModel implements ClipboardFetcher {

    private static final String TAG = "VipActClipboardDataModel";

    @Override
    public void fetch(String clipText, final Converter converter, final ResultCallback callback) {
        // The request object goes in as the task's tag, and the answer is read back from
        // response.getExtra() in the callback.
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(new VipActivityClipboardRequest(clipText))
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int errCode, Request request, Response response) {
                        Object extra = response == null ? null : response.getExtra();
                        // This is the first of two error layers. A non-zero transport errCode, a
                        // null response or an extra of another type all count as no answer, and
                        // the callback is not called.
                        if (errCode != 0 || !(extra instanceof VipActivityClipboardResponse)) {
                            TraceLog.trace(TAG, "fetch", "no clipboard response, errCode = " + errCode);
                            return;
                        }
                        VipActivityClipboardResponse rsp = (VipActivityClipboardResponse) extra;
                        // The second layer is the server's own errCode inside the body. Non-zero
                        // means the text brought nothing usable, so nothing is converted.
                        if (rsp.errCode != 0) {
                            TraceLog.trace(TAG, "fetch", "clipboard response errCode = " + rsp.errCode);
                            return;
                        }
                        // The converter and then the callback run inside this network callback,
                        // one after the other, once per successful answer.
                        callback.accept(converter.convert(rsp));
                    }

                    @Override
                    public void onFailure(int errCode, Request request, Response response, Throwable error) {
                        // A failure goes only to the log; the caller is not told, so anything
                        // waiting on the result stays as it is.
                        TraceLog.trace(TAG, "fetch", "clipboard request failed, errCode = " + errCode);
                    }
                })
                .send();
    }
}
