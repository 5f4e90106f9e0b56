// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

/** Extra settings of an asset, such as the preferred HLS tracks. */
public interface ITPMediaAssetExtraParam {
    void setExtraObject(String key, Object value);

    Object getExtraObject(String key);
}
