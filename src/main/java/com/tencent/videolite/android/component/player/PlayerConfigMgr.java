/*
 * Enum singleton that holds player preferences: the chosen definition, persisted in a key-value
 * store, and in-memory flags for mobile-data permission and the carrier toast. Its constructor
 * registers a network listener, and each network callback is handled on the main thread, where
 * onAPNChange resets the flags before the last-known network type is updated. Because onAPNChange
 * compares the current network with mLastApn, that update must come after it.
 */
package com.tencent.videolite.android.component.player;

import android.text.TextUtils;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Player相关配置的Manager
 *
 */
public enum PlayerConfigMgr {
    INSTANCE;
    private final static String DEFINITION_PLAYER = "definition_player";
    /**
     * The stored default is the name of DefinitionBean.AUTO, as worked out by getDefinitionName.
     */
    private KvStringValue mDefinition = new KvStringValue(DEFINITION_PLAYER, getDefinitionName(DefinitionBean.AUTO));
    //允许使用移动网络
    private boolean mAllowMobile = false;
    //Carrier的toast提示
    private boolean mNeedShowFreeCarrierToast = true;
    private APN mLastApn;

    private ApnDispatcher.ApnListener mConnectivityChangeListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(final APN apn) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAPNChange();
                    mLastApn = apn;
                }
            });
        }

        @Override
        public void onApnDisconnected(final APN apn) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAPNChange();
                    mLastApn = apn;
                }
            });
        }

        @Override
        public void onApnSwitched(APN oldApn, final APN newApn) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A switch to the network type already recorded is ignored; connect and
                    // disconnect callbacks always run onAPNChange.
                    if (mLastApn != newApn) {
                        onAPNChange();
                        mLastApn = newApn;
                    }
                }
            });
        }
    };

    PlayerConfigMgr() {
        ApnDispatcher.getInstance().addListener(mConnectivityChangeListener);
        // Seeds the last network type so the first change can tell whether it left Wi-Fi.
        mLastApn = AppNetworkUtils.getApn();
    }

    public void setDefinition(DefinitionBean definition) {
        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerConfig", "", "setDefinition->" + definition.getLName());
        mDefinition.setValue(getDefinitionName(definition));

    }

    public DefinitionBean getDefinition() {
        String definitionName = mDefinition.get();
        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerConfig", "", "getDefinition->" + definitionName);
        // A null or empty stored value is looked up as an empty string rather than passed through.
        if (TextUtils.isEmpty(definitionName)) {
            return DefinitionBean.fromNames("");
        }
        return DefinitionBean.fromNames(definitionName);
    }

    private String getDefinitionName(DefinitionBean definition) {
        // The matched name is stored when present; otherwise the first of the bean's names is
        // stored.
        return TextUtils.isEmpty(definition.getMatchedName())
                ? definition.getNames()[0] : definition.getMatchedName();
    }

    public boolean isAllowMobile() {
        return mAllowMobile;
    }

    public void setAllowMobile(boolean allowMobile) {
        mAllowMobile = allowMobile;
    }

    public boolean needShowFreeCarrierToast() {
        return mNeedShowFreeCarrierToast;
    }

    public void setNeedShowFreeCarrierToast(boolean mNeedShowFreeCarrierToast) {
        this.mNeedShowFreeCarrierToast = mNeedShowFreeCarrierToast;
    }

    private void onAPNChange() {
        // Leaving Wi-Fi revokes mobile permission: with the last type WIFI and no Wi-Fi now, the
        // flag is cleared. Any usable network turns the carrier toast back on.
        if (!AppNetworkUtils.isWifi() && mLastApn == APN.WIFI) {
            // 从wifi环境切换到非wifi环境
            PlayerConfigMgr.INSTANCE.setAllowMobile(false);
        }
        if (AppNetworkUtils.isNetworkUsable(AppGlobals.getAppContext())) {
            // 网络可用时，需要重新显示carrier toast
            PlayerConfigMgr.INSTANCE.setNeedShowFreeCarrierToast(true);
        }
    }
}
