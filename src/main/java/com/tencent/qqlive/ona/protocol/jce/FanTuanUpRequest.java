/*
 * Serializes a request about a target, with target id, target type, an operate flag, a fan-group
 * id and an extra info struct at tags 0 to 4. Every field is optional on read, and writeTo emits
 * the three reference fields only when non-null, so its smallest output carries just tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanUpRequest extends JceStruct {
    /**
     * Static sample shared by every instance, used only to tell the reader that tag 4 is a
     * FanTuanExtInfo struct.
     */
    public static FanTuanExtInfo cache_stExtInfo = new FanTuanExtInfo();
    public String targetId = "";
    public int targetType = 0;
    public int operateFlag = 0;
    public String fanTuanId = "";
    /**
     * Starts null, so writeTo omits tag 4 unless one is supplied.
     */
    public FanTuanExtInfo stExtInfo = null;

    public FanTuanUpRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, false);
        this.targetType = jceInputStream.read(this.targetType, 1, false);
        this.operateFlag = jceInputStream.read(this.operateFlag, 2, false);
        this.fanTuanId = jceInputStream.readString(3, false);
        this.stExtInfo = (FanTuanExtInfo) jceInputStream.read(cache_stExtInfo, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 0);
        }
        jceOutputStream.write(this.targetType, 1);
        jceOutputStream.write(this.operateFlag, 2);
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 3);
        }
        if (this.stExtInfo != null) {
            jceOutputStream.write(this.stExtInfo, 4);
        }
    }

    public FanTuanUpRequest(String targetId, int targetType, int operateFlag, String fanTuanId,
            FanTuanExtInfo stExtInfo) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.operateFlag = operateFlag;
        this.fanTuanId = fanTuanId;
        this.stExtInfo = stExtInfo;
    }
}
