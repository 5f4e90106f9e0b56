package com.tencent.qqlive.modules.vb.stabilityguard.impl.thread;

/**
 * Passed as an array to the native init(): one entry of ThreadWizardConfig's stack config, a
 * thread name and the stack size set for it.
 */
public class StackConfig {
    public String threadName;
    public int stackSize;

    public StackConfig(String threadName, int stackSize) {
        this.threadName = threadName;
        this.stackSize = stackSize;
    }
}
