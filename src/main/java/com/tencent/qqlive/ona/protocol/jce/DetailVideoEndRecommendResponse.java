/*
 * Represents a paged list of CoverItemData together with paging and display values. errCode is at
 * tag 0, pageContext at 1, coverList at 2, hasNextPage at 3, uiType, videoType and hasPresent at 4
 * to 6, and an optional PromotionAppDetail at 7. writeTo always emits errCode and the four
 * primitive fields, and skips null references. readFrom reads back the same tags, requiring only
 * errCode. The static templates built once in the static block tell readFrom the element type of
 * the list and the struct type at tag 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailVideoEndRecommendResponse extends JceStruct {
    public static ArrayList<CoverItemData> cache_coverList;
    public static PromotionAppDetail cache_promotionAppDetail;
    public ArrayList<CoverItemData> coverList;
    public int errCode;
    public int hasPresent;
    public boolean hasNextPage;
    public String pageContext;
    public PromotionAppDetail promotionAppDetail;
    public int uiType;
    public int videoType;

    static {
        // The list holds one CoverItemData, so the stream can learn the element type it must
        // decode for tag 2.
        cache_coverList = new ArrayList();
        cache_coverList.add(new CoverItemData());
        cache_promotionAppDetail = new PromotionAppDetail();
    }

    public DetailVideoEndRecommendResponse() {
        this.errCode = 0;
        this.pageContext = "";
        this.coverList = null;
        // hasNextPage starts as true, and readFrom keeps that value when tag 3 is absent, so a
        // reply without the flag is treated as having more pages.
        this.hasNextPage = true;
        this.uiType = 0;
        this.videoType = 0;
        this.hasPresent = 0;
        this.promotionAppDetail = null;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.coverList != null) {
            jceOutputStream.write(this.coverList, 2);
        }
        // Primitive fields have no null state, so they are always written, even when they hold
        // their defaults.
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.uiType, 4);
        jceOutputStream.write(this.videoType, 5);
        jceOutputStream.write(this.hasPresent, 6);
        if (this.promotionAppDetail != null) {
            jceOutputStream.write(this.promotionAppDetail, 7);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only errCode is required; a stream missing tag 0 fails to decode.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        // The result is a newly decoded list; the cache list only supplies the element type.
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 2, false);
        // Each primitive read passes the current value as the fallback, so missing tags keep the
        // constructor defaults, for example true for hasNextPage and 0 for the int fields.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
        this.videoType = jceInputStream.read(this.videoType, 5, false);
        this.hasPresent = jceInputStream.read(this.hasPresent, 6, false);
        this.promotionAppDetail = (PromotionAppDetail) jceInputStream.read(cache_promotionAppDetail, 7, false);
    }

    /**
     * Every argument overwrites its default, so a null pageContext, coverList or
     * promotionAppDetail stays null and is omitted by writeTo.
     */
    public DetailVideoEndRecommendResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage, int uiType, int videoType, int hasPresent, PromotionAppDetail promotionAppDetail) {
        this.errCode = 0;
        this.pageContext = "";
        this.coverList = null;
        this.hasNextPage = true;
        this.uiType = 0;
        this.videoType = 0;
        this.hasPresent = 0;
        this.promotionAppDetail = null;
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
        this.uiType = uiType;
        this.videoType = videoType;
        this.hasPresent = hasPresent;
        this.promotionAppDetail = promotionAppDetail;
    }
}
