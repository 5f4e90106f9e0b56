/*
 * Holds the string constants for quality reporting: the app key, event ids, param keys and the
 * values put under them. QualityReport uses the async-task, error-code and 64-bit keys together
 * with their event ids, and RedLineReport uses QUALITY_APP_KEY. Each string is the name the
 * receiving side sees, so editing one renames the reported field or event rather than only the
 * Java symbol. Param keys are prefixed QUALITY_EVENT_PARAM_, event ids QUALITY_EVENT_ID_, and
 * business error values BUSINESS_ERROR_.
 */
package com.tencent.submarine.business.qualityreport;

/**
 * 质量上报常量配置
 */
public class QualityReportConstants {

    /**
     * 质量数据appkey
     */
    public static final String QUALITY_APP_KEY = "YOUR_QUALITY_APP_KEY";

    /**
     * 上报回调 错误码 异常错误码
     */
    public static final long QUALITY_EVENT_VALUE_EXCEPTION_ERROR = 99999;

    /**
     * turing请求
     */
    public static final String QUALITY_EVENT_VALUE_TURING = "turing_request";

    /**
     * tvk缓存为空
     */
    public static final String QUALITY_EVENT_PARAM_TVK_CACHE_NULL = "tvk_cache_null";


    /**
     * 上报请求完成时间 ms表示当前时间的ms数
     */
    public static final String QUALITY_EVENT_PARAM_REQUEST_END_TIME_MS = "request_end_time_ms";
    /**
     * 上报请求开始时间 ms表示当前时间的ms数
     */
    public static final String QUALITY_EVENT_PARAM_REQUEST_START_TIME_MS = "request_start_time_ms";
    /**
     * 上报请求任务名称
     */
    public static final String QUALITY_EVENT_PARAM_REQUEST_TASK_NAME = "request_task_name";
    /**
     * 上报请求ID
     */
    public static final String QUALITY_EVENT_PARAM_REQUEST_ID = "request_id";
    /**
     * 上报请求耗时 ms
     */
    public static final String QUALITY_EVENT_PARAM_REQUEST_SPEND_TIME_MS = "request_spend_time_ms";

    /**
     * QualityReport.reportAsyncTaskEnd fills this key with the caller's long errorCode written as
     * a decimal string. QUALITY_EVENT_VALUE_EXCEPTION_ERROR (99999) is declared as a long for this
     * kind of slot.
     */
    public static final String QUALITY_EVENT_PARAM_ERROR_CODE = "error_code";

    /**
     * tvk缓存不为空
     */
    public static final String QUALITY_EVENT_PARAM_TVK_CACHE_NOT_NULL = "tvk_cache_not_null";
    /**
     * App启动耗时
     */
    public static final String QUALITY_EVENT_PARAM_APP_LAUNCH_TIME = "app_launch_time_consuming";
    /**
     * App启动耗时标签
     */
    public static final String QUALITY_EVENT_PARAM_APP_LAUNCH_TAG = "app_launch_time_tag";

    /**
     * 业务错误
     */
    public static final String QUALITY_EVENT_PARAM_BUSINESS_ERROR = "business_error";
    /**
     * 打开相册失败
     */
    public static final String QUALITY_EVENT_PARAM_OPEN_GALLERY = "open_gallery";
    /**
     * qrscan失败
     */
    public static final String QUALITY_EVENT_PARAM_QR_SCAN_LAUNCH = "qr_scan_launch";
    /**
     * 首页Activity多次创建
     */
    public static final String QUALITY_EVENT_PARAM_BUSINESS_ERROR_HOME_ACTIVITY_MULTI_CREATE_VALUE = "home_activity_multi_create";
    /**
     * application捕获OOM
     */
    public static final String QUALITY_EVENT_PARAM_APPLICATION_CATCH_OOM = "application_catch_oom";
    /**
     * application捕获OOM后忽略
     */
    public static final String QUALITY_EVENT_PARAM_APPLICATION_CATCH_OOM_IGNORE = "application_catch_oom_ignore";
    /**
     * OOM捕获及线程、内存、fd信息
     */
    public static final String QUALITY_EVENT_PARAM_OOM_CATCH = "oom_catch";
    /**
     * This key and the eight after it belong with the OOM capture comment above. They cover thread
     * count, native heap with its allocated and free parts, PSS, VSS size and peak, and open and
     * maximum file descriptors.
     */
    public static final String QUALITY_EVENT_PARAM_OOM_THREAD = "threads";
    public static final String QUALITY_EVENT_PARAM_OOM_NATIVE_HEAP = "native_heap";
    public static final String QUALITY_EVENT_PARAM_OOM_NATIVE_ALLOCATE = "native_allocate";
    public static final String QUALITY_EVENT_PARAM_OOM_NATIVE_FREE = "native_free";
    public static final String QUALITY_EVENT_PARAM_OOM_PSS = "pss";
    public static final String QUALITY_EVENT_PARAM_OOM_VSS_SIZE = "vss_size";
    public static final String QUALITY_EVENT_PARAM_OOM_VSS_PEAK = "vss_peak";
    /**
     * The fd and fd_max pair lets a receiver compare open descriptors against the process limit in
     * the same event.
     */
    public static final String QUALITY_EVENT_PARAM_OOM_FD = "fd";
    public static final String QUALITY_EVENT_PARAM_OOM_FD_MAX = "fd_max";
    /**
     * 线程hook捕获OOM
     */
    public static final String QUALITY_EVENT_PARAM_THREAD_HOOKER_CATCH_OOM = "thread_hooker_catch_oom";
    /**
     * application启动及启动完成
     */
    public static final String QUALITY_EVENT_PARAM_APPLICATION_LAUNCH = "application_launch";
    /**
     * Paired with application_launch above, so one launch can be reported at its start and again
     * when it finishes.
     */
    public static final String QUALITY_EVENT_PARAM_APPLICATION_LAUNCH_FINISH = "application_launch_finish";
    /**
     * 视界接口失败
     */
    public static final String QUALITY_EVENT_PARAM_VLBUNDLE_FAVORITE_ERROR = "vlbundle_favorite_error";
    /**
     * Second key in the failed-interface group above, for the search result call, next to the
     * favorite call's key.
     */
    public static final String QUALITY_EVENT_PARAM_VLBUNDLE_SEARCH_RESULT_ERROR = "vlbundle_search_result_error";
    /**
     * 在新线程上报出错
     */
    public static final String QUALITY_EVENT_REPORT_IN_NEW_THREAD = "report_in_new_thread_error";
    /**
     * 视界search query_txt为空
     */
    public static final String QUALITY_EVENT_VL_SEARCH_QUERY_TXT_ERROR = "vl_search_query_txt_error";
    /**
     * 设备及进程是否为64位
     */
    public static final String QUALITY_EVENT_PARAM_DEVICE_IS64BIT = "tvs_device_is64bite";
    /**
     * Paired with the device key above. QualityReport.reportDeviceIs64Bit fills both with "true"
     * or "false" from String.valueOf and sends them under QUALITY_EVENT_ID_IS64BIT. The string
     * spelling is what the receiver stores.
     */
    public static final String QUALITY_EVENT_PARAM_PROCESS_IS64BIT = "tvs_process_is64bite";
    //------------------------------------------------------
    //          粒度事件列表
    //------------------------------------------------------
    /**
     * 业务错误事件
     */
    public static final String QUALITY_EVENT_ID_BUSINESS_ERROR_REPORT = "business_error_report";
    /**
     * 异步任务耗时检测
     */
    public static final String QUALITY_EVENT_ID_ASYNC_TASK_CHECK = "aync_task_check";
    /**
     * 是否64位事件
     */
    public static final String QUALITY_EVENT_ID_IS64BIT = "event_device_is64bit";
    /**
     * app启动事件
     */
    public static final String QUALITY_EVENT_ID_APP_LAUNCH_TIME = "app_launch_finished";

    /**
     * pss vss事件
     */
    public static final String QUALITY_EVENT_ID_PSS_VSS_REPORT_ANDROID = "pss_vss_report_android";

    /**
     * 守护进程重启
     */
    public static final String QUALITY_EVENT_ID_DAEMON_RESTART_REPORT_ANDROID = "daemon_restart_report_android";

    /**
     * exchanger httpdns上报
     */
    public static final String QUALITY_EVENT_ID_EXCHANGER_NAC_HTTPDNS_REPORT_ANDROID = "exchanger_nac_httpdns_report_android";

    /**
     * 播放失败
     */
    public static final String QUALITY_EVENT_ID_PLAYING_ERROR_REPORT_ANDROID = "playing_error_report_android";

    /**
     * 离线包
     */
    public static final String QUALITY_EVENT_ID_OFFLINE_PACKAGE_REQUEST_ANDROID = "offline_package_request_android";

    /**
     * 加载H5
     */
    public static final String QUALITY_EVENT_ID_LOAD_H5_REQUEST_ANDROID = "load_H5_request_android";

    /**
     * st上报事件
     */
    public static final String QUALITY_EVENT_ID_STAR_TRAIL_REPORT = "st_report";


    /**
     * 图片下载占用的内存
     */
    public static final String QUALITY_EVENT_ID_TVS_IMAGE_DOWNLOAD_MEMORY = "tvs_image_download_memory";

    /**
     * 找不到资源的业务错误
     */
    public static final String BUSINESS_ERROR_CANT_FIND_PERSONAL_LAYOUT = "cant_find_personal_layout_resource";
    /**
     * These and the values around them are error identifiers for layout or id resources that could
     * not be found. They are values to report, not param keys.
     */
    public static final String BUSINESS_ERROR_CANT_FIND_VIDE_LIBRARY_LAYOUT = "cant_find_video_library_layout_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_VL_ID = "cant_find_favorite_vl_id_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_VL_FILTER_ID = "cant_find_vl_filter_id_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_VL_VIEW_PAGER_ID = "cant_find_vl_view_pager_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_SEARCH_INPUT_LAYOUT = "cant_find_search_input_layout_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_SETTING_PRIVACY_ID = "cant_find_setting_privacy_id_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_SETTING_ABOUT_ID = "cant_find_setting_about_id_resource";
    public static final String BUSINESS_ERROR_CANT_FIND_SETTING_CARRIER_ID = "cant_find_setting_carrier_id_resource";

    /**
     * 切换视频时，UI状态不对
     */
    public static final String BUSINESS_ERROR_UI_STATE_ERROR_WHEN_VIDEO_CHANGE = "ui_state_error_when_video_change";
}
