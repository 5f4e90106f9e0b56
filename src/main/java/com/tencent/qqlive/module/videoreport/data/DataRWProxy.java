package com.tencent.qqlive.module.videoreport.data;

import com.tencent.qqlive.module.videoreport.core.ReportCore;

import java.util.Map;

/**
 * 读写对象上设置的上报数据.
 */
public class DataRWProxy {
    public static Map<String, Object> getElementParams(Object element) {
        return ReportCore.getInstance().getElementParams(element);
    }
}
