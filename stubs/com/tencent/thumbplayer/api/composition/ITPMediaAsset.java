// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

public interface ITPMediaAsset {
    /** Extra settings for the asset; the stand-in player reads none of them. */
    default void setExtraParam(ITPMediaAssetExtraParam extraParam) {
    }
}
