package com.tencent.rdelivery.listener;

/**
 * Told once whether the hub's full config request succeeded.
 */
public interface FullReqResultListener {
    void onSuccess();

    void onFail(String reason);
}
