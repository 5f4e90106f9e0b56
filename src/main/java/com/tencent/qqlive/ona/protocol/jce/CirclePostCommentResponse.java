/*
 * Holds the reply to posting a comment: a required errCode under tag 0, an optional
 * CircleCommentFeed under tag 1 and an optional seq under tag 2, with matching tags in readFrom
 * and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePostCommentResponse extends JceStruct {
    /**
     * Created at class load as the type prototype for decoding tag 1 and shared by every instance.
     */
    public static CircleCommentFeed cache_comment = new CircleCommentFeed();
    public CircleCommentFeed comment = null;
    public int errCode = 0;
    public String seq = "";

    public CirclePostCommentResponse() {
    }

    /**
     * Defaults come from the field initializers; this constructor only overwrites them with the
     * arguments as given.
     */
    public CirclePostCommentResponse(int errCode, CircleCommentFeed comment, String seq) {
        this.errCode = errCode;
        this.comment = comment;
        this.seq = seq;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.comment = (CircleCommentFeed) jceInputStream.read(cache_comment, 1, false);
        this.seq = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.comment != null) {
            jceOutputStream.write(this.comment, 1);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
    }
}
