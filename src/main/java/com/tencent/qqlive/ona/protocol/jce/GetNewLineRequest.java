/*
 * Encodes a request for more template lines: a required dataKey at tag 0 plus two integer indexes
 * at tags 1 and 2, read back in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetNewLineRequest extends JceStruct {
    public String dataKey = "";
    public int videoIdx = 0;
    public int videoRecIdx = 0;

    public GetNewLineRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.videoIdx = jceInputStream.read(this.videoIdx, 1, false);
        this.videoRecIdx = jceInputStream.read(this.videoRecIdx, 2, false);
    }

    /**
     * Both indexes are always written, even at 0, though readFrom treats them as optional and
     * keeps the current value when they are absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.videoIdx, 1);
        jceOutputStream.write(this.videoRecIdx, 2);
    }

    public GetNewLineRequest(String dataKey, int videoIdx, int videoRecIdx) {
        this.dataKey = dataKey;
        this.videoIdx = videoIdx;
        this.videoRecIdx = videoRecIdx;
    }
}
