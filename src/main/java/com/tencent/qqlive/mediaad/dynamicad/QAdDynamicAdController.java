/*
 * Sets up one dynamic mid-roll manager, registers it in a shared ad-type map and then forwards
 * configuration, timing and context updates to it. It also serves as that manager's
 * IDynamicAdListener, removing entries from the shared map when asked. Callers reach the manager
 * by type through getDynamicAdManager, which knows only type 3.
 */
package com.tencent.qqlive.mediaad.dynamicad;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdManager;
import com.tencent.qqlive.mediaad.impl.IQAdFrameAd;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态广告播控模块
 */
public class QAdDynamicAdController implements IDynamicAdListener {

    /**
     * Read once from config when the class is initialised, so later config changes do not affect
     * it.
     */
    public static final long DEFAULT_REQUEST_INTERVAL = QAdInsideVideoConfig.sDefaultDynamicMidRequestInterval.get();
    private QAdDynamicMidAdManager mDynamicMidManager;

    private ConcurrentHashMap<Integer, IQAdFrameAd> mQAdFrameAdMap;

    public QAdDynamicAdController(ConcurrentHashMap<Integer, IQAdFrameAd> qAdFrameAdMap) {
        // Created before the null check, so every forwarding method works even when no map was
        // passed.
        mDynamicMidManager = new QAdDynamicMidAdManager(this);
        if (qAdFrameAdMap == null) {
            // Without a map the manager is never registered and onRemoveDynamicAdManager does
            // nothing.
            return;
        }
        mQAdFrameAdMap = qAdFrameAdMap;
        // Keyed by the manager's own getAdType, replacing any ad already stored under that type.
        mQAdFrameAdMap.put(mDynamicMidManager.getAdType(), mDynamicMidManager);
    }

    /**
     * Only type 3 yields the mid-roll manager; any other value gives null, so callers must check.
     */
    public QAdBasePlayTimingManager getDynamicAdManager(int butType) {
        switch (butType) {
            // 动态中插广告类型
            case 3:
                return mDynamicMidManager;
            default:
                return null;
        }
    }

    @Override
    public void onRemoveDynamicAdManager(int butType) {
        if (mQAdFrameAdMap == null) {
            return;
        }
        // Removing a key that is not present is a no-op on ConcurrentHashMap.
        mQAdFrameAdMap.remove(butType);
    }

    public void releaseDynamicAdManager() {
        // Releases the manager only; its entry in the shared map stays until removed by type.
        mDynamicMidManager.release();
    }

    /**
     *  更新请求id
     * @param anchorId 主播id
     */
    public void setAnchorRequestId(String anchorId) {
        mDynamicMidManager.setAnchorRequestId(anchorId);
    }

    /**
     * 设置第一个广告请求的时延
     * @param firstRequestInterval 时延
     */
    public void setFirstRequestInterVal(long firstRequestInterval){
        mDynamicMidManager.setFirstRequestInterval(firstRequestInterval);
    }

    /**
     * 把实时广告结果返回业务方的监听器
     * @param listener
     */
    public void setFrameAdListener(IQAdFrameAd.IFrameAdListener listener) {
            mDynamicMidManager.setFrameAdListener(listener);
    }

    /**
     * 设置定时时延
     * @param timingInterval
     */
    public void setTimingInterval(long timingInterval) {
        mDynamicMidManager.setTimingInterval(timingInterval);
    }

    /**
     * 存放透传的广告数据
     * @param transparentData
     */
    public synchronized void setTransparentData(Map<String, String> transparentData) {
        // The lock is on the controller, so it serializes only concurrent calls to this method,
        // not the other forwarders.
        mDynamicMidManager.setTransparentData(transparentData);
    }

    /**
     * 是否使用新的动态播控逻辑
     * @param useNewLogic false:老的播控逻辑,true:新的播控逻辑
     */
    public void setUseNewRealTimeUpdateAd(boolean useNewLogic) {
        mDynamicMidManager.setUseNewRealTimeUpdateAd(useNewLogic);
    }

    /**
     * 开始计时功能
     * @param isResume 是否从后台返回
     * @param offset   进度条偏移量
     */
    public void startDynamicAdCount(boolean isResume, long offset) {
        mDynamicMidManager.startDynamicAdCountIfNeed(isResume, offset);
    }

    /**
     * 更新context
     * @param context context
     */
    public void updateContext(Context context) {
        mDynamicMidManager.updateContext(context);
        // 同步更新定时广告管理器的context
        QAdScheduledAdManager.getInstance().updateContext(context);
    }

    public void updateFrameAdViewGroup(ViewGroup viewGroup) {
        mDynamicMidManager.updateFrameAdViewGroup(viewGroup);
    }
}
