/*
 * Wire struct for an anchor point: two strings (anchorId, dataKey) and five primitive fields (a
 * time, a replace flag and a range begin, end and type) under tags 0 to 6. writeTo skips a null
 * string rather than writing it. readFrom uses readString for the string tags, so a string field
 * can come back null even though it starts as an empty string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorPointItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String anchorId = "";
    public int anchorTime = 0;
    public boolean needReplace = false;
    @Nullable
    public String dataKey = "";
    public int rangeBegin = 0;
    public int rangeEnd = 0;
    public int rangeType = 0;

    public AdAnchorPointItem() {
    }

    public AdAnchorPointItem(String anchorId, int anchorTime, boolean needReplace, String dataKey, int rangeBegin, int rangeEnd, int rangeType) {
        this.anchorId = anchorId;
        this.anchorTime = anchorTime;
        this.needReplace = needReplace;
        this.dataKey = dataKey;
        this.rangeBegin = rangeBegin;
        this.rangeEnd = rangeEnd;
        this.rangeType = rangeType;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        if (this.anchorId != null) {
            jceoutputstream.write(this.anchorId, 0);
        }
        jceoutputstream.write(this.anchorTime, 1);
        jceoutputstream.write(this.needReplace, 2);
        if (this.dataKey != null) {
            jceoutputstream.write(this.dataKey, 3);
        }
        // The range fields go out under the consecutive tags 4, 5 and 6, and readFrom must read
        // them back with the same tags.
        jceoutputstream.write(this.rangeBegin, 4);
        jceoutputstream.write(this.rangeEnd, 5);
        jceoutputstream.write(this.rangeType, 6);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // Unlike the primitive reads below, no current value is passed here, so an absent tag does
        // not fall back to the previous anchorId.
        this.anchorId = jceinputstream.readString(0, false);
        this.anchorTime = jceinputstream.read(this.anchorTime, 1, false);
        this.needReplace = jceinputstream.read(this.needReplace, 2, false);
        this.dataKey = jceinputstream.readString(3, false);
        this.rangeBegin = jceinputstream.read(this.rangeBegin, 4, false);
        this.rangeEnd = jceinputstream.read(this.rangeEnd, 5, false);
        this.rangeType = jceinputstream.read(this.rangeType, 6, false);
    }
}
