/*
 * Request struct for the latest battle report, carrying refresh type, data key, page context and
 * version code as optional strings under JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 最新战报
 */
public final class FanTuanLatestRequest extends JceStruct {

    //刷新类型
    public String type = "";
    //最新进度数据Key
    public String dataKey = "";
    //最新进度上下文信息
    public String pageContext = "";
    //版本号
    public String versionCode = "";

    public FanTuanLatestRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag here is optional, so a stream missing any of them still decodes without error.
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.versionCode = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is written only when non-null, so a field left null is simply absent from
        // the encoded request.
        if (null != this.type) {
            jceOutputStream.write(this.type, 0);
        }
        if (null != this.dataKey) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 2);
        }
        if (null != this.versionCode) {
            jceOutputStream.write(this.versionCode, 3);
        }
    }

    /**
     * Arguments are stored as given; passing null for any of them omits that tag when encoding.
     */
    public FanTuanLatestRequest(String type, String dataKey, String pageContext, String versionCode) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.versionCode = versionCode;
    }

}
