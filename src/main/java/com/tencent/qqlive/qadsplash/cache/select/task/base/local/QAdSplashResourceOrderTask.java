package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.task.QAdSelectType;

/**
 * Preparation step run beside QAdSplashCacheOrderTask: loads the orders' resource-ready records
 * (OrderUtils.refreshResourceDao), which the later steps read to tell whether an order's
 * resources are on disk. It selects nothing and lets the chain go on.
 */
public class QAdSplashResourceOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashResourceOrderTask(@NonNull QAdSplashOrderModel splashOrderModel) {
        super("QAdSplashResourceOrderTask", splashOrderModel);
    }

    @NonNull
    @Override
    public QAdSelectResult<QADOrderHolder> executing() {
        OrderUtils.refreshResourceDao();
        return new QAdSelectResult<>(QAdSelectType.NEXT);
    }
}
