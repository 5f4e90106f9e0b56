/*
 * Declares the event names and the two entry points that an upgrade-reporting adapter implements.
 * Each call hands over one map of report parameters: reportGray for gray-release statistics and
 * report for everything else. The constants are plain interface fields, so implementing classes
 * can use them unqualified.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

import java.util.Map;

/**
 * 上报接口
 */
public interface IVBAppUpgradeReporter {

    String EVENT_UPDATE_PROTOCOL = "update_check_protocol";

    String EVENT_UPDATE_BEGIN = "update_check_begin";

    String EVENT_UPDATE_RESULT = "update_check_result";

    String EVENT_UPDATE_TIME = "update_check_time";

    String EVENT_UPDATE_GRAY_RESULT = "update_gray_result";

    String EVENT_UPDAT_TIME_GRAY = "update_check_time_gray";

    /**
     * 升级灰度开始
     */
    String EVENT_UPDATE_GRAY_BEGIN = "update_gray_begin";

    String EVENT_APK_SUPPORT_BIT = "update_apk_support_bit";

    String EVENT_MACHINE_REQUEST_BIT = "update_machine_request_bit";


    /**
     * 上报灰度统计
     * @param reportInfo  上报参数
     */
    void reportGray(Map<String, Object> reportInfo);

    /**
     * 通用上报接口
     * @param reportInfo  上报参数
     */
    void report(Map<String, Object> reportInfo);
}
