/*
 * Request struct for the fan group home page, with a required fan group id at JCE tag 0 and an
 * optional page context at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 粉团首页接口
 */
public final class FanTuanHomeRequest extends JceStruct {

    public String fanTuanId = "";

    public String pageContext = "";

    public FanTuanHomeRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // fanTuanId is always written, matching its required read; pageContext is written only
        // when non-null.
        jceOutputStream.write(this.fanTuanId, 0);
        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public FanTuanHomeRequest(String fanTuanId, String pageContext) {
        this.fanTuanId = fanTuanId;
        this.pageContext = pageContext;
    }

}
