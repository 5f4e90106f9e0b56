// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.vinfo.api;

/** What the player asks the live CGI for; the stream type wanted (0: any, 4: RTMP). */
public class TVKLiveRequestParam {
    private final int stream;

    public TVKLiveRequestParam(int stream) {
        this.stream = stream;
    }

    public int getStream() {
        return stream;
    }
}
