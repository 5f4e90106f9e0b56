/*
 * Carries a title and a content string through the JCE tagged format at tags 0 and 1, both
 * optional. writeTo skips any field whose value is null, and readFrom replaces both fields with
 * whatever the stream holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DialogViewCopyWriting extends JceStruct {
    public String content = "";
    public String title = "";

    /**
     * The arguments overwrite the empty defaults and may be null, in which case writeTo omits
     * them.
     */
    public DialogViewCopyWriting(String title, String content) {
        this.title = "";
        this.content = "";
        this.title = title;
        this.content = content;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.content = jceInputStream.readString(1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
    }

    public DialogViewCopyWriting() {
        this.title = "";
        this.content = "";
    }
}
