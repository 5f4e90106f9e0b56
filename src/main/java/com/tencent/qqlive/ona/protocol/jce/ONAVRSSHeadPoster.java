/*
 * Wraps a single VRSSItem under JCE tag 0, which readFrom requires and writeTo writes without a
 * null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVRSSHeadPoster extends JceStruct {
    /**
     * Shared template telling the stream to decode tag 0 as a VRSSItem.
     */
    public static VRSSItem cache_rssItem = new VRSSItem();
    public VRSSItem rssItem = null;

    public ONAVRSSHeadPoster() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.rssItem = (VRSSItem) _is.read(cache_rssItem, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.rssItem, 0);
    }

    public ONAVRSSHeadPoster(VRSSItem rssItem) {
        this.rssItem = rssItem;
    }
}
