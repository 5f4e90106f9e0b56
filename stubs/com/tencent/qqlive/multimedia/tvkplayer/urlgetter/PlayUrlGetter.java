// plain stand-in for the TVK/ThumbPlayer player SDK: asks the video server for a play address
package com.tencent.qqlive.multimedia.tvkplayer.urlgetter;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

public interface PlayUrlGetter {
    interface OnGetUrlListener {
        void onGetUrl(PlayUrlGetter getter, int requestId, String playUrl, TVKNetVideoInfo netVideoInfo);

        void onGetUrlFailed(PlayUrlGetter getter, int requestId, int model, int what, Object info);
    }

    void setOnGetUrlListener(OnGetUrlListener listener);

    int getPlayUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int format);
}
