package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

/**
 * Told whether a config request succeeded, with the entry that was requested, or null when there is none.
 */
public interface SingleReqResultListener {
    void onSuccess(RDeliveryData data);

    void onFail(String reason);
}
