// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

/** A video by its url (a network or a local one). */
public class TVKUrlAsset implements ITVKAsset {
    private final String url;

    public TVKUrlAsset(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getAssetType() {
        return 6;
    }
}
