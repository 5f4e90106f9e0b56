/*
 * Lets callers add and remove VideoBeanCallback objects, each of which receives a VideoBean on
 * success.
 */
package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.datamodel.model.VideoBean;

public interface VideoBeanListener {
    interface VideoBeanCallback {
        void onSuccess(VideoBean bean);
    }

    void addCallback(VideoBeanCallback callback);

    void removeCallback(VideoBeanCallback callback);
}
