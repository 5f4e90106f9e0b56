// plain stand-in for the TVK/ThumbPlayer player SDK: there is no video server here, so every request fails
// (reported to the listener on the main thread with model/what 0)
package com.tencent.qqlive.multimedia.tvkplayer.urlgetter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

public class PlayUrlGetterImpl implements PlayUrlGetter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetUrlListener listener;
    private int nextRequestId;

    @Override
    public void setOnGetUrlListener(OnGetUrlListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPlayUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int format) {
        final int requestId = ++nextRequestId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetUrlFailed(PlayUrlGetterImpl.this, requestId, 0, 0, null);
                }
            }
        });
        return requestId;
    }
}
