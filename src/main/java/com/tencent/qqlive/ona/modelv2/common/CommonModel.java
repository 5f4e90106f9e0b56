/*
 * Bridges protocol callbacks into the model. When a request finishes, the response is cast to the
 * model's data type and passed to updateData with the error code, and then onGetJceStruct runs as
 * a hook that subclasses can override. Cancelling hands the request id to the shared JCE manager
 * proxy.
 */
package com.tencent.qqlive.ona.modelv2.common;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.commonmodules.JceManagerProxy;
import com.tencent.qqlive.modelv2.base.BaseModel;
import com.tencent.qqlive.route.IProtocolListener;

/**
 * 所有功能类Model的基类
 */
public abstract class CommonModel<T> extends BaseModel<T> implements IProtocolListener {

    @Override
    public void onProtocolRequestFinish(int requestID, int errCode, JceStruct request, JceStruct response) {
        Log.e("error","CommonModel onProtocolRequestFinish");
        // The cast to T is unchecked because of erasure, so a response of the wrong struct type
        // only fails later, where the data is used as T.
        updateData(errCode, (T) response);
        onGetJceStruct(request, response);
    }

    public void onGetJceStruct(JceStruct request, JceStruct response) {
        Log.e("error","CommonModel onGetJceStruct");
    }

    @Override
    public void cancelRequest(Object requestId) {
        // requestId must be an Integer, or this cast throws ClassCastException.
        JceManagerProxy.get().cancelRequest((Integer) requestId);
    }
}
