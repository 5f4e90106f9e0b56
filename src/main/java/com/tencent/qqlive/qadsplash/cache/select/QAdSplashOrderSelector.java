/*
 * Picks a splash order on a worker thread. It builds a fresh selection model from the request's
 * launch type and select source, runs the whole-order task on it and returns that task's selected
 * holder.
 */
package com.tencent.qqlive.qadsplash.cache.select;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.select.task.combine.impl.QAdSplashWholeOrderTask;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.splash.SplashSelOrderRequest;

public class QAdSplashOrderSelector {

    @WorkerThread
    @Nullable
    public QADOrderHolder selectOrder(SplashSelOrderRequest request) {
        // A null request returns null without building a model or running any task.
        if (request == null) {
            return null;
        }
        QAdSplashOrderModel model = new QAdSplashOrderModel(request.launchType, request.selectSource);
        return new QAdSplashWholeOrderTask(model).execute().getSelectResult();
    }
}
