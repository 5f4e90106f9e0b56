package com.tencent.qqlive.mediaad.view.anchor.manager;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.mediaplayer.QAdBasePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.mediaplayer.QAdImagePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.mediaplayer.QAdOpenGLPlayerView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Creates the player view of a corner ad from its resource type: type 1 (a video file) plays in
 * the OpenGL view, type 2 (an image) in the image view. Any other type, or a missing context or
 * info, creates nothing. The listener hears whether a view was created.
 */
public class QAdPlayerManager {
    private static final String TAG = "[QAd]AnchorPlayerManager";

    private final Context mContext;
    private QAPlayManagerListener mListener;

    public QAdPlayerManager(Context context) {
        mContext = context;
    }

    public void setQAPlayManagerListener(QAPlayManagerListener listener) {
        mListener = listener;
    }

    public QAdBasePlayerView createPlayerView(QAdCornerPlayerInfo playerInfo) {
        QAdBasePlayerView playerView = null;
        if (mContext != null && playerInfo != null) {
            if (playerInfo.getType() == 1) {
                playerView = new QAdOpenGLPlayerView(mContext);
            } else if (playerInfo.getType() == 2) {
                playerView = new QAdImagePlayerView(mContext);
            }
        }
        QAPlayManagerListener listener = mListener;
        if (playerView == null) {
            QAdLog.w(TAG, "createPlayerView fail");
            if (listener != null) {
                listener.onCreateViewError();
            }
        } else if (listener != null) {
            listener.onCreateViewSuccess(playerView);
        }
        return playerView;
    }

    public interface QAPlayManagerListener {
        void onCreateViewError();

        void onCreateViewSuccess(QAdBasePlayerView view);
    }
}
