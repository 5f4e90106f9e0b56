// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

public class TVKAssetFactory {
    public static ITVKAsset createOnlineVodVidAsset(final String vid, final String cid) {
        return new ITVKAsset() {
        };
    }
}
