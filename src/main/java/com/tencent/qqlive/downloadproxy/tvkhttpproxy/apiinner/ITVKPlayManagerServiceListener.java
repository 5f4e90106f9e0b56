package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

/**
 * Told when the play manager service binds and when it goes away.
 */
public interface ITVKPlayManagerServiceListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
