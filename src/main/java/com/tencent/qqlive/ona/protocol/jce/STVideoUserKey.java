/*
 * Holds a user id string, an int user type, a token string, an app id string and an int
 * token-valid value, serialised through JCE tags 0 to 4. Tags 0 and 1 are required on read and
 * always written. The two optional strings are written only when non-null, and the optional int at
 * tag 4 is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STVideoUserKey extends JceStruct {
    public String strUserId;
    public int iUserType;
    public String strUserToken;
    public String strAppid;
    public int iIsTokenValid;

    public STVideoUserKey() {
        this.strUserId = "";
        this.iUserType = 0;
        this.strUserToken = "";
        this.strAppid = "";
        this.iIsTokenValid = 0;
    }
    
    /**
     * A stream lacking tag 0 or tag 1 fails the read. The optional int at tag 4 falls back to the
     * field's current value, 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.strUserId = jceInputStream.readString(0, true);
        this.iUserType = jceInputStream.read(this.iUserType, 1, true);
        this.strUserToken = jceInputStream.readString(2, false);
        this.strAppid = jceInputStream.readString(3, false);
        this.iIsTokenValid = jceInputStream.read(this.iIsTokenValid, 4, false);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the optional strings, strUserId has no null check here, and both constructors
        // start it as an empty string.
        jceOutputStream.write(this.strUserId, 0);
        jceOutputStream.write(this.iUserType, 1);
        if (this.strUserToken != null) {
            jceOutputStream.write(this.strUserToken, 2);
        }
        if (this.strAppid != null) {
            jceOutputStream.write(this.strAppid, 3);
        }
        jceOutputStream.write(this.iIsTokenValid, 4);
    }
    
    /**
     * Arguments replace the defaults as given, including null for the strings.
     */
    public STVideoUserKey(String strUserId, int iUserType, String strUserToken, String strAppid, int iIsTokenValid) {
        this.strUserId = "";
        this.iUserType = 0;
        this.strUserToken = "";
        this.strAppid = "";
        this.iIsTokenValid = 0;
        this.strUserId = strUserId;
        this.iUserType = iUserType;
        this.strUserToken = strUserToken;
        this.strAppid = strAppid;
        this.iIsTokenValid = iIsTokenValid;
    }
}
