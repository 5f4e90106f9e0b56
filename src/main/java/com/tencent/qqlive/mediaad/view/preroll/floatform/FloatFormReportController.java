/*
 * Sends the click report for a float-form ad and the form-submission report that must carry the
 * click id returned by that click. doClickCgi starts a click report under a new token and clears
 * the known click id. doFloatFormReport sends the form at once if a click id is known; otherwise
 * it parks the form in pendingReportMap under the current token. When the response for the latest
 * click arrives, ClickReportListener stores the parsed click id and sends the parked form report.
 * reportShow and reportClose send separate user events built from the ad's report fields.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

class FloatFormReportController {
    private static final String TAG = "[FloatForm]ReportController";
    /**
     * Source of click tokens; each click takes the next value, so a response can be matched to the
     * latest click.
     */
    private final AtomicInteger reqID = new AtomicInteger(0);
    /**
     * Form reports waiting for a click id, keyed by the token that was current when the form was
     * submitted; accessed under the class lock.
     */
    private final SparseArray<ReportInfoHolder> pendingReportMap = new SparseArray<>(6);
    /**
     * Click id from the latest click response; it is empty while that response is outstanding.
     */
    private String currentClickId;
    /**
     * Token of the latest click; responses carrying any other token are ignored.
     */
    private int currentToken;


    /**
     * 上报：点击
     *
     * @param extraClickInfo 额外点击信息
     * @param pos            点击位置
     * @param adItem         广告信息
     * @return true：完成上报
     */
    public boolean doClickCgi(QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo, int pos, AdInsideVideoItem adItem) {
        if (null == adItem) {
            return false;
        }
        if (null == extraClickInfo) {
            extraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }

        QAdStandardClickReportInfo info = QAdStandardClickReportInfo.createClickReportInfo(adItem.orderItem, pos, 1,
                extraClickInfo, "");

        if (null == info) {
            return false;
        }
        // Cleared before sending, so a form submitted after this click waits for this click's id
        // instead of reusing the previous one.
        currentClickId = "";

        // currentToken is set before sendReport, so the listener's token check matches this
        // click's response.
        int token = currentToken = reqID.incrementAndGet();
        ClickReportListener clickListener = new ClickReportListener(token);
        info.sendReport(clickListener);

        String reportUrl = info.getReportUrl();
        QAdLog.i(TAG, "doClickCgi, currentToken=" + currentToken + ";reportUrl=" + reportUrl);
        return true;
    }


    /**
     * 上报：表单提交
     *
     * @param info 广告信息。注意：用于构造上报 json
     * @param adType 广告类型
     * @param formValue1 用户在第一个表单中输入的内容
     * @param formId1 第一个表单的ID
     * @param formValue2 用户在第二个表单中输入的内容
     * @param formId2 第二个表单的ID
     * @param extraReportMap 额外上报字段
     */
    public void doFloatFormReport(AdFormInfo info, String adType, String formValue1, String formId1, String formValue2, String formId2, HashMap<String, String> extraReportMap) {
        // With a click id known, the form goes out now; otherwise it is held until the click
        // response supplies one. A second submission under the same token replaces the held one,
        // because SparseArray.put overwrites.
        if (!TextUtils.isEmpty(currentClickId)) {
            QAdLog.i(TAG, "doFloatFormReport, instant report, clickId=" + currentClickId);
            doFormReport(info, adType, formValue1, formId1, formValue2, formId2, currentClickId, extraReportMap);
        } else {
            ReportInfoHolder holder = new ReportInfoHolder();
            holder.formInfo = info;
            holder.adType = adType;
            holder.form1 = formValue1;
            holder.form2 = formValue2;
            holder.inputId1 = formId1;
            holder.inputId2 = formId2;
            holder.mtaReportMap = extraReportMap;

            synchronized (FloatFormReportController.class) {
                pendingReportMap.put(currentToken, holder);
                QAdLog.i(TAG, "doFloatFormReport, add to pending list, info=" + QADUtil.toJson(holder));
            }
        }
    }

    private void doFormReport(AdFormInfo info, String adType, String formValue1,
                              String formId1, String formValue2, String formId2,
                              String clickId, HashMap<String, String> extraReportMap){
        QAdReportBaseInfo reportInfo = FloatFormReportUtil.buildReportInfo(
                info,
                adType,
                formValue1,
                formId1,
                formValue2,
                formId2,
                clickId,
                extraReportMap);
        if (null != reportInfo) {
            // Sent with no listener, so the outcome of the form report is not observed here.
            reportInfo.sendReport(null);
        }
    }

    /**
     * Reports the user closing the banner. Nothing is sent when the ad lacks orderItem, adAction
     * or actionReport, because getMTAReportMap then returns null. The event map repeats the ad id
     * and report fields and adds bannerType 1.
     */
    public void reportClose(AdInsideVideoItem itemItem){
        HashMap<String, String> reportMap = FloatFormReportUtil.getMTAReportMap(itemItem);
        if (null != reportMap) {
            String adId = reportMap.get("adId");
            String adReportParams = reportMap.get("adReportParams");
            String adReportKey = reportMap.get("adReportKey");
            HashMap<String, String> dtReportMap = new HashMap<>();
            dtReportMap.put("adReportParams", adReportParams);
            dtReportMap.put("adReportKey", adReportKey);
            dtReportMap.put("bannerType","1");
            dtReportMap.put("adId", adId);
            QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerClosedByUser", dtReportMap);
            QAdLog.i(TAG, "reportClose");
        }
    }

    /**
     * Builds the same event map as reportClose but sends it under the banner-show event name.
     */
    public void reportShow(AdInsideVideoItem itemItem){
        HashMap<String, String> reportMap = FloatFormReportUtil.getMTAReportMap(itemItem);
        if (null != reportMap) {
            String adId = reportMap.get("adId");
            String adReportParams = reportMap.get("adReportParams");
            String adReportKey = reportMap.get("adReportKey");
            HashMap<String, String> dtReportMap = new HashMap<>();
            dtReportMap.put("adReportParams", adReportParams);
            dtReportMap.put("adReportKey", adReportKey);
            dtReportMap.put("bannerType","1");
            dtReportMap.put("adId", adId);
            QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerShow", dtReportMap);
            QAdLog.i(TAG, "reportShow");
        }
    }

    /**
     * A non-static inner class, so it can read and update the controller's token, click id and
     * pending map.
     */
    public class ClickReportListener implements ReportListener {
        private int token;

        public ClickReportListener(int token) {
            this.token = token;
        }

        @Override
        public void onReportFinish(int endCode, String rsp, int type) {
            // Failed responses (non-zero endCode) and responses for an older click leave the click
            // id and pending reports untouched.
            if (endCode != 0) {
                return;
            }
            if (currentToken != token) {
                return;
            }

            // [FloatForm] 解析clickId
            QADClickAdReportResponseInfo respInfo = QADClickAdReportResponseInfo.parseResult(rsp);
            currentClickId = QADUtil.getSafeString(respInfo.clickId);

            // [FloatForm] 如果有等待上报的表单数据，上报数据，并清除等待表单列表
            synchronized (FloatFormReportController.class) {
                // Looked up by currentToken, which equals this listener's token after the check
                // above. The entry is removed once sent, so each held form is reported only once.
                ReportInfoHolder info = pendingReportMap.get(currentToken);
                if (null != info) {
                    doFormReport(info.formInfo, info.adType, info.form1, info.inputId1, info.form2, info.inputId2, currentClickId, info.mtaReportMap);
                    pendingReportMap.remove(currentToken);
                    QAdLog.i(TAG, "onReportFinish, doFormReport");
                }
            }
        }
    }
}
