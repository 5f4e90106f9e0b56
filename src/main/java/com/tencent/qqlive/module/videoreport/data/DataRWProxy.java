/*
 * Static pass-throughs that hand each read of element params, page ids and inner params to the
 * ReportCore singleton, adding no logic of their own.
 */
package com.tencent.qqlive.module.videoreport.data;

import com.tencent.qqlive.module.videoreport.core.ReportCore;

import java.util.Map;

/**
 * 读写对象上设置的上报数据.
 */
public class DataRWProxy {
    public static Map<String, Object> getElementParams(Object element) {
        // The result, including null, comes straight from ReportCore, and nothing is cached here.
        return ReportCore.getInstance().getElementParams(element);
    }

    public static String getPageId(Object page) {
        return ReportCore.getInstance().getPageId(page);
    }

    /**
     * SDK 内部参数(如 element_detection_enable)；未设置时为 null.
     */
    public static Object getInnerParam(Object element, String key) {
        return ReportCore.getInstance().getInnerParam(element, key);
    }
}
