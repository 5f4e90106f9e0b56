/*
 * Carries the reply to a publish-message request and converts it to and from JCE tagged form over
 * tags 0 to 5. errCode at tag 0 is required on read; feed, shareErrCode and the three strings are
 * optional. cache_feed is a shared template passed to the stream to decode tag 1, not the decoded
 * feed itself.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubMsgResponse extends JceStruct {
    public static CirclePrimaryFeed cache_feed = new CirclePrimaryFeed();
    public int errCode;
    public String errMsg;
    public CirclePrimaryFeed feed;
    public String shareCircleUrl;
    public int shareErrCode;
    public String sucMsg;

    /**
     * feed starts null, so a default instance writes no tag 1. The three strings start as "" and
     * are written.
     */
    public PubMsgResponse() {
        this.errCode = 0;
        this.feed = null;
        this.shareErrCode = 0;
        this.shareCircleUrl = "";
        this.errMsg = "";
        this.sucMsg = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feed = (CirclePrimaryFeed) jceInputStream.read(cache_feed, 1, false);
        this.shareErrCode = jceInputStream.read(this.shareErrCode, 2, false);
        this.shareCircleUrl = jceInputStream.readString(3, false);
        this.errMsg = jceInputStream.readString(4, false);
        this.sucMsg = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode and shareErrCode are ints and always written; the null checks cover only the
        // object fields.
        jceOutputStream.write(this.errCode, 0);
        if (this.feed != null) {
            jceOutputStream.write(this.feed, 1);
        }
        jceOutputStream.write(this.shareErrCode, 2);
        if (this.shareCircleUrl != null) {
            jceOutputStream.write(this.shareCircleUrl, 3);
        }
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 4);
        }
        if (this.sucMsg != null) {
            jceOutputStream.write(this.sucMsg, 5);
        }
    }

    /**
     * Keeps the feed reference as passed; a null feed leaves tag 1 out of the output.
     */
    public PubMsgResponse(int errCode, CirclePrimaryFeed feed, int shareErrCode, String shareCircleUrl, String errMsg, String sucMsg) {
        this.errCode = errCode;
        this.feed = feed;
        this.shareErrCode = shareErrCode;
        this.shareCircleUrl = shareCircleUrl;
        this.errMsg = errMsg;
        this.sucMsg = sucMsg;
    }
}
