/*
 * Carries a video card's DokiCardBaseInfo, three report strings and a UI type, serialised as
 * optional JCE tags 0 to 4. writeTo skips null references but always writes uiType. readFrom keeps
 * the current uiType when tag 4 is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiFansVideoCard extends JceStruct {
    public static DokiCardBaseInfo cache_cardInfo;
    public DokiCardBaseInfo cardInfo;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public int uiType;

    /**
     * cardInfo starts null while the strings start empty, so a default instance encodes only tags
     * 1, 2, 3 and 4.
     */
    public ONADokiFansVideoCard() {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.uiType = 0;
    }

    static {
        cache_cardInfo = new DokiCardBaseInfo();
    }

    /**
     * Arguments are stored as given. Passing null for cardInfo or a string drops that tag on
     * write.
     */
    public ONADokiFansVideoCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId, int uiType) {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.uiType = 0;
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
        this.uiType = uiType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // cache_cardInfo only names the type to decode for tag 0. It is not returned as this
        // object's data.
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cardInfo != null) {
            jceOutputStream.write(this.cardInfo, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 3);
        }
        jceOutputStream.write(this.uiType, 4);
    }
}
