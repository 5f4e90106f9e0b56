/*
 * Holds two required team records with optional live image, background image and report strings,
 * encoded as JCE tags 0 to 5. Both team tags must be present in a stream, and both are written
 * without a null check. Constructor arguments follow tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAMatchVSInfo extends JceStruct {
    /**
     * Two separate templates of the same type are passed for tags 0 and 1; each read still builds
     * its own MatchTeamInfo.
     */
    public static MatchTeamInfo cache_teamOne = new MatchTeamInfo();
    public static MatchTeamInfo cache_teamTwo = new MatchTeamInfo();
    public MatchTeamInfo teamOne = null;
    public MatchTeamInfo teamTwo = null;
    public String liveImgUrl = "";
    public String reportKey = "";
    public String reportParams = "";
    public String bgImageUrl = "";

    public ONAMatchVSInfo() {
    }

    public ONAMatchVSInfo(MatchTeamInfo teamOne, MatchTeamInfo teamTwo, String liveImgUrl, String bgImageUrl, String reportKey, String reportParams) {
        this.teamOne = teamOne;
        this.teamTwo = teamTwo;
        this.liveImgUrl = liveImgUrl;
        this.bgImageUrl = bgImageUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Missing tag 0 or 1 fails the decode, so a decoded object always has both teams set.
        this.teamOne = (MatchTeamInfo) jceInputStream.read((JceStruct) cache_teamOne, 0, true);
        this.teamTwo = (MatchTeamInfo) jceInputStream.read((JceStruct) cache_teamTwo, 1, true);
        this.liveImgUrl = jceInputStream.readString(2, false);
        this.bgImageUrl = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally to match the required reads; teamOne and teamTwo must both be
        // non-null before encoding.
        jceOutputStream.write((JceStruct) this.teamOne, 0);
        jceOutputStream.write((JceStruct) this.teamTwo, 1);
        // The four strings are optional: a null one drops its tag, and reading it back gives null.
        if (this.liveImgUrl != null) {
            jceOutputStream.write(this.liveImgUrl, 2);
        }
        if (this.bgImageUrl != null) {
            jceOutputStream.write(this.bgImageUrl, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }
}
