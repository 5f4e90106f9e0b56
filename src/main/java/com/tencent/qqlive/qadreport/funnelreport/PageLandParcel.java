package com.tencent.qqlive.qadreport.funnelreport;

import java.util.Map;

/**
 * One landing on an ad page, carried through the funnel reports of that page: its id, the kind
 * of page (1 web page, 4 split page, …), the web view process type, how the click jumped and the
 * click's own report parameters.
 */
public class PageLandParcel {
    public String pageLandId;
    public int pageLandType;
    public int processType;
    public int clickType;
    public Map<String, ?> basicReportParams;
}
