/*
 * Holds one display configuration as a JCE struct: three strings, two long times, an id string and
 * an int count under tags 0 to 6, all optional. readFrom and writeTo use the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LoadingConfig extends JceStruct {
    public String imageUrl = "";
    public String bgColor = "";
    public String speedTextColor = "";
    public long startTime = 0;
    public long endTime = 0;
    public String configId = "";
    public int showTimes = 0;

    public LoadingConfig() {
    }

    public LoadingConfig(String imageUrl, String bgColor, String speedTextColor, long startTime, long endTime, String configId, int showTimes) {
        this.imageUrl = imageUrl;
        this.bgColor = bgColor;
        this.speedTextColor = speedTextColor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.configId = configId;
        this.showTimes = showTimes;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // String tags 0, 1, 2 and 5 are replaced by whatever readString returns even when absent,
        // while startTime, endTime and showTimes keep their current values when their tags are
        // missing.
        this.imageUrl = jceInputStream.readString(0, false);
        this.bgColor = jceInputStream.readString(1, false);
        this.speedTextColor = jceInputStream.readString(2, false);
        this.startTime = jceInputStream.read(this.startTime, 3, false);
        this.endTime = jceInputStream.read(this.endTime, 4, false);
        this.configId = jceInputStream.readString(5, false);
        this.showTimes = jceInputStream.read(this.showTimes, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Only non-null strings are written, so a null string field becomes an absent tag.
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 1);
        }
        if (this.speedTextColor != null) {
            jceOutputStream.write(this.speedTextColor, 2);
        }
        // The numeric fields are always written; a 0 is still emitted under tags 3, 4 and 6.
        jceOutputStream.write(this.startTime, 3);
        jceOutputStream.write(this.endTime, 4);
        if (this.configId != null) {
            jceOutputStream.write(this.configId, 5);
        }
        jceOutputStream.write(this.showTimes, 6);
    }
}
