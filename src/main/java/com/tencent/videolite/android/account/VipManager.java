package com.tencent.videolite.android.account;

import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.VipInfoListener;
import com.tencent.qqlive.paylogic.util.ObserverList;

/**
 * The account's VIP state: whether the signed-in user is VIP (as the pay module knows it), and the
 * listeners told when the pay module reports new VIP info for the user.
 */
public class VipManager {

    public interface VipChangeListener {
        void onVipChange();
    }

    private static volatile VipManager instance;

    private final ObserverList<VipChangeListener> listeners = new ObserverList<>();

    private final VipInfoListener vipInfoListener = new VipInfoListener() {
        @Override
        public void onVipInfoChanged(int appId, boolean justRefresh) {
            notifyVipChange();
        }
    };

    private boolean registered;

    public static VipManager getInstance() {
        if (instance == null) {
            synchronized (VipManager.class) {
                if (instance == null) {
                    instance = new VipManager();
                }
            }
        }
        return instance;
    }

    public boolean isVip() {
        return PayApiHolder.getInstance().isVip();
    }

    /**
     * The first listener hooks this manager to the pay module's VIP info.
     */
    public synchronized void addListener(VipChangeListener listener) {
        if (!registered) {
            PayApiHolder.getInstance().addListener(vipInfoListener);
            registered = true;
        }
        listeners.add(listener);
    }

    public void removeListener(VipChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyVipChange() {
        listeners.forEach(new ObserverList.Consumer<VipChangeListener>() {
            @Override
            public void accept(VipChangeListener listener) {
                listener.onVipChange();
            }
        });
    }
}
