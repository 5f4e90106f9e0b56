package com.tencent.qqlive.module.videoreport;

import java.util.Map;

/**
 * 事件拦截器.
 * */

public interface EventInterceptor {

    /**
     *
     * @param eventObject 事件关联对象. {@link VideoReport#reportEvent(String, Object, Map)}
     *                    中的param1
     * @param eventName 事件id
     * @param eventParams 事件上报参数
     */
    void interceptEvent(Object eventObject, String eventName, Map<String, Object> eventParams);
}
