/*
 * Wraps an ONAVRSSFeed with a required uiType at JCE tag 0 and an optional feed at tag 1, which
 * writeTo skips when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVRSSInfoFeed extends JceStruct {
    public static ONAVRSSFeed cache_feed = new ONAVRSSFeed();
    public ONAVRSSFeed feed = null;
    public int uiType = 0;

    public ONAVRSSInfoFeed() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.uiType = _is.read(this.uiType, 0, true);
        // The nested feed requires its own rssItem and posterList, so a feed present without them
        // fails this read.
        this.feed = (ONAVRSSFeed) _is.read(cache_feed, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        if (this.feed != null) {
            _os.write(this.feed, 1);
        }
    }

    public ONAVRSSInfoFeed(int uiType, ONAVRSSFeed feed) {
        this.uiType = 0;
        this.uiType = uiType;
        this.feed = feed;
    }
}
