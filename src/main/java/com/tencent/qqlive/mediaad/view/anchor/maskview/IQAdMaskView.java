package com.tencent.qqlive.mediaad.view.anchor.maskview;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

/**
 * The mask drawn over a corner ad: close button, ad mark and detail text.
 */
public interface IQAdMaskView {

    void setData(QAdCornerPlayerInfo adCornerPlayerInfo, QAdRequestInfo qAdRequestInfo, AdOrderItem adOrderItem);

    void setRemainDisplayTime(long remainDisplayTime);

    void invalidView();

    void updateDetailText(String text);

    int getCloseBtnDrawable(int style);
}
