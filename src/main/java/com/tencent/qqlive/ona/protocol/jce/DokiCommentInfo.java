/*
 * Pairs a post's total comment count with its comment feed, encoded as JCE; readFrom requires both
 * tag 0 and tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiCommentInfo extends JceStruct {

    public static CirclePrimaryFeed cache_feedInfo = new CirclePrimaryFeed();

    /**
     * 帖子总评论数
     */
    public int totoalCount = 0;

    /**
     * 帖子评论内容
     */
    public CirclePrimaryFeed feedInfo = null;

    public DokiCommentInfo() {
    }

    public DokiCommentInfo(int totoalCount, CirclePrimaryFeed feedInfo) {
        this.totoalCount = totoalCount;
        this.feedInfo = feedInfo;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.totoalCount = _os.read(this.totoalCount, 0, true);
        // Tag 1 is required, so a stream that lacks the feed fails to decode; cache_feedInfo tells
        // the stream which struct type to build.
        this.feedInfo = (CirclePrimaryFeed) _os.read(cache_feedInfo, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.totoalCount, 0);
        // feedInfo is written with no null check, so callers must set it before encoding.
        _os.write(this.feedInfo, 1);
    }

}
