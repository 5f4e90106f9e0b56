/*
 * Holds a data key, a like count, a like type and two report strings, encoded as optional JCE tags
 * 0 to 4. The two ints are always written, while the strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeInfo extends JceStruct {
    public String reportKey;
    public String reportParams;
    public String dataKey;
    public int likeCount;
    public int likeType;

    public LikeInfo() {
        this.dataKey = "";
        this.likeCount = 0;
        this.likeType = 0;
        this.reportKey = "";
        this.reportParams = "";
    }

    public LikeInfo(final String dataKey, final int likeCount, final int likeType, final String reportKey, final String reportParams) {
        this.dataKey = "";
        this.likeCount = 0;
        this.likeType = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.dataKey = dataKey;
        this.likeCount = likeCount;
        this.likeType = likeType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Missing string tags become null, not the empty defaults from the constructor.
        this.dataKey = jceInputStream.readString(0, false);
        // The current values are passed as defaults. On a fresh object, a missing tag 1 or 2
        // leaves likeCount or likeType at 0; on a reused object they keep their previous values.
        this.likeCount = jceInputStream.read(this.likeCount, 1, false);
        this.likeType = jceInputStream.read(this.likeType, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
        // Ints have no null state, so tags 1 and 2 are emitted even when their value is 0.
        jceOutputStream.write(this.likeCount, 1);
        jceOutputStream.write(this.likeType, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

}
