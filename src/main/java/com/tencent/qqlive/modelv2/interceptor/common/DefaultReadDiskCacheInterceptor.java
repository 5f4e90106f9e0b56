/*
 * Default disk-read step with priority 5 unless another is given, and any given value goes through
 * Priority.validPriority.
 */
package com.tencent.qqlive.modelv2.interceptor.common;

import com.tencent.qqlive.modelv2.interceptor.Priority;
import com.tencent.qqlive.modelv2.interceptor.base.BaseReadDiskCacheInterceptor;

public class DefaultReadDiskCacheInterceptor<T> extends BaseReadDiskCacheInterceptor<T> {
    private final String TAG = DefaultReadDiskCacheInterceptor.class.getSimpleName();

    public DefaultReadDiskCacheInterceptor() {
        this(5);
    }

    public DefaultReadDiskCacheInterceptor(int priority) {
        this.mPriority = Priority.validPriority(priority);
    }

    @Override
    public T loadDataFromDisk() {
        // Returning null means the base intercept sends nothing to the model, so data reaches the
        // UI only from subclasses that override this.
        return null;
    }
}
