/*
 * Keeps one process-wide pay service that runs commands sent by type and answers synchronous state
 * queries from three lazily created models: VIP user info, ticket list and bound-account check.
 * dispatchMessage turns each command type into calls on those models. Each model reports back
 * through its result listener to sendHandleMsgToClients, which posts to a private handler thread
 * and broadcasts a message id and error code to every registered remote callback. callService
 * reads the models' current values into a new Bundle. Building the singleton loads cached VIP info
 * for the account the login proxy reports.
 */
package com.tencent.qqlive.pay.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.log.PayLog;
import com.tencent.qqlive.pay.log.UserSession;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.pay.models.CheckBindAccountModel;
import com.tencent.qqlive.pay.models.MainThreadCallbackDispatcher;
import com.tencent.qqlive.pay.models.TicketListPayModel;
import com.tencent.qqlive.pay.models.VipUserInfoPayModel;

final class PayServiceImpl {
    /**
     * volatile is what makes the double-checked locking in getInstance sound: without it another
     * thread could see a non-null reference before the constructor has finished.
     */
    private static volatile PayServiceImpl sInstance = null;

    /**
     * Guarded by synchronizing on the list itself, so register and unregister cannot run while a
     * broadcast is between beginBroadcast and finishBroadcast.
     */
    private final RemoteCallbackList<PayServiceCallback> callbacks;
    private CheckBindAccountModel bindAccountModel;
    private TicketListPayModel ticketModel;
    /**
     * Bound to the looper of a dedicated HandlerThread, so every client callback runs on that one
     * thread, one broadcast at a time.
     */
    private Handler handler;

    /**
     * The first caller pays for construction, which also starts the handler thread and loads
     * cached VIP info; later calls skip the lock once the field is set.
     */
    public static PayServiceImpl getInstance() {
        if (sInstance == null) {
            synchronized (PayServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new PayServiceImpl();
                }
            }
        }
        return sInstance;
    }

    private PayServiceImpl() {
        PayLog.info("PayServiceImpl", "PayServiceImpl()");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        HandlerThread handlerThread = new HandlerThread("PayServiceImpl");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        callbacks = new RemoteCallbackList<>();
        // Runs last because any model result goes through sendHandleMsgToClients, which needs
        // both handler and callbacks to be set.
        initVipUserInfo();
    }

    /**
     * A null callback is ignored; a callback that is already registered is not added twice by
     * RemoteCallbackList.
     */
    void register(PayServiceCallback callback) {
        if (callback == null) {
            return;
        }

        synchronized (callbacks) {
            callbacks.register(callback);
        }
    }

    void unregister(PayServiceCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.unregister(callback);
        }
    }

    /**
     * Posting to the handler lets model listeners return at once instead of waiting on
     * cross-process calls.
     */
    private void sendHandleMsgToClients(final int msgId, final int errCode, final String errMsg) {
        PayLog.info("PayServiceImpl", "sendHandleMsgToClients msgId:" + msgId + " resultCode:" + errCode + " resultMsg:" + errMsg);
        handler.post(new Runnable() {
            public void run() {
                synchronized (callbacks) {
                    // The list is walked from the last index down to 0, e.g. with 3 clients it
                    // calls items 2, 1 and 0; a RemoteException from one client is logged and the
                    // loop goes on to the rest.
                    int y = callbacks.beginBroadcast();
                    PayLog.infof("PayServiceImpl", "sendHandleMsgToClients(msgId=%d, errCode=%d, errMsg=%s callBack size:" + y + ")  [err only]", msgId, errCode, errMsg);
                    while (y > 0) {
                        y--;
                        try {
                            callbacks.getBroadcastItem(y).onMessage(msgId, errCode, errMsg);
                        } catch (RemoteException e) {
                            PayLog.logException("PayServiceImpl", e);
                            // The RemoteCallbackList will take care of removing
                            // the dead object for us.
                        }
                    }
                    // finishBroadcast must follow every beginBroadcast, or the next broadcast on
                    // this list fails.
                    callbacks.finishBroadcast();
                }
            }
        });
    }

    /**
     * Types 1, 7, 8 and 10 read "uin" from msgData, so msgData must be non-null for them; types 3,
     * 5 and 9 ignore it, and any other type does nothing.
     */
    public void dispatchMessage(int type, Bundle msgData) {
        switch (type) {
            case 1:
                String loginedAccout = msgData.getString("uin");
                getVipModel().setUserKey(loginedAccout);
                getVipModel().refreshVipUserInfo();
                break;
            case 3:
                getTicketModel().refreshTicketList();
                break;
            case 5:
                getBindAccountModel().checkBindAccount();
                break;
            case 7:
                String initAccout = msgData.getString("uin");
                getVipModel().setUserKey(initAccout);
                getVipModel().loadCache();
                break;
            case 9:
                clearAll();
                break;
            // Clearing runs before the new key is set, so the previous account's data is dropped
            // before this account's cache is loaded and fresh data is requested.
            case 8:
                clearAll();
                String loginedAccount = msgData.getString("uin");
                getVipModel().setUserKey(loginedAccount);
                getVipModel().loadCache();
                refresh();
                break;
            case 10:
                String loginAccount = msgData.getString("uin");
                getVipModel().setUserKey(loginAccount);
                refresh();
                break;
        }
    }

    /**
     * Returns null for an unknown key; each known key yields a new Bundle with one entry, and
     * "vip_info" may hold null when no VIP info is loaded.
     */
    public Bundle callService(String key, Bundle data) {
        Bundle bundle = null;
        if ("get_vip_info".equals(key)) {
            bundle = new Bundle();
            VipUserInfo vipUserInfo = getVipModel().getVipUserInfo();
            PayLog.info("PayServiceImpl", "vipUserInfo != null ? " + (vipUserInfo != null) + " isVip=" + ((vipUserInfo != null && vipUserInfo.isVip)));

            bundle.putSerializable("vip_info", vipUserInfo);
        } else if ("get_bind_account_info".equals(key)) {
            bundle = new Bundle();
            bundle.putParcelable("bind_account_info", getBindAccountModel().getBindInfo());
        } else if ("get_ticket_info".equals(key)) {
            bundle = new Bundle();
            int total = getTicketModel().getTicketTotal();
            bundle.putInt("ticket_total", total);
        }
        PayLog.debug("PayServiceImpl", "key = " + key + ", bundle:" + (bundle == null ? "null" : bundle.toString()));
        return bundle;
    }

    /**
     * Created on first use by getVipModel; the same instance then serves every command and query.
     */
    private VipUserInfoPayModel vipModel;

    /**
     * The listener maps cache results to message 11 and network results to message 2, so clients
     * can tell a cached answer from a fresh one by message id.
     */
    private VipUserInfoPayModel getVipModel() {
        if (vipModel == null) {
            vipModel = new VipUserInfoPayModel();
            vipModel.setListener(new MainThreadCallbackDispatcher.ResultListener() {
                @Override
                public void onResult(int errCode, Object arg1, Object arg2, boolean isCache) {
                    if (isCache) {
                        sendHandleMsgToClients(11, errCode, null);
                    } else {
                        sendHandleMsgToClients(2, errCode, null);
                    }
                }
            });
        }
        return vipModel;
    }

    /**
     * Each result from the bind-account model is broadcast as message 6, whatever its error code.
     */
    private CheckBindAccountModel getBindAccountModel() {
        if (bindAccountModel == null) {
            bindAccountModel = new CheckBindAccountModel();
            bindAccountModel.setListener(new MainThreadCallbackDispatcher.ResultListener() {
                @Override
                public void onResult(int errCode, Object arg1, Object arg2, boolean isCache) {
                    sendHandleMsgToClients(6, errCode, null);
                }
            });
        }
        return bindAccountModel;
    }

    /**
     * Each result from the ticket model is broadcast as message 4.
     */
    private TicketListPayModel getTicketModel() {
        if (ticketModel == null) {
            ticketModel = new TicketListPayModel();
            ticketModel.setListener(new MainThreadCallbackDispatcher.ResultListener() {
                @Override
                public void onResult(int errCode, Object arg1, Object arg2, boolean isCache) {
                    sendHandleMsgToClients(4, errCode, null);
                }
            });
        }
        return ticketModel;
    }

    /**
     * Goes through type 7, so at startup only the cache is loaded and no network refresh starts;
     * with no login proxy nothing is loaded.
     */
    private void initVipUserInfo() {
        UserSession payLoginProxy = PayConfig.getLoginProxy();
        if (payLoginProxy != null) {
            Bundle initAccountBundle = new Bundle();
            initAccountBundle.putString("uin", payLoginProxy.getUserKey());
            dispatchMessage(7, initAccountBundle);
        }
    }

    /**
     * VIP info is always cleared, while the ticket and bind-account models are touched only when
     * their config flags are on, so with a flag off this path never creates that model.
     */
    private void clearAll() {
        getVipModel().clearVipUserInfo();
        if (PayConfig.isSdkEnabled()) {
            getTicketModel().logOut();
        }
        if (PayConfig.isPayEnabled()) {
            getBindAccountModel().cancelBindAccountCheck();
        }
    }

    /**
     * The same flags as in clearAll decide which models refresh; VIP info always refreshes.
     */
    private void refresh() {
        PayLog.debug("PayServiceImpl", "refresh()");
        getVipModel().refreshVipUserInfo();
        if (PayConfig.isPayEnabled()) {
            getBindAccountModel().checkBindAccount();
        }
        if (PayConfig.isSdkEnabled()) {
            getTicketModel().refreshTicketList();
        }
    }
}
