/*
 * Base model for JCE ad requests: cancelRequest cancels through QAdRequestHelper, and each
 * finished response first goes through QAdResponseUtil.handleJceResponse, then to updateData with
 * the error code.
 */
package com.tencent.qqlive.qadconfig.adbase;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.BaseModel;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public abstract class AdCommonModel<T> extends BaseModel<T> implements IQAdProtocolListener {
    @Override
    public void cancelRequest(Object obj) {
        // obj 为 requestId
        QAdRequestHelper.cancelRequest((Integer) obj);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct req, JceStruct jceStruct) {
        QAdResponseUtil.handleJceResponse(jceStruct);
        updateData(errCode, (T) jceStruct);
    }
}
