/*
 * Holds the server's reply for the teen-guardian verify-code recovery page: an error code and
 * three display strings, each bound to a fixed JCE tag from 0 to 3. readFrom and writeTo must keep
 * the same tag numbers for the same fields, or the two sides of the wire will disagree. Only
 * errCode is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeenGuardianRecoverVerifyCodePageResponse extends JceStruct {
    public int errCode;	//回包错误码 0=正常
    public String title;	//标题
    public String content;	//页面提示内容
    public String userIdPlaceholder;	//用户ID("xxx")

    public TeenGuardianRecoverVerifyCodePageResponse() {
    	this.errCode = 0;
    	this.title = "";
    	this.content = "";
    	this.userIdPlaceholder = "";
    }
    /**
     * Decodes by tag. errCode is marked required, so decoding fails when tag 0 is absent; the
     * three strings are optional.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.title = jceInputStream.readString(1, false);
        this.content = jceInputStream.readString(2, false);
        this.userIdPlaceholder = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null string is skipped, so its tag is simply absent from the output.
        if (null != this.title) {
            jceOutputStream.write(this.title, 1);
        }
        if (null != this.content) {
            jceOutputStream.write(this.content, 2);
        }
        if (null != this.userIdPlaceholder) {
            jceOutputStream.write(this.userIdPlaceholder, 3);
        }
    }

    public TeenGuardianRecoverVerifyCodePageResponse(int errCode, String title, String content, String userIdPlaceholder) {
    	this.errCode = errCode;
    	this.title = title;
    	this.content = content;
    	this.userIdPlaceholder = userIdPlaceholder;
    }
}
