/*
 * Wraps one required CirclePrimaryFeed struct at JCE tag 0, which readFrom demands and writeTo
 * sends without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAPrimaryFeed extends JceStruct {
    /**
     * Static template telling the reader to build a CirclePrimaryFeed for tag 0.
     */
    public static CirclePrimaryFeed cache_feedInfo = new CirclePrimaryFeed();
    public CirclePrimaryFeed feedInfo = null;

    public ONAPrimaryFeed() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.feedInfo = (CirclePrimaryFeed) jceInputStream.read(cache_feedInfo, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // feedInfo must be non-null here; the default constructor leaves it null.
        jceOutputStream.write(this.feedInfo, 0);
    }

    public ONAPrimaryFeed(CirclePrimaryFeed feedInfo) {
        this.feedInfo = feedInfo;
    }
}
