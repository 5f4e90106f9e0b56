package talvarix.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * SharkManager - routes requests to the request dispatcher or the cache dispatcher,
 * reads key lists from the key store and lazily creates the callback and looper threads.
 */
public final class SharkManager {
    /**
     * Static, so every instance shares it, and each constructor call sets it. Building
     * instances named "a" and then "b" leaves "SharkImpl-b".
     */
    public static String tag = "SharkImpl";

    public boolean useHandlerThread = true;
    public boolean useThreadLooper = true;

    /**
     * These three fields are filled on first use under the lock on this. Each gets its own thread,
     * named after this instance.
     */
    public Looper looper = null;
    public Handler callbackHandler = null;
    public Handler outerHandler = null;

    public ServiceBuilder.ServiceOptions config;
    public RequestDispatcher requestDispatcher;
    public Cipher2 strategy;
    public CacheDispatcher cacheDispatcher;
    public ConchTaskTracker syncDispatcher;

    /**
     * Creates a SharkManager instance for the given service configuration.
     *
     * @param config Service configuration with dispatcher settings.
     */
    public SharkManager(ServiceBuilder.ServiceOptions config) {
        tag = "SharkImpl-" + config.instanceName;
        SocketRegistry.setConfig(config.socketConfig);
        this.config = config;
        this.strategy = config.socketConfig.getLogProvider();
        // The request dispatcher is built while cacheDispatcher and syncDispatcher are still null,
        // and it receives this partly built manager.
        this.requestDispatcher = new RequestDispatcher(config.context, config.environment, this);
        cacheDispatcher = new CacheDispatcher(config.environment, this);
        syncDispatcher = new ConchTaskTracker(config.environment, this);
        requestDispatcher.attach();
    }

    /**
     * Starts a HandlerThread through {@link ThreadHooker}, falling back to {@link #startThread(HandlerThread)}.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void startHandlerThread(HandlerThread ht) {
        // A false return means ThreadHooker did not start the thread. startThread then tries next,
        // and its last resort is a plain start().
        if (!ThreadHooker.startHandlerThread(ht)) {
            startThread(ht);
        }
    }

    /**
     * Starts a HandlerThread with crash protection.
     * Delegates to {@link ThreadHooker}.
     * Falls back to direct {@code Thread.start()} if it does not handle it.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void startThread(HandlerThread ht) {
        // Same rule as above: on false the thread is started directly here.
        if (!ThreadHooker.startThread(ht)) {
            ht.start();
        }
    }

    public final String getIdentity() {
        return this.config.serviceName + "-" + this.config.instanceName;
    }

    /**
     * 核心请求提交方法。
     * 启用缓存调度器且标志位未包含 0x1000 时，请求交给缓存调度器排队；
     * 否则交给请求调度器发送。
     *
     * @return 封装请求对象的弱引用，交给缓存调度器时返回 null
     */
    public final WeakReference<RequestTask> submitRequest(
            int requestId,
            int priority,
            int taskId,
            long timeoutMs,
            long sequence,
            int serviceCmd,
            JceStruct2 requestBody,
            byte[] rawBytes,
            JceStruct2 responseBody,
            int flags,
            ResultCallback resultCallback,
            DataCallback dataCallback,
            long requestOptions,
            long retryCount,
            int requestTimestamp) {

        if (requestBody != null && requestBody instanceof ConfigPayload) {
            try {
                String name = ((ConfigPayload) requestBody).name;
            } catch (Exception e) {
            }
        }
        Process.myPid();
        ServiceBuilder.ServiceOptions config2 = this.config;
        // Bit 4096 (0x1000) forces the direct path even when the cache dispatcher is on. getResult
        // and dispatchResult ignore this bit and choose their path from useCacheDispatcher alone.
        if (config2.useCacheDispatcher && (flags & 4096) == 0) {
            CacheDispatcher cacheDispatcher2 = this.cacheDispatcher;
            // The queued form carries no requestId, priority or dataCallback. It takes a fresh id
            // from the cache dispatcher's own generator.
            CacheDispatcher.FragmentRequests requests = cacheDispatcher2.new FragmentRequests(
                    cacheDispatcher2.idGenerator.next(),
                    taskId,
                    timeoutMs,
                    sequence,
                    serviceCmd,
                    requestBody,
                    rawBytes,
                    responseBody,
                    flags,
                    resultCallback,
                    requestOptions,
                    retryCount);
            // Set after construction because the constructor has no slot for it.
            requests.requestTimestamp = requestTimestamp;
            // Queue the request under the dispatcher's lock first, then send message 1, so the
            // handler finds it already in pendingRequests.
            synchronized (cacheDispatcher2.lock) {
                cacheDispatcher2.pendingRequests.add(requests);
            }
            cacheDispatcher2.handler.sendEmptyMessage(1);
            // Callers must accept null on this path; only the direct path returns a reference.
            return null;
        }
        // 2560 is 2048 | 512, so the rule is: add 512 unless reporting is on or bit 2048 or 512 is
        // already set. With reporting off, flags 0 becomes 512 and flags 2048 stays 2048.
        if (!(config2.reportEnabled || (flags & 2048) != 0 || (flags & 2560) != 0)) {
            flags |= 512;
        }
        return requestDispatcher.submit(
                requestId,
                priority,
                taskId,
                timeoutMs,
                sequence,
                serviceCmd,
                requestBody,
                rawBytes,
                responseBody,
                flags,
                resultCallback,
                dataCallback,
                requestOptions,
                retryCount,
                requestTimestamp);
    }

    /**
     * 使用参数 60000 发送请求。
     *
     * @param requestId 请求命令
     * @param requestBody 请求主体
     * @param responseBody 响应体
     * @param flags 请求标志位
     * @param resultCallback 可选的结果回调
     * @return 封装请求对象的弱引用
     */
    public final WeakReference<RequestTask> sendRequest(int requestId, JceStruct2 requestBody, JceStruct2 responseBody, int flags, ResultCallback resultCallback) {
        // Argument order matters here. The caller's requestId goes into the serviceCmd slot and
        // the first slot gets the process id. Sequence is 1, timeoutMs is 0, and 60000 goes into
        // requestOptions.
        return submitRequest(Process.myPid(), 0, 0, 0L, 1L, requestId, requestBody, null, responseBody, flags, resultCallback, null, 60000L, 0L, 0);
    }

    /**
     * 使用自定义超时发送请求。
     *
     * @param requestId 请求命令
     * @param requestBody 请求主体
     * @param responseBody 响应体
     * @param flags 请求标志位
     * @param resultCallback 可选的结果回调
     * @param timeoutMs 超时时间（毫秒）
     * @return 封装请求对象的弱引用
     */
    public final WeakReference<RequestTask> sendRequestWithTimeout(int requestId, JceStruct2 requestBody, JceStruct2 responseBody, int flags, ResultCallback resultCallback, long timeoutMs) {
        // Same layout as sendRequest, except the caller's timeoutMs takes the requestOptions slot
        // in place of 60000. The timeoutMs slot stays 0.
        return submitRequest(Process.myPid(), 0, 0, 0L, 1L, requestId, requestBody, null, responseBody, flags, resultCallback, null, timeoutMs, 0L, 0);
    }

    /**
     * 发送请求，请求主体为原始字节。
     *
     * @param requestId 请求命令
     * @param rawBytes 原始请求字节数据
     * @param flags 请求标志位
     * @param dataCallback 结果回调
     * @param timeoutMs 超时时间（毫秒）
     * @return 封装请求对象的弱引用
     */
    public final WeakReference<RequestTask> sendBytesRequest(int requestId, byte[] rawBytes, int flags, AbstractEventListener dataCallback, long timeoutMs) {
        // requestBody and responseBody are null here. The listener is passed in the resultCallback
        // slot, and dataCallback stays null.
        return submitRequest(Process.myPid(), 0, 0, 0L, 1L, requestId, null, rawBytes, null, flags, dataCallback, null, timeoutMs, 0L, 0);
    }

    /**
     * Retrieves the result for the specified request command.
     * Without the cache dispatcher, fetches directly from the request dispatcher;
     * otherwise delegates to the cache dispatcher.
     *
     * @param requestCmd request command identifier
     * @param flags request flags
     * @return retrieved result
     */
    public final CodecInterface getResult(int requestCmd, int flags) {
        if (!this.config.useCacheDispatcher) {
            return this.requestDispatcher.getResult(requestCmd);
        }
        return this.cacheDispatcher.getResult(requestCmd, flags);
    }

    /**
     * Reports a request result through the request dispatcher.
     * Skips reporting if reporting is disabled.
     *
     * @param requestCmd request command identifier
     * @param request request object
     * @param response response object
     */
    public final void reportResult(int requestCmd, JceStruct2 request, CodecInterface response) {
        if (!this.config.reportEnabled) {
            return;
        }
        // Sent with task id 0 and bySystem false.
        this.requestDispatcher.dispatchResult(0L, requestCmd, request, response, false);
    }

    /**
     * Dispatches a request result.
     * Without the cache dispatcher, dispatches through the request dispatcher. Otherwise,
     * delegates to the cache dispatcher; failures there are caught.
     *
     * @param taskId task identifier
     * @param requestCmd request command identifier
     * @param request request object
     * @param flags request flags
     * @param response response object
     * @param bySystem passed on to the request dispatcher
     */
    public final void dispatchResult(long taskId, int requestCmd, JceStruct2 request, int flags, CodecInterface response, boolean bySystem) {
        // flags are used only on the cache path, and bySystem only on the direct path.
        if (!this.config.useCacheDispatcher) {
            this.requestDispatcher.dispatchResult(taskId, requestCmd, request, response, bySystem);
            return;
        }
        // Anything the cache dispatcher throws stops here, so callers see no failure on this path.
        try {
            this.cacheDispatcher.dispatchResult(taskId, requestCmd, request, flags, response);
        } catch (Exception e) {
        }
    }

    /**
     * Posts a runnable to the callback queue thread.
     * Lazily initializes the callback queue thread if not already started.
     *
     * @param task runnable to post
     */
    public final void postToCallbackQueue(Runnable task) {
        // This is the same monitor used by postToOuterQueue and getLooper, so concurrent first
        // calls create only one thread per field.
        synchronized (this) {
            if (this.callbackHandler == null) {
                HandlerThread peerAppEventLooperThread = ThreadUtil.createHandlerThread(
                        "Shark-Callback-Queue-" + this.config.instanceName,
                        -1);
                startHandlerThread(peerAppEventLooperThread);
                // This must come after the start. HandlerThread.getLooper returns null for a
                // thread that is not alive, and otherwise blocks until its looper exists.
                this.callbackHandler = new Handler(peerAppEventLooperThread.getLooper());
            }
        }
        // Posted outside the lock; the block above leaves this thread holding a non-null handler.
        this.callbackHandler.post(task);
    }

    /**
     * Retrieves the primary keys from the key store.
     *
     * @return list of primary key strings
     */
    public final List<String> getPrimaryKeys() {
        KeyStore headerThreadPoolScopeProvider = this.config.environment.getKeyStore();
        int i = this.config.storeIndex;
        DnsResolver.resolveCarrierType();
        return headerThreadPoolScopeProvider.getPrimaryKeys(i);
    }

    /**
     * Posts a runnable to the outer callback queue thread.
     * Lazily initializes the outer callback queue thread if not already started.
     *
     * @param task runnable to post
     */
    public final void postToOuterQueue(Runnable task) {
        synchronized (this) {
            if (this.outerHandler == null) {
                HandlerThread peerAppEventLooperThread = ThreadUtil.createHandlerThread(
                        "Shark-Callback-Queue-Outer-" + this.config.instanceName,
                        -1);
                startHandlerThread(peerAppEventLooperThread);
                this.outerHandler = new Handler(peerAppEventLooperThread.getLooper());
            }
        }
        this.outerHandler.post(task);
    }

    /**
     * Retrieves the regular keys for the current carrier type.
     *
     * @return list of regular key strings
     */
    public final List<String> getRegularKeys() {
        // Unlike the primary, secondary, keychain, backup and ordered getters, this one and
        // getFilteredKeys pass the carrier type on to the store.
        return this.config.environment.getKeyStore().getRegularKeys(this.config.storeIndex, DnsResolver.resolveCarrierType());
    }

    /**
     * Retrieves the secondary keys from the key store.
     *
     * @return list of secondary key strings
     */
    public final List<String> getSecondaryKeys() {
        KeyStore keyStore = this.config.environment.getKeyStore();
        int i = this.config.storeIndex;
        DnsResolver.resolveCarrierType();
        return keyStore.getSecondaryKeys(i);
    }

    /**
     * Falls back to the secondary keys when the local list is empty, which it always is.
     *
     * @return list of key strings
     */
    public final List<String> getKeysWithSecondaryFallback() {
        DnsResolver.resolveCarrierType();
        List<String> list = new ArrayList<>();
        return list.size() == 0 ? getSecondaryKeys() : list;
    }

    /**
     * Retrieves the keychain keys from the key store.
     *
     * @return list of keychain key strings
     */
    public final List<String> getKeychainKeys() {
        KeyStore keyStore = this.config.environment.getKeyStore();
        int i = this.config.storeIndex;
        DnsResolver.resolveCarrierType();
        return keyStore.getKeychainKeys(i);
    }

    /**
     * Retrieves the backup keys from the key store.
     *
     * @return list of backup key strings
     */
    public final List<String> getBackupKeys() {
        KeyStore keyStore = this.config.environment.getKeyStore();
        int i = this.config.storeIndex;
        DnsResolver.resolveCarrierType();
        return keyStore.getBackupKeys(i);
    }

    /**
     * Retrieves filtered keys for the current carrier type.
     *
     * @return list of filtered key strings
     */
    public final List<String> getFilteredKeys() {
        return this.config.environment.getKeyStore().getFilteredKeys(this.config.storeIndex, DnsResolver.resolveCarrierType());
    }

    /**
     * Retrieves the ordered keys from the key store.
     *
     * @return list of ordered key strings
     */
    public final List<String> getOrderedKeys() {
        KeyStore keyStore = this.config.environment.getKeyStore();
        int i = this.config.storeIndex;
        DnsResolver.resolveCarrierType();
        return keyStore.getOrderedKeys(i);
    }

    /**
     * Falls back to the ordered keys when the local list is empty, which it always is.
     *
     * @return list of key strings
     */
    public final List<String> getKeysWithOrderedFallback() {
        DnsResolver.resolveCarrierType();
        List<String> list = new ArrayList<>();
        return list.size() == 0 ? getOrderedKeys() : list;
    }

    /**
     * Retrieves the count of entries in the key store.
     *
     * @return number of key entries in the store
     */
    public final int getCount() {
        return this.config.environment.getKeyStore().getCount();
    }

    /**
     * Flushes the request dispatcher if keep-alive is enabled for this instance.
     */
    public final void flushIfEnabled() {
        if (this.config.keepAlive) {
            this.requestDispatcher.flush();
        }
    }

    /**
     * Returns the Looper instance for this manager.
     * Lazily initializes the Looper thread if not already started.
     *
     * @return this instance's Looper
     */
    public final Looper getLooper() {
        // The thread starts on the first call only; later calls return the same looper.
        synchronized (this) {
            if (this.looper == null) {
                HandlerThread peerAppEventLooperThread = ThreadUtil.createHandlerThread(
                        "Shark-Looper-" + this.config.instanceName,
                        -1);
                startHandlerThread(peerAppEventLooperThread);
                this.looper = peerAppEventLooperThread.getLooper();
            }
        }
        return this.looper;
    }
}
