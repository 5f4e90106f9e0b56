/*
 * Carries a follow-promotion reply as a JCE struct: an error code, an optional lite info object
 * and three reporting strings, each bound to a numeric tag from 0 to 4. readFrom decodes those
 * tags into the fields and writeTo encodes them back under the same numbers, so the two methods
 * must stay aligned tag for tag. The static cache_dokiInfo is shared by every instance and is used
 * only as the type template handed to the stream when decoding tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiPageFollowPromotionResponse extends JceStruct {
    public static DokiBaseLiteInfo cache_dokiInfo = new DokiBaseLiteInfo();
    public int errCode = 0;
    public DokiBaseLiteInfo dokiInfo = null;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    public DokiPageFollowPromotionResponse() {
    }

    public DokiPageFollowPromotionResponse(int errCode, DokiBaseLiteInfo dokiInfo, String reportEventId, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.dokiInfo = dokiInfo;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // errCode is required: the current value is passed only as a default, and a stream missing
        // tag 0 fails to decode instead of returning it.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dokiInfo = (DokiBaseLiteInfo) jceInputStream.read(cache_dokiInfo, 1, false);
        this.reportEventId = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.dokiInfo != null) {
            jceOutputStream.write(this.dokiInfo, 1);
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
