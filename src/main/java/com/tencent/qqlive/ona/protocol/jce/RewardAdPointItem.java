/*
 * Describes one reward ad point as seven optional JCE tags (0 to 6): a string id, two long range
 * bounds, a lock status, a long tip time, a tip string and a point type. Reads fall back to the
 * current field values when tags are missing. Writes omit only the two strings when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RewardAdPointItem extends JceStruct {
    public static int cache_pointType;
    private static final long serialVersionUID = 0L;

    @Nullable
    public String pointId = "";
    /**
     * rangeBegin and rangeEnd are longs at tags 1 and 2. The stream encodes integers compactly, so
     * small values take few bytes despite the long type.
     */
    public long rangeBegin = 0;
    public long rangeEnd = 0;
    public int lockStatus = 0;
    public long rightTipsTime = 0;

    @Nullable
    public String rightTips = "";
    public int pointType = 0;

    public RewardAdPointItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 or 5 leaves the string field with the stream's absent value rather than
        // the "" set at construction.
        this.pointId = jceInputStream.readString(0, false);
        this.rangeBegin = jceInputStream.read(this.rangeBegin, 1, false);
        this.rangeEnd = jceInputStream.read(this.rangeEnd, 2, false);
        this.lockStatus = jceInputStream.read(this.lockStatus, 3, false);
        this.rightTipsTime = jceInputStream.read(this.rightTipsTime, 4, false);
        this.rightTips = jceInputStream.readString(5, false);
        this.pointType = jceInputStream.read(this.pointType, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Only the two string fields are guarded. All numeric tags are written even when they are
        // 0.
        String pointId = this.pointId;
        if (pointId != null) {
            jceOutputStream.write(pointId, 0);
        }
        jceOutputStream.write(this.rangeBegin, 1);
        jceOutputStream.write(this.rangeEnd, 2);
        jceOutputStream.write(this.lockStatus, 3);
        jceOutputStream.write(this.rightTipsTime, 4);
        String rightTips = this.rightTips;
        if (rightTips != null) {
            jceOutputStream.write(rightTips, 5);
        }
        jceOutputStream.write(this.pointType, 6);
    }

    /**
     * The field initializers already set these defaults, so the reset here only repeats them
     * before the arguments overwrite every field.
     */
    public RewardAdPointItem(String pointId, long rangeBegin, long rangeEnd, int lockStatus, long rightTipsTime, String rightTips, int pointType) {
        this.pointId = "";
        this.rangeBegin = 0;
        this.rangeEnd = 0;
        this.lockStatus = 0;
        this.rightTipsTime = 0;
        this.rightTips = "";
        this.pointType = 0;
        this.pointId = pointId;
        this.rangeBegin = rangeBegin;
        this.rangeEnd = rangeEnd;
        this.lockStatus = lockStatus;
        this.rightTipsTime = rightTipsTime;
        this.rightTips = rightTips;
        this.pointType = pointType;
    }
}
