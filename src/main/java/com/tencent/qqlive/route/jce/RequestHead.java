package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: appId 0, cmdId 1, guid 4, qua 8, requestId 9, safeInfo 10. Every tag is optional on read; null objects are not written.
 */
public final class RequestHead extends JceStruct implements Cloneable {
    public static QUA cache_qua = new QUA();
    public static SafeInfo cache_safeInfo = new SafeInfo();
    public String appId = "";
    public int cmdId = 0;
    public String guid = "";
    public QUA qua = null;
    public int requestId = 0;
    public SafeInfo safeInfo = null;

    public RequestHead() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.appId = jceInputStream.readString(0, false);
        this.cmdId = jceInputStream.read(this.cmdId, 1, false);
        this.guid = jceInputStream.readString(4, false);
        this.qua = (QUA) jceInputStream.read(cache_qua, 8, false);
        this.requestId = jceInputStream.read(this.requestId, 9, false);
        this.safeInfo = (SafeInfo) jceInputStream.read(cache_safeInfo, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appId != null) {
            jceOutputStream.write(this.appId, 0);
        }
        jceOutputStream.write(this.cmdId, 1);
        if (this.guid != null) {
            jceOutputStream.write(this.guid, 4);
        }
        if (this.qua != null) {
            jceOutputStream.write(this.qua, 8);
        }
        jceOutputStream.write(this.requestId, 9);
        if (this.safeInfo != null) {
            jceOutputStream.write(this.safeInfo, 10);
        }
    }
}
