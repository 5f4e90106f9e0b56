/*
 * Starts VIP subscription payments through the Midas API and relays VIP info changes to registered
 * VipChangeListeners. The singleton's first creation registers a ChangeCallback with
 * VipInfoChangeManager. That callback reads current info from PayApiHolder and, on each change
 * notice, notifies every listener in the ObserverList. pay builds an APMidasSubscribeRequest from
 * the login and VIP proxies in PayLogicConfig plus the caller's arguments, and hands it to
 * PayApiHolder together with the caller's callback.
 */
package com.tencent.videolite.android.business;

import android.app.Activity;

import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.util.ObserverList;
import com.tencent.qqlive.paylogic.support.PayLog;

public class VipPayManager {

    /**
     * volatile lets the unlocked check in getInstance see a fully constructed instance.
     */
    private static volatile VipPayManager instance;

    public static VipPayManager getInstance() {
        if (instance == null) {
            synchronized (VipPayManager.class) {
                if (instance == null) {
                    instance = new VipPayManager();
                    // This runs only on first creation, inside the lock, so the VIP callback is
                    // registered once per process. It is registered only if the VIP config is set at
                    // that moment; setting it later has no effect here.
                    instance.registerVipCallback();
                }
            }
        }
        return instance;
    }

    /**
     * Receives every change relayed by the callback that registerVipCallback installs.
     */
    private ObserverList<VipChangeListener> listeners = new ObserverList<>();

    public void pay(Activity activity, String contentId, String serviceCode, String productId,
            boolean autoPay, final IAPMidasPayCallBack callBack) {
        // Delegates unchanged to openVipPay; callBack is passed through as given.
        openVipPay(activity, contentId, serviceCode, productId, autoPay, callBack);
    }

    private void openVipPay(Activity activity, String contentId, String serviceCode, String productId,
            boolean autoPay, final IAPMidasPayCallBack callBack) {
        PayLog.info("IPayProxy", "openVIPPay()");
        // When the login proxy says payment is not required, no request is built and callBack is
        // not called here.
        if (!PayLogicConfig.getLoginProxy().isPayRequired()) {
            return;
        }

        String offerId = "";
        String openid = "";
        String openKey = "";
        String sessionId = "";
        String sessionType = "";
        String pfStr = "";
        // The login action chooses the identity fields. Matching getDetail takes offerId from
        // getCid and pf from getCopyrightPrefix; matching getInfo takes them from getVid and
        // getWxCopyrightPrefix. openKey and openid come from the same getters in both branches. If
        // neither branch matches, all six values keep their initial values.
        if (PayLogicConfig.getLoginProxy().getAction() == PayLogicConfig.getLoginProxy().getDetail()) {
            offerId = PayLogicConfig.getLoginProxy().getCid();
            pfStr = PayLogicConfig.getVipProxy().getCopyrightPrefix();
            openKey = PayLogicConfig.getLoginProxy().getPageId();
            openid = PayLogicConfig.getLoginProxy().getSource();
            sessionId = "openid";
            sessionType = "kp_actoken";
        } else if (PayLogicConfig.getLoginProxy().getAction() == PayLogicConfig.getLoginProxy().getInfo()) {
            offerId = PayLogicConfig.getLoginProxy().getVid();
            pfStr = PayLogicConfig.getVipProxy().getWxCopyrightPrefix();
            openKey = PayLogicConfig.getLoginProxy().getPageId();
            openid = PayLogicConfig.getLoginProxy().getSource();
            sessionId = "hy_gameid";
            sessionType = "wc_actoken";
        }

        // activity must be non-null here, because it resolves the title resource into serviceName.
        String serviceName = activity.getString(PayLogicConfig.getVipProxy().getTitleResId());
        int resid = PayLogicConfig.getVipProxy().getIconResId();
        String remark = PayLogicConfig.getVipProxy().getTextByCode(0);
        PayLog.info("IPayProxy", "openvip remark=" + remark);

        // serviceCode, productId and autoPay come from the caller; the other fields come from the
        // proxies or are fixed values.
        APMidasSubscribeRequest req = new APMidasSubscribeRequest();
        req.offerId = offerId;
        req.serviceType = 1;
        req.openId = openid;
        req.openKey = openKey;
        req.sessionId = sessionId;
        req.sessionType = sessionType;
        req.serviceCode = serviceCode;
        req.serviceName = serviceName;
        req.productId = productId;
        req.zoneId = "1";
        req.pfKey = "pfKey";
        req.pf = pfStr;
        req.isCanChange = false;
        req.resId = resid;
        req.saveValue = "1";
        req.remark = remark;
        req.autoPay = autoPay;

        PayApiHolder.getInstance().pay(activity, req, callBack);
    }

    public void release() {
        PayApiHolder.getInstance();
    }

    private void registerVipCallback() {
        // With no VIP proxy configured, no callback is registered, so listeners added here are
        // never notified by VipInfoChangeManager.
        if (PayLogicConfig.getVipProxy() != null) {
            VipInfoChangeManager.getInstance()
                                .register(new VipInfoChangeManager.ChangeCallback() {
                                    @Override
                                    public void onVipInfoChanged() {
                                        // Runs when VipInfoChangeManager sees a difference or
                                        // receives a logout event.
                                        notifyVipChanged();
                                    }

                                    @Override
                                    public VipUserInfo getCurrentVipInfo() {
                                        // VipInfoChangeManager compares this value with the one it
                                        // last recorded.
                                        return PayApiHolder.getInstance().getVipUserInfo();
                                    }
                                });
        }
    }

    public void addListener(VipChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VipChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyVipChanged() {
        // Each listener's onUserVipInfoChange is called with no data about what changed.
        listeners.forEach(new ObserverList.Consumer<VipChangeListener>() {
            @Override
            public void accept(VipChangeListener vipChangeListener) {
                vipChangeListener.onUserVipInfoChange();
            }
        });
    }
}
