/*
 * Carries a Lottie animation address and a repeat count as a JCE struct, with the address at tag 0
 * and the count at tag 1. readFrom and writeTo must keep these tag numbers in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LottieConfig extends JceStruct {
    public String lottieUrl = "";
    public int cycleTimes = 1;

    public LottieConfig() {
    }

    public LottieConfig(String lottieUrl, int cycleTimes) {
        this.lottieUrl = lottieUrl;
        this.cycleTimes = cycleTimes;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.lottieUrl = jceInputStream.readString(0, false);
        // When tag 1 is absent, the current value is passed back, so a fresh instance keeps its
        // default of 1.
        this.cycleTimes = jceInputStream.read(this.cycleTimes, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        String lottieUrl = this.lottieUrl;
        if (lottieUrl != null) {
            jceOutputStream.write(lottieUrl, 0);
        }
        jceOutputStream.write(this.cycleTimes, 1);
    }
}
