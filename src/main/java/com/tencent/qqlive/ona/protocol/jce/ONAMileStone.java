/*
 * Carries a milestone's title and subtitle plus reportKey and reportParams, mapped to JCE tags 0
 * through 3. All four are optional strings: writeTo omits any that is null, and readFrom yields
 * null for any tag the input lacks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAMileStone extends JceStruct {
    public String title = "";
    public String subTitle = "";
    public String reportKey = "";
    public String reportParams = "";

    public ONAMileStone() {
    }

    public ONAMileStone(String title, String subTitle, String reportKey, String reportParams) {
        this.title = title;
        this.subTitle = subTitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    /**
     * Reads tags in order from 0 to 3. A tag missing from the input replaces the empty-string
     * default with null.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }
}
