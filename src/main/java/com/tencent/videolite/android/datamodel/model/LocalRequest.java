/*
 * Local data request that reports, through a callback, either a raw list with its cache id or an
 * error code.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.List;

/**
 * 本地数据请求接口。
 */

public interface LocalRequest {

    void sendRequest(LocalRequestCallback callback);

    interface LocalRequestCallback {
        void onSuccess(List list, int cacheId);

        void onFailed(int errorCode);
    }
}
