/*
 * Carries an operation type and two string tags as a JCE struct. readFrom decodes tags 0 to 2 and
 * writeTo encodes them under the same numbers; all three tags are optional when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PosterExpansion extends JceStruct {
    private static final long serialVersionUID = 0;
    public int operationType = 0;
    @Nullable
    public String tagType = "";
    @Nullable
    public String tagId = "";

    public PosterExpansion() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.operationType = jceInputStream.read(this.operationType, 0, false);
        this.tagType = jceInputStream.readString(1, false);
        this.tagId = jceInputStream.readString(2, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // operationType is always written, even when it is 0. The two strings are written only
        // when non-null, so a null read back from an absent tag round-trips as an absent tag.
        jceOutputStream.write(this.operationType, 0);
        if (this.tagType != null) {
            jceOutputStream.write(this.tagType, 1);
        }
        if (this.tagId != null) {
            jceOutputStream.write(this.tagId, 2);
        }
    }

    public PosterExpansion(int operationType, String tagType, String tagId) {
        this.operationType = operationType;
        this.tagType = tagType;
        this.tagId = tagId;
    }
}
