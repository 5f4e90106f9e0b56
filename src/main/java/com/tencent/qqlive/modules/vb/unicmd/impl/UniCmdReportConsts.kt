/*
 * Holds the string keys and event names used to build unified-command reports, as compile-time
 * constants with no state or methods. Most top-level keys carry a vb_ prefix, while short
 * unprefixed keys are grouped after a key noted as a JSONObject, such as the base, command,
 * execute and HTTP extras. Each value is a const val, so it is inlined into callers when they
 * compile, and changing it renames a field in the reported data.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

object UniCmdReportConsts {

    // 通用基础信息
    const val K_APP_ID: String = "vb_appid" // String类型
    const val K_NET_TYPE: String = "vb_net_type"
    const val K_NET_WEAK_LEVEL: String = "vb_net_weak_level"
    const val K_NET_PROBE_CODE: String = "vb_net_probe_code"
    const val K_BASE_EXTRA: String = "vb_base_extra" // JSONObject类型
    /**
     * These keys have no vb_ prefix and are listed under K_BASE_EXTRA, whose value is noted as a
     * JSONObject, so they read as field names inside that object rather than top-level keys.
     */
    const val K_BASE_EXTRA_PROC_NAME: String = "proc_name"
    const val K_BASE_EXTRA_IS_MAIN_PROC: String = "is_main_proc"
    const val K_BASE_EXTRA_EXCHANGER_ENABLE: String = "exchanger_enable"

    // 协议命令相关信息
    const val K_CMD: String = "vb_cmd" // String类型
    const val K_CMD_EXTRA: String = "vb_cmd_extra" // JSONObject类型
    /**
     * Like the base extra keys, these sit under K_CMD_EXTRA without the vb_ prefix;
     * multi_send_enable carries no type note, unlike domain and env.
     */
    const val K_CMD_EXTRA_MULTI_SEND_ENABLE: String = "multi_send_enable"
    const val K_CMD_EXTRA_DOMAIN: String = "domain" // String类型
    const val K_CMD_EXTRA_ENV: String = "env" // Int类型
    const val K_PRIORITY: String = "vb_priority" // Int类型
    const val K_CMD_TIMEOUT: String = "vb_timeout" // Long类型

    // 单次发包信息
    const val K_SEND_INDEX: String = "vb_send_index" // Int类型
    const val K_SEND_TIME: String = "vb_send_time" // Long类型
    const val K_SEND_REL_TIME: String = "vb_send_rel_time" // Long类型
    /**
     * The IP keys use camelCase after the prefix (vb_targetIp, vb_clientIp), unlike the snake_case
     * keys around them, so consumers must match this exact spelling.
     */
    const val K_TARGET_IP: String = "vb_targetIp" // String类型
    const val K_CLIENT_IP: String = "vb_clientIp" // String类型

    // 发包策略相关信息
    const val K_SOLUTION_USED: String = "vb_solution_used" // String类型
    const val K_SOLUTION_EXTEA: String = "vb_solution_extra" // JSONObject类型
    const val K_SOLUTION_STRATEGY: String = "vb_solution_strategy" // JSONArray类型

    // ipc耗时信息
    const val K_PACK_COST: String = "vb_pack_cost" // Long类型
    const val K_UNPACK_COST: String = "vb_unpack_cost" // Long类型
    const val K_CALLBACK_COST: String = "vb_callback_cost" // Long类型

    // sdk各节点耗时
    const val K_EXECUTE_EXTRA: String = "vb_execute_extra" // JSONObject类型
    /**
     * Unprefixed keys of the K_EXECUTE_EXTRA group; more entries of this group follow later in the
     * object, after the HTTP keys.
     */
    const val K_EXECUTE_EXTRA_QUEUE_COST: String = "queue_cost"
    const val K_EXECUTE_EXTRA_SOLUTION_COST: String = "solution_total_cost"
    const val K_EXECUTE_EXTRA_CONN_COST: String = "conn_cost"
    const val K_EXECUTE_EXTRA_SEND_COST: String = "send_cost"
    const val K_EXECUTE_EXTRA_FIRST_BYTE_COST: String = "first_byte_cost"
    const val K_EXECUTE_EXTRA_RECV_COST: String = "recv_cost"

    // 业务信息
    const val K_BUSI_CODE: String = "vb_business_code" // Int类型
    const val K_BUSI_ERR_TYPE: String = "vb_business_error_type" // String类型
    const val K_BUSI_EXTRA: String = "vb_business_extra" // JSONObject类型
    const val K_BUSI_RETRY_INDEX: String = "vb_busi_retry_index" // Int类型
    const val K_BUSI_PROTOCOL_TYPE: String = "vb_busi_proto_type" // Int类型

    // vb sdk返回的错误信息
    const val K_RET_CODE: String = "vb_ret_code" // Int类型
    const val K_ERR_TYPE: String = "vb_err_type" // String类型

    // wns返回信息
    const val K_WNS_EXTRA: String = "vb_wns_extra" // JSONObject类型

    // 网络协议栈返回信息
    const val K_HTTP_EXTRA: String = "vb_http_extra" // JSONObject类型

    // 总体耗时
    const val K_TOTAL_COST: String = "vb_total_cost" // Long类型
    /**
     * Trace and request ids are Strings while all four size keys are Long; vb_traceId keeps the
     * camelCase spelling.
     */
    const val K_TRACE_ID: String = "vb_traceId" // String类型
    const val K_REQUEST_ID: String = "vb_request_id" // String类型
    const val K_REQUEST_SIZE: String = "vb_request_size" // Long类型
    const val K_RESPONSE_SIZE: String = "vb_response_size" // Long类型
    const val K_UPSTREAM_SIZE: String = "vb_upstream_size" // Long类型
    const val K_DOWNSTREAM_SIZE: String = "vb_downstream_size" // Long类型
    const val K_REPORT_RATIO: String = "vb_report_ratio" // Int类型
    const val K_IP_TYPE: String = "vb_ip_type" // Int类型

    // VB SDK上报的事件名
    const val EVENT_VB_UNI_CMD: String = "vb_uni_cmd"

    // HTTP协议栈上报信息
    const val K_HTTP_EXTRA_ENABLE_HTTP_ENGINE: String = "enable_http_engine" // Int类型 是否使用HTTP协议栈
    /**
     * Flags in the HTTP extra are typed Int rather than Boolean, so they are written as numbers,
     * while use_quic_client and is_bg in the execute extra are Boolean.
     */
    const val K_HTTP_EXTRA_IS_HTTPS: String = "is_https" // Int类型
    const val K_HTTP_EXTRA_URL: String = "url" // String类型
    const val K_HTTP_EXTRA_ENABLE_DOMAIN_SCHE: String = "enable_domain_sche" // Int类型
    const val K_HTTP_EXTRA_HTTP_VER: String = "http_ver" // Int类型
    const val K_HTTP_EXTRA_USE_CELL: String = "use_cell" // Int类型
    const val K_HTTP_EXTRA_RETRY_ENABLE: String = "retry_enable" // Int类型
    const val K_HTTP_EXTRA_HOST_STATE: String = "host_state" // Int类型
    const val K_HTTP_EXTRA_STATE_MACHINE_STATE: String = "state_machine_state" // Int类型
    const val K_HTTP_EXTRA_SRC_DOMAIN: String = "src_domain" // String类型
    const val K_HTTP_EXTRA_ACC_CONTROL_TAG: String = "acc_control_tag" // String类型
    const val K_HTTP_EXTRA_DNS_TIMEOUT_CFG: String = "dns_timeout_cfg" // Int类型
    const val K_HTTP_EXTRA_DNS_TIMEOUT_RESET: String = "dns_timeout_reset" // Int类型
    /**
     * The he_ prefixed keys carry no type note, unlike the rest of this group, so their value
     * types are set by whoever writes them.
     */
    const val K_HTTP_EXTRA_HE_DOMAIN_ENABLE_HTTP_DNS: String = "he_domain_enable_http_dns"
    const val K_HTTP_EXTRA_HE_DOMAIN_ENABLE_NAC: String = "he_domain_enable_nac"
    const val K_HTTP_EXTRA_HE_ENABLE_IP_RACE: String = "he_enable_ip_race"
    const val K_HTTP_EXTRA_HE_ENABLE_V4V6_RACE: String = "he_enable_v4v6_race"
    const val K_HTTP_EXTRA_HE_HTTP_DNS_IP_NUM: String = "he_http_dns_ip_num"
    const val K_HTTP_EXTRA_HE_HTTP_DNS_MODE: String = "he_http_dns_mode"
    const val K_HTTP_EXTRA_HE_IP_RACE_DELAY: String = "he_ip_race_delay"
    const val K_HTTP_EXTRA_HE_NAC_IP_NUM: String = "he_nac_ip_num"
    const val K_HTTP_EXTRA_HE_V4V6_RACE_DELAY: String = "he_v4v6_race_delay"

    // 发包方案耗时上报
    const val K_EXECUTE_EXTRA_BACKEND_COST: String = "backend_cost" // Long类型
    const val K_EXECUTE_EXTRA_DNS_COST: String = "dns_cost" // Long类型
    const val K_EXECUTE_EXTRA_NET_PROBE_COST: String = "net_probe_cost" // Long类型
    const val K_EXECUTE_EXTRA_SSL_COST: String = "ssl_cost" // Long类型

    // 发包方案信息上报(发包方案、IP列表)
    const val K_EXECUTE_EXTRA_DNS_IP_LIST: String = "dns_ip_list" // JSONArray类型
    const val K_EXECUTE_EXTRA_CONN_IP_LIST: String = "conn_ip_list" // JSONArray类型
    const val K_EXECUTE_EXTRA_TARGET_IP_SRC: String = "target_ip_scr" // Int类型
    const val K_EXECUTE_EXTRA_TRANS_PROTOCOL: String = "trans_protocol" // Int类型
    const val K_EXECUTE_EXTRA_USE_QUIC_CLIENT: String = "use_quic_client" // Boolean类型
    const val K_EXECUTE_EXTRA_SLEEP_PERIOD: String = "sleep_period" // Int类型

    // 请求被Delay的原因相关信息
    const val K_EXECUTE_EXTRA_REQUEST_DELAY_CODE: String = "vb_req_delay_code" // Int类型
    const val K_EXECUTE_EXTRA_REQUEST_DELAY_TIME: String = "vb_req_delay_time" // Long类型 请求被延时等待的时间（单位ms）
    const val K_EXECUTE_EXTRA_REQUEST_EXP_STRATEGY: String = "vb_req_exp_strategy" // String类型
    const val K_EXECUTE_EXTRA_REQUEST_DELAY_CODE_TYPE: String = "vb_req_delay_code_type" // int类型

    const val K_EXECUTE_EXTRA_REQUEST_LIMIT_TIME: String = "request_limit_time" // Long类型
    const val K_EXECUTE_EXTRA_IS_BACKGROUND: String = "is_bg" // Boolean类型
    const val K_EXECUTE_EXTRA_REQUEST_MARK: String = "request_mark" // String类型

    // 该次请求被休眠的时间（单位ms）
    const val K_EXECUTE_EXTRA_WAKE_PERIOD: String = "wake_period" // Long类型

    // 云安全相关参数
    const val K_EXECUTE_EXTRA_APP_INACT: String = "app_inact" // Int类型 应用活跃时间 单位s
    const val K_EXECUTE_EXTRA_DEV_IDLE: String = "dev_idle" // Int类型 设备空闲时间 单位s

    const val EVENT_VB_UNI_CMD_TIMEOUT: String = "vb_uni_cmd_timeout"
}
