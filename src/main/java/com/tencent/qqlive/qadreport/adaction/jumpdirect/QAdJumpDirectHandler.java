package com.tencent.qqlive.qadreport.adaction.jumpdirect;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

/**
 * The "parallel" jump of a web action: when the order's H5 item asks for it (action jump type 1)
 * and holds a landing page url, the page opens at once with that url while the click is reported
 * beside it. Otherwise the caller goes the usual way (report first, then open what it returns).
 */
public class QAdJumpDirectHandler extends QAdActionHandler {

    private static final String TAG = "QAdJumpDirectHandler";

    /** Action jump type of the parallel jump. */
    public static final int ACTION_JUMP_TYPE_PARALLEL = 1;

    public QAdJumpDirectHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    /**
     * The action jump type of the order's H5 item, 0 when it has none.
     */
    public static int getActionJumpType(@Nullable QADCoreActionInfo actionInfo) {
        if (actionInfo != null && actionInfo.adActionItem != null && actionInfo.adActionItem.adH5UrlItem != null) {
            return actionInfo.adActionItem.adH5UrlItem.actionJumpType;
        }
        return 0;
    }

    public static boolean checkJumpTypeIsParallel(@Nullable QADCoreActionInfo actionInfo) {
        return getActionJumpType(actionInfo) == ACTION_JUMP_TYPE_PARALLEL
                && !TextUtils.isEmpty(QAdActionUtils.getParallelUrl(actionInfo));
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        checkSendReport(reportBaseInfo, reportListener);
    }

    /**
     * On a parallel jump, reports the click (a GET of reportUrl when given, else the report info)
     * and hands the landing page url to onParallelOpenPage; otherwise calls onParallelOpenFail.
     *
     * @param reportUrl  the click url to request instead of sending the report info, or null
     * @param isIntelligentJump whether the click comes from an intelligent jump (only logged)
     */
    public void doClick(final QAdReportBaseInfo reportBaseInfo, @Nullable String reportUrl, boolean isIntelligentJump,
                        final OpenLandingPageListener listener) {
        if (!checkJumpTypeIsParallel(qadCoreActionInfo)) {
            QAdLog.i(TAG, "doClick: not a parallel jump, intelligent=" + isIntelligentJump);
            if (listener != null) {
                listener.onParallelOpenFail();
            }
            return;
        }
        String landingPageUrl = QAdActionUtils.getParallelUrl(qadCoreActionInfo);
        QAdLog.i(TAG, "doClick: parallel jump, url=" + landingPageUrl + ", intelligent=" + isIntelligentJump);
        if (!TextUtils.isEmpty(reportUrl)) {
            QAdRequestHelper.sendGetRequest(reportUrl, null, null);
        } else {
            checkSendReport(reportBaseInfo, listener);
        }
        if (listener != null) {
            listener.onParallelOpenPage(landingPageUrl);
        }
    }

    /**
     * The result of a parallel jump; also told when its click report finishes.
     */
    public interface OpenLandingPageListener extends ReportListener {

        void onParallelOpenPage(String landingPageUrl);

        void onParallelOpenFail();
    }
}
