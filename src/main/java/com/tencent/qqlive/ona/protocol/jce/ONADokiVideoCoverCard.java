/*
 * Pairs a card info struct with three report strings under JCE tags 0 to 3. Every tag is optional
 * when read back, and writeTo leaves out any field that is null. The static cache_cardInfo is a
 * blank instance that gives the stream the struct type expected at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiVideoCoverCard extends JceStruct {
    public static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo;
    public String reportEventId;
    public String reportKey;
    public String reportParams;

    public ONADokiVideoCoverCard() {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
    }

    /**
     * Parameters run in tag order; the empty defaults are overwritten immediately, so nulls passed
     * in survive and are skipped on write.
     */
    public ONADokiVideoCoverCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    public final void readFrom(JceInputStream stream) {
        this.cardInfo = (DokiCardBaseInfo) stream.read(cache_cardInfo, 0, false);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
        this.reportEventId = stream.readString(3, false);
    }

    public final void writeTo(JceOutputStream stream) {
        if (this.cardInfo != null) {
            stream.write(this.cardInfo, 0);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
        if (this.reportEventId != null) {
            stream.write(this.reportEventId, 3);
        }
    }
}
