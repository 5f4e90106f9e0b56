/*
 * Sends a deviceInfo string and a pseudoCode string, both required at tags 0 and 1, plus two
 * optional ints, carrier and delUserMob, at tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUnicomPseudoCodeRequest extends JceStruct {

    public String deviceInfo = "";
    public String pseudoCode = "";
    public int carrier = 0;
    public int delUserMob = 0;

    public UploadUnicomPseudoCodeRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.deviceInfo = jceInputStream.readString(0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.pseudoCode = jceInputStream.readString(1, true);
        this.carrier = jceInputStream.read(this.carrier, 2, false);
        this.delUserMob = jceInputStream.read(this.delUserMob, 3, false);
    }

    /**
     * Writes all four fields unconditionally, including the optional ints; the two strings must be
     * non-null before encoding because they are written without a check.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(deviceInfo, 0);
        jceOutputStream.write(pseudoCode, 1);
        jceOutputStream.write(carrier, 2);
        jceOutputStream.write(delUserMob, 3);
    }

    public UploadUnicomPseudoCodeRequest(String deviceInfo, String pseudoCode, int carrier, int delUserMob) {
        this.deviceInfo = deviceInfo;
        this.pseudoCode = pseudoCode;
        this.carrier = carrier;
        this.delUserMob = delUserMob;
    }
}
