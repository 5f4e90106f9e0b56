/*
 * Carries a score string and its wording in JCE form. Tag 0 (score) is required on read and always
 * written; tag 1 is optional on read and written only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarkScore extends JceStruct {
    public String score = "";
    public String scoreWording = "";

    public MarkScore() {
    }

    public MarkScore(String score, String scoreWording) {
        this.score = score;
        this.scoreWording = scoreWording;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.score = jceInputStream.readString(0, true);
        this.scoreWording = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, matching its required status in readFrom.
        jceOutputStream.write(this.score, 0);
        String scoreWording = this.scoreWording;
        if (scoreWording != null) {
            jceOutputStream.write(scoreWording, 1);
        }
    }
}
