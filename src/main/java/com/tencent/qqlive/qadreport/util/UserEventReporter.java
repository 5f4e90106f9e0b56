/*
 * Forwards a named user event with string parameters to the service handler from AdEnvironment.
 * With no handler, the event is dropped.
 */
package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户事件上报
 */
public class UserEventReporter {

    public static void reportUserEvent(String eventName, Map<String, String> params){
        QADServiceHandler handler = AdEnvironment.getServiceHandler();
        if(handler != null){
            // The map is copied first, so later changes by the caller do not reach the handler.
            handler.reportUserEvent(eventName, params == null ? null : new HashMap<>(params));
        }
    }

    public static void reportUserEvent(String eventName, String... keyValues){
        HashMap<String, String> params = new HashMap<String, String>();
        if(keyValues != null && keyValues.length >= 2){
            // Rounding the length down to even drops an unpaired last element, e.g. five values
            // give two pairs.
            int count = keyValues.length / 2;
            count = count * 2;
            for(int i = 0; i < count; i+=2){
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        QADServiceHandler handler = AdEnvironment.getServiceHandler();
        if(handler != null){
            handler.reportUserEvent(eventName, params);
        }
    }
}
