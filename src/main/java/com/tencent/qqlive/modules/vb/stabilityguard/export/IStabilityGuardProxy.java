/*
 * Hooks passed to StabilityGuardInitializer.init for running computational or IO tasks, storing
 * string pairs and returning the top activity.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export;

import android.app.Activity;

public interface IStabilityGuardProxy {
    void execComputationalTask(Runnable runnable);

    void execIOTask(Runnable runnable);

    String getString(String key, String defValue);

    Activity getTopActivity();

    void put(String key, String value);

    void remove(String key);
}
