// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

/** A DRM-protected media file with its DRM settings (license url, ...). */
public interface ITPMediaDRMAsset extends ITPMediaAsset {
    int getDrmType();

    String getUrl();

    void setDrmProperty(String key, String value);

    String getDrmProperty(String key);
}
