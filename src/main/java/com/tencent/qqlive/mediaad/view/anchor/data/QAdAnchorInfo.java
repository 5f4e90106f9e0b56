package com.tencent.qqlive.mediaad.view.anchor.data;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

/**
 * The data an anchor ad view is set with: the ad's order and the request it came from.
 */
public class QAdAnchorInfo {
    public AdOrderItem adOrderItem;
    public QAdRequestInfo adRequestInfo;
}
