/*
 * Lets callbacks register and unregister to hear shown and hidden notifications.
 */
package com.tencent.videolite.android.feedplayer.scroll;

public interface ScrollObserver {
    interface Callback {
        void onShown();
        void onHidden();
    }
    void addCallback(Callback callback);
    void removeCallback(Callback callback);
}
