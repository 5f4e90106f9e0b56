/*
 * Reply carrying an error code, a version and a count at tags 0 to 2. All three are required on
 * read and always written, so a reply missing any of them does not decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckNewPresentRightResponse extends JceStruct {
    public int errCode;
    public int version;
    public int count;

    public CheckNewPresentRightResponse() {
        this.errCode = 0;
        this.version = 0;
        this.count = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.version = stream.read(this.version, 1, true);
        // Unlike most replies here, count has no fallback to the current value, since the tag is
        // required.
        this.count = stream.read(this.count, 2, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.version, 1);
        stream.write(this.count, 2);
    }

    public CheckNewPresentRightResponse(int errCode, int version, int count) {
        this.errCode = 0;
        this.version = 0;
        this.count = 0;
        this.errCode = errCode;
        this.version = version;
        this.count = count;
    }
}
