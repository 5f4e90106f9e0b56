/*
 * A sticker tag, holding an ID and its text, both required at tags 0 and 1 and written with no
 * null check. EmoticonInfo and EmoticonMaterialInfo hold lists of it, and their cache lists each
 * contain one empty instance of this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonTagInfo extends JceStruct {

    /**
     * 标签ID
     */
    public String tagId;
    /**
     * 标签
     */
    public String tagContent;

    /**
     * Both fields default to empty strings, which is how the shared template instances are built.
     */
    public EmoticonTagInfo() {
        this.tagId = "";
        this.tagContent = "";
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.tagId = jceInputStream.readString(0, true);
        this.tagContent = jceInputStream.readString(1, true);
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tagId, 0);
        jceOutputStream.write(this.tagContent, 1);
    }

    /**
     * Stores both strings as given, null included.
     */
    public EmoticonTagInfo(final String tagId, final String tagContent) {
        this.tagId = "";
        this.tagContent = "";
        this.tagId = tagId;
        this.tagContent = tagContent;
    }
}
