/*
 * Shared base for splash order selection tasks, binding the generic select task to order-holder
 * results and the shared selection model.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.task.BaseQAdSelectTask;

public abstract class BaseQAdSplashOrderTask extends BaseQAdSelectTask<QADOrderHolder, QAdSplashOrderModel> {

    /**
     * Compared with an order's splashDisableIfOffline field; the CPM task rejects any order
     * carrying this value.
     */
    public static final int OFFLINE_DISABLE = 1;

    public BaseQAdSplashOrderTask(String tag, @NonNull QAdSplashOrderModel model) {
        super(tag, model);
    }
}
