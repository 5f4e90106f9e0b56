/*
 * Describes a news card: a DokiCardBaseInfo, report fields, a time-label flag, a UI type, a left
 * icon and left text, and a DrViewInfo, serialised as JCE tags 0 to 8. No tag is required when
 * reading. When writing, object and string fields are skipped if null, while showTimeLabel and
 * uiType are primitives and are always written. The two static caches are decoder templates
 * created once when the class loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiEntertamentNewsCard extends JceStruct {
    public static DokiCardBaseInfo cache_cardInfo;
    public static DrViewInfo cache_drViewInfo;
    public DokiCardBaseInfo cardInfo;
    public DrViewInfo drViewInfo;
    public String leftIconUrl;
    public String leftText;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public boolean showTimeLabel;
    public int uiType;

    /**
     * Only cardInfo and drViewInfo start null, so a default instance writes tags 1 to 7 and omits
     * 0 and 8.
     */
    public ONADokiEntertamentNewsCard() {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.showTimeLabel = false;
        this.uiType = 0;
        this.leftIconUrl = "";
        this.leftText = "";
        this.drViewInfo = null;
    }

    static {
        cache_cardInfo = new DokiCardBaseInfo();
        cache_drViewInfo = new DrViewInfo();
    }

    /**
     * Arguments are stored as given, so a null string passed here removes its tag from the output.
     */
    public ONADokiEntertamentNewsCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId, boolean showTimeLabel, int uiType, String leftIconUrl, String leftText, DrViewInfo drViewInfo) {
        this.cardInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.showTimeLabel = false;
        this.uiType = 0;
        this.leftIconUrl = "";
        this.leftText = "";
        this.drViewInfo = null;
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
        this.showTimeLabel = showTimeLabel;
        this.uiType = uiType;
        this.leftIconUrl = leftIconUrl;
        this.leftText = leftText;
        this.drViewInfo = drViewInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
        // Primitive reads pass the current value as the fallback. On a fresh object, missing tags
        // 4 or 5 give false and 0, but an instance decoded again keeps its earlier values.
        this.showTimeLabel = jceInputStream.read(this.showTimeLabel, 4, false);
        this.uiType = jceInputStream.read(this.uiType, 5, false);
        this.leftIconUrl = jceInputStream.readString(6, false);
        this.leftText = jceInputStream.readString(7, false);
        this.drViewInfo = (DrViewInfo) jceInputStream.read(cache_drViewInfo, 8, false);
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
        // Written unconditionally, so false and 0 go on the wire and a reader cannot tell them
        // apart from values set on purpose.
        jceOutputStream.write(this.showTimeLabel, 4);
        jceOutputStream.write(this.uiType, 5);
        if (this.leftIconUrl != null) {
            jceOutputStream.write(this.leftIconUrl, 6);
        }
        if (this.leftText != null) {
            jceOutputStream.write(this.leftText, 7);
        }
        if (this.drViewInfo != null) {
            jceOutputStream.write(this.drViewInfo, 8);
        }
    }
}
