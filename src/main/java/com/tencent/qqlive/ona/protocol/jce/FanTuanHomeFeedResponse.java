/*
 * Response struct for the fan group home feed, carrying an error code, a list of UI lines, paging
 * state, report context, recommendation feedback and an optional promotion popup under JCE tags 0
 * to 7. Only the error code is required on read; every other field is optional and, except the
 * hasNextPage boolean, written only when non-null. Static cache fields give the decoder type
 * templates for the list and struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 粉团首页信息流接口
 */
public final class FanTuanHomeFeedResponse extends JceStruct {

    public int errCode = 0;
    // 首页内容UI列表
    public ArrayList<TempletLine> uiData = null;
    // 下一页上下文信息
    public String pageContext = "";
    // 是否有下一页
    public boolean hasNextPage = true;
    // 最新一条的信息key
    public String postDataKey = "";
    // 返回给上报系统的信息
    public String reportContext = "";
    // 推荐库返回反馈信息
    public RecommendRespExtInfo recmdInfo = null;

    // 活动数据弹窗
    public PromotionEventInfo promotionInfo = null;

    public FanTuanHomeFeedResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // cache_uiData holds one TempletLine so the decoder knows the element type of the list at
        // tag 1.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // If tag 3 is absent, the current value is kept, so a freshly constructed response reports
        // true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.postDataKey = jceInputStream.readString(4, false);
        this.reportContext = jceInputStream.readString(5, false);
        this.recmdInfo = (RecommendRespExtInfo) jceInputStream.read(cache_recmdInfo, 6, false);
        this.promotionInfo = (PromotionEventInfo) jceInputStream.read(cache_promotionInfo, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (null != this.uiData) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The boolean is always written, so an encoded response never omits tag 3.
        jceOutputStream.write(this.hasNextPage, 3);
        if (null != this.postDataKey) {
            jceOutputStream.write(this.postDataKey, 4);
        }
        if (null != this.reportContext) {
            jceOutputStream.write(this.reportContext, 5);
        }
        if (null != this.recmdInfo) {
            jceOutputStream.write(this.recmdInfo, 6);
        }
        if (null != this.promotionInfo) {
            jceOutputStream.write(this.promotionInfo, 7);
        }
    }

    public FanTuanHomeFeedResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String postDataKey, String reportContext, RecommendRespExtInfo recmdInfo, PromotionEventInfo promotionInfo) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.postDataKey = postDataKey;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
        this.promotionInfo = promotionInfo;
    }

    public static ArrayList<TempletLine> cache_uiData = new ArrayList();
    public static RecommendRespExtInfo cache_recmdInfo;
    public static PromotionEventInfo cache_promotionInfo;

    static {
        // Seeds the list template with one element; the decoder takes the element type from this
        // entry.
        TempletLine line = new TempletLine();
        cache_uiData.add(line);
        cache_recmdInfo = new RecommendRespExtInfo();
        // Struct templates for tags 6 and 7 are created once at class load and shared by every
        // instance.
        cache_promotionInfo = new PromotionEventInfo();
    }
}
