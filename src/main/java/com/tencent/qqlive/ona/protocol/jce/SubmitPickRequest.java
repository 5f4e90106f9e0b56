/*
 * Submits a pick count for a video under a data key, with an optional access token, uid and
 * captcha context, as JCE tags 0 to 5. Tags 0 to 2 are required and written unconditionally; the
 * three optional strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubmitPickRequest extends JceStruct {
    public String accessToken = "";
    public String captchaContext = "";
    public String dataKey = "";
    public int pickedNum = 0;
    public String uid = "";
    public String vid = "";

    public final void readFrom(JceInputStream jceInputStream) {
        // Fields are read in ascending tag order, the same order writeTo emits them, and decoding
        // fails if dataKey, vid or pickedNum is absent.
        this.dataKey = jceInputStream.readString(0, true);
        this.vid = jceInputStream.readString(1, true);
        this.pickedNum = jceInputStream.read(this.pickedNum, 2, true);
        this.accessToken = jceInputStream.readString(3, false);
        this.uid = jceInputStream.readString(4, false);
        this.captchaContext = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.vid, 1);
        jceOutputStream.write(this.pickedNum, 2);
        if (this.accessToken != null) {
            jceOutputStream.write(this.accessToken, 3);
        }
        if (this.uid != null) {
            jceOutputStream.write(this.uid, 4);
        }
        // captchaContext uses the same name as the field in SubmitPickResponse.
        if (this.captchaContext != null) {
            jceOutputStream.write(this.captchaContext, 5);
        }
    }

    public SubmitPickRequest() {
    }

    public SubmitPickRequest(String dataKey, String vid, int pickedNum, String accessToken, String uid, String captchaContext) {
        this.dataKey = dataKey;
        this.vid = vid;
        this.pickedNum = pickedNum;
        this.accessToken = accessToken;
        this.uid = uid;
        this.captchaContext = captchaContext;
    }
}
