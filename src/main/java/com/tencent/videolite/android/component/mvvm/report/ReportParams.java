package com.tencent.videolite.android.component.mvvm.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报参数
 */
public class ReportParams {
    /** 事件名 */
    public String eventName;
    /** 参数值 */
    public Map<String, String> extras = new HashMap<>();
}
