/*
 * Disk-cache write step: intercept ignores the chain and passes the whole model to the subclass's
 * writeDataToDisk, sending nothing back through the chain.
 */
package com.tencent.qqlive.modelv2.interceptor.base;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Interceptor;

public abstract class BaseWriteDiskCacheInterceptor<T> extends AbstractInterceptor<T> {

    @Override
    public void intercept(Interceptor<T> interceptor, AbstractModel<T> model) {
        //写入缓存到磁盘
        writeDataToDisk(model);
    }

    public abstract void writeDataToDisk(AbstractModel<T> model);

}
