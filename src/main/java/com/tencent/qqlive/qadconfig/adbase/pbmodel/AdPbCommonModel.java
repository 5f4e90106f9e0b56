/*
 * Base for protobuf ad requests typed by request R and response T: requests go out through
 * QAdPbRequestHelper with this model as listener, and each successful response is passed to
 * QAdResponseUtil.handlePbResponse. Subclasses that override both getCallee and getFunc have them
 * registered under the request class's simple name at construction.
 */
package com.tencent.qqlive.qadconfig.adbase.pbmodel;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;
import com.tencent.qqlive.qadutils.QAdPbRequestHelper;

import java.lang.reflect.ParameterizedType;

/**
 * 基于 Pb 的 数据接入态基类
 */
public abstract class AdPbCommonModel<R extends Message, T extends Message> implements IQAdPbProtocolListener<R, T> {
    public AdPbCommonModel(){
       // This runs in the base constructor, so overrides execute before subclass fields are set;
       // with the null defaults nothing is registered.
       if(!TextUtils.isEmpty(getCallee()) && !TextUtils.isEmpty(getFunc())){
           initCalleeAndFunc();
       }
    }

    private void initCalleeAndFunc() {
        // 通过泛型取请求的 class
        ParameterizedType genericSuperclass = (ParameterizedType)getClass().getGenericSuperclass();
        // Index 0 is R, so a subclass declared as AdPbCommonModel<FooRequest, FooResponse>
        // registers under "FooRequest"; the cast needs the runtime class to extend AdPbCommonModel
        // directly with type arguments.
        Class<R> klass = (Class)genericSuperclass.getActualTypeArguments()[0];
        QAdPbParamsHelper.callee(klass.getSimpleName(), getCallee());
        QAdPbParamsHelper.func(klass.getSimpleName(), getFunc());
    }

    public void cancelPbRequest(int reqId) {
        QAdPbRequestHelper.cancelPbRequest(reqId);
    }

    public int sendPbRequest(R req, PbRequestInfo pbRequestInfo) {
        return QAdPbRequestHelper.sendPbRequest(req, this, pbRequestInfo);
    }
    @Override
    public void onPbResponseSucc(int nReqId, R req, T rsp) {
        QAdResponseUtil.handlePbResponse(rsp);
    }

    /**
     * 当前请求的 callee
     */
    public String getCallee() {
        return null;
    }

    /**
     * 当前请求的 func
     */
    public String getFunc() {
        return null;
    }
}
