/*
 * Holds three report strings (an event id, a key and parameters) and serializes them as optional
 * JCE tags 0, 1 and 2.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Impression extends JceStruct {
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    public Impression() {
    }

    public Impression(
            String reportEventId,
            String reportKey,
            String reportParams) {
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream _os) {
        // Each null string is skipped, so an Impression with all three fields null writes no tags
        // at all.
        if (null != reportEventId) {
            _os.write(reportEventId, 0);
        }
        if (null != reportKey) {
            _os.write(reportKey, 1);
        }
        if (null != reportParams) {
            _os.write(reportParams, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // All three reads are optional. Because readString gets no fallback, a field's initial
        // empty string is not used as the reader's default.
        this.reportEventId = _is.readString(0, false);

        this.reportKey = _is.readString(1, false);

        this.reportParams = _is.readString(2, false);
    }
}
