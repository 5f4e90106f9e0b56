package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

//android 12 fix QueuedWork anr, sWork is left untouched
public class SpAnrFixStrategyAbove11 extends SpAnrFixStrategy8To11 {

    /**
     * Keeps the inherited finisher hook but leaves sWork untouched.
     */
    @Override
    public void hookQueuedWorkList() {
        // do nothing
    }
}
