/*
 * Carries an error code and an activity description through the JCE tagged format. Both tags, 0
 * and 1, are required when reading and are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondActivityResponse extends JceStruct {
    public String activityDesc;
    public int errCode;

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Required: decoding fails if tag 1 is absent.
        this.activityDesc = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.activityDesc, 1);
    }

    /**
     * The defaults are 0 and an empty string, so a fresh instance encodes both tags.
     */
    public DiamondActivityResponse() {
        this.errCode = 0;
        this.activityDesc = "";
    }

    public DiamondActivityResponse(int errCode, String activityDesc) {
        this.errCode = 0;
        this.activityDesc = "";
        this.errCode = errCode;
        this.activityDesc = activityDesc;
    }
}
