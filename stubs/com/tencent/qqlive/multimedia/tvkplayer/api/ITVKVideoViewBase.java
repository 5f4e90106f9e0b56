// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.api;

public interface ITVKVideoViewBase {
    /** The app's listener to the view's surface. */
    interface IVideoViewCallBack {
        void onSurfaceCreated(Object surface);

        void onSurfaceChanged(Object surface);

        void onSurfaceDestroy(Object surface);
    }

    /** The stand-in views have no surface to report. */
    default void addViewCallBack(IVideoViewCallBack back) {
    }

    default void removeViewCallBack(IVideoViewCallBack back) {
    }
}
