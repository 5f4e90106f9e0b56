/*
 * String constants for the Beacon quality event: the app key and event id used to build it, and
 * the parameter names that PBServiceQualityReport uses as map keys. Every value stored under these
 * keys is a string, numbers included, because the event parameters form a Map of String to String.
 * Renaming a value changes the field name the Beacon event carries.
 */
package com.tencent.submarine.business.pb;

/**
 * PB 上报常量配置
 */
// CS off
public class PBServiceQualityReportConstants {
    /**
     * Passed to withAppKey when the Beacon event is built.
     */
    public static final String PBREQUEST_APP_KEY = "YOUR_BEACON_APP_KEY";
    // 质量数据上报的事件id
    public static final String PBREQUEST_EVENT_ID_QUALITY = "pb_service_quality";

    /**
     * 请求质量上报的默认参数
     */
    public static final String QUALITY_EVENT_PARAM_GUID = "sGuid";
    public static final String QUALITY_EVENT_PARAM_IPV6 = "UserIPV6";
    public static final String QUALITY_EVENT_PARAM_TEST_ID = "sTestId";
    public static final String QUALITY_EVENT_PARAM_LATITUDE = "sLatitude";
    public static final String QUALITY_EVENT_PARAM_LONGITUDE = "sLongitude";
    public static final String QUALITY_EVENT_PARAM_SEQ = "iSeq";
    public static final String QUALITY_EVENT_PARAM_TIMESTAMP = "iTimeStamp";
    public static final String QUALITY_EVENT_PARAM_CHANNEL_ID = "iChannelId";
    /**
     * Holds "1.0" for requests that bypass sampling, otherwise the clamped tab rate, such as
     * "0.1".
     */
    public static final String QUALITY_EVENT_PARAM_SAMPLE_RATE = "fSampleRate";
    public static final String QUALITY_EVENT_PARAM_OS = "sOs";
    public static final String QUALITY_EVENT_PARAM_DEVICE = "sDevice";
    /**
     * Filled from the raw app version name.
     */
    public static final String QUALITY_EVENT_PARAM_VERSION = "av";
    public static final String QUALITY_EVENT_PARAM_RET_CODE = "iRetCode";
    public static final String QUALITY_EVENT_PARAM_HOST = "sHost";
    public static final String QUALITY_EVENT_PARAM_IP = "sServerIp";
    /**
     * Holds the integer value of the current APN type.
     */
    public static final String QUALITY_EVENT_PARAM_NET = "iNet";
    public static final String QUALITY_EVENT_PARAM_PLATFORM = "iPlatform";
    /**
     * Filled from the report info's host state.
     */
    public static final String QUALITY_EVENT_PARAM_NAC = "iNACState";
    public static final String QUALITY_EVENT_PARAM_OPERATOR = "iOper";
    public static final String QUALITY_EVENT_PARAM_RETRY = "iRetry";
    public static final String QUALITY_EVENT_PARAM_WX = "iWx_openid";
    public static final String QUALITY_EVENT_PARAM_QQ = "iQQ";
    public static final String QUALITY_EVENT_PARAM_TEST_RET_CODE = "iTestRetCode";
    public static final String QUALITY_EVENT_PARAM_EXCHANGER_ENABLE = "exchangerEnable";
    public static final String QUALITY_EVENT_PARAM_TAG = "sServiceTag";
    public static final String QUALITY_EVENT_PARAM_REASON = "sDiscontentReason";
    public static final String QUALITY_EVENT_PARAM_TRANS_PRO = "TransPro";
    public static final String QUALITY_EVENT_PARAM_NET_FRAME = "NetFrame";
    public static final String QUALITY_EVENT_PARAM_APP_PRO = "AppPro";
    /**
     * This key and the function key carry the callee and function strings taken from the report
     * info.
     */
    public static final String QUALITY_EVENT_PARAM_CALLEE = "iCallee";
    public static final String QUALITY_EVENT_PARAM_FUNC = "iFunc";
    public static final String QUALITY_EVENT_PARAM_MACHINE_STATE = "iStateMachineState";
    public static final String QUALITY_EVENT_PARAM_HTTP_VERSION = "sHttpVersion";
    public static final String QUALITY_EVENT_PARAM_SRV_CMD = "iSrvCmd";
    public static final String QUALITY_EVENT_PARAM_EXPERIMENT_ID = "sExperimentId";
    public static final String QUALITY_EVENT_PARAM_TOGGLE_EXPERIMENT_ID = "sToggleExperimentId";
    public static final String QUALITY_EVENT_PARAM_FIRST_TIME = "iFirstTime";
    /**
     * The S, D and C time keys hold the request, response and socket-connect time spent, in that
     * order.
     */
    public static final String QUALITY_EVENT_PARAM_S_TIME = "iSTime";
    public static final String QUALITY_EVENT_PARAM_D_TIME = "iDtime";
    public static final String QUALITY_EVENT_PARAM_C_TIME = "iCTime";
    public static final String QUALITY_EVENT_PARAM_T_TIME = "iTTime";
    public static final String QUALITY_EVENT_PARAM_SIP = "sIp";
    public static final String QUALITY_EVENT_PARAM_BIZ_CODE = "iBizCode";
    public static final String QUALITY_EVENT_PARAM_SERVER_RSP_TIME = "iServerRspTime";
    public static final String QUALITY_EVENT_PARAM_TOTAL_RSP_TIME = "iTotalRspTime";
    /**
     * Receives the response package length; the send length has its own key at the end of the
     * class.
     */
    public static final String QUALITY_EVENT_PARAM_PACKET_LEN = "iPacketLen";
    public static final String QUALITY_EVENT_PARAM_VU_ID = "vuid";

    /**
     * Holds the report info's auto-retry flag, separate from the retry-times value under iRetry.
     */
    public static final String QUALITY_EVENT_PARAM_BUSINESS_RETRY_COUNT = "iRetryCount";
    /**
     * Takes the literal "foreground" or "background" from the lifecycle flag.
     */
    public static final String QUALITY_EVENT_PARAM_APP_FOREGROUND = "appForeground";

    /**
     * TLS connection time, total time and DNS time spent, each taken from the report info.
     */
    public static final String QUALITY_EVENT_PARAM_SSL_TIME = "iSSLTime";
    public static final String QUALITY_EVENT_PARAM_TOTAL_TIME = "iTotalTime";
    public static final String QUALITY_EVENT_PARAM_DNS_TIME = "iDNSTime";

    /**
     * The package, unpackage and network time keys receive stringified numeric time-spent values
     * from the report info, despite their s prefix.
     */
    public static final String QUALITY_EVENT_PARAM_PACKAGE_HEADER_TIME = "sPackageHeaderTime";
    public static final String QUALITY_EVENT_PARAM_PACKAGE_PB_FRAME_TIME = "sPackagePBFrameTime";
    public static final String QUALITY_EVENT_PARAM_PACKAGE_QMF_FRAME_TIME = "sPackageQmfFrameTime";
    public static final String QUALITY_EVENT_PARAM_PACKAGE_TIME = "sPackageTime";
    public static final String QUALITY_EVENT_PARAM_UNPACKAGE_QMF_FRAME_TIME = "sUnpackageQmfFrameTime";
    public static final String QUALITY_EVENT_PARAM_UNPACKAGE_PB_FRAME_TIME = "sUnpackagePBFrameTime";
    public static final String QUALITY_EVENT_PARAM_UNPACKAGE_HEADER_TIME = "sUnpackageHeaderTime";
    public static final String QUALITY_EVENT_PARAM_UNPACKAGE_TIME = "sUnpackageTime";
    public static final String QUALITY_EVENT_PARAM_UNPACKAGE_ERROR_CODE = "iUnpackageErrorCode";
    public static final String QUALITY_EVENT_PARAM_NETWORK_TIME = "sNetworkTime";
    public static final String QUALITY_EVENT_PARAM_TRANSPORT_TIME = "iTransportTime";
    /**
     * Receives the queue-up time spent before transport.
     */
    public static final String QUALITY_EVENT_PARAM_TRANSPORT_QUEUE_UP_TIME = "iTransportQueueUpTime";

    /**
     * Receives the request package length.
     */
    public static final String QUALITY_EVENT_PARAM_SEND_PACKET_LEN = "iSendPacketLen";
}
