// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

/** A live stream by channel and program id. */
public class TVKLivePidAsset implements ITVKAsset {
    private final String pid;
    private final String chid;

    public TVKLivePidAsset(String pid, String chid) {
        this.pid = pid;
        this.chid = chid;
    }

    public String getPid() {
        return pid;
    }

    public String getChid() {
        return chid;
    }

    @Override
    public int getAssetType() {
        return 4;
    }
}
