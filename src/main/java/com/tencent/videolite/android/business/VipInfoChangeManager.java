/*
 * Detects changes in the user's VIP information and passes them to a single ChangeCallback.
 * register stores the callback and subscribes this singleton to pay events and login state
 * changes. A login state change runs checkVipInfoChange, which compares the callback's current
 * VipUserInfo with the last recorded one. On a difference it calls onVipInfoChanged and records
 * the new value. A two-argument pay event is handled as a logout: it notifies and then clears the
 * recorded info, so the next check counts any non-null current info as a change.
 */
package com.tencent.videolite.android.business;

import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.paylogic.support.PayEventDispatcher;
import com.tencent.qqlive.paylogic.support.PayLog;
import com.tencent.qqlive.paylogic.support.PayLoginDispatcher;

public class VipInfoChangeManager
        implements PayEventDispatcher.PayEventListener, PayLoginDispatcher.BasePayListener {

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    private static volatile VipInfoChangeManager instance;

    /**
     * Null before the first recorded value and after each logout; isVipInfoChanged treats null as
     * a change.
     */
    private volatile VipUserInfo lastVipInfo;
    /**
     * Only one callback is held; a later register call replaces the earlier one.
     */
    private ChangeCallback listener;

    private VipInfoChangeManager() {

    }

    public static VipInfoChangeManager getInstance() {
        if (instance == null) {
            synchronized (VipInfoChangeManager.class) {
                if (instance == null) {
                    instance = new VipInfoChangeManager();
                }
            }
        }
        return instance;
    }

    public void register(ChangeCallback listener) {
        this.listener = listener;
        PayEventDispatcher.getInstance().addListener(this);
        PayLoginDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onEvent(int what, int errCode) {
        // Runs for every two-argument event, whatever its what and errCode values are.
        handleLogout();
    }

    @Override
    public void onEvent(int what) {

    }

    @Override
    public void onEvent(int what, int errCode, String msg) {

    }

    private void handleLogout() {
        PayLog.debug("VipInfoChangeManager", "onLogoutFinishInMainProc");
        updateLastVipInfo();

        //登出改为null, 仅通知ui变化
        lastVipInfo = null;
    }

    /**
     * No callback, or null current info, counts as unchanged. Otherwise the fields are compared in
     * the order uin, isVip, level, endTime, and the first difference returns true; a null last uin
     * skips the uin comparison. Example: with equal uin and isVip, last level 3 and current level
     * 4 return true at the level check.
     */
    private boolean isVipInfoChanged() {
        if (listener == null) {
            return false;
        }
        VipUserInfo curVipUserInfo = listener.getCurrentVipInfo();
        if (curVipUserInfo == null) {
            PayLog.debug("VipInfoChangeManager", "changed false, curVipUserInfo null");
            return false;
        }

        if (lastVipInfo == null) {
            PayLog.debug("VipInfoChangeManager", "changed true, mLastVipUserInfo == null");
            return true;
        }
        if (lastVipInfo.uin != null && !lastVipInfo.uin.equals(curVipUserInfo.uin)) {
            PayLog.debug("VipInfoChangeManager",
                    "changed true, last uin=" + lastVipInfo.uin + " new uin="
                            + curVipUserInfo.uin);
            return true;
        }

        if (lastVipInfo.isVip != curVipUserInfo.isVip) {
            PayLog.debug("VipInfoChangeManager",
                    "changed true, last isVip=" + lastVipInfo.isVip + " new isVip="
                            + curVipUserInfo.isVip);
            return true;
        }

        if (lastVipInfo.level != curVipUserInfo.level) {
            PayLog.debug("VipInfoChangeManager",
                    "changed true, last level=" + lastVipInfo.level + " new isVip="
                            + curVipUserInfo.level);
            return true;
        }

        if (lastVipInfo.endTime != curVipUserInfo.endTime) {
            PayLog.debug("VipInfoChangeManager",
                    "changed true, last endTime=" + lastVipInfo.endTime + " new endTime="
                            + curVipUserInfo.endTime);
            return true;
        }

        PayLog.debug("VipInfoChangeManager", "changed false");
        return false;
    }

    public void checkVipInfoChange() {
        PayLog.info("VipInfoChangeManager", "checkVipInfoChange");
        if (isVipInfoChanged()) {
            updateLastVipInfo();
        }
    }

    /**
     * Notifies before re-reading the current info, so the stored value is whatever the callback
     * returns after its listeners have run.
     */
    private void updateLastVipInfo() {
        if (listener != null) {
            listener.onVipInfoChanged();
            lastVipInfo = listener.getCurrentVipInfo();
        }
    }

    @Override
    public void onStateChanged(int state, boolean isInMainProc) {
        checkVipInfoChange();
    }

    public interface ChangeCallback {

        void onVipInfoChanged();

        VipUserInfo getCurrentVipInfo();
    }
}
