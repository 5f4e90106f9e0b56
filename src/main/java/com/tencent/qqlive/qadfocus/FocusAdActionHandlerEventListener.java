/*
 * Binds one click's order id, action, position and wisdom-report flag to the base listener, so
 * click-effect reports can later be built for that order. FocusAdActionHandler creates one per
 * click and attaches it to the QAdActionHandler; the UI listener goes into the inherited
 * mListener.
 */
package com.tencent.qqlive.qadfocus;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

public class FocusAdActionHandlerEventListener extends BaseFocusAdActionEventListener {

    private String mOrderId;
    private AdAction mAdAction;
    private AdPositionItem mAdPositionItem;
    private boolean mNeedWisdomReport;

    public FocusAdActionHandlerEventListener(BaseFocusAdActionEventListener.FocusAdUIListener uiListener, String orderId,
            AdAction action, AdPositionItem positionItem, boolean needWisdomReport) {
        mListener = uiListener;
        mOrderId = orderId;
        mAdAction = action;
        mAdPositionItem = positionItem;
        mNeedWisdomReport = needWisdomReport;
    }

    @Override
    public QAdReportBaseInfo createClickEffectReportInfo(String clickId, String actionId) {
        return QAdStandardClickEffectReportInfo.createClickReportInfo(mOrderId, mAdAction, mAdPositionItem, clickId, actionId);
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public boolean needWisdomReport() {
        return mNeedWisdomReport;
    }
}
