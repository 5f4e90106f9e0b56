/*
 * Response struct with a required int code at tag 0, an optional message at tag 1 and an optional
 * int isAutoDownload at tag 2. readFrom and writeTo must keep these tag numbers in step for the
 * two sides to agree.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameBookResponse extends JceStruct {
    public int code = 0;
    public String msg = "";
    public int isAutoDownload = 0;

    public GameBookResponse() {
    }

    public GameBookResponse(int code, String msg, int isAutoDownload) {
        this.code = code;
        this.msg = msg;
        this.isAutoDownload = isAutoDownload;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.code = jceInputStream.read(this.code, 0, true);
        this.msg = jceInputStream.readString(1, false);
        // The current field value, 0 on a new object, is passed as the default, so an absent tag 2
        // leaves the field unchanged.
        this.isAutoDownload = jceInputStream.read(this.isAutoDownload, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.code, 0);
        // msg is the only field that may be skipped; a null message omits tag 1, while code and
        // isAutoDownload are always written.
        if (this.msg != null) {
            jceOutputStream.write(this.msg, 1);
        }
        jceOutputStream.write(this.isAutoDownload, 2);
    }
}
