package com.tencent.qqlive.modules.vb.stabilityguard.impl.thread;

/**
 * Stack use of one thread of this process: its tid, used and total stack size in KB, and its name
 * (empty when only the smaps file knew the thread). Filled by the native side and by ThreadWizard.
 */
public class ThreadStackInfo {
    public int tid;
    public int usedStackKB;
    public int totalStackKB;
    public String name;
    public String threadKey;
    public boolean isExit;

    public ThreadStackInfo(int tid, int usedStackKB, int totalStackKB, String name) {
        this.tid = tid;
        this.usedStackKB = usedStackKB;
        this.totalStackKB = totalStackKB;
        this.name = name;
    }
}
