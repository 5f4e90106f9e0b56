/*
 * Holds a user id, session key and expiry time as a JCE struct under tags 1 to 3. writeTo always
 * writes all three, while readFrom requires only the first two.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct: STInnerToken
 */
public final class STInnerToken extends JceStruct {

    /* ****************************************************
     *  必填
     */
    public long ddwVuser;

    /* ****************************************************
     *  必填
     */
    public String vsessionKey;

    /* ****************************************************
     *  选填
     */
    public long dwExpireTime;

    public STInnerToken() {
        this.ddwVuser = 0L;
        this.vsessionKey = "";
        this.dwExpireTime = 0L;
    }

    public STInnerToken(long ddwVuser, String vsessionKey, long dwExpireTime) {
        this.ddwVuser = ddwVuser;
        this.vsessionKey = vsessionKey;
        this.dwExpireTime = dwExpireTime;
    }

    public void writeTo(JceOutputStream out) {
        out.write(ddwVuser, 1);
        out.write(vsessionKey, 2);
        out.write(dwExpireTime, 3);
    }

    public void readFrom(JceInputStream in) {
        ddwVuser = in.read(ddwVuser, 1, true);
        vsessionKey = in.readString(2, true);
        // The expiry is optional, so when tag 3 is absent dwExpireTime keeps its current value,
        // which is 0L after the no-arg constructor.
        dwExpireTime = in.read(dwExpireTime, 3, false);
    }

}
