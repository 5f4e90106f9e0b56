/*
 * Delivers login-service results back to their callers on the Android main thread. Per-request
 * callbacks are stored weakly by the cache methods, keyed first by type and then by invokeId, with
 * one MessageHandler per type. The notify, dispatch and cancel methods first check that an entry
 * exists, then post a runnable that looks it up again and calls the matching callback method.
 * Success, cancelLogin and type-based failures remove the entry, while progress events only read
 * it. Separately, LoginStateCallback listeners added through addListener receive broadcast state
 * events, and onDaemonDisconnected removes every cached entry and fails each one with error code
 * 20.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * There are two lock levels: the handlers map is guarded by synchronizing on the map itself, and
 * each MessageHandler guards its own map separately. Every callback invocation happens inside a
 * runnable posted to mainHandler.
 */
class CallbackNotifier {

    /**
     * Broadcast listeners are held weakly, so a listener that nothing else references stops
     * receiving events once it is collected.
     */
    protected WeakListenerList<LoginStateCallback> listeners;
    /**
     * Maps a type to its MessageHandler. Handlers are created lazily by getOrCreateHandler, and
     * this class never removes them.
     */
    private HashMap<Integer, MessageHandler> handlers;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread called
     * the notify method.
     */
    private final Handler mainHandler;

    /**
     * 构造函数，初始化监听器列表、处理器映射表和主线程Handler
     */
    public CallbackNotifier() {
        listeners = new WeakListenerList<LoginStateCallback>();
        handlers = new HashMap<Integer, MessageHandler>(4);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 添加登录状态回调监听器
     * @param listener 登录状态回调监听器
     */
    public void addListener(LoginStateCallback listener) {
        listeners.add(listener);
    }

    /**
     * 缓存登录回调信息
     * @param type 登录类型
     * @param invokeId 调用ID
     * @param value 回调值
     * @param timestamp 时间戳
     */
    public void cacheLogin(int type, long invokeId, Object value, long timestamp) {
        // Registering again for the same type and invokeId replaces the earlier entry, and the
        // earlier callback is dropped without being notified.
        MessageHandler handler = getOrCreateHandler(type);
        // Kind 1 marks a login entry; onDaemonDisconnected uses the kind to choose the failure
        // path. The value is held weakly, so the caller must keep its own strong reference or the
        // callback is silently skipped.
        AccountCache accountCache = new AccountCache(1, value, timestamp);
        handler.put(invokeId, accountCache);
    }

    /**
     * 缓存登出回调信息
     * @param type 登出类型
     * @param invokeId 调用ID
     * @param value 回调值
     * @param timestamp 时间戳
     */
    public void cacheLogout(int type, long invokeId, Object value, long timestamp) {
        MessageHandler handler = getOrCreateHandler(type);
        // Kind 2 entries are failed through ActionResultCallback.onActionFailed when the daemon
        // disconnects.
        AccountCache accountCache = new AccountCache(2, value, timestamp);
        handler.put(invokeId, accountCache);
    }

    /**
     * 缓存刷新回调信息
     * @param type 刷新类型
     * @param invokeId 调用ID
     * @param value 回调值
     * @param timestamp 时间戳
     */
    public void cacheRefresh(int type, long invokeId, Object value, long timestamp) {
        MessageHandler handler = getOrCreateHandler(type);
        // Kind 3 entries are failed through RequestResultCallback.onRequestFailed when the daemon
        // disconnects.
        AccountCache accountCache = new AccountCache(3, value, timestamp);
        handler.put(invokeId, accountCache);
    }

    /**
     * 检查指定的回调是否已缓存（若该类型尚无处理器则会创建）
     * @param type 类型
     * @param invokeId 调用ID
     * @return 是否已缓存
     */
    public boolean isCached(int type, long invokeId) {
        // Only peeks, because remove is false, but it creates an empty handler for a type never
        // seen before. An entry whose weak value has been cleared still counts as cached.
        return getOrCreateHandler(type).take(invokeId, false) != null;
    }

    /**
     * 通知登录成功
     * @param type 登录类型
     * @param invokeId 调用ID
     * @param needStateChange 是否需要状态变更
     * @param accountInfo 账户信息
     */
    public void notifyLoginSuccess(final int type, final long invokeId, final boolean needStateChange, final IVBAccountInfo accountInfo) {
        // The early check avoids posting a runnable when no callback was registered for this type
        // and invokeId.
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // The entry is looked up again on the main thread because it may have been removed
                // between the check and the run, for example by a failure or a disconnect.
                // Removing it here makes success fire at most once.
                AccountCache cache = findCache(type, invokeId, true);
                if (cache != null) {
                    // The cast assumes the entry was cached with a LoginEventCallback; any other
                    // object throws ClassCastException on the main thread.
                    LoginEventCallback loginCallback = (LoginEventCallback) cache.getValue();
                    // Callers receive the timestamp stored at cache time as the first argument,
                    // not the invokeId.
                    realCacheId = cache.getTimestamp();
                    // The value is null when the weak reference has been cleared.
                    if (loginCallback != null) {
                        loginCallback.onLoginSuccess(realCacheId, type, needStateChange, accountInfo);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 派发登录错误（通过监听器）
     * @param listener 登录回调监听器
     * @param invokeId 调用ID
     * @param type 登录类型
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @param extras 额外信息
     */
    public void dispatchLoginError(LoginEventCallback listener, long invokeId, int type, int errorCode, String errorMessage, Bundle extras) {
        // Listener path: the cache is never consulted, and invokeId is passed through unchanged as
        // the id reported to the listener.
        dispatchLoginError(listener, invokeId, type, -1L, false, errorCode, errorMessage, extras);
    }

    /**
     * 派发登录错误（通过缓存）
     * @param type 登录类型
     * @param invokeId 调用ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @param extras 额外信息
     */
    public void dispatchLoginErrorForType(int type, long invokeId, int errorCode, String errorMessage, Bundle extras) {
        // Type path: invokeId becomes the cache key, and isCacheId is true, so the lookup removes
        // the entry. The -1 id is never reported, because a found entry replaces it with the
        // cached timestamp and a missing entry means no call is made.
        dispatchLoginError(null, -1L, type, invokeId, true, errorCode, errorMessage, extras);
    }

    /**
     * 派发登录错误（私有方法）
     * @param listener 登录回调监听器
     * @param invokeId 调用ID
     * @param type 登录类型
     * @param cacheId 缓存ID
     * @param isCacheId 是否为缓存ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @param extras 额外信息
     */
    private void dispatchLoginError(final LoginEventCallback listener, final long invokeId, final int type, final long cacheId, final boolean isCacheId, final int errorCode, final String errorMessage, final Bundle extras) {
        // Because of short-circuit evaluation, isCached is checked only when no listener is given.
        // This lets onDaemonDisconnected report entries it has already removed.
        if (listener == null && !isCached(type, cacheId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LoginEventCallback finalListener = listener;
                long realCacheId = invokeId;
                if (finalListener == null) {
                    // isCacheId doubles as the remove flag for the lookup.
                    AccountCache cache = findCache(type, cacheId, isCacheId);
                    if (cache != null) {
                        finalListener = (LoginEventCallback) cache.getValue();
                        realCacheId = cache.getTimestamp();
                    }
                }
                if (finalListener != null) {
                    finalListener.onLoginError(realCacheId, type, errorCode, errorMessage, extras);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 取消登录
     * @param type 登录类型
     * @param invokeId 调用ID
     */
    public void cancelLogin(final int type, final long invokeId) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // The entry is removed, so a later success or failure for this invokeId finds
                // nothing. The event is reported through onLoginTimeout.
                AccountCache cache = findCache(type, invokeId, true);
                if (cache != null) {
                    LoginEventCallback loginCallback = (LoginEventCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (loginCallback != null) {
                        loginCallback.onLoginTimeout(realCacheId, type);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知收到二维码
     * @param type 类型
     * @param invokeId 调用ID
     * @param qrbitmap 二维码位图
     * @param expiredTime 过期时间
     */
    public void notifyQrCodeReceived(final int type, final long invokeId, final Bitmap qrbitmap, final long expiredTime) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // The entry is kept, because remove is false, so the request can still receive
                // later events and repeated QR codes.
                AccountCache cache = findCache(type, invokeId, false);
                if (cache != null) {
                    LoginEventCallback loginCallback = (LoginEventCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (loginCallback != null) {
                        loginCallback.onQrCodeReceived(realCacheId, type, qrbitmap, expiredTime);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通过回调取消登录
     * @param type 登录类型
     * @param invokeId 调用ID
     */
    public void cancelLoginByCallback(final int type, final long invokeId) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // Unlike cancelLogin, this reads the entry without removing it and reports
                // onLoginCancelled.
                AccountCache cache = findCache(type, invokeId, false);
                if (cache != null) {
                    LoginEventCallback loginCallback = (LoginEventCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (loginCallback != null) {
                        loginCallback.onLoginCancelled(realCacheId, type);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知登录开始
     * @param type 登录类型
     * @param invokeId 调用ID
     */
    public void notifyLoginStarted(final int type, final long invokeId) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // The entry is kept so that the success or error that follows can still find it.
                AccountCache cache = findCache(type, invokeId, false);
                if (cache != null) {
                    LoginEventCallback loginCallback = (LoginEventCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (loginCallback != null) {
                        loginCallback.onLoginStarted(realCacheId, type);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知请求成功
     * @param type 请求类型
     * @param invokeId 调用ID
     * @param needStateChange 是否需要状态变更
     */
    public void notifyRequestSucceeded(final int type, final long invokeId, final boolean needStateChange) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // The entry is removed, so the success is delivered at most once.
                AccountCache cache = findCache(type, invokeId, true);
                if (cache != null) {
                    RequestResultCallback requestCallback = (RequestResultCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (requestCallback != null) {
                        requestCallback.onRequestSucceeded(realCacheId, type, needStateChange);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 派发请求失败（通过监听器）
     * @param listener 请求回调监听器
     * @param invokeId 调用ID
     * @param type 请求类型
     * @param needStateChange 是否需要状态变更
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    public void dispatchRequestFailed(RequestResultCallback listener, long invokeId, int type, boolean needStateChange, int errorCode, String errorMessage) {
        // Listener path: the cache is untouched, and invokeId is reported as given.
        dispatchRequestFailed(listener, invokeId, type, needStateChange, -1L, false, errorCode, errorMessage);
    }

    /**
     * 派发请求失败（通过类型）
     * @param type 请求类型
     * @param needStateChange 是否需要状态变更
     * @param invokeId 调用ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    public void dispatchRequestFailed(int type, boolean needStateChange, long invokeId, int errorCode, String errorMessage) {
        // Type path: the entry keyed by invokeId is removed on lookup, and its timestamp becomes
        // the reported id.
        dispatchRequestFailed(null, -1L, type, needStateChange, invokeId, true, errorCode, errorMessage);
    }

    /**
     * 派发请求失败（私有方法）
     * @param listener 请求回调监听器
     * @param invokeId 调用ID
     * @param type 请求类型
     * @param needStateChange 是否需要状态变更
     * @param cacheId 缓存ID
     * @param isCacheId 是否为缓存ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    private void dispatchRequestFailed(final RequestResultCallback listener, final long invokeId, final int type, final boolean needStateChange, final long cacheId, final boolean isCacheId, final int errorCode, final String errorMessage) {
        // A type-path call for an entry that is not cached returns without posting anything.
        if (listener == null && !isCached(type, cacheId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RequestResultCallback finalListener = listener;
                long realCacheId = invokeId;
                if (finalListener == null) {
                    AccountCache cache = findCache(type, cacheId, isCacheId);
                    if (cache != null) {
                        finalListener = (RequestResultCallback) cache.getValue();
                        realCacheId = cache.getTimestamp();
                    }
                }
                if (finalListener != null) {
                    finalListener.onRequestFailed(realCacheId, type, needStateChange, errorCode, errorMessage);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知请求完成
     * @param type 请求类型
     * @param success 是否成功
     * @param invokeId 调用ID
     */
    public void notifyRequestCompleted(final int type, final boolean success, final long invokeId) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // Only peeks, so the entry stays registered after a completion event.
                AccountCache cache = findCache(type, invokeId, false);
                if (cache != null) {
                    RequestResultCallback requestCallback = (RequestResultCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (requestCallback != null) {
                        requestCallback.onRequestCompleted(realCacheId, type, success);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知请求成功（通过类型）
     * @param type 请求类型
     * @param needStateChange 是否需要状态变更
     * @param invokeId 调用ID
     */
    public void notifyRequestSucceededByType(final int type, final boolean needStateChange, final long invokeId) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // Peeks without removing. The cached value is cast to ActionResultCallback, so the
                // entry must have been stored with that kind of object, and the call made is
                // onActionCompleted.
                AccountCache cache = findCache(type, invokeId, false);
                if (cache != null) {
                    ActionResultCallback actionCallback = (ActionResultCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (actionCallback != null) {
                        actionCallback.onActionCompleted(realCacheId, type, needStateChange);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知操作成功
     * @param type 操作类型
     * @param invokeId 调用ID
     * @param needStateChange 是否需要状态变更
     * @param param 参数
     */
    public void notifyActionSucceeded(final int type, final long invokeId, final boolean needStateChange, final IVBAccountInfo param) {
        if (!isCached(type, invokeId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long realCacheId;
                // The entry is removed, so the action success is delivered at most once.
                AccountCache cache = findCache(type, invokeId, true);
                if (cache != null) {
                    ActionResultCallback actionCallback = (ActionResultCallback) cache.getValue();
                    realCacheId = cache.getTimestamp();
                    if (actionCallback != null) {
                        actionCallback.onActionSucceeded(realCacheId, type, needStateChange, param);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 通知操作失败（通过监听器）
     * @param listener 操作回调监听器
     * @param invokeId 调用ID
     * @param type 操作类型
     * @param needStateChange 是否需要状态变更
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    public void notifyActionSucceededWithError(ActionResultCallback listener, long invokeId, int type, boolean needStateChange, int errorCode, String errorMessage) {
        // Listener path: the cache is untouched, and the listener's onActionFailed receives
        // invokeId as given.
        notifyActionSucceededWithError(listener, invokeId, type, needStateChange, -1L, false, errorCode, errorMessage);
    }

    /**
     * 通知操作失败（通过类型）
     * @param type 操作类型
     * @param needStateChange 是否需要状态变更
     * @param invokeId 调用ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    public void notifyActionSucceededWithError(int type, boolean needStateChange, long invokeId, int errorCode, String errorMessage) {
        // Type path: the entry is found and removed by invokeId, and its timestamp is reported.
        notifyActionSucceededWithError(null, -1L, type, needStateChange, invokeId, true, errorCode, errorMessage);
    }

    /**
     * 通知操作失败（私有方法）
     * @param listener 操作回调监听器
     * @param invokeId 调用ID
     * @param type 操作类型
     * @param needStateChange 是否需要状态变更
     * @param cacheId 缓存ID
     * @param isCacheId 是否为缓存ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    private void notifyActionSucceededWithError(final ActionResultCallback listener, final long invokeId, final int type, final boolean needStateChange, final long cacheId, final boolean isCacheId, final int errorCode, final String errorMessage) {
        // With no listener and no cached entry there is nobody to notify, so nothing is posted.
        if (listener == null && !isCached(type, cacheId)) {
            return;
        }
        Handler handler = mainHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ActionResultCallback finalListener = listener;
                long realCacheId = invokeId;
                if (finalListener == null) {
                    AccountCache cache = findCache(type, cacheId, isCacheId);
                    if (cache != null) {
                        finalListener = (ActionResultCallback) cache.getValue();
                        realCacheId = cache.getTimestamp();
                    }
                }
                if (finalListener != null) {
                    finalListener.onActionFailed(realCacheId, type, needStateChange, errorCode, errorMessage);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 守护进程断开连接时的处理
     * @param type 类型
     */
    public void onDaemonDisconnected(int type) {
        // Holding the map lock blocks getOrCreateHandler and findCache for the whole sweep.
        // Entries put into an existing MessageHandler after its id snapshot is taken are not
        // swept.
        synchronized (handlers) {
            Iterator<Map.Entry<Integer, MessageHandler>> it = handlers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, MessageHandler> messageHandlerEntry = it.next();
                int typeInner = messageHandlerEntry.getKey().intValue();
                MessageHandler messageHandler = messageHandlerEntry.getValue();
                // A copy of the keys, so removing entries through take while iterating cannot
                // disturb the iteration.
                ArrayList<Long> invokeIds = messageHandler.getInvokeIds();
                if (invokeIds != null && !invokeIds.isEmpty()) {
                    // needStateChange is true only for the disconnected type. For example,
                    // onDaemonDisconnected(5) with handlers for types 5 and 7 passes true for type
                    // 5 entries and false for type 7 entries.
                    boolean needStateChange = type == typeInner;
                    Iterator<Long> iterator = invokeIds.iterator();
                    while (iterator.hasNext()) {
                        long invokeId = iterator.next().longValue();
                        // Removes the entry. If another thread removed it first, this returns
                        // null, object stays null, and notifyCachedListener does nothing.
                        AccountCache accountCache = messageHandler.take(invokeId, true);
                        Object object = null;
                        int cacheKind = 0;
                        long cacheTimestamp = -1;
                        if (accountCache != null) {
                            object = accountCache.getValue();
                            cacheTimestamp = accountCache.getTimestamp();
                            cacheKind = accountCache.getKind();
                        }
                        // 移除缓存并通知该监听器守护进程已断开
                        notifyCachedListener(typeInner, needStateChange, object, cacheKind, cacheTimestamp);

                    }

                }
            }
        }
    }

    /**
     * 通知缓存的监听器
     * @param type 类型
     * @param needStateChange 是否需要状态变更
     * @param object 监听器对象
     * @param cacheKind 缓存类型
     * @param cacheTimestamp 缓存时间戳
     */
    private void notifyCachedListener(int type, boolean needStateChange, Object object, int cacheKind, long cacheTimestamp) {
        // Nothing to notify when the entry was gone or its weak reference has been cleared.
        if (object == null) {
            return;
        }
        // Both the kind and the runtime type must match, otherwise the entry is dropped silently.
        // Each branch uses a listener-based overload, so the already removed entry is not looked
        // up again, and the reported id is the stored timestamp. The login branch has no
        // needStateChange argument.
        if (cacheKind == 1 && (object instanceof LoginEventCallback)) {
            dispatchLoginError((LoginEventCallback) object, cacheTimestamp, type, 20, "daemon disconnected", null);
        } else if (cacheKind == 2 && (object instanceof ActionResultCallback)) {
            notifyActionSucceededWithError((ActionResultCallback) object, cacheTimestamp, type, needStateChange, 20, "daemon disconnected");
        } else if (cacheKind == 3 && (object instanceof RequestResultCallback)) {
            dispatchRequestFailed((RequestResultCallback) object, cacheTimestamp, type, needStateChange, 20, "daemon disconnected");
        }
    }

    /**
     * 通知账户登录结果
     * @param type 登录类型
     * @param success 是否成功
     * @param accountInfo 账户信息
     */
    public void notifyAccountLoginResult(final int type, final boolean success, final IVBAccountInfo accountInfo) {
        // Broadcast to every registered LoginStateCallback rather than to a single cached request.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // forEach iterates over a snapshot, and listeners that have been collected are
                // skipped.
                listeners.forEach(new WeakListenerList.Consumer<LoginStateCallback>() {
                    @Override
                    public void accept(LoginStateCallback callback) {
                        callback.onAccountLoginResult(type, success, accountInfo);
                    }
                });
            }
        });
    }

    /**
     * 通知登录状态变化
     * @param type 登录类型
     * @param loginSuccess 是否登录成功
     */
    public void notifyLoginStateChanged(final int type, final boolean loginSuccess) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new WeakListenerList.Consumer<LoginStateCallback>() {
                    @Override
                    public void accept(LoginStateCallback callback) {
                        callback.onLoginStateChanged(type, loginSuccess);
                    }
                });
            }
        });
    }

    /**
     * 通知账户续期结果
     * @param type 登录类型
     * @param renewSuccess 是否续期成功
     * @param accountInfo 账户信息
     */
    public void notifyAccountRenewResult(final int type, final boolean renewSuccess, final IVBAccountInfo accountInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new WeakListenerList.Consumer<LoginStateCallback>() {
                    @Override
                    public void accept(LoginStateCallback callback) {
                        callback.onAccountRenewResult(type, renewSuccess, accountInfo);
                    }
                });
            }
        });
    }

    /**
     * 通知账户验证结果
     * @param type 验证类型
     * @param verifySuccess 验证是否成功
     * @param accountInfo 账户信息
     */
    public void notifyAccountVerifyResult(final int type, final boolean verifySuccess, final IVBAccountInfo accountInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new WeakListenerList.Consumer<LoginStateCallback>() {
                    @Override
                    public void accept(LoginStateCallback callback) {
                        callback.onAccountVerifyResult(type, verifySuccess, accountInfo);
                    }
                });
            }
        });
    }

    /**
     * 通知账户切换结果
     * @param type 切换类型
     * @param switchSuccess 切换是否成功
     * @param accountInfo 账户信息
     */
    public void notifyAccountSwitchResult(final int type, final boolean switchSuccess, final IVBAccountInfo accountInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new WeakListenerList.Consumer<LoginStateCallback>() {
                    @Override
                    public void accept(LoginStateCallback callback) {
                        callback.onAccountSwitchResult(type, switchSuccess, accountInfo);
                    }
                });
            }
        });
    }

    /**
     * 获取或创建消息处理器
     * @param type 类型
     * @return 消息处理器
     */
    private MessageHandler getOrCreateHandler(int type) {
        MessageHandler handler = null;
        // Looking up and creating under one lock means two threads can never install two handlers
        // for the same type.
        synchronized (handlers) {
            handler = handlers.get(type);
            if (handler == null) {
                handler = new MessageHandler();
                handlers.put(type, handler);
            }
        }
        return handler;
    }

    /**
     * 查找缓存
     * @param type 类型
     * @param invokeId 调用ID
     * @param remove 是否移除缓存
     * @return 账户缓存
     */
    protected AccountCache findCache(int type, long invokeId, boolean remove) {
        // Unlike isCached, this never creates a handler and returns null for an unknown type.
        MessageHandler handler;
        synchronized (handlers) {
            handler = handlers.get(type);
        }
        if (handler == null) {
            return null;
        } else {
            return handler.take(invokeId, remove);
        }
    }

    /**
     * One cached callback: its kind (1 login, 2 logout, 3 refresh, as set by the cache methods), a
     * weakly held value, and the timestamp that is reported as the request id.
     */
    protected static class AccountCache<T> {
        private int kind;
        private WeakReference<T> value;
        private long timestamp;

        public AccountCache(int kind, T value, long timestamp) {
            this.kind = 0;
            this.value = new WeakReference<T>(value);
            this.timestamp = timestamp;
            this.kind = kind;
        }

        /**
         * Returns null once the referent has been collected.
         */
        public T getValue() {
            if (value != null) {
                return value.get();
            }
            return null;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getKind() {
            return kind;
        }
    }

    /**
     * Maps invokeId to entry for one type, locking its own map, not the outer handlers map.
     */
    private static class MessageHandler {
        private HashMap<Long, AccountCache> caches;

        public MessageHandler() {
            caches = new HashMap<Long, AccountCache>();
        }

        public void put(long invokeId, AccountCache cache) {
            synchronized (caches) {
                // Any existing entry for the same invokeId is overwritten.
                caches.put(invokeId, cache);
                LoginLogger.logInfo("ListenerManager", "setListener, mInvokeId2ListenerMap size:" + caches.size());
            }
        }

        /**
         * Returns a fresh list, so callers can iterate it while entries are removed.
         */
        public ArrayList<Long> getInvokeIds() {
            ArrayList<Long> list = new ArrayList<Long>();
            synchronized (caches) {
                list.addAll(caches.keySet());
            }
            return list;
        }

        /**
         * Private, but reachable from the enclosing class. remove selects between consuming the
         * entry and peeking at it, and each call is logged with the map size afterwards.
         */
        private AccountCache take(long invokeId, boolean remove) {
            AccountCache cache;
            synchronized (caches) {
                if (remove) {
                    cache = caches.remove(invokeId);
                } else {
                    cache = caches.get(invokeId);
                }
                LoginLogger.logInfo("ListenerManager", "getListener, invokeId:" + invokeId + " remove:" + remove
                        + " listener:" + cache + "mListener2InvokeIdMap size:" + caches.size());
            }
            return cache;
        }

    }
}
