/*
 * Base for interceptor chains: interceptors are kept in insertion order through addInterceptor,
 * which returns the chain for call chaining, and intercept ignores its interceptor argument and
 * hands the model to the subclass's realIntercept.
 */
package com.tencent.qqlive.modelv2.interceptor;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.base.AbstractInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器链
 * @param <T> 数据类型
 */
public abstract class Chain<T> extends AbstractInterceptor<T> {
    public List<Interceptor<T>> mInterceptorList = new ArrayList<>();

    public int mCurrentPriority = -1;

    public Chain<T> addInterceptor(Interceptor<T> interceptor) {
        mInterceptorList.add(interceptor);
        return this;
    }

    @Override
    public void intercept(Interceptor<T> interceptor, AbstractModel<T> model) {
        realIntercept(model);
    }

    /**
     * 模板方法，子类实现具体的拦截逻辑
     */
    public abstract void realIntercept(AbstractModel<T> model);
}
