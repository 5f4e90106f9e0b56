/*
 * Receives loaded rows with their key, or a failure with request code and key.
 */
package com.tencent.videolite.android.watchrecord;

import java.util.List;

public interface LoadCallback<T, K> {
    void onSuccess(List<T> rows, K k);

    void onFailure(Throwable throwable, int requestCdoe, K k);
}
