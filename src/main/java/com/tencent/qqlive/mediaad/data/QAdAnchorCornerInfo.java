package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;

/**
 * Anchor ad data of a corner ad: adds what the corner plays and how it is laid out.
 */
public class QAdAnchorCornerInfo extends QAdAnchorInfo {
    public QAdCornerPlayerInfo adCornerPlayerInfo;
}
