/*
 * Maps the three fixed process strategies onto the shared matchers in ProcessStrategyUtil; each
 * constant forwards isRun to its matcher, so the two agree.
 */
package com.tencent.qqlive.module.launchtask.strategy;

/**
 * Description: 任务待执行的宿主进程策略。
 *
 */
public enum  ProcessStrategy implements IProcessStrategy {
    /**
     * 在所有进程执行
     */
    ALL {
        @Override
        public boolean isRun(String processName) {
            return ProcessStrategyUtil.all().isRun(processName);
        }
    },
    /**
     * 只在主进程执行（宿主）
     */
    MAIN {
        @Override
        public boolean isRun(String processName){
            // Runs only for an empty name, which ProcessUtil.getProcessName returns for the main
            // process once the package name is stripped.
            return ProcessStrategyUtil.main().isRun(processName);
        }
    },
    /**
     * 只在子进程执行
     */
    SUB {
        @Override
        public boolean isRun(String processName) {
            return ProcessStrategyUtil.sub().isRun(processName);
        }
    };
}
