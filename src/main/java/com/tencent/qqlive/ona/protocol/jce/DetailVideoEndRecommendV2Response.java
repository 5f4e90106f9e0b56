/*
 * Holds the second end-recommend response, with the same tag layout as the first. errCode is at
 * tag 0, pageContext at 1, a CoverItemData list at 2, hasNextPage at 3, uiType, videoType and
 * hasPresent at 4 to 6, and a PromotionAppDetail at 7. writeTo always emits errCode and the
 * primitive fields and drops null references. readFrom requires only tag 0. The static templates
 * give the stream the list element type and the struct type for tag 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailVideoEndRecommendV2Response extends JceStruct {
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
        // The single CoverItemData element serves only to describe the list's element type to the
        // decoder.
        cache_coverList = new ArrayList();
        cache_coverList.add(new CoverItemData());
        cache_promotionAppDetail = new PromotionAppDetail();
    }

    public DetailVideoEndRecommendV2Response() {
        this.errCode = 0;
        this.pageContext = "";
        this.coverList = null;
        // A default of true means a decoded reply lacking tag 3 still reports that another page
        // exists.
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
        // These four primitives are always written, because a primitive cannot be null.
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.uiType, 4);
        jceOutputStream.write(this.videoType, 5);
        jceOutputStream.write(this.hasPresent, 6);
        if (this.promotionAppDetail != null) {
            jceOutputStream.write(this.promotionAppDetail, 7);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag, and decoding fails without it.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 2, false);
        // The current field values act as fallbacks, so absent optional tags leave the constructor
        // defaults in place.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
        this.videoType = jceInputStream.read(this.videoType, 5, false);
        this.hasPresent = jceInputStream.read(this.hasPresent, 6, false);
        this.promotionAppDetail = (PromotionAppDetail) jceInputStream.read(cache_promotionAppDetail, 7, false);
    }

    /**
     * Arguments overwrite the defaults one by one, so null references passed in remain null and
     * writeTo skips them.
     */
    public DetailVideoEndRecommendV2Response(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage, int uiType, int videoType, int hasPresent, PromotionAppDetail promotionAppDetail) {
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
