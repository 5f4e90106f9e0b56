/*
 * Common base for interceptors: a priority left at -1 until a subclass sets it, the last data
 * produced, and a result hook that does nothing here.
 */
package com.tencent.qqlive.modelv2.interceptor.base;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Chain;
import com.tencent.qqlive.modelv2.interceptor.Interceptor;

public abstract class AbstractInterceptor<T> implements Interceptor<T> {

    public int mPriority = -1;

    public T mData;

    public void sendMessageToModel(Chain chain, AbstractModel<T> model, int priority, T obj) {

    }
}
