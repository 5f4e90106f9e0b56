/*
 * Holds six strings (posterUrl, title, description, reportKey, reportParams and reportEventId),
 * serialized under JCE tags 0 to 5 in that order. Every tag is optional on read, and writeTo
 * writes each string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVideoActivityDetailInfo extends JceStruct {
    public String description;
    public String posterUrl;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public String title;

    /**
     * Empty strings rather than nulls mean a fresh object writes all six tags.
     */
    public ONAVideoActivityDetailInfo() {
        this.posterUrl = "";
        this.title = "";
        this.description = "";
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags are read in ascending order to match writeTo, since the stream scans forward to
        // each tag.
        this.posterUrl = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.description = _is.readString(2, false);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
        this.reportEventId = _is.readString(5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.posterUrl != null) {
            _os.write(this.posterUrl, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.description != null) {
            _os.write(this.description, 2);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 4);
        }
        if (this.reportEventId != null) {
            _os.write(this.reportEventId, 5);
        }
    }

    /**
     * The empty-string resets are overwritten right away, so a null argument stays null and its
     * tag is omitted. For example, passing null for description writes tags 0, 1 and 3 to 5.
     */
    public ONAVideoActivityDetailInfo(String posterUrl, String title, String description, String reportKey, String reportParams, String reportEventId) {
        this.posterUrl = "";
        this.title = "";
        this.description = "";
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.posterUrl = posterUrl;
        this.title = title;
        this.description = description;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }
}
