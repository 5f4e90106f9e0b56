// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

public class TVKAssetFactory {
    public static TVKOnlineVodVidAsset createOnlineVodVidAsset(final String vid, final String cid) {
        return new TVKOnlineVodVidAsset(vid, cid);
    }

    public static TVKOfflineVodVidAsset createOfflineVodVidAsset(String vid, String cid, int type) {
        return new TVKOfflineVodVidAsset(vid, cid);
    }

    public static TVKOnlineVodXmlAsset createOnlineVodXmlAsset(String xml) {
        return new TVKOnlineVodXmlAsset(xml);
    }
}
