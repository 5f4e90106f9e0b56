/*
 * Tracks whether the carrier is free and passes the matching code to the TVK player SDK. A lazily
 * built singleton registers a carrier-state listener on creation; each state change recomputes the
 * code from KcHelper and forwards it only when it differs from the last one stored. isFreeCarrier
 * reads the carrier state directly rather than the stored code.
 */
package com.tencent.videolite.android.component.player.common.freecarrier;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.util.common.LazyValue;

/**
 * 一些免流逻辑
 */
public class FreeCarrierManager {

    /**
     * Built on the first getInstance call through LazyValue, so the constructor and its listener
     * registration run at that moment.
     */
    private static LazyValue<FreeCarrierManager> instanceHolder = new LazyValue<FreeCarrierManager>() {
        @Override
        protected FreeCarrierManager create(Object... params) {
            return new FreeCarrierManager();
        }
    };

    public static FreeCarrierManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * 标识是否免流的upcCode
     */
    private String upcCode = "default";

    /**
     * The constructor does not compute a code itself; the stored value stays "default" until the
     * first state change arrives.
     */
    private FreeCarrierManager() {
        // 流量卡状态变化时,检测是否是免流
        CarrierStateManager.StateListener carrierStateChangeObserver = new CarrierStateManager.StateListener() {
            @Override
            public void onCarrierStateChanged(KcState state) {
                refreshFreeFlag();
            }
        };
        CarrierStateManager.getInstance().addListener(carrierStateChangeObserver);
        KcHelper.refreshJalmeRex();
    }

    /**
     * 更新免流标志
     */
    private void refreshFreeFlag() {
        // An empty code stands for no free carrier; it is kept unless the state is ENABLE and the
        // unicom parameter is non-empty.
        String upcCode = "";
        String unicomParam = KcHelper.getUnicomParam();
        boolean isSupportFree = KcHelper.getCarrierState() == KcState.ENABLE;
        if (isSupportFree && !TextUtils.isEmpty(unicomParam)) {
            upcCode = unicomParam;
            PlayerTracer.infoWithTag("FreeFlagController",
                    "",
                    "updateFreeFlag");
        }
        applyUpc(upcCode);
    }

    /**
     * 应用免流码
     *
     * @param upcCode
     */
    private void applyUpc(String upcCode) {
        // Null is folded to empty so the equals call below cannot fail.
        if (null == upcCode) {
            upcCode = "";
        }
        // 如果不相同，就给TPlayer设置
        if (!upcCode.equals(this.upcCode)) {
            // The stored code is replaced whatever the full-screen result, and later calls compare
            // against it.
            this.upcCode = upcCode;
            // 设置给tplayer
            if (PlayerConfig.getInjector().isFullScreen()) {
                TVKSDKMgr.setUpc(upcCode);
            }
        }
    }

    /**
     * 判断是否有运营商流量卡
     *
     * @return
     */
    public boolean isFreeCarrier() {
        return KcHelper.getCarrierState() == KcState.ENABLE;
    }
}
