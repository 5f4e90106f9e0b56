/*
 * Callback that is handed a VLEffect to run.
 */
package com.tencent.vectorlayout.data.reactivity;

public interface IVLEffectRunner {

    void run(VLEffect effect);
}
