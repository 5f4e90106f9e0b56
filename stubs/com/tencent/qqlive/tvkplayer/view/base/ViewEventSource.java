// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.view.base;

/** A player view that tells listeners when it keeps, takes back or lets go of its surface texture. */
public interface ViewEventSource {
    interface ViewEventListener {
        void onStoreSurfaceTexture();

        void onResumeSurfaceTexture();

        void onReleaseSurfaceTexture();
    }

    void addViewEventListener(ViewEventListener listener);

    void removeViewEventListener(ViewEventListener listener);
}
