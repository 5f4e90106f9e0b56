/*
 * Network step of a chain: intercept ignores the chain argument and hands the model to the
 * subclass's sendRequest, which performs the request.
 */
package com.tencent.qqlive.modelv2.interceptor.base;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Interceptor;

public abstract class BaseNetworkInterceptor<T> extends AbstractInterceptor<T> {

    @Override
    public void intercept(Interceptor<T> interceptor, AbstractModel<T> model) {
        //发送网络请求
        sendRequest(model);
    }

    public abstract void sendRequest(AbstractModel model);

}
