/*
 * Concrete network step used in both chains' default setup; its request is the model's own
 * refresh, and its priority goes through Priority.validPriority.
 */
package com.tencent.qqlive.modelv2.interceptor.common;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.base.BaseModel;
import com.tencent.qqlive.modelv2.interceptor.Priority;
import com.tencent.qqlive.modelv2.interceptor.base.BaseNetworkInterceptor;

public class DefaultNetworkInterceptor<T> extends BaseNetworkInterceptor<T> {
    private final String TAG = DefaultNetworkInterceptor.class.getSimpleName();

    public DefaultNetworkInterceptor() {
        this(10);
    }

    public DefaultNetworkInterceptor(int priority) {
        this.mPriority = Priority.validPriority(priority);
    }

    @Override
    public void sendRequest(AbstractModel model) {
        // A null model is skipped, and a non-null model that is not a BaseModel fails the cast
        // with ClassCastException.
        if (model != null) {
            ((BaseModel)model).refresh();
        }
    }
}
