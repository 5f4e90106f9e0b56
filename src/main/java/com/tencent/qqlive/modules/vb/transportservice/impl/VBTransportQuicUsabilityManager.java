/*
 * Decides for each request whether QUIC may be used, keeping per-host reachability and
 * consecutive-failure state in a concurrent map keyed by host. Hosts enter the map from alt-svc
 * response headers, from registered business probers, or from reachability messages other
 * processes write to KV. Each entry is probed either by its prober or by a native QUIC GET
 * carrying the probe tag, and the result marks the host reachable or not. Prober results are also
 * written to KV as "host|||reachable|||valid", which non-main processes parse back into their own
 * maps. Connectivity broadcasts either reprobe every host in the main process or, on disconnect,
 * drop the alt-svc entries. isSelectQuicProtocol reads this state per request, and
 * handleOnRequestFinished updates the failure counts afterwards.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;
import com.tencent.qqlive.modules.vb.tquic.impl.TnetStats;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Single instance reached through getInstance; it holds the SDK-init flag, the host map and the
 * receiver's first-broadcast flag that every caller shares.
 */
public class VBTransportQuicUsabilityManager {

    /**
     * checkQuicUsabilityDegradationType lets requests with this tag use QUIC whatever the host
     * state, so a probe can reach a host that is still marked unreachable.
     */
    public static final String TEST_QUIC_PROBE_TAG = "TESTQUICProbeTAG";
    private static final String TAG = "VBTransportQuicUsabilityManager";
    /**
     * Separator of the KV sync string; split quotes it because unquoted "|||" is a regex of empty
     * alternatives that would split between every character.
     */
    private static final String SEPARATOR = "|||";

    /**
     * Test tag
     */
    private static final String TEST_QUIC_TAG = "TESTQUICTAG";

    /**
     * Tab
     */
    private static final String TAB_KEY_QUIC_NET_CHANGE_PROBE_FIX = "vb_net_quic_net_change_probe_fix";

    /**
     * KV
     */
    private static final String KEY_DOMAIN_ROUTE_STATE = "DOMAIN_QUIC_PROBE_STATE";

    /**
     * Report
     */
    private static final String EVENT_QUIC_PROBE = "nx_quic_probe_result";
    /**
     * Report keys: native and business probes fill different code and message pairs of the same
     * event, chosen by reportEvent's isBusiness flag.
     */
    private static final String KEY_PROBE_URL = "probe_url";
    private static final String KEY_NATIVE_PROBE_RET_CODE = "nativeapi_probe_retcode";
    private static final String KEY_NATIVE_PROBE_RET_MSG = "nativeapi_probe_error_msg";
    private static final String KEY_BUSINESS_PROBE_RET_CODE = "business_probe_retcode";
    private static final String KEY_BUSINESS_PROBE_RET_MSG = "business_probe_error_msg";

    /**
     * Results of checkQuicUsabilityDegradationType; only NONE lets isSelectQuicProtocol pick QUIC,
     * and the other values are only logged.
     */
    private static final int QUIC_DEGRADATION_TYPE_NONE = 0;
    private static final int QUIC_DEGRADATION_TYPE_LIB_LOADFAIL = 1;
    private static final int QUIC_DEGRADATION_TYPE_NOT_REACHABLE = 2;
    private static final int QUIC_DEGRADATION_TYPE_CONTINUOUS_FAIL = 3;

    /**
     * Alt-svc
     */
    private static final String ALT_SVC_HEADER_NAME = "alt-svc";
    /**
     * Matched with contains, so this marker is accepted anywhere in the alt-svc value, not only at
     * its start.
     */
    private static final String ALT_SVC_HEADER_VALUE_BEGIN_SYMBOL = "quic=\":443\""; // alt-svc的header开头可能是quic=":443" ...

    /**
     * Probe Result
     */
    private static final int SYNC_PROBE_RESULT_HOST_INDEX = 0;
    /**
     * Positions in the split sync string, in the order syncQuicReachableStateAndNotify writes
     * them; a message without exactly three parts is ignored.
     */
    private static final int SYNC_PROBE_RESULT_REACHABLE_INDEX = 1;
    private static final int SYNC_PROBE_RESULT_STATE_INDEX = 2;
    private static final int SYNC_PROBE_RESULT_LENGTH = 3;

    /**
     * Volatile so a write by setSdkInitSucceed is seen by later reads on other threads; while
     * false, every request is degraded before any host is looked at.
     */
    private volatile boolean mIsSdkInitSucceed = false;

    /**
     * ConcurrentHashMap so request, probe-callback and executor threads can use it together; its
     * iterators are weakly consistent and tolerate removal while walking.
     */
    private volatile Map<String, VBTransportQuicUsabilityItem> mUsabilityItems = new ConcurrentHashMap<>();
    /**
     * Cleared by the first connectivity broadcast received; on that first broadcast the tab flag
     * decides whether probing is skipped.
     */
    private boolean isFirstNetworkReceive = true;

    /**
     * Private so the holder's INSTANCE stays the only instance.
     */
    private VBTransportQuicUsabilityManager() {
    }

    /**
     * Holder idiom: the JVM loads the holder class once, on first call, so the instance is created
     * lazily without locking.
     */
    public static VBTransportQuicUsabilityManager getInstance() {
        return VBTransportQuicUsabilityManagerHolder.INSTANCE;
    }

    /**
     * 发送 QUIC Probe 请求
     *
     * @param address address
     */
    private boolean sendQUICNativeApiProbe(String address) {
        // An empty address sends nothing and returns false; the callers in this class ignore the
        // return value.
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        VBTransportBytesRequest request = new VBTransportBytesRequest();
        // Sent as an async QUIC GET with the probe tag, which lets it pass the host checks even
        // though the entry starts out unreachable.
        request.setMethod(VBTransportMethod.GET)
            .setAddress(address)
            .setProtocolType(VBTransportProtocolType.QUIC)
            .setAsyncRequest(true)
            .setTag(TEST_QUIC_PROBE_TAG);

        // The result arrives in mQUICNativeApiProbeListener; returning true only means the request
        // was handed to the transport manager.
        VBTransportManager.getInstance().sendRequestWithBytes(request, mQUICNativeApiProbeListener);
        return true;
    }

    /**
     * 判断降级条件
     */
    private int checkQuicUsabilityDegradationType(VBTransportBaseRequest request) {
        // 未初始化成功，不传递给QUIC
        if (!mIsSdkInitSucceed) {
            // Checked first, so no host state matters until setSdkInitSucceed(true) has been
            // called.
            return QUIC_DEGRADATION_TYPE_LIB_LOADFAIL;
        }

        if (request != null
            && (TEST_QUIC_TAG.equals(request.getTag()) || TEST_QUIC_PROBE_TAG.equals(request.getTag()))) {
            return QUIC_DEGRADATION_TYPE_NONE;
        }

        // The scheme is added so URI reads the host part; a bare "host/path" would otherwise parse
        // as a path with a null host.
        String addWithScheme = VBTransportAddressAssistant.addScheme(request.getAddress());
        URI uri;
        try {
            uri = new URI(addWithScheme);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            VBTransportLog.e("NXNetwork_Transport_QUICHelper", "error uri:" + addWithScheme, e);
            // An address that cannot be parsed counts as unreachable, so isSelectQuicProtocol
            // returns false instead of throwing.
            return QUIC_DEGRADATION_TYPE_NOT_REACHABLE;
        }

        // getHost can be null; the checks below treat null or empty as not registered, which gives
        // NOT_REACHABLE.
        String originHost = uri.getHost();
        // A host missing from the map is never reachable, so QUIC is only chosen for hosts that
        // were registered and then marked reachable.
        if (!checkRequestDomainQUICRouteOk(originHost)) {
            return QUIC_DEGRADATION_TYPE_NOT_REACHABLE;
        }

        // A reachable host is still refused once its failure count reaches the limit; the count
        // only drops again in resetCurrentRequestFailCount.
        if (checkForbidUseQUICWhenReachMaxFailCount(originHost)) {
            return QUIC_DEGRADATION_TYPE_CONTINUOUS_FAIL;
        }

        return QUIC_DEGRADATION_TYPE_NONE;
    }

    /**
     * 判断是否达到连续失败最大限制
     *
     * @param host host
     */
    private boolean checkForbidUseQUICWhenReachMaxFailCount(String host) {
        // Empty or unknown hosts are never blocked here; the reachability check before this one
        // already rejects them.
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        VBTransportQuicUsabilityItem item = mUsabilityItems.get(host);
        if (item == null) {
            return false;
        }

        // Every entry this class creates gets its limit from
        // VBTransportConfig.getQUICRequestAllowMaxFailCount().
        int maxContinuousQUICFailenseCount = item.getAllowContinuousFailureMaxCount();
        if (maxContinuousQUICFailenseCount == 0) {
            // 默认为0表示不做失败检测
            return false;
        }

        // With a limit of 2: counts 0 and 1 still allow QUIC, and a count of 2 forbids it.
        if (item.getContinueFailCount().get() >= maxContinuousQUICFailenseCount) {
            return true;
        }
        return false;
    }

    /**
     * 检测 host 是否 quic reachable
     *
     * @param host host
     */
    private boolean checkRequestDomainQUICRouteOk(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // Only the reachable flag decides; the valid flag set alongside it is not read here.
        VBTransportQuicUsabilityItem item = mUsabilityItems.get(host);
        if (item == null) {
            return false;
        }
        return item.isQUICReachable();
    }

    /**
     * 清除已经存在 alt-svc 探测方式的 probe item
     */
    private void clearProbeItemsWhenHasAltSvcOption() {
        // An explicit iterator is used so entries can be removed during the walk.
        Iterator<Map.Entry<String, VBTransportQuicUsabilityItem>> iterator = mUsabilityItems.entrySet().iterator();
        while (iterator.hasNext()) {
            VBTransportQuicUsabilityItem item = iterator.next().getValue();
            // Probe option 1 is the type this class gives entries found through alt-svc headers,
            // so only those are dropped, and a later response with the header can add them back.
            if (item != null && item.checkHasProbeOption(1)) {
                iterator.remove();
            }
        }
    }

    /**
     * 判断是否增加请求的错误次数
     */
    private boolean increaseRequestFailCountIfNeed(VBTransportQuicUsabilityItem item,
        VBTransportReportInfo reportInfo, int maxFailCount) {
        // A limit of 0 turns counting off, matching checkForbidUseQUICWhenReachMaxFailCount, which
        // never blocks at 0.
        if (maxFailCount == 0) {
            return false;
        }

        // Uses ">=" so counting stops at the limit. With a limit of 3 the count can climb 0 to 3
        // and then stops, which resetCurrentRequestFailCount can still clear after a success.
        if (item.getContinueFailCount().get() >= maxFailCount) {
            // 已经到达总失败上限，不继续增加了
            return false;
        }

        // 部分错误码不计入失败次数
        if (reportInfo.getErrorCode() == -30001
            || reportInfo.getErrorCode() == -800) {
            return false;
        }

        // Atomic increment, so completions of concurrent requests to one host each add one.
        item.getContinueFailCount().incrementAndGet();
        return true;
    }

    /**
     * QUICProbe 请求失败回调处理.
     */
    private void onNativeProbeFail(VBTransportError error, VBTransportBytesResponse response) {
        // For these error codes the host's reachable state is left as it was.
        int errorCode = error.getErrorCode();
        if (errorCode == -30000
            || errorCode == -800) {
            return;
        }
        // The host comes from the report info; without it there is no entry to update.
        if (response == null || response.getReportInfo() == null) {
            return;
        }

        String host = response.getReportInfo().getRequestDomain();
        // Marks the host unreachable but valid in this process only; unlike prober results,
        // nothing is written to KV.
        setQuicUsabilityItemReachable(host, false);
        VBTransportLog.i("NXNetwork_Transport_QUICHelper", "native probe failed, host:" + host);
    }

    /**
     * QUICProbe 请求成功回调处理.
     */
    private void onNativeProbeSuccess(VBTransportBytesResponse response) {
        // Same guard as the failure path; without report info the host cannot be found.
        if (response == null || response.getReportInfo() == null) {
            return;
        }

        String host = response.getReportInfo().getRequestDomain();

        // Only updates an existing entry, since setQuicUsabilityItemReachable ignores hosts that
        // are not in the map.
        setQuicUsabilityItemReachable(host, true);
        VBTransportLog.i("NXNetwork_Transport_QUICHelper", "native probe ok, host:" + host);
    }

    /**
     * 多进程，同步 Domain 探测结果
     */
    private void parseProbeResultAndUpdateState(String content) {
        // The try block makes a malformed sync message get logged and dropped instead of throwing
        // into the KV listener.
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }

            // For example, "h|||true|||false" splits into host "h", reachable "true" and valid
            // "false".
            String[] results = content.split(Pattern.quote(SEPARATOR));
            // split drops trailing empty strings, so "h|||true|||" gives two parts and is ignored.
            if (results == null || results.length != SYNC_PROBE_RESULT_LENGTH) {
                return;
            }
            String host = results[SYNC_PROBE_RESULT_HOST_INDEX];
            String state = results[SYNC_PROBE_RESULT_REACHABLE_INDEX];
            String validState = results[SYNC_PROBE_RESULT_STATE_INDEX];
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(state) || TextUtils.isEmpty(validState)) {
                return;
            }

            VBTransportQuicUsabilityItem item = mUsabilityItems.get(host);
            if (item == null) {
                // Boolean.valueOf(String) is true only for "true", ignoring case; any other text
                // gives false. Entries created here get probe type 2 and no prober.
                item =
                    new VBTransportQuicUsabilityItem(host, Boolean.valueOf(state), Boolean.valueOf(validState),
                        VBTransportConfig.getQUICRequestAllowMaxFailCount(),
                        2);
                mUsabilityItems.put(host, item);
            } else {
                item.setIsQUICReachable(Boolean.valueOf(state));
                item.setIsValidQuicReachable(Boolean.valueOf(validState));
            }
        } catch (Exception e) {
            e.printStackTrace();
            VBTransportLog.i("NXNetwork_Transport_QUICHelper", "sync probe result error");
        }
    }

    /**
     * 重置当前请求的错误次数
     */
    private boolean resetCurrentRequestFailCount(VBTransportQuicUsabilityItem item) {
        // A limit of 0 means counts are not kept, so there is nothing to reset.
        int allowContinuousFailureFormaxCount = item.getAllowContinuousFailureMaxCount();
        if (allowContinuousFailureFormaxCount == 0) {
            return false;
        }

        // With a positive limit, a count at or below it is reset to 0 (limit 3, count 3 gives 0
        // and true); false only if the count has gone past the limit.
        if (allowContinuousFailureFormaxCount == 0
            || item.getContinueFailCount().get() <= allowContinuousFailureFormaxCount) {
            item.getContinueFailCount().set(0);
            return true;
        }

        return false;
    }

    /**
     * 设置探测结果
     *
     * @param host host
     */
    private void setQuicUsabilityItemReachable(String host, boolean reachable) {
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // Unregistered hosts are ignored, so a probe result never creates an entry.
        VBTransportQuicUsabilityItem item = mUsabilityItems.get(host);
        if (item == null) {
            return;
        }
        item.setIsQUICReachable(reachable);
        // Valid is set true whatever the outcome, recording that a probe result now exists.
        item.setIsValidQuicReachable(true);
    }

    /**
     * 使用 KV 通知所有进程, host 探测结果
     */
    private void syncQuicReachableStateAndNotify(String host, boolean reachable, boolean validNow) {
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // Booleans append as "true" or "false", which parseProbeResultAndUpdateState reads back
        // with Boolean.valueOf.
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(host).append(SEPARATOR).append(reachable).append(SEPARATOR).append(validNow);

        // All hosts share one key, so only the most recently written host's state is stored under
        // it.
        VBTransportKV.put(KEY_DOMAIN_ROUTE_STATE, valueBuilder.toString(), true);

        VBTransportLog.i("NXNetwork_Transport_QUICHelper", "syncQuicReachableStateAndNotify:" + valueBuilder);
    }

    /**
     * 监听 KV 中同步的 Domain 探测结果
     */
    private OnValueChangeListener mDomainDetectResultValueChangeListener = new OnValueChangeListener(
        KEY_DOMAIN_ROUTE_STATE) {

        // updateValue is an inherited field holding the new value; values that are not strings are
        // ignored.
        @Override
        public void onValueUpdateSuccess() {
            if (updateValue instanceof String) {
                String content = (String) updateValue;
                parseProbeResultAndUpdateState(content);
            }
        }
    };

    /**
     * NativeAPI 探测结果监听
     */
    private IVBTransportBytesListener mQUICNativeApiProbeListener = new IVBTransportBytesListener() {
        @Override
        public void onRequestFinish(VBTransportError error, VBTransportBytesResponse response) {
            // Error code 0 means success here, the same convention handleOnRequestFinished uses.
            if (error.getErrorCode() == 0) {
                onNativeProbeSuccess(response);
            } else {
                onNativeProbeFail(error, response);
            }

            // Every finished probe with report info is reported as a native probe, whether it
            // succeeded or failed.
            if (response != null && response.getReportInfo() != null) {
                reportEvent(response.getReportInfo().getRequestDomain(), false,
                    response.getReportInfo().getErrorCode(), response.getReportInfo().getErrorMessage());
            }
        }
    };

    /**
     * 检测 host 的可用性(QUIC)
     */
    public void detectReachbilityIfNeeded() {
        // Iterates a weakly consistent view, so entries added or removed during the loop may or
        // may not be visited.
        for (final VBTransportQuicUsabilityItem quicUsabilityItem : mUsabilityItems.values()) {
            // 重置状态，开始检测
            updateUsabilityItemValueAndSyncState(quicUsabilityItem, false, false);
            // Entries with a prober get a result that is also synced through KV; the rest get a
            // native probe whose result stays in this process.
            if (quicUsabilityItem.getReachabilityProber() != null) {
                quicUsabilityItem.getReachabilityProber()
                    .sendProbeRequest(new VBTransportQuicReachbilityProberListener() {
                        @Override
                        public void onReachbilityProbeFinished(boolean state) {
                            updateUsabilityItemValueAndSyncState(quicUsabilityItem, state, true);
                        }
                    });
            } else {
                sendQUICNativeApiProbe(quicUsabilityItem.getHost());
            }
        }
    }

    /**
     * 更新 host 探测结果，并且同步给其他进程
     */
    private void updateUsabilityItemValueAndSyncState(VBTransportQuicUsabilityItem item, boolean reachable,
        boolean validNow) {
        if (item == null) {
            return;
        }
        // Written before syncing, so this process already has the new state when the message goes
        // out.
        item.setIsQUICReachable(reachable);
        item.setIsValidQuicReachable(validNow);

        syncQuicReachableStateAndNotify(item.getHost(), reachable, validNow);
    }

    /**
     * 根据请求结果更新 QUIC 连续失败次数
     */
    public boolean handleOnRequestFinished(VBTransportReportInfo reportInfo) {
        if (reportInfo == null) {
            return false;
        }

        // 非QUIC请求，不进行限次处理
        if (!Protocol.QUIC.name().equals(reportInfo.getHttpVersion())) {
            return false;
        }

        if (TextUtils.isEmpty(reportInfo.getRequestDomain())) {
            return false;
        }

        // Failures on unregistered hosts are not tracked.
        VBTransportQuicUsabilityItem item = mUsabilityItems.get(reportInfo.getRequestDomain());
        if (item == null) {
            return false;
        }

        int maxFailCount = item.getAllowContinuousFailureMaxCount();

        // A success resets the count, so only consecutive failures reach the limit.
        if (reportInfo.getErrorCode() == 0) {
            return resetCurrentRequestFailCount(item);
        } else {
            return increaseRequestFailCountIfNeed(item, reportInfo, maxFailCount);
        }
    }

    /**
     * 返回 SDK 是否初始化成功
     */
    public boolean isSdkInitSucceed() {
        return mIsSdkInitSucceed;
    }

    /**
     * 判断QUIC协议是否可用
     */
    public boolean isSelectQuicProtocol(VBTransportBaseRequest request) {
        // Cheap request and config checks come first; host state is only consulted for QUIC
        // requests with QUIC enabled.
        if (request.getProtocolType() != VBTransportProtocolType.QUIC) {
            return false; // 用户请求的不是QUIC协议
        }

        if (request.isTryUseCellularNetwork()) {// 尝试使用蜂窝网络的请求不走 QUIC
            return false;
        }

        if (!VBTransportConfig.isQUICProtocolEnabled()) {// 未开启
            return false;
        }

        int degradationType = checkQuicUsabilityDegradationType(request);
        VBTransportLog.i(TAG, "degradationType:" + degradationType);
        return degradationType == QUIC_DEGRADATION_TYPE_NONE;
    }

    /**
     * 非主进程监听 QUIC 可用性变化
     */
    public void registerKVQUICRouteEnableChangeListener() {
        // Only non-main processes apply synced results, while the main process runs the probes
        // triggered by network changes.
        if (!VBTransportConfig.isMainProcess()) {
            VBTransportKV.registerListener(mDomainDetectResultValueChangeListener);
        }
    }

    /**
     * 网络变化时，触发Probe
     */
    private Runnable mDetectReachabilityRunnable = new Runnable() {
        @Override
        public void run() {
            if (!VBTransportConfig.isQUICProtocolEnabled()) { // 未开启
                return;
            }

            // On disconnect the alt-svc entries are dropped; on any other state the main process
            // reprobes every host.
            VBTransportNetworkState networkState = VBTransportNetwokTypeAssistant.getNetworkState();
            if (networkState == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
                clearProbeItemsWhenHasAltSvcOption();
            } else {
                // 仅仅主进程中，做域名级别的 QUIC probe
                if (VBTransportConfig.isMainProcess()) {
                    detectReachbilityIfNeeded();
                }
            }
        }
    };

    /**
     * 网络变化时，触发Probe操作
     */
    public void registerNetworkChangeReceiverAfterInitSuccess() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Needs VBTransportInitTask.sContext to be set before this is called.
        VBTransportInitTask.sContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The first broadcast always clears the flag; if the tab switch is on, that first
                // broadcast starts no probe, while later broadcasts always do.
                if (isFirstNetworkReceive) {
                    isFirstNetworkReceive = false;
                    if (VBTransportTab.getConfigBool(TAB_KEY_QUIC_NET_CHANGE_PROBE_FIX, false)) {
                        return;
                    }
                }
                // Probing runs on the executor rather than on the broadcast thread.
                VBTransportExecutors.execute(mDetectReachabilityRunnable);
            }
        }, intentFilter);
    }

    /**
     * 注册业务探测器，并立即发起探测
     */
    public boolean registerQUICReachabilityProber(String host, VBTransportQuicReachabilityProber prober) {
        // An empty host registers nothing and returns false.
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        VBTransportQuicUsabilityItem item = mUsabilityItems.get(host);
        if (item == null) {
            // New entries get probe type 2 and start out unreachable until the prober answers.
            item = new VBTransportQuicUsabilityItem(host, VBTransportConfig.getQUICRequestAllowMaxFailCount(), 2,
                prober);
            mUsabilityItems.put(host, item);
        } else {
            // Replacing the prober resets the host to unreachable and not valid, so QUIC waits for
            // the new prober's result.
            item.setReachabilityProber(prober);
            item.setIsQUICReachable(false);
            item.setIsValidQuicReachable(false);
        }

        // A null prober leaves the entry registered but unreachable, and true is still returned.
        if (item.getReachabilityProber() != null) {
            final VBTransportQuicUsabilityItem quicUsabilityItem = item;
            item.getReachabilityProber().sendProbeRequest(new VBTransportQuicReachbilityProberListener() {
                @Override
                public void onReachbilityProbeFinished(boolean state) {
                    // The probe result is stored and synced to other processes through KV.
                    updateUsabilityItemValueAndSyncState(quicUsabilityItem, state, true);
                }
            });
        }
        return true;
    }

    /**
     * 解析HTTP响应头的alt-svc头，注册QUIC探测对象
     */
    public boolean registerQuicServiceFromParseHTTPResponseHeader(Response response) {
        if (response == null || response.request() == null) {
            return false;
        }

        if (!VBTransportConfig.isEnableQUICAltSvcDetect()) {
            return false;
        }

        // Requests tagged with a VBQUICRequestWrapper are skipped, so only responses without that
        // tag register hosts from alt-svc.
        if (response.request().tag(VBQUICRequestWrapper.class) != null) {
            return false;
        }

        // The default "" makes a missing header look the same as an empty one.
        String altSvcHeaderValue = response.header(ALT_SVC_HEADER_NAME, "");
        if (TextUtils.isEmpty(altSvcHeaderValue)) {
            return false;
        }

        if (response.request().url() == null || TextUtils.isEmpty(response.request().url().host())) {
            return false;
        }

        // The request's own host is registered, not any host named inside the header.
        if (altSvcHeaderValue.contains(ALT_SVC_HEADER_VALUE_BEGIN_SYMBOL)) {
            String host = response.request().url().host();
            registerQuicUsabilityItem(host, 1);
            // True even when registerQuicUsabilityItem found the host already present.
            return true;
        }

        return false;
    }

    /**
     * 添加 domain 到探测列表，并发起探测
     */
    public boolean registerQuicUsabilityItem(String domain, int probeType) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }

        // An existing entry is left as it is and not reprobed.
        VBTransportQuicUsabilityItem item = mUsabilityItems.get(domain);
        if (item != null) {
            return false;
        }

        // Starts unreachable and not valid, so QUIC is not chosen for the domain until the native
        // probe succeeds.
        item = new VBTransportQuicUsabilityItem(domain, false, false,
            VBTransportConfig.getQUICRequestAllowMaxFailCount(), probeType);
        mUsabilityItems.put(domain, item);

        // 发起探测
        sendQUICNativeApiProbe(domain);
        return true;
    }

    /**
     * 上报接口
     *
     * @param probeUrl 探测 url
     * @param isBusiness 是否是业务探测
     * @param code 错误码
     * @param errorMsg 错误描述
     */
    public boolean reportEvent(String probeUrl, boolean isBusiness, int code, String errorMsg) {
        // HashMap accepts null values, so a null URL or message is passed on as is.
        Map<String, String> reportData = new HashMap<>();
        reportData.put(KEY_PROBE_URL, probeUrl);
        if (isBusiness) {
            reportData.put(KEY_BUSINESS_PROBE_RET_CODE, String.valueOf(code));
            reportData.put(KEY_BUSINESS_PROBE_RET_MSG, errorMsg);
        } else {
            reportData.put(KEY_NATIVE_PROBE_RET_CODE, String.valueOf(code));
            reportData.put(KEY_NATIVE_PROBE_RET_MSG, errorMsg);
        }

        VBTransportReporter.reportEvent(EVENT_QUIC_PROBE, reportData);
        // Always true, whatever the reporter does.
        return true;
    }

    /**
     * 设置 SDK 初始化成功状态，SDK 初始化成功后请求才能走 QUIC
     */
    public void setSdkInitSucceed(boolean sdkInitSucceed) {
        // Until this is set to true, isSelectQuicProtocol returns false for every request.
        mIsSdkInitSucceed = sdkInitSucceed;
    }

    /**
     * 记录 QUIC 请求的统计信息
     */
    public boolean statQUICRequestInfo(long requestId, Response response) {

        if (response == null || response.request() == null) {
            return false;
        }
        // OkHttp's tag(Class) returns the tag of that type or null, so requests without the
        // wrapper return false.
        VBQUICRequestWrapper quicRequestWrapper = response.request().tag(VBQUICRequestWrapper.class);
        if (quicRequestWrapper == null) {
            return false;
        }
        TnetStats requestStats = quicRequestWrapper.getRequestStats();
        if (requestStats == null) {
            return false;
        }
        Map<String, String> statsReportMap = requestStats.buildReportMap();
        // The result is whether the report manager accepted the stats for this request id.
        return VBTransportReportManager.getInstance().setQUICStatInfo(requestId, statsReportMap);
    }

    /**
     * 删除QUIC Item
     */
    public boolean unregisterQUICReachabilityProber(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // Removing the entry makes later requests to the host fail the reachability check, so they
        // no longer use QUIC.
        return mUsabilityItems.remove(host) != null;
    }

    /**
     * Loaded on the first getInstance call, which creates INSTANCE exactly once.
     */
    public static class VBTransportQuicUsabilityManagerHolder {
        private static final VBTransportQuicUsabilityManager INSTANCE = new VBTransportQuicUsabilityManager();

        private VBTransportQuicUsabilityManagerHolder() {
        }
    }
}
