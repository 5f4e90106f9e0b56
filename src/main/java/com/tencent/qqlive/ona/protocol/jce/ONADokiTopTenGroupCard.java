/*
 * Wraps one card info struct and three report strings for JCE encoding. writeTo emits each
 * non-null field under tags 0 to 3, and readFrom reads them back in the same order, all optional.
 * The static cache_cardInfo is a blank instance that only tells the reader which struct to decode
 * at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiTopTenGroupCard extends JceStruct {
    public static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo;
    public String reportEventId;
    public String reportKey;
    public String reportParams;

    public ONADokiTopTenGroupCard() {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
    }

    /**
     * Arguments follow tag order; the defaults assigned first are overwritten right away, so a
     * null argument is kept and later left out by writeTo.
     */
    public ONADokiTopTenGroupCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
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
