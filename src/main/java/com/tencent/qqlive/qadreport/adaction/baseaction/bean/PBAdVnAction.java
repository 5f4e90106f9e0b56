package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

import java.util.List;

/**
 * The VN (mini store) action of a PB order: the advertiser, the canvas content to show and the
 * order's web preload settings.
 */
public class PBAdVnAction {
    public String advertiserId;
    public String vnCanvasContent;
    public boolean enablePreload;
    public List<String> destUrlList;
    public String creativeId;
}
