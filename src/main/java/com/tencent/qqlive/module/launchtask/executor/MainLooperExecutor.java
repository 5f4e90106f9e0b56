/*
 * Runs InitTask objects directly on the calling thread and reports each task's resulting state to
 * registered callbacks. Tasks already in state 10001 are skipped, and a task in state 10002 makes
 * both result methods throw IllegalThreadStateException.
 */
package com.tencent.qqlive.module.launchtask.executor;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.util.LLog;

public class MainLooperExecutor extends NotifiedExecutor {
    private static final String TAG = "MainLooperExecutor";

    @Override
    public void execute(Runnable command) {
        if (command instanceof InitTask) {
            if (((InitTask) command).getState() == 10001) {
                return;
            }
            ((InitTask) command).setState(10005);

            // run() executes synchronously here, and whatever state it leaves, rather than 10005,
            // is what callback reports.
            command.run();
            callback(((InitTask) command).getState(), (InitTask) command);
        } else {
            // Non-InitTask commands fail fast in debug builds and are only logged otherwise, so
            // nothing runs.
            if (LaunchManager.Debug) {
                throw new ClassCastException("command is not InitTask");
            } else {
                LLog.e(TAG, "command is not InitTask", new ClassCastException("command is not InitTask"));
            }
        }
    }

    @Override
    public void getResultAsync(InitTask command) {
        if (command == null) {
            return;
        }
        // States 10003, 10005 and 10004 run now; every other state except 10002, including 10001,
        // is ignored.
        if (command.getState() == 10003 || command.getState() == 10005
                || command.getState() == 10004) {
            execute(command);
        } else if (command.getState() == 10002) {
            throw new IllegalThreadStateException("MainLooper Task must be called in MainThread or confirm synchronized");
        }
    }

    @Override
    public synchronized boolean getResultSync(InitTask command) {
        if (command == null) {
            return false;
        }

        // A task already in 10001 returns true without running again.
        if (command.getState() == 10001) {
            return true;
        }

        if (command.getState() == 10003 || command.getState() == 10005
                || command.getState() == 10004) {
            execute(command);
            if (command.getState() == 10001) {
                return true;
            }
        } else if (command.getState() == 10002) {
            throw new IllegalThreadStateException("MainLooper Task must be called in MainThread or confirm synchronized");
        }
        return false;
    }
}
