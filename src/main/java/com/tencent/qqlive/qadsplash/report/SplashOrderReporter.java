/*
 * Sends fixed-name splash order events through UserEventReporter, with one static method per event
 * and no state kept between calls. Most methods send an empty map, one adds a single type value,
 * and one uses the overload that takes no map at all.
 */
package com.tencent.qqlive.qadsplash.report;

import com.tencent.qqlive.qadreport.util.UserEventReporter;

import java.util.HashMap;

@Deprecated
public class SplashOrderReporter {

    /***
     * 首个开屏订单展示次数上报
     */
    public static void reportFirstOrderSelected() {
        // A zero-capacity map is enough because nothing is added to it before reporting.
        HashMap<String, String> params = new HashMap<>(0);
        UserEventReporter.reportUserEvent("QADSplashFirstOrderSelected", params);
    }

    /***
     * CPD订单展示次数上报
     */
    public static void reportCpdOrderSelected() {
        HashMap<String, String> paramsMap = new HashMap<>(0);
        UserEventReporter.reportUserEvent("QADSplashCPDOrderSelected", paramsMap);
    }

    /***
     * 订单无缓存上报
     */
    public static void reportNoOrderCache() {
        HashMap<String, String> paramsMap = new HashMap<>(0);
        UserEventReporter.reportUserEvent("QADSplashNoOrderCache", paramsMap);
    }

    /***
     * 首个订单无资源上报
     */
    public static void reportFirstOrderNoResource() {
        HashMap<String, String> paramsMap = new HashMap<>(0);
        UserEventReporter.reportUserEvent("QADSplashFirstOrderNoResource", paramsMap);
    }

    /***
     * CPD订单替换上报
     */
    public static void reportCpdIntraAdReplaced() {
        HashMap<String, String> paramsMap = new HashMap<>(0);
        UserEventReporter.reportUserEvent("QADSplashCPDIntraAdReplaced", paramsMap);
    }

    /***
     * 离线选单上报
     * @param type 上报类型
     */
    public static void reportOfflineSelectOrder(final int type) {
        // type is sent as its decimal string under the key type, so 3 becomes "3"; a capacity of 1
        // fits this single entry.
        HashMap<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("type", String.valueOf(type));
        UserEventReporter.reportUserEvent("QADSplashOfflineSelectOrder", paramsMap);
    }

    /***
     * 资源来源错误上报
     */
    public static void reportSourceError() {
        // Calls the reportUserEvent overload that takes only an event id, so no parameter map is
        // built.
        UserEventReporter.reportUserEvent("QADSplshSrouceError");
    }
}
