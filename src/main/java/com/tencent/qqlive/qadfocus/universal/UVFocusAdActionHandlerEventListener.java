/*
 * Action handler listener for focus ad clicks. It builds click-effect reports from the order item
 * and exposes the order id and the wisdom-report flag taken from the order's extra report
 * parameters.
 */
package com.tencent.qqlive.qadfocus.universal;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdExtraReportItem;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadfocus.BaseFocusAdActionEventListener;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

public class UVFocusAdActionHandlerEventListener extends BaseFocusAdActionEventListener {
    private boolean mNeedWisdomReport;
    private AdAction mAdAction;
    private AdOrderItem mAdOrderItem;

    public UVFocusAdActionHandlerEventListener(FocusAdUIListener listener, AdOrderItem adOrderItem, AdAction adAction) {
        this.mListener = listener;
        this.mAdOrderItem = adOrderItem;

        this.mAdAction = adAction;

        // Each missing step, whether order item, extra report item or flag, makes the flag default
        // to false.
        AdExtraReportItem extraReportItem = mAdOrderItem != null ? adOrderItem.extra_report_param : null;
        Boolean needReport = extraReportItem != null ? extraReportItem.need_wisdom_report : null;
        mNeedWisdomReport = needReport != null ? needReport : false;
    }

    @Override
    public QAdReportBaseInfo createClickEffectReportInfo(String actionResult, String stage) {
        return QAdStandardClickEffectReportInfo.createPBClickEffectReportInfo(mAdOrderItem, actionResult, stage);
    }

    @Override
    public String getOrderId() {
        // An empty string stands in for the id when there is no order item.
        return mAdOrderItem != null ? mAdOrderItem.order_id : "";
    }

    @Override
    public boolean needWisdomReport() {
        return mNeedWisdomReport;
    }
}
