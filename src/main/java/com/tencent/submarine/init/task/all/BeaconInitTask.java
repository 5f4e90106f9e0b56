/*
 * Init task that starts the beacon reporter with the application context, on the main looper
 * during the AttachBase phase.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.BeaconHelper;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;

public class BeaconInitTask extends InitTask {

    public BeaconInitTask() {
        // Runs in the main process and in the :services and :xg_vip_service processes matched by
        // ProcessStrategyImpl, but not in mini-game processes.
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper,
                ProcessStrategy.MAIN, ProcessStrategyImpl.SERVICES, ProcessStrategyImpl.XG_VIP_SERVICE
        );
    }

    @Override
    public boolean execute() {
        QQLiveLog.i("BeaconInitTask", "execute");
        BeaconHelper.initBeacon(BasicApplication.getAppContext());
        return true;
    }
}
