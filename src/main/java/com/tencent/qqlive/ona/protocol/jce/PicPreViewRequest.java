/*
 * Requests a picture preview by data key with optional report data, encoded as JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicPreViewRequest extends JceStruct {
    public String dataKey;
    public String reportData;

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.reportData = _is.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        // dataKey is required and written without a null check, while a null reportData leaves tag
        // 1 out of the stream.
        _os.write(this.dataKey, 0);
        String reportData = this.reportData;
        if (reportData != null) {
            _os.write(reportData, 1);
        }
    }

    public PicPreViewRequest() {
        this.dataKey = "";
        this.reportData = "";
    }

    public PicPreViewRequest(String dataKey, String reportData) {
        this.dataKey = "";
        this.reportData = "";
        this.dataKey = dataKey;
        this.reportData = reportData;
    }
}
