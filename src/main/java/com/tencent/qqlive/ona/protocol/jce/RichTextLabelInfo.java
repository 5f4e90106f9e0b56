/*
 * Holds a label type and its rich text as two optional JCE fields under tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 富文本格式
 */
public final class RichTextLabelInfo extends JceStruct {
    public int labelType = 0;
    public String richText = "";

    public RichTextLabelInfo() {
    }

    public RichTextLabelInfo(int labelType, String richText) {
        this.labelType = labelType;
        this.richText = richText;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Tag 0 is optional, so when it is missing the current value is kept, which is 0 on a
        // fresh object.
        this.labelType = inputStream.read(this.labelType, 0, false);
        this.richText = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.labelType, 0);
        // A null richText leaves tag 1 out of the output instead of failing the write.
        if (this.richText != null) {
            outputStream.write(this.richText, 1);
        }
    }
}
