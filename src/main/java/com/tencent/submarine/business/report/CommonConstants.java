/*
 * Names the device and app param keys that CommonParamsReport puts in its shared map, plus the
 * redline key RedLineReport adds to it. Each string is the field name the receiver sees, so
 * editing one renames that field in every report.
 */
package com.tencent.submarine.business.report;

public class CommonConstants {

    // 手机信息相关(手机品牌)
    public static final String COMMON_PARAMS_BRAND = "tvs_brand";
    // 系统版本号
    public static final String COMMON_PARAMS_OS_VERSION = "tvs_os_version";
    // 手机型号
    public static final String COMMON_PARAMS_DEVICE_MODEL = "tvs_device_model";
    // 设备QIMEI36
    public static final String COMMON_PARAMS_QIMEI = "tvs_qimei36";
    // 手机总内存
    public static final String COMMON_PARAMS_TOTAL_MEM = "tvs_total_mem";
    // 剩余内存
    public static final String COMMON_PARAMS_AVAIL_MEM = "tvs_available_mem";
    // 平台
    public static final String COMMON_PARAMS_PLATFORM = "tvs_platform";
    // App版本号
    public static final String COMMON_PARAMS_APP_VERSION = "tvs_app_version";
    // 设备红线
    public static final String COMMON_PARAMS_REDLINE = "tvs_device_redline";

}
