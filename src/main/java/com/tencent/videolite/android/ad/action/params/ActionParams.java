/*
 * Mutable set of values a click handler needs, filled by AdActionConverter.buildActionParams from
 * the ad action and its order, with defaults for the fields that builder does not set.
 */
package com.tencent.videolite.android.ad.action.params;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdHalfPageItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdShareItem;

import java.util.Map;

public class ActionParams {

    public AdAction action;
    public AdShareItem shareItem;
    public AdHalfPageItem halfPageItem;
    public String itemId = "";
    public String orderId;

    /**
     * Code from AdActionConverter: 0 unknown, 1 split, 2 half landing page.
     */
    public int pageType;

    // 索引
    public int index;

    /**
     * Together with forceAction, it makes DownloadActionHandler pick SPA when the payload's
     * download type is unknown.
     */
    public boolean needParse;

    public AdActionType actionType;

    public Map<String, String> experimentParams;

    public String targetUrl;

    public boolean canClick = true;

    public boolean isClicked = false;

    public boolean isLoading = false;

    public boolean showAction = true;

    // 广告在当前页面的位置
    public int position;

    // 当前页面的pageid
    public String pageId;

    /**
     * 页面类型
     */
    public int sourceType = 1;

    /**
     * 强开
     */
    public boolean forceAction = false;

    // 上报信息
    public AdReport report;
}
