/*
 * Holds a boolean flag and six strings and converts them to and from the JCE tagged binary format.
 * readFrom and writeTo use the same tags, 0 to 6, so a record written by one can be read back by
 * the other. The flag at tag 0 is required on read and always written. The strings are optional on
 * read and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STStarInfo extends JceStruct {
    public boolean bIsStar;
    public String strNick;
    public String strHead;
    public String strStarId;
    public String strFtId;
    public String strTargetId;
    public String extDataKey;

    public STStarInfo() {
        this.bIsStar = false;
        this.strNick = "";
        this.strHead = "";
        this.strStarId = "";
        this.strFtId = "";
        this.strTargetId = "";
        this.extDataKey = "";
    }
    
    /**
     * A stream without tag 0 fails the read, while tags 1 to 6 may be missing. The flag read
     * passes the field's current value as its fallback.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.bIsStar = jceInputStream.read(this.bIsStar, 0, true);
        this.strNick = jceInputStream.readString(1, false);
        this.strHead = jceInputStream.readString(2, false);
        this.strStarId = jceInputStream.readString(3, false);
        this.strFtId = jceInputStream.readString(4, false);
        this.strTargetId = jceInputStream.readString(5, false);
        this.extDataKey = jceInputStream.readString(6, false);
    }
    
    /**
     * Each string is skipped when null, because the public fields or the full constructor can
     * leave it null. Changing a tag number here without the same change in readFrom breaks
     * round-tripping.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bIsStar, 0);
        if (this.strNick != null) {
            jceOutputStream.write(this.strNick, 1);
        }
        if (this.strHead != null) {
            jceOutputStream.write(this.strHead, 2);
        }
        if (this.strStarId != null) {
            jceOutputStream.write(this.strStarId, 3);
        }
        if (this.strFtId != null) {
            jceOutputStream.write(this.strFtId, 4);
        }
        if (this.strTargetId != null) {
            jceOutputStream.write(this.strTargetId, 5);
        }
        if (this.extDataKey != null) {
            jceOutputStream.write(this.extDataKey, 6);
        }
    }
    
    /**
     * Fields first get the no-argument defaults and are then overwritten by the arguments as
     * given. A null argument therefore stays null, and writeTo leaves that tag out.
     */
    public STStarInfo(boolean bIsStar, String strNick, String strHead, String strStarId, String strFtId, String strTargetId, String extDataKey) {
        this.bIsStar = false;
        this.strNick = "";
        this.strHead = "";
        this.strStarId = "";
        this.strFtId = "";
        this.strTargetId = "";
        this.extDataKey = "";
        this.bIsStar = bIsStar;
        this.strNick = strNick;
        this.strHead = strHead;
        this.strStarId = strStarId;
        this.strFtId = strFtId;
        this.strTargetId = strTargetId;
        this.extDataKey = extDataKey;
    }
}
