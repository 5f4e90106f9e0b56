/*
 * Request struct for the fan group home feed, with a required data key plus optional page context,
 * report context and recommendation info under JCE tags 0 to 3. readFrom and writeTo walk the tags
 * in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 粉团首页信息流接口
 */
public final class FanTuanHomeFeedRequest extends JceStruct {

    // 表示获取流数据的key  必须字段
    public String dataKey = "";
    // 表示需要获取的页数上下文  非必须字段
    public String pageContext = "";
    // 带给后台的上报信息
    public String reportContext = "";
    // 推荐库的请求信息
    public RecommendReqExtInfo recmdInfo = null;

    public FanTuanHomeFeedRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.reportContext = jceInputStream.readString(2, false);
        this.recmdInfo = (RecommendReqExtInfo) jceInputStream.read(cache_recmdInfo, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written unconditionally, unlike the later fields, which matches its required
        // status on read.
        jceOutputStream.write(this.dataKey, 0);
        // Null optional fields are skipped, so the receiver sees the tag as absent.
        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (null != this.reportContext) {
            jceOutputStream.write(this.reportContext, 2);
        }
        if (null != this.recmdInfo) {
            jceOutputStream.write(this.recmdInfo, 3);
        }
    }

    public FanTuanHomeFeedRequest(String dataKey, String pageContext, String reportContext, RecommendReqExtInfo recmdInfo) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
    }

    /**
     * Template instance telling read() which struct type to decode for tag 3; it is static and
     * shared by all requests.
     */
    public static RecommendReqExtInfo cache_recmdInfo = new RecommendReqExtInfo();

}
