/*
 * Carries an integer error code at JCE tag 0 and a long switch value at tag 1, written and read in
 * that order.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCommonSwitchResponse extends JceStruct {
    public int errCode = 0;
    public long switchMark = 0;

    public GetCommonSwitchResponse() {
    }

    public GetCommonSwitchResponse(
            int errCode,
            long switchMark) {
        this.errCode = errCode;
        this.switchMark = switchMark;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        _os.write(switchMark, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required. When tag 1 is absent, switchMark falls back to its current
        // value, which is 0 on a new object.
        this.errCode = _is.read(this.errCode, 0, true);

        this.switchMark = _is.read(this.switchMark, 1, false);
    }
}
