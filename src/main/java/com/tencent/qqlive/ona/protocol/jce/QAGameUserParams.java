/*
 * Carries four integer game-state values for a user and converts them to and from the JCE tagged
 * binary format, with readFrom and writeTo using the same tags 0 to 3 so a written object reads
 * back unchanged.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameUserParams extends JceStruct {
    public int avaliableRevives = 0;
    public int hasRevives = 0;
    public int questionIdxState = 0;
    public int userStatus = 0;

    public QAGameUserParams() {
    }

    public QAGameUserParams(int userStatus, int questionIdxState, int avaliableRevives, int hasRevives) {
        this.userStatus = userStatus;
        this.questionIdxState = questionIdxState;
        this.avaliableRevives = avaliableRevives;
        this.hasRevives = hasRevives;
    }

    /**
     * Tags 0 and 1 are read as required; tags 2 and 3 are optional, and when one is missing the
     * current field value passed in (0 on a fresh object) is kept.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.userStatus = jceInputStream.read(this.userStatus, 0, true);
        this.questionIdxState = jceInputStream.read(this.questionIdxState, 1, true);
        this.avaliableRevives = jceInputStream.read(this.avaliableRevives, 2, false);
        this.hasRevives = jceInputStream.read(this.hasRevives, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userStatus, 0);
        jceOutputStream.write(this.questionIdxState, 1);
        jceOutputStream.write(this.avaliableRevives, 2);
        jceOutputStream.write(this.hasRevives, 3);
    }
}
