// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

public class TVKOfflineVodVidAsset implements ITVKAsset {
    private final String vid;
    private final String cid;

    public TVKOfflineVodVidAsset(String vid, String cid) {
        this.vid = vid;
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public int getAssetType() {
        return 2;
    }
}
