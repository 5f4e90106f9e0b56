package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

/**
 * Told whether a config request succeeded, with the entries that were requested.
 */
public interface MultiKeysReqResultListener {
    void onSuccess(List<RDeliveryData> datas);

    void onFail(String reason);
}
