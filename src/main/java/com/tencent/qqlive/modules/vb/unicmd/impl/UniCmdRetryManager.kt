/*
 * Computes how long a request to a given API should wait before it is sent, from the last response
 * code recorded for that API: the wait grows while that code matches a configured retry code and
 * shrinks once it stops matching. initRetryConfig must run first; until it does, every API counts
 * as unconfigured and gets 0. updateLastRequestCodeCache records each response in
 * lastRequestCodeCache, and getHitRetryCacheDelayTime reads it, picks the per-API or common codes
 * and strategy, and advances retryHitInfoCache. Both maps are keyed by the request API string and
 * used only inside the two synchronized public methods.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStringUtil
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdRetryCommonConfig.UniCmdRetryBackOffStrategy
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdRetryCommonConfig.UniCmdRetryCodeConfig

internal object UniCmdRetryManager {

    private const val TAG = "UniCmdRetryManager"
    private const val MAX_REQUEST_TIMEOUT_MS = 1000L

    /**
     * Backoff state per API (up and down streak counters plus the current delay in ms); an entry
     * appears on the first matching code and is removed once the delay falls back to 0.
     */
    private val retryHitInfoCache = HashMap<String, UniCmdRequestHitInfo>()
    /**
     * Holds only APIs that have a per-API config or are whitelisted, so codes for other APIs are
     * never kept.
     */
    private val lastRequestCodeCache = HashMap<String, UniCmdResponseCode>()

    /**
     * Keyed by the requestApi of each per-API entry; a later entry with the same requestApi
     * overwrites an earlier one.
     */
    private var retryBizConfig: Map<String?, UniCmdRetryCommonConfig>? = null
    private var retryCommonConfig: UniCmdRetryCommonConfig? = null
    private var retryWhiteList: List<String>? = null
    private var retryConfig: UniCmdRetryConfig? = null

    fun initRetryConfig(retryConfig: UniCmdRetryConfig) {
        this.retryConfig = retryConfig

        mutableMapOf<String?, UniCmdRetryCommonConfig>().let { bizConfig ->
            retryConfig.bizConfig?.forEach {
                bizConfig[it.requestApi] = UniCmdRetryCommonConfig(
                    it.codeConfig,
                    it.backOffStrategy
                )
            }
            this.retryBizConfig = bizConfig
        }

        this.retryCommonConfig = retryConfig.commonConfig
        this.retryWhiteList = retryConfig.whiteList
    }

    /**
     * Returns the delay in milliseconds, 0 for unconfigured APIs. A per-API config wins over the
     * whitelist even when both cover the API. As a side effect it copies the last recorded code
     * onto the request.
     */
    @Synchronized
    fun getHitRetryCacheDelayTime(request: UniCmdRequest): Long {
        val requestMark = request.requestMark
        val domain = request.requestHttpExtra?.domain
        val requestApi = UniCmdStringUtil.getRequestApi(domain, requestMark)
        if (isInvalidConfigData(requestApi)) {
            UniCmdLog.d(TAG, "isInValidConfigData requestApi: $requestApi")
            return 0L
        }

        var isBizConfig = false
        var hitDelayTime = 0L
        if (isExistRetryBizConfig(requestApi)) {
            isBizConfig = true
            hitDelayTime = getHitBizConfigDelayTime(requestApi, request)
        }

        // A whitelist containing "*" covers every API, so all of them fall back to the common
        // config.
        if (!isBizConfig && isExistWhiteList(requestApi)) {
            hitDelayTime = getHitDefaultConfigDelayTime(requestApi, request)
        }

        UniCmdLog.d(TAG,
            "requestApi: $requestApi" +
                    ", delayTime: $hitDelayTime" +
                    ", isBizConfig: $isBizConfig" +
                    ", retryBizConfig: $retryBizConfig" +
                    ", whiteList: $retryWhiteList"
        )
        // A 0 result drops both the backoff state and the last code, so the next request to this
        // API starts from scratch.
        removeHitRequestCache(hitDelayTime, requestApi)
        return hitDelayTime
    }

    @Synchronized
    fun updateLastRequestCodeCache(requestAPI: String, respCode: UniCmdResponseCode) {
        if (isExistRetryBizConfig(requestAPI) || isExistWhiteList(requestAPI)) {
            lastRequestCodeCache[requestAPI] = respCode
        }
    }

    private fun isExistRetryBizConfig(requestAPI: String): Boolean {
        return retryBizConfig?.containsKey(requestAPI) == true
    }

    private fun isExistWhiteList(requestAPI: String): Boolean {
        val isExistWhiteList = if (retryWhiteList.isNullOrEmpty()) {
            false
        } else {
            retryWhiteList?.contains("*") == true ||
                    retryWhiteList?.contains(requestAPI) == true

        }
        return isExistWhiteList
    }

    /**
     * True exactly when isExistRetryBizConfig and isExistWhiteList are both false.
     */
    private fun isInvalidConfigData(requestAPI: String): Boolean {
        val isInvalidWhiteData = retryBizConfig?.containsKey(requestAPI) != true &&
                (retryWhiteList.isNullOrEmpty() ||
                        (retryWhiteList?.contains("*") == false &&
                                retryWhiteList?.contains(requestAPI) == false))

        return isInvalidWhiteData
    }

    private fun getHitBizConfigDelayTime(requestApi: String, request: UniCmdRequest): Long {
        val backOffStrategy = retryBizConfig?.get(requestApi)?.backOffStrategy
        val defaultCodeConfig = retryCommonConfig?.codeConfig
        val bizConfig = retryBizConfig?.get(requestApi)?.codeConfig
        reportRetryInfo(request, requestApi)
        // Common codes plus the API's own codes, so an API with its own config still backs off on
        // the common codes.
        val hitCode = arrayListOf<UniCmdRetryCodeConfig>().apply {
            defaultCodeConfig?.let { addAll(it) }
            bizConfig?.let { addAll(it) }
        }
        return retryBackoffHitStrategy(requestApi, hitCode, backOffStrategy)
    }

    private fun getHitDefaultConfigDelayTime(requestApi: String, request: UniCmdRequest): Long {
        val defaultCodeConfig = retryCommonConfig?.codeConfig
        val backOffStrategy = retryCommonConfig?.backOffStrategy
        reportRetryInfo(request, requestApi)

        return retryBackoffHitStrategy(requestApi, defaultCodeConfig, backOffStrategy)
    }

    private fun reportRetryInfo(request: UniCmdRequest, requestApi: String) {
        request.requestDelayCode = lastRequestCodeCache[requestApi]?.errorCode
        request.requestDelayCodeType = lastRequestCodeCache[requestApi]?.errorType
    }

    private fun retryBackoffHitStrategy(
        requestApi: String,
        codeConfig: List<UniCmdRetryCodeConfig>?,
        strategyConfig: UniCmdRetryBackOffStrategy?
    ): Long {
        val requestCode = lastRequestCodeCache[requestApi]?.errorCode
        val requestCodeType = lastRequestCodeCache[requestApi]?.errorType

        // A code config matches only when both errorCode and errorType equal the last recorded
        // response; entries with a null errorType never match.
        val hitCodeConfig = codeConfig?.filter {
            it.errorCode == requestCode && it.errorType != null && it.errorType == requestCodeType
        }
        // Without a match, an API that already has backoff state decays it; an API with no state
        // gets 0 and no state is created.
        return if (hitCodeConfig.isNullOrEmpty()) {
            if (retryHitInfoCache.containsKey(requestApi)) {
                backoffDownStrategy(requestApi, strategyConfig, retryHitInfoCache[requestApi]?: UniCmdRequestHitInfo(0, 0, 0L))
            } else {
                UniCmdLog.d(TAG, "lastRequestCodeCache: $lastRequestCodeCache, retryHitInfoCache: $retryHitInfoCache")
                0
            }
        } else {
            // On a match, the delay grows from the existing state, or from a zeroed state on the
            // first hit.
            backoffUpStrategy(requestApi, strategyConfig, retryHitInfoCache[requestApi]?: UniCmdRequestHitInfo(0, 0, 0L))
        }
    }

    /**
     * Mutates the given state object in place and stores it back. With defaults (upPoint 1000,
     * upBase 2, cap 10 s) successive matches give 1000, 2000, 4000, 8000, then 10000 ms.
     */
    private fun backoffUpStrategy(
        requestApi: String,
        strategyConfig: UniCmdRetryBackOffStrategy?,
        hitCodeConfig: UniCmdRequestHitInfo
    ): Long {
        var upIndex = hitCodeConfig.upIndex
        val curDelayTime = hitCodeConfig.delayTime
        // An upBase of 0 or null falls back to 2.0; upPoint below follows the same rule with 1000
        // ms.
        val upBase = if (strategyConfig?.upBase == 0.0f || strategyConfig?.upBase == null) {
            2.0f
        } else {
            strategyConfig.upBase!!
        }
        val upPoint = if (strategyConfig?.upPoint == 0L || strategyConfig?.upPoint == null) {
            1000L
        } else {
            strategyConfig.upPoint!!
        }
        val maxBackoffDelayTime = getMaxLongDelayTime(strategyConfig)

        // Only a fresh state starts at upPoint; after that the previous delay is multiplied by
        // upBase.
        val newDelayTime = if (curDelayTime == 0L && upIndex == 0) {
            upPoint
        } else {
            (curDelayTime * upBase).toLong()
        }
        upIndex++
        hitCodeConfig.upIndex = upIndex
        hitCodeConfig.delayTime = if (newDelayTime <= maxBackoffDelayTime) {
            newDelayTime
        } else {
            maxBackoffDelayTime
        }
        // A growing step resets the down streak, so only one counter is non-zero at a time.
        if (hitCodeConfig.downIndex != 0) {
            hitCodeConfig.downIndex = 0
        }
        updateRetryHitInfoCache(requestApi, hitCodeConfig)
        return hitCodeConfig.delayTime
    }

    /**
     * The mirror of backoffUpStrategy: divides the delay by downBase and resets the up streak.
     */
    private fun backoffDownStrategy(
        requestApi: String,
        strategyConfig: UniCmdRetryBackOffStrategy?,
        hitCodeConfig: UniCmdRequestHitInfo
    ): Long {
        val curDelayTime = hitCodeConfig.delayTime
        val downBase = if (strategyConfig?.downBase == 0.0f || strategyConfig?.downBase == null) {
            2.0f
        } else {
            strategyConfig.downBase!!
        }
        val downPoint = if (strategyConfig?.downPoint == 0L || strategyConfig?.downPoint == null) {
            1000L
        } else {
            strategyConfig.downPoint!!
        }
        val maxBackoffDelayTime = getMaxLongDelayTime(strategyConfig)

        // Float division; with defaults, 8000 ms becomes 4000, while 2000 becomes 1000, which is
        // not above downPoint 1000 and so snaps to 0.
        val newDelayTime = (curDelayTime / downBase)
        hitCodeConfig.downIndex ++
        hitCodeConfig.delayTime = when {
            // The cap is checked first, so a delay above it is clamped rather than halved past it.
            newDelayTime > maxBackoffDelayTime -> {
                maxBackoffDelayTime
            }
            newDelayTime.toLong() > downPoint -> {
                newDelayTime.toLong()
            }
            else -> {
                0L
            }
        }
        if (hitCodeConfig.upIndex != 0) {
            hitCodeConfig.upIndex = 0
        }
        updateRetryHitInfoCache(requestApi, hitCodeConfig)
        return hitCodeConfig.delayTime
    }

    private fun getMaxLongDelayTime(strategyConfig: UniCmdRetryBackOffStrategy?): Long {
        // The strategy's delayTime is treated as seconds; 0 or null means 10 s, giving a cap of
        // 10000 ms.
        val maxBackoffTime = strategyConfig?.delayTime?.toLong()?.takeIf { it != 0L } ?: 10L
        val maxBackoffDelayTime = maxBackoffTime * 1000L
        return maxBackoffDelayTime
    }

    private fun removeHitRequestCache(delayTime: Long, requestApi: String) {
        // Clears state only when some existed, which pairs with getHitRetryCacheDelayTime passing
        // its 0 results through here.
        if (delayTime == 0L && retryHitInfoCache.containsKey(requestApi)) {
            retryHitInfoCache.remove(requestApi)
            lastRequestCodeCache.remove(requestApi)
        }
    }

    private fun updateRetryHitInfoCache(requestApi: String, hitRequestInfo: UniCmdRequestHitInfo) {
        retryHitInfoCache[requestApi] = hitRequestInfo
    }

}
