/*
 * At the idle-middle launch stage, starts the ark-managed font service at once and the web app
 * service five seconds later on the handler thread. Both starts happen only when LaunchTaskConfig
 * allows ark services and ARK.checkStateAndInit succeeds for the player, font and web app service
 * classes.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.ark.ARK;
import com.tencent.submarine.init.config.LaunchTaskConfig;
import com.tencent.submarine.init.service.FontService;
import com.tencent.submarine.init.service.PlayerService;
import com.tencent.submarine.init.service.WebAppService;

public class IdleArkServiceCheckTask extends InitTask {
    private static final String TAG = "IdleArkServiceCheckTask";
    private static final long DELAY_EXECUTE = 5_000L;

    public IdleArkServiceCheckTask() {
        super(LoadType.IdleMiddle, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    private boolean checkState() {
        QQLiveLog.i(TAG, "checkState");
        return ARK.checkStateAndInit(PlayerService.class, FontService.class, WebAppService.class);
    }

    @Override
    public boolean execute() {
        QQLiveLog.i(TAG, "execute");
        // The && short-circuits, so when the config disallows ark services checkState is never
        // called and neither service starts.
        if (LaunchTaskConfig.getInstance().allowArkService() && checkState()) {
            QQLiveLog.i(TAG, "start fontService");
            if (ARK.get(FontService.class) != null) {
                ARK.get(FontService.class).start();
            }
            // The delayed start runs after DELAY_EXECUTE ms and checks ARK for a null web app
            // service at that later time, not now.
            SubmarineThreadManager.getInstance().postHandlerThreadDelayed(
                    () -> {
                        if (ARK.get(WebAppService.class) != null) {
                            QQLiveLog.i(TAG, "start webAppService");
                            ARK.get(WebAppService.class).start();
                        }
                    }, DELAY_EXECUTE);
        }
        return true;
    }
}
