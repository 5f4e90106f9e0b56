/*
 * Asks for an operator tip using a VIP state, a data key and a video id. These are written as JCE
 * tags 0 to 2 and read back with every tag optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InnerAdOperatorTipRequest extends JceStruct {
    public static int cache_vipStateType;
    public int vipStateType = 0;
    public String dataKey = "";
    public String vid = "";

    public InnerAdOperatorTipRequest() {
    }

    public InnerAdOperatorTipRequest(int vipStateType, String dataKey, String vid) {
        this.vipStateType = vipStateType;
        this.dataKey = dataKey;
        this.vid = vid;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // vipStateType is always written. dataKey and vid are dropped from the output when null,
        // and readString then yields null for them when decoding.
        jceOutputStream.write(this.vipStateType, 0);
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.vipStateType = jceInputStream.read(this.vipStateType, 0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }
}
