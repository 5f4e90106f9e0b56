/*
 * Outcome of a sent request: success, or failure with a message.
 */
package com.tencent.videolite.android.push.api.request;

public interface ResultCallback {

    void onSuccess();

    void onFailure(String errorMessage);

}
