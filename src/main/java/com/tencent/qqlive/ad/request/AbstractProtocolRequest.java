/*
 * Bridges protocol callbacks into DataModel: a finished request passes its error code and response
 * to updateData, and cancelling goes through AdRequestHelper by numeric id.
 */
package com.tencent.qqlive.ad.request;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.DataModel;
import com.tencent.qqlive.qadutils.AdRequestHelper;

public abstract class AbstractProtocolRequest<T> extends DataModel<T> implements ProtocolRequestListener {

    @Override
    protected void cancelRequest(Object requestId) {
        // requestId must be an Integer; any other type throws ClassCastException.
        AdRequestHelper.cancelRequest(((Integer) requestId).intValue());
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        updateData(errCode, (T) response);
    }
}
