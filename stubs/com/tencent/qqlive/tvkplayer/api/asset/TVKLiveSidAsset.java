// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

/** A live stream by stream id, with the program id when known. */
public class TVKLiveSidAsset implements ITVKAsset {
    private final String sid;
    private final String pid;

    public TVKLiveSidAsset(String sid, String pid) {
        this.sid = sid;
        this.pid = pid;
    }

    public String getSid() {
        return sid;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public int getAssetType() {
        return 5;
    }
}
