/*
 * Carries the result of publishing a circle message and encodes it to, or decodes it from, JCE
 * tags 0 through 4. Both methods bind each field to the same tag. errCode at tag 0 is the only
 * required tag on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePubMsgResponse extends JceStruct {
    /**
     * Shared by all instances and used only as a type template, so that readFrom decodes tag 1 as
     * a CirclePrimaryFeed. It is never the decoded feed.
     */
    public static CirclePrimaryFeed cache_feed = new CirclePrimaryFeed();
    public int errCode = 0;
    public CirclePrimaryFeed feed = null;
    public String seq = "";
    public int shareErrCode = 0;
    public String shareCircleUrl = "";

    public CirclePubMsgResponse() {
    }

    public CirclePubMsgResponse(int errCode, CirclePrimaryFeed feed, String seq, int shareErrCode, String shareCircleUrl) {
        this.errCode = errCode;
        this.feed = feed;
        this.seq = seq;
        this.shareErrCode = shareErrCode;
        this.shareCircleUrl = shareCircleUrl;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feed = (CirclePrimaryFeed) jceInputStream.read(cache_feed, 1, false);
        this.seq = jceInputStream.readString(2, false);
        this.shareErrCode = jceInputStream.read(this.shareErrCode, 3, false);
        this.shareCircleUrl = jceInputStream.readString(4, false);
    }

    /**
     * errCode and shareErrCode are ints, so they are always written, including 0. feed, seq and
     * shareCircleUrl are left out when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.feed != null) {
            jceOutputStream.write(this.feed, 1);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        jceOutputStream.write(this.shareErrCode, 3);
        if (this.shareCircleUrl != null) {
            jceOutputStream.write(this.shareCircleUrl, 4);
        }
    }
}
