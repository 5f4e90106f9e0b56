/*
 * Fixes the generic serial select task to order-holder results and the splash order model, giving
 * splash tasks that run in sequence one shared base type.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.combine;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.task.BaseQAdSerialSelectTask;

public abstract class BaseQAdSplashSerialOrderTask extends BaseQAdSerialSelectTask<QADOrderHolder, QAdSplashOrderModel> {

    public BaseQAdSplashSerialOrderTask(String taskTag, @NonNull QAdSplashOrderModel model) {
        super(taskTag, model);
    }
}
