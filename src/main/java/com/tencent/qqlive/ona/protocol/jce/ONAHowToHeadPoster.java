/*
 * Holds a title with an optional subtitle, a background image URL and report strings as a flat JCE
 * struct of strings at tags 0 to 4. The title is required: readFrom fails without tag 0, and
 * writeTo writes it with no null check. The other four are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHowToHeadPoster extends JceStruct {
    public String bgImageUrl;
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String title;

    /**
     * All five strings start empty, so a fresh instance writes every tag from 0 to 4.
     */
    public ONAHowToHeadPoster() {
        this.title = "";
        this.subTitle = "";
        this.bgImageUrl = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAHowToHeadPoster(String title, String subTitle, String bgImageUrl, String reportKey, String reportParams) {
        this.title = title;
        this.subTitle = subTitle;
        this.bgImageUrl = bgImageUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Read as required, so an input without a title cannot be decoded into this struct.
        this.title = jceInputStream.readString(0, true);
        this.subTitle = jceInputStream.readString(1, false);
        this.bgImageUrl = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        // Each optional string is guarded so that a null one is omitted instead of written.
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.bgImageUrl != null) {
            jceOutputStream.write(this.bgImageUrl, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }
}
