/*
 * Resolves addresses for one host by merging a cached HTTP DNS list, freshly fetched NAC addresses
 * and system DNS, in an order chosen by the configured HTTP DNS mode. OkHttp event callbacks feed
 * per-host counters and a list of tried addresses. The first direct connection to the origin host
 * can schedule a delayed race coroutine, which sets curRaceType. The next lookupImpl reads that
 * type: IPv6 entries move to the tail, and addresses already tried go behind untried ones. A
 * network-switch event only sets a flag, and all state is cleared at the start of the next lookup
 * under the instance lock.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService
import com.tencent.raft.raftframework.RAFT
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Protocol

/**
 * One instance holds the state for one origin host, and it registers itself as a network-state
 * listener as soon as it is built.
 */
internal class VBHttpEngineDns(
    private val hostName: String
)  : IVBNetStateListener {

    private val tag = "VBHttpEngineDns-$hostName"

    /**
     * http dns cache
     */
    private val httpDnsListCache = mutableMapOf<String, VBHttpEngineIp>()

    /**
     * dns result is redirected?
     */
    private var isRedirect = false

    /**
     * origin host start connection counter
     */
    private val connStartCounter = AtomicInteger(0)

    /**
     * origin host concurrent connection counter
     */
    private val connConcurrentCounter = AtomicInteger(0)

    /**
     * origin host already tried connect ip address list
     */
    private val connTriedAddresses: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * current race type
     */
    private var curRaceType = EHttpEngineRaceType.NO_RACE

    /**
     * http-dns tried flag
     */
    private var httpDnsTried = false

    /**
     * need clear dns cache by net switch event
     */
    private var needClearByNetSwitch = false

    init {
        // Registering at construction means a network switch is flagged from the first use of this
        // instance.
        RAFT.get(IVBNetStateService::class.java).registerNetStateListener(this)
    }

    /**
     * Resets every piece of per-host state, including the switch flag. After this, the next
     * non-cache lookup queries HTTP DNS again because httpDnsTried is false.
     */
    private fun clearAll() {
        httpDnsTried = false
        httpDnsListCache.clear()
        isRedirect = false
        connStartCounter.set(0)
        connConcurrentCounter.set(0)
        connTriedAddresses.clear()
        curRaceType = EHttpEngineRaceType.NO_RACE

        needClearByNetSwitch = false
    }

    override fun onNetStateChange(
        currNetState: Int,
        validated: Boolean,
        isNetSwitch: Boolean
    ) {
        // Only switch events raise the flag. The clearing itself runs later, inside the
        // synchronized lookupAllImpl, so it never races with a lookup in progress.
        if (isNetSwitch) {
            needClearByNetSwitch = true
        }
    }

    override fun onActiveSimChanged() {
        //do nothing
    }

    override fun onActiveSimStateChanged(simState: Int) {
        //do nothing
    }

    /**
     * current number of http dns cached list
     */
    fun getCurHttpDnsIpNum(): Int {
        // Counts the cached HTTP DNS entries. The cache is filled only by a non-cache query, so
        // this is 0 before the first query, after a clear, or when that query returned nothing
        // valid.
        return httpDnsListCache.size
    }

    /**
     * current number of nac list
     */
    fun getCurNacIpNum(): Int {
        // Returns 0 whenever NAC is disabled for the host, even if NAC holds addresses. Otherwise
        // it counts both lists raw, without the validity filter that getNac applies.
        if (!VBHttpEngineTab.enableNac(hostName)) {
            return 0
        }
        return VBHttpEngineNacImpl.getNacImpl().getNacAddressByHost(hostName)?.let {
            it.iPv4List.size + it.iPv6List.size
        } ?: 0
    }

    /**
     * dns start
     */
    fun dnsStart(call: Call, domain: String) {
        // Any domain other than hostName sets isRedirect, and only clearAll resets it. Until then,
        // every connect callback is ignored for counting and racing.
        if (hostName != domain) {
            VBHttpEngineLog.i(tag, "redirect from origin:$hostName to $domain")
            isRedirect = true
        }
    }

    /**
     * dns end
     */
    fun dnsEnd(
        call: Call,
        domain: String,
        inetAddressList: List<InetAddress>
    ) {
        //do nothing
    }

    /**
     * connect start
     */
    fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        VBHttpEngineLog.i(
            tag,
            "connectStart, ${inetSocketAddress.hostName}/${inetSocketAddress.address}"
        )
        // Only direct connections to a non-redirected host are tracked, so proxied or redirected
        // attempts never change the counters or start a race.
        if (!isRedirect && proxy.type() == Proxy.Type.DIRECT) {
            onOriginHostConnStart(inetSocketAddress)
        }
    }

    /**
     * connect end
     */
    fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        // A successful connect resets the counters. A pending race coroutine reads the zero start
        // count as "connection established" and does not race.
        if (!isRedirect && proxy.type() == Proxy.Type.DIRECT) {
            onOriginHostConnEnd()
        }
    }

    /**
     * connect failed
     */
    fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // A failure only lowers the concurrent count. The start count and tried list stay, so the
        // next lookupImpl pushes the failed address to the tail.
        if (!isRedirect && proxy.type() == Proxy.Type.DIRECT) {
            onOriginHostConnFailed()
        }
    }

    /**
     * lookup impl
     */
    @Synchronized
    @Throws(UnknownHostException::class)
    internal fun lookupImpl(): List<VBHttpEngineIp> {
        // Gathers addresses first, then applies the race and tried-address ordering. Being
        // synchronized keeps the read-and-reset of curRaceType consistent with the list it
        // reorders.
        val allAddresses = reSortIpList(lookupAllImpl())
        VBHttpEngineLog.i(tag, "lookupImpl ret:${allAddresses}")
        return allAddresses
    }

    /**
     * lookup
     */
    @Throws(UnknownHostException::class)
    fun lookup(): List<InetAddress> {
        // Uses the reordered list. Entries whose getAddress() is null are dropped during
        // conversion.
        return httpEngineIpToAddress(lookupImpl())
    }

    /**
     * lookupAll
     */
    @Throws(UnknownHostException::class)
    fun lookupAll(): List<InetAddress> {
        // Skips reSortIpList, so a pending V4V6 race type stays unconsumed and tried addresses are
        // not moved.
        return httpEngineIpToAddress(lookupAllImpl())
    }

    @Synchronized
    @Throws(UnknownHostException::class)
    private fun lookupAllImpl(): MutableList<VBHttpEngineIp> {
        // The deferred clear from onNetStateChange happens here, before any cache is read.
        if (needClearByNetSwitch) {
            VBHttpEngineLog.i(tag, "ClearByNetSwitch")
            clearAll()
        }

        val startTime = VBHttpEngineTimeUtil.getCurTime()

        val foldNac = VBHttpEngineTab.enableNac(hostName)
        val foldHttpDns = VBHttpEngineTab.enableHttpDns(hostName)
        val httpDnsMode = VBHttpEngineTab.httpDnsMode
        VBHttpEngineLog.i(
            tag,
            "lookupAllImpl enableNac:${foldNac}, enableHttpDns:$foldHttpDns, httpDnsMode:$httpDnsMode"
        )

        // fold nac and http-dns, only query cache
        var ret = coalesceNacHttpDns(true)
        // The cache-only step runs in every mode. It uses the HTTP DNS cache plus a fresh NAC
        // fetch, and any non-empty result returns at once.
        if (ret.size > 0) {
            VBHttpEngineLog.i(tag, "lookupAllImpl onlyCache succ:$ret")
            return ret
        }

        // priority query pre http-dns and nac, if failed, fallback system local
        if (httpDnsMode == EHttpEngineHttpDnsMode.PRE_MODE) {
            // In PRE_MODE, a full HTTP DNS query plus NAC is tried before system DNS.
            ret = coalesceNacHttpDns(false)
            if (ret.isNotEmpty()) {
                VBHttpEngineLog.i(
                    tag,
                    "lookupAllImpl PRE_MODE coalesceNacHttpDns succ:${ret}, cost:${
                        VBHttpEngineTimeUtil.getElapsedTimeFrom(
                            startTime
                        )
                    }"
                )
                return ret
            }

            VBHttpEngineLog.i(
                tag,
                "lookupAllImpl PRE_MODE coalesceNacHttpDns fail, cost:${
                    VBHttpEngineTimeUtil.getElapsedTimeFrom(
                        startTime
                    )
                }"
            )
        }

        // query system local once, without retry
        if (httpDnsMode == EHttpEngineHttpDnsMode.PRE_MODE || httpDnsMode == EHttpEngineHttpDnsMode.SUB_MODE) {
            // A single system DNS attempt: resolution failure becomes null instead of an
            // exception, so the flow can fall through.
            val localDnsList = localDnsNoThrow()
            if (!localDnsList.isNullOrEmpty()) {
                VBHttpEngineLog.i(
                    tag,
                    "lookupAllImpl short localDns succ:${localDnsList}, cost:${
                        VBHttpEngineTimeUtil.getElapsedTimeFrom(
                            startTime
                        )
                    }"
                )
                return localDnsList.toMutableList()
            } else {
                VBHttpEngineLog.i(
                    tag,
                    "lookupAllImpl short localDns fail, cost:${
                        VBHttpEngineTimeUtil.getElapsedTimeFrom(
                            startTime
                        )
                    }"
                )
            }
        }

        // system local failed, fallback http-dns and nac
        if (httpDnsMode == EHttpEngineHttpDnsMode.SUB_MODE) {
            // In SUB_MODE, HTTP DNS and NAC are consulted only after the single system DNS attempt
            // failed.
            ret = coalesceNacHttpDns(false)
            if (ret.isNotEmpty()) {
                VBHttpEngineLog.i(
                    tag,
                    "lookupAllImpl SUB_MODE coalesceNacHttpDns succ:${ret}, cost:${
                        VBHttpEngineTimeUtil.getElapsedTimeFrom(
                            startTime
                        )
                    }"
                )
                return ret
            }

            VBHttpEngineLog.i(
                tag,
                "lookupAllImpl SUB_MODE coalesceNacHttpDns fail, cost:${
                    VBHttpEngineTimeUtil.getElapsedTimeFrom(
                        startTime
                    )
                }"
            )
        }

        // This is the last resort for every mode. A mode other than PRE_MODE or SUB_MODE arrives
        // here straight after an empty cache step. It can throw UnknownHostException.
        ret = mutableListOf()
        localDnsWithRetry()?.let {
            ret.addAll(it)
        }
        VBHttpEngineLog.i(
            tag,
            "lookupAllImpl localDnsWithRetry ret:${ret}, cost:${VBHttpEngineTimeUtil.getElapsedTimeFrom(startTime)}"
        )
        return ret
    }

    /**
     * Builds a new list and skips entries with a null address, so the result can be shorter than
     * the input.
     */
    private fun httpEngineIpToAddress(engineIpList: List<VBHttpEngineIp>): List<InetAddress> {
        return mutableListOf<InetAddress>().apply {
            for (engineIp in engineIpList) {
                engineIp.getAddress()?.let {
                    add(it)
                }
            }
        }
    }

    private fun onOriginHostFirstConnStart(firstAddress: InetSocketAddress) {
        // The v4/v6 race takes precedence. The IP race is scheduled only when the v4/v6 race is
        // disabled or the first address is not IPv6.
        if (!tryStartV4V6Race(firstAddress)) {
            tryStartIPRace()
        }
    }

    /**
     * start a connection, count add 1
     */
    private fun onOriginHostConnStart(inetSocketAddress: InetSocketAddress) {
        // Both counters rise on every tracked attempt. For example, three attempts before any
        // connectEnd give start counts 1, 2 and 3, and only the one with count 1 schedules a race.
        val startCount = connStartCounter.incrementAndGet()
        val curCount = connConcurrentCounter.incrementAndGet()

        // Stores the textual host address, which resortRemain later matches against each entry's
        // ipStr.
        connTriedAddresses.add(inetSocketAddress.address.hostAddress)

        VBHttpEngineLog.i(
            tag,
            "onOriginHostConnStart, addr:$inetSocketAddress, concurrentCount:$curCount, connStartCount:$startCount"
        )

        if (startCount == 1) {
            onOriginHostFirstConnStart(inetSocketAddress)
        }
    }

    /**
     * connection finished, reset counters and tried addresses
     */
    private fun onOriginHostConnEnd() {
        // Resets everything at once, regardless of how many other attempts are still in flight.
        connStartCounter.set(0)
        connConcurrentCounter.set(0)
        connTriedAddresses.clear()
    }

    /**
     * finish a connection failed, concurrent count sub 1
     */
    private fun onOriginHostConnFailed() {
        // Clamps at zero. If connectEnd reset the counters while another attempt was still open
        // and that attempt then fails, the count goes 0 to -1 and is set back to 0.
        val curCount = connConcurrentCounter.decrementAndGet()
        if (curCount < 0) {
            connConcurrentCounter.set(0)
        }
    }

    private fun tryStartIPRace(): Boolean {
        VBHttpEngineLog.i(tag, "tryStartIPRace enable:${VBHttpEngineTab.ipRaceEnable}")
        if (VBHttpEngineTab.ipRaceEnable) {
            VBHttpEngineLog.i(tag, "launch ip race coroutine, delay:${VBHttpEngineTab.ipRaceDelay}ms")
            // Waits ipRaceDelay ms, then checks the start counter. Zero means a connectEnd or a
            // clear happened in between, so no race starts. The method returns true once the
            // coroutine is launched, whatever it later decides.
            VBHttpEngineExecutor.getTaskScope().launch {
                delay(VBHttpEngineTab.ipRaceDelay)
                if (connStartCounter.get() == 0) {
                    VBHttpEngineLog.i(tag, "connection established, stop ip race")
                } else {
                    VBHttpEngineLog.i(tag, "start ip race...")
                    startRace(EHttpEngineRaceType.IP_RACE)
                }
            }
            return true
        }
        return false
    }

    private fun tryStartV4V6Race(firstAddress: InetSocketAddress): Boolean {
        VBHttpEngineLog.i(
            tag,
            "tryStartV4V6Race enable:${VBHttpEngineTab.v4v6RaceEnable}, firstAddress:${firstAddress.address}"
        )
        // Launches only when the first attempted address is IPv6.
        if (VBHttpEngineTab.v4v6RaceEnable && firstAddress.address is Inet6Address) {
            VBHttpEngineLog.i(tag, "launch v4/v6 race coroutine, delay:${VBHttpEngineTab.v4v6RaceDelay}ms")
            VBHttpEngineExecutor.getTaskScope().launch {
                delay(VBHttpEngineTab.v4v6RaceDelay)
                if (connStartCounter.get() == 0) {
                    VBHttpEngineLog.i(tag, "connection established, stop v4/v6 race")
                } else {
                    VBHttpEngineLog.i(tag, "start v4/v6 race...")
                    startRace(EHttpEngineRaceType.V4V6_RACE)
                }
            }
            return true
        }
        return false
    }

    /**
     * list reorder
     *
     * 1. remove ipv6 for v4/v6 race
     * 2. ip address tried move to tail
     */
    private fun reSortIpList(allAddresses: MutableList<VBHttpEngineIp>): List<VBHttpEngineIp> {
        VBHttpEngineLog.i(tag, "reSortIpList start:${allAddresses}")
        var ipv6List: List<VBHttpEngineIp>? = null
        // The V4V6 type is consumed by a single lookupImpl and reset here. For other race types no
        // IPv6 is removed; only the tried-address reordering applies.
        if (curRaceType == EHttpEngineRaceType.V4V6_RACE) {
            ipv6List = removeIpv6(allAddresses)
            curRaceType = EHttpEngineRaceType.NO_RACE
            VBHttpEngineLog.i(tag, "reSortIpList remove ipv6:${allAddresses}")
        }
        // Example: input [v6a, v4a, v4b], v4a tried, type V4V6. Removing IPv6 leaves [v4a, v4b],
        // resorting gives [v4b, v4a], and appending gives [v4b, v4a, v6a]. The appended IPv6
        // entries are not resorted.
        val resortIpList = resortRemain(allAddresses)
        if (!ipv6List.isNullOrEmpty()) {
            resortIpList.addAll(ipv6List)
        }
        VBHttpEngineLog.i(tag, "reSortIpList end:${resortIpList}, concurrentCount:${connConcurrentCounter}")
        return resortIpList
    }

    private fun removeIpv6(allAddresses: MutableList<VBHttpEngineIp>): List<VBHttpEngineIp>? {
        var ipv6List: MutableList<VBHttpEngineIp>? = null
        // Removes IPv6 entries from the caller's list in place through the iterator. It returns
        // null when there are none.
        allAddresses.iterator().apply {
            while (this.hasNext()) {
                val ipAddress = this.next()
                if (ipAddress.isIpV6()) {
                    this.remove()
                    if (ipv6List == null) {
                        ipv6List = mutableListOf()
                    }
                    ipv6List?.add(ipAddress)
                }
            }
        }
        return ipv6List
    }

    private fun resortRemain(allAddresses: List<VBHttpEngineIp>): MutableList<VBHttpEngineIp> {
        val newIpList = mutableListOf<VBHttpEngineIp>()
        val tailList = mutableListOf<VBHttpEngineIp>()
        // A stable partition: untried entries keep their relative order, followed by tried entries
        // in their relative order.
        allAddresses.forEach { ipAddress ->
            if (!connTriedAddresses.contains(ipAddress.ipStr)) {
                newIpList.add(ipAddress)
            } else {
                tailList.add(ipAddress)
            }
        }
        newIpList.addAll(tailList)
        return newIpList
    }

    private fun startRace(raceType: EHttpEngineRaceType) {
        // Locks the same monitor as the lookup methods because this runs on a race coroutine, not
        // the lookup thread.
        synchronized(this) {
            curRaceType = raceType
        }
        VBHttpEngineRace.startRace(hostName, raceType)
    }

    @Throws(UnknownHostException::class)
    private fun localDnsWithRetry(): List<VBHttpEngineIp> {
        val retryMaxCost = VBHttpEngineTab.localDnsRetryMaxCost
        val retryMaxNum = VBHttpEngineTab.localDnsRetryMaxNum
        VBHttpEngineLog.i(
            tag, "retryMaxCost:${retryMaxCost}, retryMaxNum:${retryMaxNum}"
        )

        val startTime = VBHttpEngineTimeUtil.getCurTime()
        var retryCount = 0

        // Because retryCount is post-incremented, retryMaxNum 3 allows attempts while the count is
        // 0, 1 and 2, so three attempts. Elapsed time is checked only before each attempt, and a
        // thrown lookup gives null and is skipped silently. After the loop, one final localDns may
        // throw.
        while (retryCount++ < retryMaxNum && VBHttpEngineTimeUtil.getElapsedTimeFrom(startTime) < retryMaxCost) {
            localDnsNoThrow()?.let { localDnsList ->
                if (localDnsList.isNotEmpty()) {
                    VBHttpEngineLog.i(
                        tag, "retry localDns ret:${localDnsList}, retryCount:$retryCount"
                    )
                    return localDnsList
                } else {
                    VBHttpEngineLog.i(
                        tag, "retry localDns failed, retryCount:$retryCount"
                    )
                }
            }
        }
        // This final attempt runs even when the loop was skipped, for example when retryMaxNum is
        // 0. It propagates UnknownHostException to the caller.
        return localDns().also {
            VBHttpEngineLog.i(
                tag,
                "last dns, ret:$it, retryCount:$retryCount"
            )
        }
    }

    /**
     * Priority order: NAC IPv6, HTTP DNS IPv6, NAC IPv4, HTTP DNS IPv4, then NAC standby IPv4.
     * Standby entries are picked only from NAC IPv4. Within a group, map insertion order is kept
     * because mutableMapOf is a LinkedHashMap.
     */
    private fun coalesceNacHttpDns(onlyCache: Boolean): MutableList<VBHttpEngineIp> {
        val httpDnsMap = getHttpDns(onlyCache)
        val nacMap = getNac()

        VBHttpEngineLog.d(
            tag,
            "coalesceNacHttpDns onlyCache:${onlyCache}, " +
                    "httpDns:${httpDnsMap?.keys}, " +
                    "nacMap:${nacMap?.keys}"
        )

        val result = mutableListOf<VBHttpEngineIp>()
        peakIp(result, nacMap, VBHttpEngineIpType.IPV6)
        peakIp(result, httpDnsMap, VBHttpEngineIpType.IPV6)
        peakIp(result, nacMap, VBHttpEngineIpType.IPV4)
        peakIp(result, httpDnsMap, VBHttpEngineIpType.IPV4)
        peakIp(result, nacMap, VBHttpEngineIpType.IPV4, true)

        VBHttpEngineLog.d(
            tag, "coalesceNacHttpDns onlyCache:${onlyCache}, peak result:${result}"
        )

        return result
    }

    private fun peakIp(
        targetList: MutableList<VBHttpEngineIp>,
        ipMap: Map<String, VBHttpEngineIp>?,
        ipType: VBHttpEngineIpType,
        isStandBy: Boolean = false
    ) {
        // A null map, meaning the source is disabled, adds nothing. Entries without a resolvable
        // address are skipped.
        ipMap?.let {
            for (entry in it.entries) {
                if (entry.value.getIpType() == ipType
                    && entry.value.getAddress() != null
                    && entry.value.isStandBy == isStandBy
                ) {
                    targetList.add(entry.value)
                }
            }
        }
    }

    private fun getHttpDns(onlyCache: Boolean): Map<String, VBHttpEngineIp>? {
        if (!VBHttpEngineTab.enableHttpDns(hostName)) {
            VBHttpEngineLog.i(tag, "getHttpDns disable")
            return null
        }
        // HTTP DNS is queried at most once between clears. If that query yields nothing, later
        // non-cache calls return the empty cache without querying again until a network switch
        // clears state.
        if (onlyCache || httpDnsTried) {
            VBHttpEngineLog.i(
                tag, "getHttpDns onlyCache:$onlyCache, httpDnsTried:$httpDnsTried, ret:$httpDnsListCache"
            )
            return httpDnsListCache
        }
        httpDnsTried = true
        // The cache is cleared before querying, so a null or empty answer leaves it empty rather
        // than stale.
        httpDnsListCache.clear()
        VBHttpEngineHttpDnsImpl.getHttpDnsImpl().getAddressByHost(
            hostName, VBHttpEngineTab.httpDnsTimeout
        )?.apply {
            // IPv6 entries are inserted before IPv4 and keyed by ipStr, so a repeated address
            // keeps one entry at its first insertion position.
            for (httpDnsIp in getIPv6List()) {
                VBHttpEngineIp(httpDnsIp.address).apply {
                    if (isValidIp()) {
                        httpDnsListCache[ipStr!!] = this
                    }
                }
            }
            for (httpDnsIp in getIPv4List()) {
                VBHttpEngineIp(httpDnsIp.address).apply {
                    if (isValidIp()) {
                        httpDnsListCache[ipStr!!] = this
                    }
                }
            }
        }
        VBHttpEngineLog.i(tag, "getHttpDns update:$httpDnsListCache")
        return httpDnsListCache
    }

    private fun getNac(): Map<String, VBHttpEngineIp>? {
        if (!VBHttpEngineTab.enableNac(hostName)) {
            VBHttpEngineLog.i(tag, "getNac disable")
            return null
        }
        // A new map is built on every call, so NAC results are never cached here, even in the
        // cache-only step.
        val nacIpMap = mutableMapOf<String, VBHttpEngineIp>()
        VBHttpEngineNacImpl.getNacImpl().getNacAddressByHost(hostName)?.apply {
            for (nacIp in iPv6List) {
                VBHttpEngineIp(nacIp.address, nacIp.isStandBy).apply {
                    if (isValidIp()) {
                        nacIpMap[ipStr!!] = this
                    }
                }
            }
            for (nacIp in iPv4List) {
                VBHttpEngineIp(nacIp.address, nacIp.isStandBy).apply {
                    if (isValidIp()) {
                        nacIpMap[ipStr!!] = this
                    }
                }
            }
        }
        VBHttpEngineLog.i(tag, "getNac:$nacIpMap")
        return nacIpMap
    }

    private fun localDnsNoThrow(): List<VBHttpEngineIp>? {
        // Only UnknownHostException becomes null; any other exception still propagates.
        return try {
            localDns()
        } catch (e: UnknownHostException) {
            null
        }
    }

    @Throws(UnknownHostException::class)
    private fun localDns(): List<VBHttpEngineIp> {
        val localAddressList = mutableListOf<VBHttpEngineIp>()
        // System DNS results are wrapped without the isValidIp check that the HTTP DNS and NAC
        // paths apply.
        for (address in VBHttpEngineLocalDnsImpl.getLocalDnsImpl().lookup(hostName)) {
            localAddressList.add(VBHttpEngineIp(address.hostAddress))
        }

        // An empty system result is thrown like a failed lookup, so callers treat "no addresses"
        // and "unknown host" the same way.
        if (localAddressList.size <= 0) {
            throw UnknownHostException("VBHttpEngineDns lookup empty")
        }
        return localAddressList
    }
}
