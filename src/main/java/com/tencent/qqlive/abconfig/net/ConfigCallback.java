/*
 * Receives the outcome of one config request; AbConfigFetcher retries when succ is false.
 */
package com.tencent.qqlive.abconfig.net;

import com.tencent.qqlive.abconfig.store.AbConfigResponse;

public interface ConfigCallback {
    void onResult(boolean succ, AbConfigResponse config);
}
