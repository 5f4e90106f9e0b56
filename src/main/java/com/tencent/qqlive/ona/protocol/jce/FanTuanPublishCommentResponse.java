/*
 * Holds the result of publishing a comment. errCode and commentId at tags 0 and 1 are required,
 * while parentId, feedId and pubTime at tags 2 to 4 are optional. readFrom and writeTo use the
 * same tag numbers, and writeTo skips only null strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanPublishCommentResponse extends JceStruct {
    public String parentId = "";
    public String feedId = "";
    public long pubTime = 0;
    public int errCode = 0;
    public String commentId = "";

    public FanTuanPublishCommentResponse() {
    }

    /**
     * Argument order puts errCode and commentId first, matching tags 0 and 1 rather than the field
     * declaration order.
     */
    public FanTuanPublishCommentResponse(int errCode, String commentId, String parentId, String feedId, long pubTime) {
        this.errCode = errCode;
        this.commentId = commentId;
        this.parentId = parentId;
        this.feedId = feedId;
        this.pubTime = pubTime;
    }


    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.commentId = jceInputStream.readString(1, true);
        this.parentId = jceInputStream.readString(2, false);
        this.feedId = jceInputStream.readString(3, false);
        // pubTime keeps its current value, 0 on a fresh instance, when tag 4 is absent.
        this.pubTime = jceInputStream.read(this.pubTime, 4, false);
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // commentId is written with no null check, so it must be set, which matches its required
        // read.
        jceOutputStream.write(this.commentId, 1);
        String parentIdValue = this.parentId;
        if (parentIdValue != null) {
            jceOutputStream.write(parentIdValue, 2);
        }
        String feedIdValue = this.feedId;
        if (feedIdValue != null) {
            jceOutputStream.write(feedIdValue, 3);
        }
        jceOutputStream.write(this.pubTime, 4);
    }
}
