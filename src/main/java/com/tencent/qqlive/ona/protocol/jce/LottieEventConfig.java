/*
 * Pairs an EventValidateInfo with a Lottie file address, a cycle count and a play count, encoded
 * as JCE tags 0 to 3, with every tag optional on read. readFrom and writeTo share that tag order,
 * and writeTo leaves out tags whose object fields are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LottieEventConfig extends JceStruct {
    /**
     * Shared prototype passed to the stream so that it knows which struct type to decode for tag
     * 0. The decoded value is assigned to validateInfo, not stored here.
     */
    public static EventValidateInfo cache_validateInfo = new EventValidateInfo();
    public int cycleTimes = 1;
    public String lottieFileUrl = "";
    public int playTimes = 1;
    public EventValidateInfo validateInfo = null;

    public LottieEventConfig() {
    }

    public LottieEventConfig(EventValidateInfo validateInfo, String lottieFileUrl, int cycleTimes, int playTimes) {
        this.validateInfo = validateInfo;
        this.lottieFileUrl = lottieFileUrl;
        this.cycleTimes = cycleTimes;
        this.playTimes = playTimes;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.validateInfo = (EventValidateInfo) jceInputStream.read(cache_validateInfo, 0, false);
        this.lottieFileUrl = jceInputStream.readString(1, false);
        // Absent count tags keep the existing values, which are 1 for a new instance.
        this.cycleTimes = jceInputStream.read(this.cycleTimes, 2, false);
        this.playTimes = jceInputStream.read(this.playTimes, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        EventValidateInfo eventValidateInfo = this.validateInfo;
        if (eventValidateInfo != null) {
            jceOutputStream.write(eventValidateInfo, 0);
        }
        String lottieFileUrl = this.lottieFileUrl;
        if (lottieFileUrl != null) {
            jceOutputStream.write(lottieFileUrl, 1);
        }
        jceOutputStream.write(this.cycleTimes, 2);
        jceOutputStream.write(this.playTimes, 3);
    }
}
