/*
 * Default disk-write step whose priority is 5 unless a value is given; any given value goes
 * through Priority.validPriority before being stored in mPriority.
 */
package com.tencent.qqlive.modelv2.interceptor.common;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Priority;
import com.tencent.qqlive.modelv2.interceptor.base.BaseWriteDiskCacheInterceptor;

public class DefaultWriteDiskCacheInterceptor<T> extends BaseWriteDiskCacheInterceptor<T> {
    private final String TAG = DefaultWriteDiskCacheInterceptor.class.getSimpleName();

    public DefaultWriteDiskCacheInterceptor() {
        this(5);
    }

    public DefaultWriteDiskCacheInterceptor(int priority) {
        this.mPriority = Priority.validPriority(priority);
    }

    /**
     * Overriding subclasses receive the whole model, not just its data.
     */
    @Override
    public void writeDataToDisk(AbstractModel<T> model) {

    }
}
