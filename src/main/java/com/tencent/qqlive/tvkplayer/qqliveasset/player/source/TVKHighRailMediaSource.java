/*
 * Adds a server time to a URL source; the URL and file id handling, including deriving a file id
 * when none is given, is inherited unchanged from TVKUrlMediaSource.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

public class TVKHighRailMediaSource extends TVKUrlMediaSource {
    private final long mServerTime;

    public long getServerTime() {
        return mServerTime;
    }

    /**
     * The factory uses this constructor, so the file id is always derived from the URL there.
     */
    public TVKHighRailMediaSource(String url, long serverTime) {
        super(url);
        mServerTime = serverTime;
    }

    public TVKHighRailMediaSource(String url, String fileId, long serverTime) {
        super(url, fileId);
        mServerTime = serverTime;
    }
}
