/*
 * Holds a comment author's identity fields and converts them to and from the JCE tagged binary
 * format. writeTo emits each field under a fixed numeric tag, and readFrom reads the same tags
 * back in the same ascending order, so the tag numbers in the two methods must stay paired. Tags 0
 * to 2 are required on read. Tags 3 to 8 are optional, and writeTo skips them when the field is
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StCommentUserInfo extends JceStruct {
    public int iVideoUserType = 0;
    public String strVideoUserId = "";
    public String strActorId = "";
    public String strStarId = "";
    public String strStarHeadUrl = "";
    public String strStarNick = "";
    public String strActorName = "";
    public String strMcVuid = "";
    public String strFansid = "";

    public StCommentUserInfo() {
    }

    public StCommentUserInfo(int iVideoUserType, String strVideoUserId, String strActorId, String strStarId, String strStarHeadUrl, String strStarNick, String strActorName, String strMcVuid, String strFansid) {
        this.iVideoUserType = iVideoUserType;
        this.strVideoUserId = strVideoUserId;
        this.strActorId = strActorId;
        this.strStarId = strStarId;
        this.strStarHeadUrl = strStarHeadUrl;
        this.strStarNick = strStarNick;
        this.strActorName = strActorName;
        this.strMcVuid = strMcVuid;
        this.strFansid = strFansid;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed as the fallback for this read, but because tag 0 is
        // marked required, a missing tag 0 is a decode error and the fallback is not used.
        this.iVideoUserType = jceInputStream.read(this.iVideoUserType, 0, true);
        this.strVideoUserId = jceInputStream.readString(1, true);
        this.strActorId = jceInputStream.readString(2, true);
        this.strStarId = jceInputStream.readString(3, false);
        this.strStarHeadUrl = jceInputStream.readString(4, false);
        this.strStarNick = jceInputStream.readString(5, false);
        this.strActorName = jceInputStream.readString(6, false);
        this.strMcVuid = jceInputStream.readString(7, false);
        this.strFansid = jceInputStream.readString(8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVideoUserType, 0);
        jceOutputStream.write(this.strVideoUserId, 1);
        jceOutputStream.write(this.strActorId, 2);
        // Only the optional string tags are null-checked. Skipping a null leaves that tag out of
        // the output, which readFrom accepts because tags 3 to 8 are read as optional.
        if (this.strStarId != null) {
            jceOutputStream.write(this.strStarId, 3);
        }
        if (this.strStarHeadUrl != null) {
            jceOutputStream.write(this.strStarHeadUrl, 4);
        }
        if (this.strStarNick != null) {
            jceOutputStream.write(this.strStarNick, 5);
        }
        if (this.strActorName != null) {
            jceOutputStream.write(this.strActorName, 6);
        }
        if (this.strMcVuid != null) {
            jceOutputStream.write(this.strMcVuid, 7);
        }
        if (this.strFansid != null) {
            jceOutputStream.write(this.strFansid, 8);
        }
    }
}
