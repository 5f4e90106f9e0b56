package com.tencent.qqlive.player;

/**
 * Told when a player view's surface is created, changes size, and is destroyed. The first
 * argument is the view's surface holder or the view itself.
 */
public interface IQAdPlayerViewCallback {
    void onViewCreated(Object surface, int width, int height);

    void onViewChanged(Object surface, int width, int height);

    void onViewDestroyed(Object surface);
}
