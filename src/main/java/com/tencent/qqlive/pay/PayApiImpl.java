/*
 * Caches VIP info and a ticket count read from a PayServiceClient provider, sends commands to that
 * service, and relays the service's messages on the main thread to weakly held listeners. init
 * must run before any call that reaches payService, because the client is created there. Service
 * messages for this app's id drop the matching cache, so the next getter call fetches again.
 * refreshVipUserInfoWhenPay records the current VIP flag, end time and ticket count, asks for new
 * VIP info, and re-asks on a timer until isVipChanged sees a difference or the retry limit is
 * reached.
 */
package com.tencent.qqlive.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.qqlive.pay.log.PayLog;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.pay.models.CheckBindAccountInfo;
import com.tencent.qqlive.pay.models.MidasPayLauncher;
import com.tencent.qqlive.pay.service.PayServiceClient;
import com.tencent.qqlive.pay.service.PayServiceClientListener;

public class PayApiImpl implements PayApi {

    /**
     * Created lazily by addListener; while it is still null, dispatchEvent notifies no one.
     */
    private WeakCallbackList<VipInfoListener> listeners;
    private Context appContext;

    private PayServiceClient payService;

    /**
     * Null means not cached. It is cleared by service messages 2 and 11 for this app's id and by
     * msgId 9 in onMessage, and refilled by getVipUserInfo.
     */
    private volatile VipUserInfo vipUserInfo;
    private volatile CheckBindAccountInfo assetInfo = null;
    /**
     * -1 means not fetched. A failed fetch yields -1, so the next call asks the service again.
     */
    private int ticketCount = -1;

    /**
     * These five fields hold the state recorded by refreshVipUserInfoWhenPay, which isVipChanged
     * compares against and retryRunnable reuses; retryCount counts retries in the current cycle.
     */
    private boolean wasVip;
    private long endTime;
    private int ticket;
    private String uin;
    private int retryCount;

    /**
     * Bound to the main looper, so service events, listener callbacks and retries all run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayApiImpl(Context con) {
        // Only the application context is kept, so a passed Activity is not held. The check in
        // init catches a null result here.
        appContext = con.getApplicationContext();
    }

    private PayServiceClientListener serviceCallback = new PayServiceClientListener() {
        @Override
        public void onMessage(final int msgId, final int appId, final String openId) {
            // Posting moves dispatchEvent onto the main thread, whichever thread the service calls
            // back on.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(msgId, appId, openId);
                }
            });
        }
    };

    // 2 and 11 concern VIP info, 4 and 6 ticket/asset info; cached values are dropped for this app's id
    private void dispatchEvent(final int msgId, final int appid, String openId) {
        WeakCallbackList.Consumer<VipInfoListener> consumer;
        switch (msgId) {
            case 11:
            case 2:
                // Only messages carrying this app's id drop the cache, but listeners are told
                // about every app id.
                if (appid == PayConfig.getAppId()) {
                    clearVipUserInfo();
                }
                consumer = new WeakCallbackList.Consumer<VipInfoListener>() {
                    @Override
                    public void accept(VipInfoListener t) {
                        // justRefresh is true for msgId 11 and false for 2. The refresh listener
                        // acts only on false.
                        t.onVipInfoChanged(appid, msgId == 11);
                    }
                };
                break;
            case 4:
                if (appid == PayConfig.getAppId()) {
                    resetTicketCount();
                }
                consumer = new WeakCallbackList.Consumer<VipInfoListener>() {
                    @Override
                    public void accept(VipInfoListener t) {
                        // Ticket events go only to listeners that also implement TicketListener;
                        // plain VipInfoListeners are skipped.
                        if (t instanceof TicketListener) {
                            ((TicketListener) t).onTicketUpdated(appid);
                        }
                    }
                };
                break;
            case 6:
                if (appid == PayConfig.getAppId()) {
                    clearAssetInfo();
                }
                consumer = new WeakCallbackList.Consumer<VipInfoListener>() {
                    @Override
                    public void accept(VipInfoListener t) {
                        if (t instanceof TicketListener) {
                            ((TicketListener) t).onTicketCleared(appid);
                        }
                    }
                };
                break;
            default:
                // Any other msgId clears nothing and notifies no one.
                consumer = null;
                break;
        }
        if (listeners != null && consumer != null) {
            listeners.dispatch(consumer);
        }
    }

    @Override
    public void init() {
        // Checked again inside the lock, so concurrent first calls create and wire the client
        // once. PayApiHolder calls this on every getInstance.
        if (payService == null) {
            synchronized (this) {
                if (payService == null) {
                    if (appContext == null) {
                        throw new RuntimeException("appContext is null");
                    }
                    payService = PayServiceClient.getInstance(appContext);
                    // Without this listener, service messages would never reach dispatchEvent.
                    payService.setListener(serviceCallback);
                }
            }
        }
    }

    @Override
    public void addListener(VipInfoListener listener) {
        if (listeners == null) {
            listeners = new WeakCallbackList<>();
        }
        // Listeners are held weakly. A caller must keep its own strong reference, or the listener
        // can be collected and silently stop getting events.
        listeners.add(listener);
    }

    @Override
    public void removeListener(VipInfoListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onMessage(int msgId, Bundle data) {
        PayLog.debug("PayApiImpl", "handleMessage() msgId = " + msgId);
        // The cache is dropped before the command is sent, so a read after this call fetches again
        // instead of returning the old info.
        resetVipOnMessage(msgId);
        // payService is null until init has run.
        payService.sendCommand(msgId, data);
    }

    private void resetVipOnMessage(int msgId) {
        if (msgId == 9) {
            clearVipUserInfo();
        }
    }


    private Bundle requestBundle(String method, Bundle params) {
        // Callers treat a null reply as no data.
        return payService.callProvider(method, params);
    }

    @Override
    public boolean isVip() {
        VipUserInfo vipUserInfo = getVipUserInfo();
        return (vipUserInfo != null && vipUserInfo.isVip);
    }

    @Override
    public VipUserInfo getVipUserInfo() {
        // When logged out, this returns null without touching the cache.
        if (!PayConfig.getLoginProxy().isLoggedIn()) {
            PayLog.info("PayApiImpl", "not login");
            return null;
        }
        // A null fetch result leaves the cache empty, so the next call asks the provider again.
        if (vipUserInfo == null) {
            vipUserInfo = fetchVipUserInfo();
        }
        return vipUserInfo;
    }

    private synchronized VipUserInfo fetchVipUserInfo() {
        Bundle data = requestBundle("get_vip_info", null);
        if (data != null) {
            try {
                // The Bundle is given this class's loader so the serialized VipUserInfo can be
                // read back.
                data.setClassLoader(this.getClass().getClassLoader());
                VipUserInfo vipUserInfo = (VipUserInfo) data.getSerializable("vip_info");
                PayLog.info("PayApiImpl", "vipUserInfo != null ? " + (vipUserInfo
                        != null) + " isVip=" + (vipUserInfo != null && vipUserInfo.isVip));
                return vipUserInfo;
            } catch (Exception e) {
                // Any failure, including a cast to the wrong type, is logged and reads as null.
                PayLog.logException("PayApiImpl", e);
                return null;
            }

        }
        return null;
    }

    @Override
    public int getTicket() {
        if (!PayConfig.getLoginProxy().isLoggedIn()) {
            // Logged out returns -1, the same value as not fetched.
            return -1;
        }
        // For example, the first call fetches 3 and caches it. After service message 4 for this
        // app id, the count goes back to -1 and the next call fetches again.
        if (ticketCount == -1) {
            ticketCount = fetchTicket();
        }
        return ticketCount;
    }

    private synchronized void clearVipUserInfo() {
        vipUserInfo = null;
    }

    private synchronized void clearAssetInfo() {
        assetInfo = null;
    }

    private synchronized void resetTicketCount() {
        ticketCount = -1;
    }

    @Override
    public void requestVipInfo(String uin) {
        if (TextUtils.isEmpty(uin)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("uin", uin);
        // The request goes out as a service command (msgId 10). The new info arrives later as a
        // service message passed to listeners.
        onMessage(10, data);
    }

    @Override
    public void refreshVipUserInfoWhenPay(String uin) {
        // Cancels a retry still pending from an earlier call, so only one retry cycle runs at a
        // time.
        handler.removeCallbacks(retryRunnable);
        this.uin = uin;
        retryCount = 0;
        // The snapshot is taken before the request, so isVipChanged compares against the state
        // from before the refresh. These getters may fetch synchronously from the provider.
        wasVip = isVip();
        endTime = getEndTime();
        ticket = getTicket();
        PayLog.info("PayApiImpl", "refreshVipUserInfoWhenPay uin=" + this.uin + " vip=" + this.wasVip
                + " endTime=" + this.endTime + " ticket=" + this.ticket);
        // add ignores a listener that is already registered, so repeated calls do not register it
        // twice.
        addListener(vipInfoListener);
        requestVipInfo(uin);
    }

    private VipInfoListener vipInfoListener = new VipInfoListener() {
        @Override
        public void onVipInfoChanged(int appId, boolean justRefresh) {
            // By this point dispatchEvent has already cleared the cache for this app's id, so
            // isVipChanged reads fresh info. The listener reacts to any app id.
            if (justRefresh) {
                return;
            }
            if (isVipChanged()) {
                PayLog.info("PayApiImpl", "vipInfoChanged vip=" + isVip() + " endTime="
                        + getEndTime() + " ticket=" + getTicket());
                removeListener(vipInfoListener);
                handler.removeCallbacks(retryRunnable);
            } else {
                // The post-increment allows retries while the old count is below the limit. With a
                // limit of 3, retries happen at counts 0, 1 and 2. On the fourth unchanged notice
                // it stops, and the listener stays registered.
                if (retryCount++ < PayConfig.getConstProxy().getRetryLimit()) {
                    PayLog.info("PayApiImpl", "vipInfo not Changed retry=" + retryCount);
                    // After the const proxy's timeout, retryRunnable asks again with the saved
                    // uin.
                    handler.postDelayed(retryRunnable, PayConfig.getConstProxy().getTimeoutMillis());
                } else {
                    PayLog.info("PayApiImpl", "reach max retry count! "
                            + PayConfig.getConstProxy().getRetryLimit());
                }
            }
        }
    };

    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            requestVipInfo(uin);
        }
    };

    private boolean isVipChanged() {
        // A change means the VIP flag flipped, the ticket count rose, or the end time moved later.
        // For example, a snapshot end time of 100 against a new 130 counts as a change, while a
        // drop in tickets does not.
        return wasVip != isVip() || ticket < getTicket() || endTime < getEndTime();
    }

    private long getEndTime() {
        VipUserInfo vipUserInfo = getVipUserInfo();
        // 0 is returned when there is no info or the user is logged out.
        return vipUserInfo == null ? 0 : vipUserInfo.endTime;
    }


    public int fetchTicket() {
        Bundle data = requestBundle("get_ticket_info", null);
        if (data == null) {
            // A missing reply reads as -1, so getTicket does not cache it.
            return -1;
        }
        // Bundle.getInt returns 0 when the key is absent, and getTicket caches that 0.
        return data.getInt("ticket_total");
    }

    @Override
    public void pay(Activity activity, APMidasSubscribeRequest midasRequest,
            IAPMidasPayCallBack callBack) {
        // The asset proxy must be set, because getAssetProxy returns null when it is unset.
        if (PayConfig.getAssetProxy().isPayAssetSupported()) {
            MidasPayLauncher.launchPay(activity, midasRequest, callBack);
        } else {
            notifyAssetNotReady(callBack);
        }
    }

    private void notifyAssetNotReady(IAPMidasPayCallBack callBack) {
        PayLog.error("PayApiImpl", "midas asset not ready!");
        // With a null callback, the failure is only logged.
        if (callBack != null) {
            APMidasResponse response = new APMidasResponse();
            response.payState = 2;
            response.resultCode = -1;
            response.resultMsg = "AssetError";
            // The failure response is delivered synchronously, on the caller's thread.
            callBack.MidasPayCallBack(response);
        }
    }

}
