/*
 * Callback-based local request like LocalRequest, except that success carries only the raw list.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.List;

public interface MvvmLocalRequest {

    void sendRequest(LocalRequestCallback callback);

    interface LocalRequestCallback {
        void onSuccess(List list);

        void onFailed(int errorCode);
    }
}
