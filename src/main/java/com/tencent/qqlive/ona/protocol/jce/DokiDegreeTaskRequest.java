/*
 * Request to a degree or progress task. The operation type and data key sit at required tags 0 and
 * 1. The current progress at tag 2 and a context string at tag 3 are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiDegreeTaskRequest extends JceStruct {

    public int opType = 0;
    public String dataKey = "";
    /**
     * 当前进度
     */
    public int curDegree = 0;
    public String context = "";

    public DokiDegreeTaskRequest() {
    }

    public DokiDegreeTaskRequest(int opType, String dataKey, int curDegree, String context) {
        this.opType = opType;
        this.dataKey = dataKey;
        this.curDegree = curDegree;
        this.context = context;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.opType = _os.read(this.opType, 0, true);
        this.dataKey = _os.readString(1, true);
        this.curDegree = _os.read(this.curDegree, 2, false);
        this.context = _os.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.opType, 0);
        // dataKey is required on read and is written with no null check, so it must be set before
        // encoding.
        _os.write(this.dataKey, 1);
        // curDegree is a primitive, so it is always written, even though readFrom treats tag 2 as
        // optional.
        _os.write(this.curDegree, 2);
        if (this.context != null) {
            _os.write(this.context, 3);
        }
    }
}
