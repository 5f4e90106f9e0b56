/*
 * Carries a praise count for an id and a second count for a related sRid, all five fields encoded
 * as required JCE tags 0 to 4 in the same order by readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IdPraise extends JceStruct {
    public String sId = "";
    public int iType = 0;
    public long lPraiseNum = 0;
    public String sRid = "";
    public long lRidPraiseNum = 0;

    public IdPraise() {
    }

    public IdPraise(String sId, int iType, long lPraiseNum, String sRid, long lRidPraiseNum) {
        this.sId = sId;
        this.iType = iType;
        this.lPraiseNum = lPraiseNum;
        this.sRid = sRid;
        this.lRidPraiseNum = lRidPraiseNum;
    }

    @Override
    public void readFrom(JceInputStream input) {
        this.sId = input.readString(0, true);
        this.iType = input.read(this.iType, 1, true);
        // The count is read with the current value as fallback, but since the tag is required an
        // absent count fails decoding rather than keeping that value.
        this.lPraiseNum = input.read(this.lPraiseNum, 2, true);
        this.sRid = input.readString(3, true);
        this.lRidPraiseNum = input.read(this.lRidPraiseNum, 4, true);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.sId, 0);
        output.write(this.iType, 1);
        output.write(this.lPraiseNum, 2);
        output.write(this.sRid, 3);
        output.write(this.lRidPraiseNum, 4);
    }
}
