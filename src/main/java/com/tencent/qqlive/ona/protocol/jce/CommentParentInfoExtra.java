/*
 * Holds a parent comment's id and nickname as two optional JCE strings at tags 0 and 1;
 * CommentItem carries it at tag 27.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentParentInfoExtra extends JceStruct {
    public String commentId = "";
    public String nickname = "";

    public CommentParentInfoExtra() {
    }

    public CommentParentInfoExtra(String commentId, String nickname) {
        this.commentId = commentId;
        this.nickname = nickname;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Either string decodes to null if its tag is absent.
        this.commentId = _os.readString(0, false);
        this.nickname = _os.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // writeTo skips null strings, so they stay absent on the wire.
        if (this.commentId != null) {
            _os.write(this.commentId, 0);
        }
        if (this.nickname != null) {
            _os.write(this.nickname, 1);
        }
    }
}
