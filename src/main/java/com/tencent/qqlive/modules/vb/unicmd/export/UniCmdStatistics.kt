/*
 * Holds the statistics gathered for one UniCmd request as a tree of mutable data classes. A common
 * part and a business part always exist, while the HTTP and WNS parts start as null. Almost every
 * leaf field is a var with a default, so callers fill in values as each stage of the request
 * finishes rather than building the whole object at once. Most duration fields default to -1 so
 * that an unmeasured stage can be told apart from one that took 0 ms. Sizes, counters and
 * timestamps start at 0.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * common and businessExtra are val and are created by default, so they are never null and callers
 * change their fields in place. httpExtra and wnsExtra are var and stay null until something
 * assigns them, so every reader must null-check them. Because this is a data class, copy() copies
 * only these references. A copy therefore shares its nested objects, and their customKV and
 * customTraceKV maps, with the original, and a change made through either one shows in both.
 */
data class UniCmdStatistics(
    val common: UniCmdStatisticsCommon = UniCmdStatisticsCommon(), // 公有数据
    val businessExtra : UniCmdStatisticsBusinessExtra = UniCmdStatisticsBusinessExtra(), // 业务扩展数据
    var httpExtra: UniCmdStatisticsHttpExtra? = null,   // http 扩展数据
    var wnsExtra: UniCmdStatisticsWnsExtra? = null,    // wns 扩展数据
) {

    /**
     * UniCmd 公有数据
     */
    data class UniCmdStatisticsCommon(
        /**
         * 当前网络类型
         */
        var uniCmdSolutionType: UniCmdSolutionType? = UniCmdSolutionType.UniCmdSolutionTypeHttp,
        /**
         * 客户端本地ip
         */
        var clientIp: String? = null,
        /**
         * AppPD情况下是后台下发的ip，WMPF是客户端获取的域名对应的ip地址。
         */
        var targetIp: String? = null,
        /**
         * 请求的IP来源
         */
        var targetIpSrc: String? = null,
        /**
         * 请求的网络协议
         */
        var transProtocol: String? = null,
        /**
         * 上行流量
         */
        var upStreamSize: Int = 0,
        /**
         * 下行流量
         */
        var downStreamSize: Int = 0,
        /**
         * 原始request的大小
         */
        var requestSize: Int = 0,
        /**
         * 原始response的大小
         */
        var responseSize: Int = 0,
        /**
         * 请求发起到结束的耗时
         */
        var uniCmdCostMs: Long = -1,
        /**
         * 框架请求耗时
         */
        var solutionCostMs: Long = -1,
        /**
         * dns耗时
         */
        var dnsCostMs: Long = -1,
        /**
         * connect耗时
         */
        var connCostMs: Long = -1,
        /**
         * ssl握手耗时
         */
        var sslCostMs: Long = -1,
        /**
         * 请求队列耗时
         */
        var queueCostMs: Long = -1,
        /**
         * 请求发送耗时
         */
        var sendCostMs: Long = -1,
        /**
         * 请求服务器处理耗时，未统计到下发时间为-1
         */
        var backEndCostMs: Long = -1,
        /**
         * http收到第一个字节的耗时
         */
        var firstByteCostMs: Long = -1,
        /**
         * 数据接收耗时
         */
        var recvCostMs: Long = -1,
        /**
         * 请求超时时间配置
         */
        var requestLimitTime: Long = -1L,
        /**
         * 请求是否在后台
         */
        var isBackground: Boolean = false ,
        /**
         * 判断是否进入系统设备idle状态
         */
        var isDevIdle: Boolean = false,

        /**
         * 判断app进程是否匹配   ----  true,匹配;  false,不匹配
         */
        var isAppInact: Boolean = false,

        /**
         * 进程休眠时间
         */
        var procSleepSeconds: Long = 0,

        /**
         * 进程唤醒时间
         */
        var procWakeSeconds: Long = 0,
        // 用于请求的标记
        var requestMark: String? = "",
    )

    /**
     * UniCmd 业务扩展数据
     */
    data class UniCmdStatisticsBusinessExtra(
        /**
         * 打包解包类型
         */
        var busiProtocolType: String? = "",
        /**
         * 业务错误码
         */
        var busiCode: Int = 0,

        /**
         * 业务错误类型
         */
        var busiErrorType: String? = null,
        /**
         * 打包耗时
         */
        var packCostMs: Long = -1,
        /**
         * 解包耗时
         */
        var unPackCostMs: Long = -1,
        /**
         * 自定义扩展字段
         */
        val customKV: MutableMap<String, String> = mutableMapOf(),
        /**
         * 自定义扩展字段
         */
        val customTraceKV: MutableMap<String, String> = mutableMapOf()
    )

    /**
     * The cost fields start at -1L so an unset duration is distinct from 0, and hostState and
     * signalStrengthLevel also default to -1. The two race delays instead start at 0. quicStatMap,
     * dnsIpList and connIpList stay null until assigned, so readers must handle null as well as an
     * empty collection. Data-class equals and hashCode cover every property, so two instances are
     * equal only when their lists and map hold equal contents, and the hash changes whenever any
     * field is mutated.
     */
    data class UniCmdStatisticsHttpExtra(
        /**
         * 请求网络传输层是否为https
         */
        var isHttps: Boolean = false,
        /**
         * 传输错误码
         */
        var transportErrCode: Int = 0,
        /**
         * 传输错误信息
         */
        var transportErrMsg: String? = "",
        /**
         * 域名可用状态
         */
        var hostState: Int = -1,

        // 状态机状态
        var stateMachineState: String? = "",
        // 传输耗时
        var transportCostMs: Long = -1L,
        // http等待rsp的耗时 RTT (Round Trip Time)
        var rttCostMs: Long = -1L,
        // 内部真正的http请求耗时 Real Call
        var realCallCostMs: Long = -1L,
        // 请求的域名
        var requestDomain: String? = "",
        /**
         * 是否使用原生HTTPDNS
         */
        var enableDomainSche: Boolean = false,
        /**
         * 被调域名不可用时降级请求的原域名
         */
        var srcDomain: String? = null,
        /**
         * 针对不同通道进行加速
         */
        var accControlTag: String? = null,
        /**
         * 指定http协议
         */
        var httpVersion: String? = "",
        // 开始发送的时间戳
        var realSendTimeStamp: Long = 0,
        // 真正开始接收数据的时间
        var realReceiveTimeStamp: Long = 0,
        // 开始接收body的时间戳
        var realReceiveStartTimeStamp: Long = 0,
        // 信号强度
        var signalStrengthLevel: Long = -1,
        // 重试次数
        var retryTimes: Long = 0,
        // call请求的开始耗时
        var callStartTs: Long = 0,
        // call请求的结束耗时
        var callEndTs: Long = 0,
        // quic统计信息
        var quicStatMap: MutableMap<String, String>? = null,
        // 是否使用quic client
        var useQuicClient: Boolean = false,
        // dns解析到的ip
        var dnsIpList: MutableList<String>? = null,
        // connect到的ip
        var connIpList: MutableList<String>? = null,
        // 是否走自研网络库请求
        var enableHttpEngine: Boolean = false,
        // 自研网络库, httpdns模式
        var heHttpDnsMode: Int = 0,
        // 自研网络库, 当前域名是否启用httpdns
        var heDomainEnableHttpDns: Boolean = false,
        // 自研网络库, 当前域名是否启用NAC
        var heDomainEnableNac: Boolean = false,
        // 自研网络库, 本次当前使用的httpdns解析的ip数目
        var heHttpDnsIpNum: Int = 0,
        // 自研网络库, 本次当前使用的NAC解析的ip num
        var heNacIpNum: Int = 0,
        // 自研网络库, 双栈v4v6竞速是否启用
        var heEnableV4V6Race: Boolean = false,
        // 自研网络库, 双栈v4v6竞速耗时
        var heV4V6RaceDelay: Long = 0,
        // 自研网络库, ip竞速是否启用
        var heEnableIpRace: Boolean = false,
        // 自研网络库, ip竞速耗时
        var heIpRaceDelay: Long = 0,
    )

    /**
     * All three flags default to false, so an instance built with no arguments reports a request
     * that is not multi-send, does not use multiple network interfaces and does not use UDP.
     */
    data class UniCmdStatisticsWnsExtra(
        // 是否双发
        var isMultiSend: Boolean = false,
        // 是否多网通道
        var isMultiNetworkInterface: Boolean = false,
        // 是否使用Udp，默认为false
        var isUdp: Boolean = false,
    )
}
