/*
 * Holds a required start time and server time with an optional title and int uiType, encoded as
 * JCE tags 0 to 3 in the order the constructor takes them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveTrailerCountdown extends JceStruct {
    public String title = "";
    public int uiType = 0;
    public long serverTime = 0;
    public long startTime = 0;

    public ONALiveTrailerCountdown() {
    }

    public ONALiveTrailerCountdown(long startTime, long serverTime, String title, int uiType) {
        this.startTime = startTime;
        this.serverTime = serverTime;
        this.title = title;
        this.uiType = uiType;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both longs are required, so a stream lacking tag 0 or 1 fails to decode rather than
        // keeping 0.
        this.startTime = jceInputStream.read(this.startTime, 0, true);
        this.serverTime = jceInputStream.read(this.serverTime, 1, true);
        this.title = jceInputStream.readString(2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startTime, 0);
        jceOutputStream.write(this.serverTime, 1);
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        // uiType is an int and always written, so a reader gets the sender's value, 0 included,
        // and never its own default.
        jceOutputStream.write(this.uiType, 3);
    }
}
