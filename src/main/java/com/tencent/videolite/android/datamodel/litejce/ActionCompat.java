/*
 * JCE-serializable action with a required url and an optional report params string, report key and
 * report event id. Its tags are 0, 3, 4 and 6, with 1, 2 and 5 not used here, and writeTo and
 * readFrom must agree on them.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActionCompat extends JceStruct {

    public String url = "";
    public String reportParams = "";
    public String reportKey = "";
    public String reportEventId = "";

    public ActionCompat() {
    }

    public ActionCompat(String url, String reportParams, String reportKey, String reportEventId) {
        this.url = url;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.reportEventId = reportEventId;
    }

    @Override public void writeTo(JceOutputStream os) {
        // The url is written without a null check because readFrom requires tag 0; the other
        // strings are skipped when null.
        os.write(this.url, 0);
        if (null != this.reportParams) {
            os.write(this.reportParams, 3);
        }

        if (null != this.reportKey) {
            os.write(this.reportKey, 4);
        }

        if (null != this.reportEventId) {
            os.write(this.reportEventId, 6);
        }
    }

    @Override public void readFrom(JceInputStream is) {
        this.url = is.readString(0, true);
        this.reportParams = is.readString(3, false);
        this.reportKey = is.readString(4, false);
        this.reportEventId = is.readString(6, false);
    }
}
