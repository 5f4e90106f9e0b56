/*
 * Plain mutable holder describing one ad action: which handler to build, the ad items it acts on,
 * and the order, request and reporting values that handlers copy into reports and intents. Callers
 * fill its public fields before passing it to ActionFactory.create, and nothing validates them.
 */
package com.tencent.qqlive.qadreport.adaction.actionbase;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;

import java.util.Map;

/**
 * 广告行为的配置信息:点击、事件等
 */
public class ActionConfig {

    /**
     * Selects the handler in ActionFactory.create; a value without its own case falls back to
     * UnknownActionHandler.
     */
    public int actionType;

    public AdActionItem actionItem = null;
    public AdShareItem shareItem = null;
    public AdHalfPageItem halfPageItem;

    public String title = ""; // 标题

    public boolean needConfirm = false; //是否需要弹框提示

    //点击类型，默认值1
    public int clickMode = 1;

    public int adPosition;  //坑位id

    //上报的sourcetype 参数，默认为0
    public int sourceType = 0;

    //是否展示toast
    public boolean showToast = false;

    public Map<String, String> extraReport; //上报参数

    // 是否需要上报
    public boolean enableReport =true;

    // 上报用的地址
    public AdReport report;

    public String orderId;
    public String subOrderId;
    public String requestId;
    public String adReportKey;

    public int adType;

    public int style; // 广告样式
    public boolean isSilent = false;
    public boolean isInstalled = false;

    public boolean enableLanding = true;

    public boolean directDownload = false; // 是否直接下载
    public boolean directDownloadSupported = false; // 是否支持直接下载
}
