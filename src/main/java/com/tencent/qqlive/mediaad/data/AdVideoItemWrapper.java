package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;

/**
 * A video ad item of an in-player ad response, with where it stood in the response, the
 * definition it plays in and whether its file is cached.
 */
public class AdVideoItemWrapper {
    public AdInsideVideoItem adItem;
    public String definition;
    public int originalIndex;
    public boolean isCache;
    public String cachePath;

    public AdVideoItemWrapper(AdInsideVideoItem adItem) {
        this.adItem = adItem;
    }
}
