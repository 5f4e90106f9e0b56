/*
 * Keeps weakly held login, refresh and logout listeners, keyed by a group id and an invoker id,
 * and delivers events to them on the main thread. A caller registers a listener with a seq. Each
 * dispatch method first checks on the calling thread that a registration exists, then posts a
 * Runnable that looks it up again, passes the stored seq to the callback and, for events that end
 * a request, removes the entry. A separate weak list of IVBLoginListener receives every request
 * result. One QR-code timeout per group is armed by scheduleTimeout and cleared by cancelTimeout,
 * and notifyDaemonDisconnected fails every outstanding registration.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理 Login Daemon 发送上来的事件和listener映射关系
 */
class LoginListenerManager {

    /**
     * State for one groupId: registrations by invoke id plus at most one pending QR-code timeout.
     * The map is guarded by its own monitor, and pendingTimeout is only read or written while the
     * manager holds listenerGroups.
     */
    private static class ListenerGroup {
        private HashMap<Integer, ListenerRef> listenersById = new HashMap<Integer, ListenerRef>();
        /**
         * Weak so the group does not keep the task alive. While the task is queued the main
         * Handler holds it strongly, so getPendingTimeout still finds it until it runs or is
         * removed.
         */
        private WeakReference<TimeoutTask> pendingTimeout;

        /**
         * Replaces any earlier registration for the same invokeId, so only the latest listener and
         * seq for that id are kept.
         */
        public void putListener(int invokeId, ListenerRef listener) {
            synchronized (listenersById) {
                listenersById.put(invokeId, listener);
                LoginLog.i("ListenerManager", "setListener, mInvokeId2ListenerMap size:"
                        + listenersById.size());
            }
        }

        /**
         * Null clears the slot. Both callers, scheduleTimeout and cancelTimeout, hold
         * listenerGroups while calling this.
         */
        public void setPendingTimeout(TimeoutTask timeoutTask) {
            if (timeoutTask == null) {
                pendingTimeout = null;
            } else {
                pendingTimeout = new WeakReference<>(timeoutTask);
            }
        }

        /**
         * Null means nothing was scheduled, it was cancelled, or the task already ran and was
         * collected.
         */
        public TimeoutTask getPendingTimeout() {
            return pendingTimeout != null ? pendingTimeout.get() : null;
        }

        /**
         * Returns a copy of the keys taken under the lock, so notifyDaemonDisconnected can remove
         * entries while iterating the copy without a ConcurrentModificationException.
         */
        public ArrayList<Integer> getInvokeIds() {
            ArrayList<Integer> invokeIds = new ArrayList<Integer>();
            synchronized (listenersById) {
                invokeIds.addAll(listenersById.keySet());
            }
            return invokeIds;
        }

        /**
         * With remove true the registration is consumed, and later lookups for this invokeId
         * return null. With false it stays for further events. An unknown id gives null.
         */
        private ListenerRef takeListener(int invokeId, boolean remove) {
            ListenerRef listenerRef;
            synchronized (listenersById) {
                if (remove) {
                    listenerRef = listenersById.remove(invokeId);
                } else {
                    listenerRef = listenersById.get(invokeId);
                }
                LoginLog.i("ListenerManager", "getListener, invokeId:" + invokeId + " remove:"
                        + remove + " listener:" + listenerRef
                        + "mListener2InvokeIdMap size:" + listenersById.size());
            }
            return listenerRef;
        }
    }

    /**
     * Delayed task posted by scheduleTimeout. When it runs it reports error code 15 to the login
     * listener with the seq captured at scheduling time. It holds the listener weakly, so a
     * collected listener makes it do nothing, and it leaves the registration in its group.
     */
    private static class TimeoutTask implements Runnable {

        private int groupId;
        private int invokeId;
        private WeakReference<LoginEventListener> listenerRef;
        private long seq;

        public TimeoutTask(final int groupId, final int invokeId,
                final LoginEventListener loginEventListener, final long seq) {
            this.groupId = groupId;
            this.invokeId = invokeId;
            this.listenerRef = new WeakReference<>(loginEventListener);
            this.seq = seq;
        }

        @Override
        public void run() {
            LoginEventListener loginEventListener =
                    listenerRef != null ? listenerRef.get() : null;
            if (loginEventListener != null) {
                loginEventListener.onLoginError(seq, groupId, 15,
                        "QrCode expired, need relogin", null);
            }
        }
    }

    /**
     * 弱引用保存的回调接口及其请求信息
     */
    protected static class ListenerRef<T> {
        // 用于区分接口的类型：1 登录，2 刷新，3 登出
        private int kind = 0;
        /**
         * Weak so a registration never keeps the caller's listener alive. Once the listener is
         * collected, getListener returns null and events for it are dropped.
         */
        private WeakReference<T> listenerRef;
        // 标识这一次请求，随回调一起返回
        private long seq;

        /**
         * kind is 1, 2 or 3 as set by the register methods. deliverDisconnect uses it to pick
         * which error callback to call.
         */
        public ListenerRef(int kind, T listener, long seq) {
            this.listenerRef = new WeakReference<T>(listener);
            this.seq = seq;
            this.kind = kind;
        }

        public T getListener() {
            return listenerRef != null ? listenerRef.get() : null;
        }

        public long getSeq() {
            return seq;
        }

        public int getKind() {
            return kind;
        }
    }


    /**
     * Maps groupId to ListenerGroup and is guarded by its own monitor. Where the two locks nest
     * (notifyDaemonDisconnected), this one is taken before a group's listenersById.
     */
    private HashMap<Integer, ListenerGroup> listenerGroups = new HashMap<>(4);

    // 回调都在UI线程内执行
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Held weakly, so a caller of addRequestListener must keep its own strong reference or its
     * listener silently stops receiving callbacks.
     */
    protected WeakListenerList<IVBLoginListener> weakListeners = new WeakListenerList<>();



    /**
     * A null listener and an instance already in the list (compared by identity) are ignored by
     * WeakListenerList.add.
     */
    public void addRequestListener(IVBLoginListener listener) {
        weakListeners.add(listener);
    }

    // 添加登录事件监听器，其中seq可用于区分是同一次登录返回的事件
    public void registerLoginListener(int groupId, int invokerId, Object listener, long seq) {
        // 检查listener类型，必须继承自IVBLoginEventListener
        if (!(listener instanceof LoginEventListener)) {
            throw new IllegalArgumentException("listener is not IVBLoginEventListener!");
        }
        // The group is created on first use. Kind 1 makes a daemon disconnect report through
        // onLoginError.
        ListenerGroup group = getOrCreateGroup(groupId);
        group.putListener(invokerId, new ListenerRef<>(1, listener, seq));
    }

    // 添加登出事件监听器
    public void registerLogoutListener(int groupId, int invokerId,  Object listener, long seq) {
        if (!(listener instanceof LogoutEventListener)) {
            throw new IllegalArgumentException("listener is not IVBLogoutEventListener!");
        }
        // Kind 3 makes a daemon disconnect report through onLogoutError.
        ListenerGroup group = getOrCreateGroup(groupId);
        group.putListener(invokerId, new ListenerRef<>(3,listener, seq));
    }

    // 添加刷新事件监听器
    public void registerRefreshListener(int groupId, int invokerId, Object listener, long seq) {
        if (!(listener instanceof RefreshEventListener)) {
            throw new IllegalArgumentException("listener is not IVBRefreshEventListener!");
        }
        // Kind 2 makes a daemon disconnect report through onRefreshError.
        ListenerGroup group = getOrCreateGroup(groupId);
        group.putListener(invokerId, new ListenerRef<>(2,listener, seq));
    }

    // 是否有这个接口调用的事件回调
    public boolean hasListener(int groupId, int invokerId) {
        // Uses getOrCreateGroup rather than findListener, so asking about an unknown groupId
        // leaves an empty group in the map.
        ListenerGroup group = getOrCreateGroup(groupId);
        // Peeks without removing. A registration whose listener was already collected still
        // counts, so the posted Runnable may find nothing to call.
        ListenerRef listenerRef = group.takeListener(invokerId, false);
        return listenerRef != null;
    }

    // 登录过程中收到登录数据
    public void dispatchLoginData(final int groupId, final int invokerId, final IVBAccountInfo accountInfo) {
        // This check runs on the caller's thread. The entry can still be removed before the posted
        // Runnable runs, which is why the Runnable looks it up again and tolerates null.
        if (!hasListener(groupId, invokerId)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Account data ends the login request. The registration is removed, so later
                // events for this invokerId are dropped.
                ListenerRef<LoginEventListener> listenerRef = findListener(groupId, invokerId, true);
                LoginEventListener listener = null;
                // -1 stays only when no registration was found, and then no listener is called, so
                // it never reaches a callback.
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onLoginData(seq, groupId, accountInfo);
                }
            }
        });
    }

    // 发送登录错误事件
    public void dispatchLoginError(final LoginEventListener listener, final long seq,
            final int groupId, final int errorCode, final String message,
            final Bundle data) {
        // Direct form: the caller already holds the listener and seq, so the registry is neither
        // checked nor changed. -1 fills the invokerId, which this path never reads.
        deliverLoginEvent(listener, seq, groupId, -1, false, errorCode, message, data);
    }

    // 需要明确指定要通知的groupId和invokerId
    public void broadcastLoginError(final int groupId, final int invokerId, final int errorCode,
            final String message, final Bundle data) {
        // Lookup form: the listener and seq come from the registration for groupId and invokerId.
        // That registration is removed, so an error ends the request.
        deliverLoginEvent(null, -1, groupId, invokerId, true, errorCode, message, data);
    }

    private void deliverLoginEvent(final LoginEventListener listener, final long seq,
            final int groupId, final int invokerId, final boolean remove, final int errorCode,
            final String message, final Bundle data) {
        // With an explicit listener the check is skipped. With null, an absent registration leaves
        // nothing to notify.
        if (listener == null && hasListener(groupId, invokerId) == false) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener finalListener = listener;
                long eventSeq = seq;
                // Only the broadcast form, which passes a null listener, reads and possibly
                // removes the registration here.
                if (finalListener == null) {
                    ListenerRef<LoginEventListener> listenerRef =
                            findListener(groupId, invokerId, remove);
                    if (listenerRef != null) {
                        finalListener = listenerRef.getListener();
                        eventSeq = listenerRef.getSeq();
                    }
                }

                if (finalListener != null) {
                    finalListener.onLoginError(eventSeq, groupId, errorCode, message, data);
                }
            }
        });
    }

    // 通知登出错误
    public void dispatchLogoutError(final LogoutEventListener listener, final long seq,
            final int groupId, final int errorCode, final String message) {
        // Same direct form as dispatchLoginError, for a logout listener. The registry is
        // untouched.
        deliverLogoutEvent(listener, seq, groupId, -1, false, errorCode, message);
    }

    public void broadcastLogoutError(final int groupId, final int invokerId, final int errorCode,
            final String message) {
        // Removes the logout registration for these ids and reports the error to it, ending that
        // logout request.
        deliverLogoutEvent(null, -1, groupId, invokerId, true, errorCode, message);
    }

    /**
     * Same flow as deliverLoginEvent. The direct form leaves the registry alone, while the lookup
     * form removes the entry before calling onLogoutError.
     */
    private void deliverLogoutEvent(final LogoutEventListener listener, final long seq,
            final int groupId, final int invokerId, final boolean remove, final int errorCode,
            final String message) {
        if (listener == null && hasListener(groupId, invokerId) == false) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogoutEventListener finalListener = listener;
                long eventSeq = seq;
                if (finalListener == null) {
                    ListenerRef<LogoutEventListener> listenerRef =
                            findListener(groupId, invokerId, remove);
                    if (listenerRef != null) {
                        finalListener = listenerRef.getListener();
                        eventSeq = listenerRef.getSeq();
                    }
                }

                if (finalListener != null) {
                    finalListener.onLogoutError(eventSeq, groupId, errorCode, message);
                }
            }
        });
    }

    public void dispatchRefreshError(final RefreshEventListener listener, final long seq,
            final int groupId, final int errorCode, final String message) {
        // Direct form for a refresh listener. The registry is neither checked nor changed.
        deliverRefreshEvent(listener, seq, groupId, -1, false, errorCode, message);
    }

    public void broadcastRefreshError(final int groupId, final int invokerId, final int errorCode,
            final String message) {
        // Removes the refresh registration for these ids and reports the error to it, ending that
        // refresh request.
        deliverRefreshEvent(null, -1, groupId, invokerId, true, errorCode, message);
    }

    /**
     * Same flow as deliverLoginEvent, calling onRefreshError with the stored seq when the listener
     * is looked up.
     */
    private void deliverRefreshEvent(final RefreshEventListener listener, final long seq,
            final int groupId, final int invokerId, final boolean remove, final int errorCode,
            final String message) {
        if (listener == null && hasListener(groupId, invokerId) == false) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RefreshEventListener finalListener = listener;
                long eventSeq = seq;
                if (finalListener == null) {
                    ListenerRef<RefreshEventListener> listenerRef =
                            findListener(groupId, invokerId, remove);
                    if (listenerRef != null) {
                        finalListener = listenerRef.getListener();
                        eventSeq = listenerRef.getSeq();
                    }
                }

                if (finalListener != null) {
                    finalListener.onRefreshError(eventSeq, groupId, errorCode, message);
                }
            }
        });
    }

    // 需要生成二维码，展示
    public void dispatchQrCode(final int groupId, final int invokerId, final Bitmap bitmap, final long expire) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Showing the QR code does not end the request. The registration stays for later
                // scanned, success or cancelled events, and for scheduleTimeout, which looks it
                // up.
                ListenerRef<LoginEventListener> listenerRef = findListener(groupId, invokerId, false);
                LoginEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    // Nothing here arms the expiry timer; that takes a separate scheduleTimeout
                    // call.
                    listener.onQrCodeReady(seq, groupId, bitmap, expire);
                }
            }
        });
    }

    // 二维码登录被取消
    public void dispatchQrCodeCancelled(final int groupId, final int invokerId) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation ends the login request, so the registration is removed.
                ListenerRef<LoginEventListener> listenerRef = findListener(groupId, invokerId, true);
                LoginEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onQrCodeCancelled(seq, groupId);
                }
            }
        });
    }

    // 二维码被扫描
    public void dispatchQrCodeScanned(final int groupId, final int invokerId) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Scanning does not remove the registration, so later events for this invokerId
                // still reach the listener.
                ListenerRef<LoginEventListener> listenerRef = findListener(groupId, invokerId, false);
                LoginEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onQrCodeScanned(seq, groupId);
                }
            }
        });
    }

    // 登录成功
    public void dispatchLoginSuccess(final int groupId, final int invokerId) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success keeps the registration, so a following dispatchLoginData can still reach
                // the listener with the same seq.
                ListenerRef<LoginEventListener> listenerRef = findListener(groupId, invokerId, false);
                LoginEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onLoginSuccess(seq, groupId);
                }
            }
        });
    }

    // 登出请求被取消
    public void dispatchLogoutFinished(final int groupId, final int invokerId) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reports onLogoutCancelled and removes the logout registration, ending that
                // request.
                ListenerRef<LogoutEventListener> listenerRef = findListener(groupId, invokerId, true);
                LogoutEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onLogoutCancelled(seq, groupId);
                }
            }
        });
    }

    // 登出成功
    public void dispatchLogoutSuccess(final int groupId, final int invokerId) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success does not remove the registration. It stays until a removing event for
                // the same ids, a disconnect, or a new registration with the same invokerId.
                ListenerRef<LogoutEventListener> listenerRef = findListener(groupId, invokerId, false);
                LogoutEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onLogoutSuccess(seq, groupId);
                }
            }
        });
    }

    // 刷新成功
    public void dispatchRefreshSuccess(final int groupId, final int invokerId) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success keeps the registration, so a following dispatchRefreshData still reaches
                // the listener with the same seq.
                ListenerRef<RefreshEventListener> listenerRef = findListener(groupId, invokerId, false);
                RefreshEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onRefreshSuccess(seq, groupId);
                }
            }
        });
    }

    // 刷新后收到用户信息
    public void dispatchRefreshData(final int groupId, final int invokerId, final IVBAccountInfo accountInfo) {
        if (!hasListener(groupId, invokerId)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Refreshed data ends the refresh request, so the registration is removed.
                ListenerRef<RefreshEventListener> listenerRef = findListener(groupId, invokerId, true);
                RefreshEventListener listener = null;
                long seq = -1;
                if (listenerRef != null) {
                    listener = listenerRef.getListener();
                    seq = listenerRef.getSeq();
                }

                if (listener != null) {
                    listener.onRefreshData(seq, groupId, accountInfo);
                }
            }
        });
    }

    // 守护进程断开时，清除未收到回调的请求，并且通知外部业务
    public void notifyDaemonDisconnected() {
        // The whole sweep runs under listenerGroups, so no group is added and no timeout changes
        // meanwhile. Each group's listenersById lock is taken inside it. Pending timeouts are left
        // as they are.
        synchronized (listenerGroups) {
            Set<Map.Entry<Integer, ListenerGroup>> entries = listenerGroups.entrySet();
            for (Map.Entry<Integer,ListenerGroup> entry : entries) {
                int groupId = entry.getKey();
                ListenerGroup group = entry.getValue();
                // Snapshot of ids taken under the group lock. Each is removed as it is processed,
                // while the groups themselves stay in the map.
                ArrayList<Integer> ids = group.getInvokeIds();
                if (ids != null && !ids.isEmpty()) {
                    for (int id : ids) {
                        long seq = -1;
                        int kind = 0;
                        Object listener = null;
                        // Removing before reporting means a later broadcast for this id finds
                        // nothing, so the listener is told about the disconnect once.
                        ListenerRef listenerRef = group.takeListener(id, true);
                        if (listenerRef != null) {
                            listener = listenerRef.getListener();
                            seq = listenerRef.getSeq();
                            kind = listenerRef.getKind();
                        }
                        // Called for every id, even when the listener was collected.
                        // deliverDisconnect drops that case.
                        deliverDisconnect(groupId, listener, kind, seq);
                    }
                }
            }
        }
    }

    /**
     * Reports error code 20 with the message "daemon disconnected" through the direct
     * dispatch*Error form. The callback is therefore posted to the main thread and carries the
     * stored seq. The kind set at registration picks the callback, and a listener whose type does
     * not match its kind gets nothing.
     */
    private void deliverDisconnect(int groupId, Object listenerObj, int kind, long seq) {
        if (listenerObj == null) {
            return;
        }
        if (kind == 1 && listenerObj instanceof LoginEventListener) {
            dispatchLoginError((LoginEventListener)listenerObj, seq, groupId,
                    20, "daemon disconnected", null);
        } else if (kind == 2 && listenerObj instanceof RefreshEventListener) {
            dispatchRefreshError((RefreshEventListener)listenerObj, seq, groupId, 20,
                    "daemon disconnected");
        } else if (kind == 3 && listenerObj instanceof LogoutEventListener) {
            dispatchLogoutError((LogoutEventListener)listenerObj, seq, groupId, 20,
                    "daemon disconnected");
        }
    }

    /**
     * Each notifyRequest* method posts one Runnable that passes the same requestId and value to
     * every live listener from addRequestListener, in the order they were added. This is
     * independent of the group registrations.
     */
    public void notifyRequestResult(final int requestId, final IVBAccountInfo result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                weakListeners.forEach(new WeakListenerList.Consumer<IVBLoginListener>() {
                    @Override
                    public void accept(IVBLoginListener input) {
                        input.onRequestResult(requestId, result);
                    }
                });
            }
        });
    }

    public void notifyRequestCancelled(final int requestId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                weakListeners.forEach(new WeakListenerList.Consumer<IVBLoginListener>() {
                    @Override
                    public void accept(IVBLoginListener input) {
                        input.onRequestCancelled(requestId);
                    }
                });
            }
        });
    }

    /**
     * The error arrives as an IVBAccountInfo, the same type as a result, and is passed through
     * unchanged.
     */
    public void notifyRequestError(final int requestId, final IVBAccountInfo error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                weakListeners.forEach(new WeakListenerList.Consumer<IVBLoginListener>() {
                    @Override
                    public void accept(IVBLoginListener input) {
                        input.onRequestError(requestId, error);
                    }
                });
            }
        });
    }

    public void notifyRequestProgress(final int requestId, final IVBAccountInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                weakListeners.forEach(new WeakListenerList.Consumer<IVBLoginListener>() {
                    @Override
                    public void accept(IVBLoginListener input) {
                        input.onRequestProgress(requestId, info);
                    }
                });
            }
        });
    }

    // 二维码超时未确认时通知过期
    public void scheduleTimeout(int groupId, int invokerId, long timeout) {
        // A zero or negative timeout schedules nothing and leaves any existing timer for the group
        // in place.
        if (timeout <= 0) {
            return;
        }
        // 设置二维码过期定时器
        ListenerRef<LoginEventListener> listenerRef = findListener(groupId, invokerId, false);
        // No timer is armed if the invokerId has no registration or its listener was collected.
        // The lookup does not remove, so the registration stays for later events.
        if (listenerRef == null || listenerRef.getListener() == null) {
            return;
        }

        // One timer per group: any earlier pending timeout for this group is cancelled first, even
        // one scheduled for another invokerId.
        cancelTimeout(groupId);

        // 创建新的超时
        TimeoutTask timeoutTask = new TimeoutTask(groupId, invokerId,
                listenerRef.getListener(), listenerRef.getSeq());

        ListenerGroup group = getOrCreateGroup(groupId);
        synchronized (listenerGroups) {
            group.setPendingTimeout(timeoutTask);
            // The timeout is in milliseconds, as postDelayed takes it. For example, 60000 runs
            // TimeoutTask on the main thread one minute later unless cancelTimeout runs first.
            // Storing and posting under one lock means cancelTimeout sees either both or neither.
            mainHandler.postDelayed(timeoutTask, timeout);
        }
    }

    // 清除过期定时器
    public void cancelTimeout(int groupId) {
        // Creates the group if it is unknown, so cancelling never fails. With nothing pending it
        // only clears the slot.
        ListenerGroup group = getOrCreateGroup(groupId);

        synchronized (listenerGroups) {
            TimeoutTask task = group.getPendingTimeout();
            if (task != null) {
                // Skipped when the weak slot is empty or already cleared, since there is then no
                // queued task to remove.
                mainHandler.removeCallbacks(task);
            }
            group.setPendingTimeout(null);
        }
    }

    /**
     * Lookup and insertion happen under one lock, so two threads asking for the same new groupId
     * get the same group.
     */
    private ListenerGroup getOrCreateGroup(int groupId)  {
        ListenerGroup group = null;
        synchronized (listenerGroups) {
            group = listenerGroups.get(groupId);
            if (group == null) {
                group = new ListenerGroup();
                listenerGroups.put(groupId, group);
            }
        }

        return group;
    }

    /**
     * Unlike getOrCreateGroup, this never adds a group: an unknown groupId returns null. The map
     * lock is released before takeListener, which locks only that group's map. The raw return type
     * lets each caller treat the result as the ListenerRef for the listener type it expects.
     */
    protected ListenerRef findListener(int groupId, int invokerId, boolean remove) {
        ListenerGroup group = null;
        synchronized (listenerGroups) {
            group = listenerGroups.get(groupId);
        }
        if (group == null) {
            return null;
        }
        return group.takeListener(invokerId, remove);
    }

}
