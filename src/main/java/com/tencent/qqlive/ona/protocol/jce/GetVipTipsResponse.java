/*
 * Encodes and decodes a JCE response made of a required error code at tag 0, two optional ints at
 * tags 1 and 2, two optional ActionBarInfo structs at tags 3 and 4, and an optional string at tag
 * 5. writeTo always emits the three ints and skips any null struct or string field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVipTipsResponse extends JceStruct {
    /**
     * Two separate static ActionBarInfo templates, one for each struct tag, give the decoder the
     * type to build for tags 3 and 4.
     */
    public static ActionBarInfo cache_leftContentInfo = new ActionBarInfo();
    public static ActionBarInfo cache_rightContentInfo = new ActionBarInfo();
    public int displayTime;
    public int errCode;
    /**
     * Both structs start null, so a default-built response writes only tags 0, 1, 2 and 5.
     */
    public ActionBarInfo leftContentInfo = null;
    public ActionBarInfo rightContentInfo = null;
    public String tipsId;
    public int type;

    public GetVipTipsResponse() {
        this.errCode = 0;
        this.type = 0;
        this.displayTime = 0;
        this.tipsId = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.type = jceInputStream.read(this.type, 1, false);
        this.displayTime = jceInputStream.read(this.displayTime, 2, false);
        this.leftContentInfo = (ActionBarInfo) jceInputStream.read(cache_leftContentInfo, 3, false);
        this.rightContentInfo = (ActionBarInfo) jceInputStream.read(cache_rightContentInfo, 4, false);
        // tipsId is read last, at tag 5, matching its place in writeTo.
        this.tipsId = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.displayTime, 2);
        if (this.leftContentInfo != null) {
            jceOutputStream.write(this.leftContentInfo, 3);
        }
        if (this.rightContentInfo != null) {
            jceOutputStream.write(this.rightContentInfo, 4);
        }
        if (this.tipsId != null) {
            jceOutputStream.write(this.tipsId, 5);
        }
    }

    public GetVipTipsResponse(int errCode, int type, int displayTime, ActionBarInfo leftContentInfo, ActionBarInfo rightContentInfo, String tipsId) {
        this.errCode = 0;
        this.type = 0;
        this.displayTime = 0;
        this.tipsId = "";
        this.errCode = errCode;
        this.type = type;
        this.displayTime = displayTime;
        this.leftContentInfo = leftContentInfo;
        this.rightContentInfo = rightContentInfo;
        this.tipsId = tipsId;
    }
}
