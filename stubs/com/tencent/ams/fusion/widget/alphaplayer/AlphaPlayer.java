// Plain stand-in for the ad widget SDK's alpha-video player callbacks.
package com.tencent.ams.fusion.widget.alphaplayer;

public interface AlphaPlayer {

    interface AlphaPlayerListener {
        void onPrepared(int width, int height);

        void onStart();

        void onPause();

        void onStop();

        void onComplete();

        void onSeekComplete();

        void onError(int errorCode);

        boolean onInfo(int type, int extra);

        boolean executeTask(Runnable runnable);
    }
}
