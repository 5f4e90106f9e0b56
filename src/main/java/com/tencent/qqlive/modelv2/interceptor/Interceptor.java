package com.tencent.qqlive.modelv2.interceptor;

import com.tencent.qqlive.modelv2.base.AbstractModel;

/**
 * 拦截器，可用于责任链模式。
 */
public interface Interceptor<T> {

    /**
     * 拦截器执行方法的定义
     * @param interceptor
     * @param model
     */
    public void intercept(Interceptor<T> interceptor, AbstractModel<T> model);
}
