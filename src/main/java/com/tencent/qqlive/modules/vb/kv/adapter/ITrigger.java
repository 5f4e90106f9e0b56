package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Fires its registered callbacks, at once or after at least the given delay.
 */
interface ITrigger {
    void doPendingTrigger(long intervalAtLeastMs);

    void doTrigger();

    void registerTriggerCallback(ITriggerCallback callback);
}
