/*
 * Starts the QIMEI SDK in every process and reports the take_qimei key point when a QIMEI is
 * delivered. execute registers qimeiCallback with QimeiObserver before starting the SDK. The
 * callback unregisters itself after its first non-null delivery, so later deliveries no longer
 * reach it.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiHelper;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.rmonitor.point.KeyPointManager;

/**
 * QIMEI初始化任务
 */
public class QimeiInitTask extends InitTask {

    private final QimeiCallback qimeiCallback = new QimeiCallback() {
        @Override
        public void onQimeiDispatch(Qimei qimei) {
            // A null QIMEI leaves the callback registered to wait for a later delivery.
            if (qimei != null) {
                HandlerUtils.post(() -> KeyPointManager.getInstance().notifyKeyPointDone("take_qimei"));
                // Here this is the anonymous callback itself, the same object execute registered.
                QimeiObserver.getInstance().unregisterObserver(this);
            }
        }
    };

    public QimeiInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        QQLiveLog.i("QimeiInitTask", "execute");
        // Registering before initQimeiSDK means a delivery triggered during initialization already
        // has a listener.
        QimeiObserver.getInstance().registerObserver(qimeiCallback);
        QimeiHelper.getInstance().initQimeiSDK(BasicApplication.getAppContext());
        return true;
    }
}
