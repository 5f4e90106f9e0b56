/*
 * Serializes rank content, two reporting strings and a UI type as JCE tags 0 to 3; readFrom and
 * writeTo must keep the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiFollowStarRankBroadcast extends JceStruct {
    public static PrimaryFeedSpecialContent cache_rankContent = new PrimaryFeedSpecialContent();
    public PrimaryFeedSpecialContent rankContent = null;
    public String reportParams = "";
    public String reportKey = "";
    public int uiType = 0;

    public ONADokiFollowStarRankBroadcast() {
    }

    public ONADokiFollowStarRankBroadcast(PrimaryFeedSpecialContent rankContent, String reportParams, String reportKey, int uiType) {
        this.rankContent = rankContent;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiType = uiType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so decoding fails if the rank content is absent, while tags 1 to 3
        // may be missing.
        this.rankContent = (PrimaryFeedSpecialContent) jceInputStream.read(cache_rankContent, 0, true);
        this.reportParams = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        // The current uiType is passed in as the default, so when tag 3 is missing it keeps its
        // value, which is 0 on a fresh instance.
        this.uiType = jceInputStream.read(this.uiType, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, so rankContent must be set before writeTo is called.
        jceOutputStream.write(this.rankContent, 0);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        jceOutputStream.write(this.uiType, 3);
    }
}
