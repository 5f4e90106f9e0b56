/*
 * Holds a reply header as a JCE struct: a request id, command id, error code and user id string,
 * written and read under tags 0 to 3 in the same order.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct: ResponseHead
 */
public final class ResponseHead extends JceStruct {

    /* ****************************************************
     *  必填
     */
    public int requestId;

    /* ****************************************************
     *  必填
     */
    public int cmdId;

    /* ****************************************************
     *  必填
     */
    public int errCode;

    /* ****************************************************
     *  必填
     */
    public String sUserid;

    public ResponseHead() {
        this.requestId = 0;
        this.cmdId = 0;
        this.errCode = 0;
        // sUserid starts as an empty string so that writeTo, which writes it with no null check,
        // has a value to encode.
        this.sUserid = "";
    }

    public ResponseHead(int requestId, int cmdId, int errCode, String sUserid) {
        this.requestId = requestId;
        this.cmdId = cmdId;
        this.errCode = errCode;
        this.sUserid = sUserid;
    }

    public void writeTo(JceOutputStream out) {
        out.write(requestId, 0);
        out.write(cmdId, 1);
        out.write(errCode, 2);
        out.write(sUserid, 3);
    }

    public void readFrom(JceInputStream in) {
        // Every field is read with required=true, so a stream lacking any of tags 0 to 3 makes
        // decoding fail instead of falling back to the defaults.
        requestId = in.read(requestId, 0, true);
        cmdId = in.read(cmdId, 1, true);
        errCode = in.read(errCode, 2, true);
        sUserid = in.readString(3, true);
    }

}
