/*
 * Reads the PB network module's feature switches, timeout and compression settings from a
 * pluggable key-value config source held in tabConfigImpl. Each setting is a lazy property: on
 * first access it queries tabConfigImpl with its key and a built-in default, logs the result
 * through VBPBLog, and caches it. Because of that caching, a replacement config source must be
 * assigned before a setting is first read, since later assignments reach only settings not yet
 * read. Until then the built-in source returns every default unchanged.
 */
package com.tencent.qqlive.modules.vb.pb.impl

import com.tencent.trpc.proto.standard.common.vbpb.TrpcCompressType
import org.json.JSONObject

object VBPBTabConfig {
    // Default implementation returns the given default values; a null assignment is ignored
    var tabConfigImpl : IVBPBTabConfig? = object : IVBPBTabConfig {
        override fun getConfigBool(key: String, def: Boolean): Boolean {
            return def
        }

        override fun getConfigInt(key: String, def: Int): Int {
            return def
        }

        override fun getConfigJSONObject(key: String, defaultValue: JSONObject): JSONObject {
            return defaultValue
        }

        override fun getConfigString(key: String, def: String): String {
            return def
        }
    }
        @JvmStatic get
        /**
         * The field starts non-null and this setter rejects null, so the !! uses below cannot
         * throw.
         */
        @JvmStatic set(value) {
            if (value != null) {
                field = value
            }
        }

    /**
     * Only modes 1 and 2 allow uni CMD in canUseUniCmd; 0 and 3 both give false there.
     */
    private const val UNI_CMD_MODE_DISABLE = 0 // 0代表关闭,不允许使用uni CMD
    private const val UNI_CMD_MODE_ENABLE = 1 // 1代表开启
    private const val UNI_CMD_MODE_A = 2 // 2代表开启
    private const val UNI_CMD_MODE_B = 3

    /**
     * 30 * 1000 = 30000, returned by cmdTimeoutDef when the config source has no override.
     */
    private const val UNI_CMD_TIMEOUT_DEF: Int = 30 * 1000
    private const val TRPC_VIDEO_HEAD_COMPRESS_TYPE_DEF = 0
    private const val TRPC_BODY_COMPRESS_TYPE_DEF = 0
    /**
     * The HTTP upload body defaults to compress value 1, while the video head and body default to
     * 0.
     */
    private const val TRPC_HTTP_UP_COMPRESS_TYPE_DEF = 1

    private const val KEY_OVB_NET_LIB_AND_PB_USE_UNI_CMD_MODE: String = "vb_net_lib_and_pb_use_uni_cmd_mode"
    private const val KEY_OVB_NET_LIB_AND_PB_DEF_CMD_TIMEOUT: String = "vb_net_lib_and_pb_def_cmd_timeout"
    private const val KEY_REMOVE_SENSITIVE_INFORMATION = "pbservice_remove_sensitive_info_enable"
    private const val KEY_OVB_NET_REQUEST_LIMIT: String = "pbservice_request_limit_enable"
    private const val KEY_OVB_NET_AND_PB_TRPC_VIDEO_HEAD_COMPRESS_TYPE = "vb_net_and_pb_trpc_video_head_compress_type"
    private const val KEY_OVB_NET_AND_PB_TRPC_BODY_COMPRESS_TYPE  = "vb_net_and_pb_trpc_body_compress_type"
    private const val KEY_OVB_NET_AND_PB_TRPC_HTTP_UP_COMPRESS_TYPE  = "vb_net_and_pb_trpc_http_up_compress_type"
    private const val KEY_ENABLE_DOMAIN_SCHEDULE = "vb_net_and_pb_enable_domain_schedule"
    private const val KEY_ENABLE_TPS_TRACE = "vb_net_and_pb_enable_tps_trace"
    const val DOMAINNAME_IP_EXCHANGER_ENABLE = "domainname_ip_exchanger_enable"
    const val KEY_PB_SERVICE_THREAD_POLICY_CONFIG = "pbServiceThreadPolicyConfig"
    const val NETWORK_ANDROID_USE_QUICPROTOCOL_POLICY: String = "nxnetwork_android_quicprotocol_policy"

    private const val TAG = "VBPBTabConfig"
    /**
     * Kotlin's default lazy is synchronized, so the config lookup and log line run once even under
     * concurrent first reads. Defaults to mode 1.
     */
    @JvmStatic
    val useUniCmdMode : Int by lazy{
        val data : Int = tabConfigImpl!!.getConfigInt(KEY_OVB_NET_LIB_AND_PB_USE_UNI_CMD_MODE, UNI_CMD_MODE_ENABLE)
        VBPBLog.i(TAG, "useUniCmdMode:$data")
        data
    }
    @JvmStatic
    val canUseUniCmd : Boolean by lazy{
        when(useUniCmdMode){
            UNI_CMD_MODE_A , UNI_CMD_MODE_ENABLE -> true
            else -> false
        }
    }

    @JvmStatic
    val cmdTimeoutDef : Long by lazy{
        val data : Int = tabConfigImpl!!.getConfigInt(KEY_OVB_NET_LIB_AND_PB_DEF_CMD_TIMEOUT, UNI_CMD_TIMEOUT_DEF)
        VBPBLog.i(TAG, "cmdTimeoutDef:$data")
        data.toLong()
    }

    @JvmStatic
    val isRemoveSensitiveInformation : Boolean by lazy {
        val data : Boolean = tabConfigImpl!!.getConfigBool(KEY_REMOVE_SENSITIVE_INFORMATION, true)
        VBPBLog.i(TAG, "isRemoveSensitiveInformation:$data")
        data
    }

    @JvmStatic
    val trpcBodyCompressType : TrpcCompressType by lazy {
        val v : Int = tabConfigImpl!!.getConfigInt(KEY_OVB_NET_AND_PB_TRPC_BODY_COMPRESS_TYPE, TRPC_BODY_COMPRESS_TYPE_DEF)
        val type : TrpcCompressType = TrpcCompressType.fromValue(v) ?: TrpcCompressType.TRPC_DEFAULT_COMPRESS
        VBPBLog.i(TAG, "trpcBodyCompressType:$type")
        type
    }

    @JvmStatic
    val trpcVideoHeadCompressType : TrpcCompressType by lazy{
        val v : Int = tabConfigImpl!!.getConfigInt(KEY_OVB_NET_AND_PB_TRPC_VIDEO_HEAD_COMPRESS_TYPE, TRPC_VIDEO_HEAD_COMPRESS_TYPE_DEF)
        val type : TrpcCompressType = TrpcCompressType.fromValue(v) ?: TrpcCompressType.TRPC_DEFAULT_COMPRESS
        VBPBLog.i(TAG, "trpcVideoHeadCompressType:$type")
        type
    }

    @JvmStatic
    val trpcHttpUpBodyCompressType : TrpcCompressType by lazy{
        val v = tabConfigImpl!!.getConfigInt(KEY_OVB_NET_AND_PB_TRPC_HTTP_UP_COMPRESS_TYPE, TRPC_HTTP_UP_COMPRESS_TYPE_DEF)
        val type = TrpcCompressType.fromValue(v) ?: TrpcCompressType.TRPC_DEFAULT_COMPRESS
        VBPBLog.i(TAG, "trpcHttpUpCompressType:$type")
        type
    }

    const val THREAD_POOL_POLICY_TYPE_DEFAULT: Int = 1
    const val THREAD_POOL_POLICY_TYPE_CHANGE_DEFAULT: Int = 2
    const val THREAD_POOL_POLICY_TYPE_USE_CACHE_THREADS: Int = 3
    const val THREAD_POOL_POLICY_TYPE_CUSTOMER_THREADS: Int = 4

    const val KEY_THREAD_POOL_POLICY_TYPE: String = "policyType"
    const val KEY_THREAD_POOL_MAX_POOL_SIZE: String = "maxPoolSize"
    const val KEY_THREAD_POOL_CORE_POOL_SIZE: String = "corePoolSize"
    const val KEY_THREAD_POOL_KEEPALIVE_TIME: String = "keepAliveTimeSeconds"
    const val KEY_THREAD_POOL_ALLOW_CORE_TIMEOUT: String = "allowCoreThreadTimeout"
    const val KEY_THREAD_POOL_ENABLE_STAT: String = "enableStatAverageSpendTime"

    @JvmStatic
    val threadPoolConfig: Any? by lazy {
        tabConfigImpl!!.getConfigJSONObject(NETWORK_ANDROID_USE_QUICPROTOCOL_POLICY, JSONObject()).run {
            if (this.has(KEY_PB_SERVICE_THREAD_POLICY_CONFIG)) {
                this[KEY_PB_SERVICE_THREAD_POLICY_CONFIG]
            } else {
                null
            }
        }
    }

    @JvmStatic
    val isNetRequestLimited : Boolean by lazy {
        val data : Boolean = tabConfigImpl!!.getConfigBool(KEY_OVB_NET_REQUEST_LIMIT, true)
        VBPBLog.i(TAG, "isRequestLimited:$data")
        data
    }

    @JvmStatic
    val enableDomainSchedule : Boolean by lazy {
        val data : Boolean = tabConfigImpl!!.getConfigBool(KEY_ENABLE_DOMAIN_SCHEDULE, false)
        VBPBLog.i(TAG, "enableDomainSchedule:$data")
        data
    }

    @JvmStatic
    val enableTpsTrace : Boolean by lazy {
        val data : Boolean = tabConfigImpl!!.getConfigBool(KEY_ENABLE_TPS_TRACE, true)
        VBPBLog.i(TAG, "enableTpsTrace:$data")
        data
    }


    @JvmStatic
    val enableExchanger: Boolean by lazy {
        val enableExchanger = tabConfigImpl!!.getConfigBool(DOMAINNAME_IP_EXCHANGER_ENABLE, false)
        VBPBLog.i(TAG, "enableExchanger:$enableExchanger")
        enableExchanger
    }


}
