/*
 * Abstract host service for ad landing pages. It names the H5 landing activity, opens H5 pages
 * from a plain url or a QADLandingPageInfo, handles intent URIs and opens VN pages with their
 * action and report info.
 */
package com.tencent.qqlive.bridge.service;

import android.content.Context;

import com.tencent.qqlive.bridge.info.QADLandingPageInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

import java.util.Map;

/**
 * 落地页相关的服务接口。
 */
public abstract class QADLandPageServiceBase extends QADServiceBase {

    public abstract String getAdLandPageH5ActivityName();

    public abstract boolean handleIntentUri(Context context, String url, Map<String, Object> extraData);

    public abstract void openAdLandPageH5Activity(Context context, QADLandingPageInfo landingPageInfo);

    public abstract void openH5Activity(Context context, String url);

    public abstract boolean openVNPage(String vnUrl, QADCoreActionInfo actionInfo, QAdReportBaseInfo reportBaseInfo);
}
