package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

/**
 * One way of keeping SharedPreferences' pending writes from blocking the main thread, for a range
 * of Android versions.
 */
interface ISpAnrFixStrategy {
    void fixSpAnr();
}
