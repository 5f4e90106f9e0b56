/*
 * Carries comment text and an optional corner label as JCE strings, with content at required tag 0
 * and rightCornerText at optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAQuoteComment extends JceStruct {
    public String content = "";
    public String rightCornerText = "";

    public ONAQuoteComment() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.content = jceInputStream.readString(0, true);
        this.rightCornerText = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.content, 0);
        // Only the optional string is null-checked; when it is null it is left out, and a reader
        // then finds tag 1 absent.
        if (this.rightCornerText != null) {
            jceOutputStream.write(this.rightCornerText, 1);
        }
    }

    public ONAQuoteComment(String content, String rightCornerText) {
        this.content = content;
        this.rightCornerText = rightCornerText;
    }
}
