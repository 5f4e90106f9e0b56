package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Called on the trigger's thread each time a pending trigger fires.
 */
interface ITriggerCallback {
    void onTrigger();
}
