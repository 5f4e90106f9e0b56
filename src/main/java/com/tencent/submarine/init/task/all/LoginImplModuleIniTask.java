/*
 * Sets the condition LoginOverdueDialogUtils checks against an Activity. It then runs the login
 * module setup that fits the current process, and finally the account module setup. All of this
 * happens on the main looper at the AttachBase stage, in the main, services and mini-game
 * processes.
 */
package com.tencent.submarine.init.task.all;

import android.app.Activity;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.business.loginimpl.init.LoginImplModule;
import com.tencent.submarine.business.loginimpl.ui.LoginOverdueDialogUtils;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;
import com.tencent.submarine.ui.activity.HomeActivity;

public class LoginImplModuleIniTask extends InitTask {

    public LoginImplModuleIniTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.MAIN,
                ProcessStrategyImpl.SERVICES, ProcessStrategyImpl.MINI_GAME);
    }

    @Override
    public boolean execute() {
        LoginOverdueDialogUtils.setCondition(
                (Activity activity) -> {
                    if (activity instanceof HomeActivity) {
                        return !((HomeActivity) activity).isWelcomePageClosed();
                    }
                    return Boolean.FALSE;
                }
        );
        // A process that is neither main, service nor mini gets no login module init, yet the
        // account task below still runs.
        if (ProcHelper.isMainProc()) {
            LoginImplModule.initInMainProc();
        } else if (ProcHelper.isServiceProcess() || ProcHelper.isMiniProcess()) {
            LoginImplModule.initInServiceProc();
        }
        // The account task is run inline, right after the login module init, instead of being
        // scheduled on its own.
        new AccountModuleInitTask().execute();
        return true;
    }

}
