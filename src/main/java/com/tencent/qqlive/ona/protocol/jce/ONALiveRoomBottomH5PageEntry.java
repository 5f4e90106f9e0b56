/*
 * Pairs a required page URL and float ratio with two optional report strings, encoded as JCE tags
 * 0 to 3. The constructor, readFrom and writeTo all follow that same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveRoomBottomH5PageEntry extends JceStruct {
    public String pageUrl = "";
    public float ratio = 0.0f;
    public String reportKey = "";
    public String reportParams = "";

    public ONALiveRoomBottomH5PageEntry() {
    }

    public ONALiveRoomBottomH5PageEntry(String pageUrl, float ratio, String reportKey, String reportParams) {
        this.pageUrl = pageUrl;
        this.ratio = ratio;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageUrl = jceInputStream.readString(0, true);
        // The current ratio is passed as the default, but the read is required, so a stream
        // without tag 1 fails instead of yielding 0.0f.
        this.ratio = jceInputStream.read(this.ratio, 1, true);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageUrl, 0);
        jceOutputStream.write(this.ratio, 1);
        // Null report strings are skipped, leaving tags 2 and 3 out of the output.
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }
}
