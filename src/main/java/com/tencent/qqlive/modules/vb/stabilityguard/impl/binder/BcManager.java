/*
 * Central entry for hooked binder transactions. The native hook calls onBcCall for each
 * transaction, which checks the interface header, resolves a method name when needed, and either
 * forwards the call directly or routes it through the processor registered for that descriptor.
 * With a processor, replies can be served from and stored into a time-limited cache, and the call
 * can run on a pool thread with a timeout. Listeners are notified before and after calls and on
 * failures. The config from init and the processor map decide whether the native hook is installed
 * at all, which happens at most once.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGThreadPool;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.listener.BcEventListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ParcelUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binder Call 相关功能管理器
 *  1. Binder Call Hook：通过 StabilityGuardJniBridge 拦截 binder 调用，交给注册的 BcProcessor 处理。
 *  2. Binder Call 结果缓存：按 AbsBcCacheKey 缓存返回结果，在过期时间内直接复用。
 *  3. Binder Call 事件回调：调用前后以及出现异常时通知 BcEventListener。
 *  4. Binder Call 异步执行：按配置在线程池中执行，并等待指定的超时时间。
 */
public class BcManager {

    private static final String TAG = "BcManager";

    /**
     * Processor for each interface descriptor; a non-empty map is enough to require the hook.
     */
    private static final Map<String, BcProcessor> bcKeyBcProcessorMap = new ConcurrentHashMap<>();
    /**
     * Cached replies keyed by processor-supplied keys. Storing and fetching both hold this map's
     * lock, so a value is not recycled while it is being copied.
     */
    private static final Map<AbsBcCacheKey, BcCacheItem> resultCache = new ConcurrentHashMap<>();
    private static final AtomicBoolean sIsHook = new AtomicBoolean();
    private static  BcEventEventListenerManager sBcListerManager  = new BcEventEventListenerManager();

    /**
     * Set by init and read by needHook, so init must run before registerProcessor or any hooked
     * call asks whether the hook is needed.
     */
    private static BcConfig sConfig;

    public static void addEventListener(BcEventListener bcEventListener){
        if (sBcListerManager == null){
            return;
        }
        sBcListerManager.addEventListener(bcEventListener);
    }

    private static void afterCall(String pKey, String method, Parcel data, Parcel reply){
        sBcListerManager.afterCallForParcel(pKey,method,data,reply);
    }

    private static void asyncExecuteBcCall(
            BcCaller bcCaller, long timeout, String pKey, String method) {
        // Runs the transaction on a pool thread against copies of the parcels and waits at most
        // timeout ms. On success the caller's reply receives the copy's bytes. On timeout it gets
        // an empty result, and on any other failure a written IllegalStateException; both failure
        // cases are reported through exceptionCall.
        Parcel oldReply = bcCaller.getReply();
        Parcel data = bcCaller.getData();
        AtomicBoolean abandoned = new AtomicBoolean();
        try {

            // copy data
            Parcel copyData = Parcel.obtain();
            // The worker transacts on this copy and recycles it when done, then puts the caller's
            // own data parcel back on the caller object.
            copyData.appendFrom(data, 0, data.dataSize());

            // async execute
            int currentPriority = Thread.currentThread().getPriority();
            FutureTask<Parcel> futureTask =
                    (FutureTask<Parcel>) SGThreadPool.submit(
                            () -> {
                                Parcel copyReply = null;
                                try {
                                    // Checking abandoned and swapping the parcels under the same
                                    // lock as the failure paths means a task that starts after the
                                    // wait gave up returns without touching the parcels.
                                    synchronized (abandoned) {
                                        if (abandoned.get()) {
                                            return null;
                                        }
                                        if (oldReply != null) {
                                            copyReply = Parcel.obtain();
                                            copyReply.appendFrom(
                                                    oldReply, 0, oldReply.dataSize());
                                        }
                                        bcCaller.setData(copyData);
                                        bcCaller.setReply(copyReply);
                                    }

                                    int myPriority = Thread.currentThread().getPriority();
                                    Thread.currentThread().setPriority(currentPriority);
                                    try {
                                        bcCaller.callOrigin();
                                    } finally {
                                        Thread.currentThread().setPriority(myPriority);
                                    }
                                } finally {
                                    OaidMonitor.parcelRecycle(copyData);
                                    bcCaller.setData(data);
                                }
                                return copyReply;
                            });

            // cross thread wait reply
            Parcel copyReply = futureTask.get(timeout, TimeUnit.MILLISECONDS);
            // The copy is appended at the reply's current position. The unknown-exception check
            // only runs when there was a reply to fill.
            if (oldReply != null && copyReply != null) {
                copyReply.setDataPosition(0);
                oldReply.appendFrom(copyReply, 0, copyReply.dataSize());
                OaidMonitor.parcelRecycle(copyReply);
                checkAndMaybeCallUnknownException(pKey, method, data, oldReply);
            }
        } catch (TimeoutException e) {
            synchronized (abandoned) {
                abandoned.set(true);
            }
            SGLogger.e(TAG, e, "Timeout when call binder async");
            if (oldReply != null) {
                // write an empty result on timeout
                oldReply.writeNoException();
                BcUtils.writeToParcel(oldReply, null);
            }
            exceptionCall(pKey, method, data, oldReply, e);
        } catch (ExecutionException | InterruptedException e) {
            synchronized (abandoned) {
                abandoned.set(true);
            }
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag that the interrupted wait cleared.
                Thread.currentThread().interrupt();
            }
            if (oldReply != null) {
                // write exception on error
                oldReply.writeException(new IllegalStateException(e));
            }
            exceptionCall(pKey, method, data, oldReply, e);
        } finally {
            // The worker replaced the caller's reply with its copy, so the original reply is put
            // back.
            if (oldReply != null) {
                bcCaller.setReply(oldReply);
            }
        }
    }

    private static void beforeCall(String pKey, String method, Parcel data){
        sBcListerManager.beforeCallForParcel(pKey,method,data);
    }

    /**
     * Stores a copy of the whole reply and restores the reply's own position afterwards. A null
     * reply is still cached, as a hit with no value. Replacing an entry recycles the old copy.
     */
    private static void cacheResultIfNeeded(AbsBcCacheKey bcCacheKey, Parcel result) {
        if (bcCacheKey == null) {
            return;
        }

        BcCacheItem bcCacheItem = new BcCacheItem();
        // Uses the uptime clock, so expiry ignores wall-clock changes and does not count deep
        // sleep.
        bcCacheItem.cacheTime = SystemClock.uptimeMillis();
        if (result != null) {
            int lastPos = result.dataPosition();
            try {
                // 因为如果缓存命中，则解析的代码默认从0开始解析，所以要将返回的结果也复制到0
                result.setDataPosition(0);
                bcCacheItem.value = Parcel.obtain();
                bcCacheItem.value.appendFrom(result, 0, result.dataSize());
            } finally {
                result.setDataPosition(lastPos);
            }
        }

        synchronized (resultCache) {
            BcCacheItem oldItem = resultCache.put(bcCacheKey, bcCacheItem);
            if (oldItem != null) {
                if (oldItem.value != null) {
                    OaidMonitor.parcelRecycle(oldItem.value);
                }
            }
        }
    }

    /**
     * If onCall returns true, the processor handled the transaction itself and the original call
     * is skipped. Otherwise its async config chooses between the pool path and a direct call; an
     * exception from the direct call is reported to listeners and rethrown.
     */
    private static void callProcessor(String pKey, Parcel data, BcCaller binderCaller,
                                      BcProcessor bcProcessor, String methodName) {
        if (!bcProcessor.onCall(pKey, methodName, binderCaller)) {
            AsyncExecuteConfig asyncExecuteConfig = bcProcessor.getAsyncExecuteConfig(pKey, methodName, data);
            if (asyncExecuteConfig != null && asyncExecuteConfig.shouldAsyncExecute) {
                asyncExecuteBcCall(binderCaller, asyncExecuteConfig.timeout, pKey, methodName);
            } else {
                try {
                    binderCaller.callOrigin();
                } catch (Throwable caught) {
                    exceptionCall(pKey, methodName, data, binderCaller.getReply(), caught);
                    throw caught;
                }
                checkAndMaybeCallUnknownException(pKey, methodName, data, binderCaller.getReply());
            }
        }
    }

    /**
     * ParcelUtils supplies the reply's unexpected exception as a message and code pair; listeners
     * are told only when it returns a pair.
     */
    private static void checkAndMaybeCallUnknownException(String pKey, String methodName, Parcel requestData, Parcel resultData) {
        Pair<String, Integer> unknownException = ParcelUtils.checkParcelException(resultData);
        if (unknownException != null) unknownExceptionCall(pKey, methodName, requestData, resultData, unknownException.second, unknownException.first);
    }

    private static void exceptionCall(String pKey, String methodName, Parcel requestData, Parcel reply, Throwable throwable){
        sBcListerManager.exceptionCall(pKey,methodName,requestData,reply,throwable);
    }

    /**
     * Returns true for any live entry even when nothing was appended, for example when the cached
     * reply was null or no reply parcel was given.
     */
    private static boolean fetchResultFromCache(
            AbsBcCacheKey bcCacheKey, Parcel result) {
        if (bcCacheKey == null) {
            return false;
        }

        synchronized (resultCache) {
            BcCacheItem bcCacheItem = findCachedResult(bcCacheKey);
            if (bcCacheItem == null) {
                return false;
            }
            if (bcCacheItem.value != null && result != null) {
                result.appendFrom(
                        bcCacheItem.value, 0, bcCacheItem.value.dataPosition());
            }
            return true;
        }
    }

    private static BcCacheItem findCachedResult(AbsBcCacheKey bcCacheKey) {
        BcCacheItem oldItem = resultCache.get(bcCacheKey);
        if (oldItem == null) {
            return null;
        }
        // Example: an entry cached at uptime 10000 with expiredTime 3000 hits until 12999 and
        // misses from 13000 on. Expired entries stay in the map until they are replaced.
        if ((SystemClock.uptimeMillis() - oldItem.cacheTime) < bcCacheKey.expiredTime) {
            return oldItem;
        }
        return null;
    }

    public static synchronized void init(@NonNull BcConfig config) {
        sConfig = config;

        if (!sConfig.enable) {
            return;
        }
        startHookIfNeeded();
    }

    /**
     * The hook is needed only when the config is enabled and either method names are wanted for
     * every call or at least one processor exists.
     */
    private static boolean needHook() {
        if (!sConfig.enable) {
            return false;
        }
        if(sConfig.needMethodName){
            return true;
        }
        return !bcKeyBcProcessorMap.isEmpty();
    }

    /**
     * native 层 hook 到 binder 调用后回调此方法。
     *
     * 当前核心执行逻辑：
     * 1. 初始化出binderCall，如果不需要hook，直接执行原先逻辑。
     * 2. 校验接口描述符，失败时直接执行原先逻辑。
     * 3. 需要时解析方法名；当前service没有拦截器时，只通知事件监听并执行原先逻辑。
     * 4. 有拦截器时先查缓存，命中则把缓存结果填充到reply上并返回。
     * 5. 否则调用拦截器或原来的调用，缓存结果，通知事件监听，最后重置reply的读取位置。
     *
     * @param interfaceName 接口描述符
     * @param binderProxy binder实例
     * @param code 请求执行code
     * @param data 请求参数
     * @param reply 返回结果
     * @param flags 执行的flags
     */
    @Keep
    public static void onBcCall(String interfaceName, Object binderProxy, int code, Parcel data, Parcel reply, int flags) {
        BcCaller bcCaller = new BcCaller(binderProxy, code, data, reply, flags);
        if (!needHook()) {
            //不需要hook，直接执行原有的调用逻辑
            bcCaller.callOrigin();
            return;
        }

        // The header is read from the start of the data; callOrigin later moves the position to
        // the end before sending.
        data.setDataPosition(0);
        try {
            data.enforceInterface(interfaceName);
        } catch (SecurityException e) {
            SGLogger.e(TAG,
                    "Parcel enforceInterface throw SecurityException, interfaceName = " + interfaceName);
            // A descriptor mismatch skips all interception and listeners and just forwards the
            // call.
            bcCaller.callOrigin();
            return;
        }

        BcProcessor bcProcessor = bcKeyBcProcessorMap.get(interfaceName);
        String methodName = "";
        if (sConfig.needMethodName || bcProcessor != null) {
            AbsMethodNameResolver absMethodNameResolver = AbsMethodNameResolver.createMethodNameResolver(interfaceName);
            // May be null when the code cannot be matched; methodName stays empty only when no
            // resolver runs.
            methodName = absMethodNameResolver.resolveMethodName(interfaceName, code, data);
        }

        if (bcProcessor == null) {
            //没有拦截器时只通知事件监听
            beforeCall(interfaceName, methodName, data);
            try {
                bcCaller.callOrigin();
            } catch (Throwable caught) {
                exceptionCall(interfaceName, methodName, data, reply, caught);
                throw caught;
            }
            checkAndMaybeCallUnknownException(interfaceName, methodName, data, reply);
            afterCall(interfaceName, methodName, data, reply);
            return;
        }
        // 检查当前BinCall需要命中缓存的Key是否存在
        AbsBcCacheKey bcCacheKey = bcProcessor.getCacheKey(interfaceName, methodName, bcCaller.getData());
        if (fetchResultFromCache(bcCacheKey, reply)) {
            // A cache hit notifies no listeners and skips the transaction entirely; the reply is
            // rewound for the caller.
            bcCaller.resetReply();
            return;
        }
        beforeCall(interfaceName, methodName, data);
        //调用拦截器或者原来的调用
        callProcessor(interfaceName, data, bcCaller, bcProcessor, methodName);
        //按缓存key缓存返回结果
        cacheResultIfNeeded(bcCacheKey, bcCaller.getReply());

        afterCall(interfaceName, methodName, data, bcCaller.getReply());
        bcCaller.resetReply();
    }

    /**
     * Registering replaces any processor already held for the same key and may install the hook
     * the first time it becomes needed.
     */
    public static synchronized void registerProcessor(String pKey, BcProcessor bcProcessor) {
        bcKeyBcProcessorMap.put(pKey, bcProcessor);
        startHookIfNeeded();
    }

    public static void removeEventListener(BcEventListener bcEventListener){
        if (sBcListerManager == null){
            return;
        }
        sBcListerManager.removeEventListener(bcEventListener);
    }

    private static void startHookIfNeeded() {
        if (!needHook()) {
            return;
        }

        // The hook is installed only if the native library loaded, and compareAndSet keeps the
        // install to once across init and registerProcessor.
        if (StabilityGuardJniBridge.isSoLoadSuccessful() && sIsHook.compareAndSet(false, true)) {
            StabilityGuardJniBridge.initBinderCallHook();
        }
    }
    private static void unknownExceptionCall(String pKey, String methodName, Parcel requestData, Parcel reply, int exception, String message){
        sBcListerManager.unknownExceptionCall(pKey,methodName, requestData,reply,exception,message);
    }
}
