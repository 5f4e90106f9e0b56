/*
 * Describes one star entry as a JCE struct: a lite info object, a tip string and three reporting
 * strings under tags 0 to 4. Unlike DokiPageFollowPromotionResponse, every tag here is optional,
 * so readFrom accepts a stream with none of them and writeTo writes only non-null fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiStarItem extends JceStruct {
    /**
     * Static type template for decoding tag 0; it is shared by all instances and not used by
     * writeTo.
     */
    public static DokiBaseLiteInfo cache_dokiInfo = new DokiBaseLiteInfo();
    public DokiBaseLiteInfo dokiInfo = null;
    public String dokiTips = "";
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    public DokiStarItem() {
    }

    public DokiStarItem(DokiBaseLiteInfo dokiInfo, String dokiTips, String reportEventId, String reportKey, String reportParams) {
        this.dokiInfo = dokiInfo;
        this.dokiTips = dokiTips;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The cast is needed because read hands back the template's general JceStruct type.
        this.dokiInfo = (DokiBaseLiteInfo) jceInputStream.read(cache_dokiInfo, 0, false);
        this.dokiTips = jceInputStream.readString(1, false);
        this.reportEventId = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dokiInfo != null) {
            jceOutputStream.write(this.dokiInfo, 0);
        }
        if (this.dokiTips != null) {
            jceOutputStream.write(this.dokiTips, 1);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }
}
