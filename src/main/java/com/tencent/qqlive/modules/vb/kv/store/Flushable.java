/*
 * Callback invoked when a scheduled flush runs.
 */
package com.tencent.qqlive.modules.vb.kv.store;

interface Flushable {

    /**
     * 刷新
     */
    void flush();
}
