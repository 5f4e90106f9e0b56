package com.tencent.qqlive.mediaad.controller;

import android.view.View;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;

/**
 * VR reports of the reward video unlock panel: the original exposures and clicks of its watch and
 * download buttons, and the click that closes it. Each report carries the ad business, the vid
 * and cid of the video captured at construction and, where given, the button's text.
 */
public class QAdRewardVideoUnlockVRReport {
    private static final String KEY_VID = "vid";
    private static final String KEY_CID = "cid";
    private static final String KEY_BUTTON_TEXT = "button_text";

    private final QAdVideoInfo mVideoInfo;

    public QAdRewardVideoUnlockVRReport(QAdVideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    public void reportWatchOriginalExposure(View view, String buttonText) {
        reportOriginalExposure(view, buttonText);
    }

    public void reportDownloadOriginalExposure(View view, String buttonText) {
        reportOriginalExposure(view, buttonText);
    }

    public void reportWatchClick(View view) {
        reportClick(view, null);
    }

    public void reportDownloadClick(View view, String buttonText) {
        reportClick(view, buttonText);
    }

    public void reportCloseClick(View view) {
        reportClick(view, null);
    }

    private void reportOriginalExposure(View view, String buttonText) {
        if (view == null) {
            return;
        }
        QAdVrReport.reportOriginExposure(view, buildParams(buttonText));
    }

    private void reportClick(View view, String buttonText) {
        if (view == null) {
            return;
        }
        QAdVrReport.reportClickWithParams(view, buildParams(buttonText).getReportParams());
    }

    private QAdVrReportParams buildParams(String buttonText) {
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder().addDefaultBusiness();
        if (mVideoInfo != null) {
            builder.addParam(KEY_VID, mVideoInfo.getVid());
            builder.addParam(KEY_CID, mVideoInfo.getCid());
        }
        if (buttonText != null) {
            builder.addParam(KEY_BUTTON_TEXT, buttonText);
        }
        return builder.build();
    }
}
