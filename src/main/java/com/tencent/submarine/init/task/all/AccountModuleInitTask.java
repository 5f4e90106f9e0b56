/*
 * Init task that sets up AccountModule, telling it whether the current process is the main one; it
 * always returns true.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.business.account.AccountModule;

public class AccountModuleInitTask extends InitTask {

    @Override
    public boolean execute() {
        AccountModule.init(ProcHelper.isMainProc());
        return true;
    }
}
