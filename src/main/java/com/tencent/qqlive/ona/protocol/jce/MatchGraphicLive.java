/*
 * Describes a match entry made of a team list and three strings, encoded as JCE tags 0 to 3. Every
 * tag is required on read and written unconditionally. The static list holds one MatchTeamInfo as
 * the element template for tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MatchGraphicLive extends JceStruct {
    /**
     * Shared template list holding a single empty MatchTeamInfo. Its element type decides what the
     * reader builds for each entry of tag 0.
     */
    public static ArrayList<MatchTeamInfo> cache_matchTeamInfo;
    public String firstTitle = "";
    public String imageLiveBg = "";
    public ArrayList<MatchTeamInfo> matchTeamInfo = null;
    public String teamScore = "";

    public MatchGraphicLive() {
    }

    public MatchGraphicLive(ArrayList<MatchTeamInfo> matchTeamInfo, String firstTitle, String teamScore,
            String imageLiveBg) {
        this.matchTeamInfo = matchTeamInfo;
        this.firstTitle = firstTitle;
        this.teamScore = teamScore;
        this.imageLiveBg = imageLiveBg;
    }

    static {
        cache_matchTeamInfo = new ArrayList<>();
        cache_matchTeamInfo.add(new MatchTeamInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // All four tags are read as required, so each one must appear in the stream.
        this.matchTeamInfo = (ArrayList) jceInputStream.read(cache_matchTeamInfo, 0, true);
        this.firstTitle = jceInputStream.readString(1, true);
        this.teamScore = jceInputStream.readString(2, true);
        this.imageLiveBg = jceInputStream.readString(3, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // No field is null-checked here, in keeping with all four tags being required on read.
        jceOutputStream.write(this.matchTeamInfo, 0);
        jceOutputStream.write(this.firstTitle, 1);
        jceOutputStream.write(this.teamScore, 2);
        jceOutputStream.write(this.imageLiveBg, 3);
    }
}
