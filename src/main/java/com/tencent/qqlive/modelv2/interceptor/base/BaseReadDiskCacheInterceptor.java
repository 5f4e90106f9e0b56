/*
 * Disk-cache read step: it loads data synchronously and keeps it in mData; when the data is
 * non-null, it passes it with this interceptor's priority to the chain for delivery to the UI.
 */
package com.tencent.qqlive.modelv2.interceptor.base;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Chain;
import com.tencent.qqlive.modelv2.interceptor.Interceptor;

public abstract class BaseReadDiskCacheInterceptor<T> extends AbstractInterceptor<T> {

    public BaseReadDiskCacheInterceptor() {
        this.mPriority = 5;
    }

    @Override
    public void intercept(Interceptor<T> interceptor, AbstractModel<T> model) {
        //读取磁盘缓存数据
        T obj = loadDataFromDisk();
        // A null result is stored too but nothing is sent. The cast below requires the first
        // intercept argument to be a Chain, and any other Interceptor throws ClassCastException.
        mData = obj;
        //如果读取到的磁盘缓存数据不为空，则通知Model更新数据给到UI
        if (obj != null) {
            ((Chain<T>) interceptor).sendMessageToModel((Chain<T>) interceptor, model, mPriority, obj);
        }
    }

    public abstract T loadDataFromDisk();
}
