/*
 * Runs on a sub-thread at app creation and gates the H5 layer on privacy consent: without
 * authorization only the sensitive APIs are disabled, while with it the asynchronous H5 init runs
 * and sensitive APIs are then enabled.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.webview.H5Helper;

public class H5AsyncInitTask extends InitTask {

    public H5AsyncInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        if (!PrivacyVersionHelper.isAuthorized()) {
            H5Helper.disableSensitiveApi();
        } else {
            H5Helper.asyncInit();
            H5Helper.enableSensitiveApi();
        }
        return true;
    }
}
