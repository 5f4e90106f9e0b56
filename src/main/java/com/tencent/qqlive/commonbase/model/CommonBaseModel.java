/*
 * Bridges jce protocol callbacks into BaseModel. A finished request passes its error code and its
 * response, cast to T, to updateData, and then calls onGetJceStruct, which subclasses can override
 * to read the raw request and response. Cancellation goes through JceManagerProxy and expects the
 * request id to be an Integer.
 */
package com.tencent.qqlive.commonbase.model;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.commonmodules.JceManagerProxy;
import com.tencent.qqlive.modelv2.base.BaseModel;
import com.tencent.qqlive.route.IProtocolListener;

/**
 * 通用Model基类
 */
public abstract class CommonBaseModel<T> extends BaseModel<T> implements IProtocolListener {

    @Override
    public void onProtocolRequestFinish(int reqId, int errCode, JceStruct request, JceStruct response) {
        Log.e("error", "CommonModel onProtocolRequestFinish");

        updateData(errCode, (T) response);
        onGetJceStruct(request, response);
    }
    public void onGetJceStruct(JceStruct request, JceStruct response) {
        Log.e("error", "CommonModel onGetJceStruct");
    }


    @Override
    public void cancelRequest(Object requestId) {
        JceManagerProxy.get().cancelRequest((Integer)requestId);
    }

}
