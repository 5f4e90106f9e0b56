/*
 * Carries a notice's text, head image URL and nickname as three optional JCE string fields at tags
 * 0 to 2, decoded by readFrom and encoded by writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentNoticeContent extends JceStruct {
    public String text = "";
    public String headUrl = "";
    public String nickName = "";

    public CommentNoticeContent() {
    }

    public CommentNoticeContent(String text, String headUrl, String nickName) {
        this.text = text;
        this.headUrl = headUrl;
        this.nickName = nickName;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // All three tags are optional, so any missing one decodes to null rather than the empty
        // default.
        this.text = _os.readString(0, false);
        this.headUrl = _os.readString(1, false);
        this.nickName = _os.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field is left out, and that absent tag reads back as null.
        if (this.text != null) {
            _os.write(this.text, 0);
        }
        if (this.headUrl != null) {
            _os.write(this.headUrl, 1);
        }
        if (this.nickName != null) {
            _os.write(this.nickName, 2);
        }
    }
}
