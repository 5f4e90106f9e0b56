/*
 * Event object describing an ad anchor: the ad type, order id and anchor id, plus either a
 * sub-type or a flag to hide all super corners. Each of the three constructors sets the three
 * common fields and at most one extra. An extra that is not set keeps its default, so subType is 0
 * and the flag is false.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * 广告Anchor外层数据结构
 */

public class QAdAnchorAdInfo extends IQAdEventObject {

    /**
     * 广告类型
     */
    public int adType;
    public String orderId;
    public String anchorId;
    public int subType;

    public QAdAnchorAdInfo(int adType, String orderId, String anchorId) {
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
    }

    public QAdAnchorAdInfo(int adType, String orderId, String anchorId, int subType) {
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
        this.subType = subType;
    }

    //是否隐藏所有的天花板
    public boolean shouldHideWholeSuperCorner = false;

    public QAdAnchorAdInfo(int adType, String orderId, String anchorId, boolean shouldHideWholeSuperCorner) {
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
        this.shouldHideWholeSuperCorner = shouldHideWholeSuperCorner;
    }
}
