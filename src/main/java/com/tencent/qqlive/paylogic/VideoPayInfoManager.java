/*
 * Wraps a GetVideoPayInfoModel, registers itself as that model's result listener and forwards each
 * result to one VideoPayInfoCallback after logging it. requestPayInfo starts a request; onResult
 * drops results while no callback is set. release cancels the pending request and detaches from
 * the model, so nothing more is forwarded.
 */
package com.tencent.qqlive.paylogic;

import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse;
import com.tencent.qqlive.paylogic.model.GetVideoPayInfoModel;
import com.tencent.qqlive.paylogic.model.ProtocolRequestModel;
import com.tencent.qqlive.paylogic.support.PayLog;

public class VideoPayInfoManager implements ProtocolRequestModel.ResultListener<NewGetVideoPayInfoResponse> {

    public interface VideoPayInfoCallback {
        void onVideoPayInfoLoadFinish(int requestType, int errCode,
                                      NewGetVideoPayInfoResponse newGetVideoPayInfoResponse);
    }

    private final GetVideoPayInfoModel model;
    private VideoPayInfoCallback callback;

    public VideoPayInfoManager() {
        model = new GetVideoPayInfoModel();
        // Registering in the constructor means a result can arrive before setCallback; onResult
        // drops it while callback is still null.
        model.setResultListener(this);
    }

    /**
     * The model listener is set again here, so calling setCallback after release attaches the
     * manager to the model once more.
     */
    public void setCallback(VideoPayInfoCallback callback) {
        model.setResultListener(this);
        this.callback = callback;
    }

    /**
     * Detaching the listener as well as cancelling means a response already on its way is not
     * delivered.
     */
    public void release() {
        if (model != null) {
            model.cancelRequest();
            model.setResultListener(null);
        }
    }

    public void requestPayInfo(String cid, String vid, int requestType) {
        model.requestPayInfo(cid, vid, requestType);
    }

    /**
     * A null newPayInfo is still forwarded, so the callback must handle a missing response.
     */
    @Override
    public void onResult(int requestType, int errCode, NewGetVideoPayInfoResponse newPayInfo) {
        PayLog.info("GetVideoPayInfoManagerV2", "onVideoPayInfoLoadFinish:" + requestType + ":errCode=" + errCode);
        if (callback == null) {
            return;
        }
        if (newPayInfo != null) {
            PayLog.info("GetVideoPayInfoManagerV2", "onVideoPayInfoLoadFinish:resCode=" + newPayInfo.errCode + ";payState=" + newPayInfo.payState);
        }
        callback.onVideoPayInfoLoadFinish(requestType, errCode, newPayInfo);
    }
}
