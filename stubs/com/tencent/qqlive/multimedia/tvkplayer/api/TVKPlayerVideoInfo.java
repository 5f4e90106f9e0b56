// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKPlayerVideoInfo {
    private String cid;
    private int playType;

    public String getCid() {
        return cid;
    }

    public int getPlayType() {
        return playType;
    }
}
