/*
 * Runs interceptors one after another on the calling thread in the order they were added, each
 * intercept returning before the next starts. The default constructor adds the disk-read then the
 * network interceptor, and passing false starts with no interceptors.
 */
package com.tencent.qqlive.modelv2.interceptor.common;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Chain;
import com.tencent.qqlive.modelv2.interceptor.Interceptor;

public class SerialChain<T> extends Chain<T> {

    public SerialChain() {
        this(true);
    }

    public SerialChain(boolean isAddDefaultInterceptor) {
        super();
        if (isAddDefaultInterceptor) {
            addInterceptor(new DefaultReadDiskCacheInterceptor<T>()).addInterceptor(new DefaultNetworkInterceptor<T>());
        }
    }

    @Override
    public void realIntercept(AbstractModel<T> model) {
        //按照架构模型里的方式做串行执行
        serialIntercept(model);
    }

    private void serialIntercept(AbstractModel<T> model) {
        //串行执行，每个interceptor依次进行执行
        int size = mInterceptorList != null ? mInterceptorList.size() : 0;
        for (int i = 0; i < size; i++) {
            Interceptor<T> interceptor = mInterceptorList.get(i);
            interceptor.intercept(this, model);
        }
    }

    @Override
    public void sendMessageToModel(Chain chain, AbstractModel<T> model, int priority, T obj) {
        // No priority check is made here, so every result goes to the UI in the order it arrives.
        model.sendMessageToUI(model, 0, obj);
    }

}
