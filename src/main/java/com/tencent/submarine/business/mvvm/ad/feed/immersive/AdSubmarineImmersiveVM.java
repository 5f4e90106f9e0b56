/*
 * View model for one immersive ad card that links the ad SDK's QADImmersiveController to the
 * list's attach-play framework. The constructor parses AdFeedInfo and AdImmersivePoster from the
 * block, creates this VM's own host provider service, and gives the player host provider an
 * AdSubmarinePlayerAdapter. bindController stores the controller, takes the SDK event listener
 * from the host service and registers the view-status listener. Window attach and detach then
 * register and unregister mNodeListener with the controller's event service. Visibility changes
 * drive restart, pause and rewind of the player and pause or resume the two ad timers.
 * mNodeListener handles event type 37 itself and forwards everything else to mEventListener.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdManager;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardItem;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.export.ViewStatusListener;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveSDKProvider;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.watchdog.QADFlowWatchDog;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.helper.RecyclerViewHelper;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.provider.AdImmersiveHostProviderService;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.provider.AdImmersivePlayerHostProvider;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.provider.AdImmersiveViewHostProvider;
import com.tencent.submarine.business.mvvm.ad.feed.listener.AdFeedOnPageChangeListener;
import com.tencent.submarine.business.mvvm.ad.feed.player.AdSubmarinePlayerAdapter;
import com.tencent.submarine.business.mvvm.attachable.AttachPlayerListener;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableVM;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.Map;

public class AdSubmarineImmersiveVM extends BaseAttachableVM<Block> implements AdFeedOnPageChangeListener.IAdFeedVM {
    private static final String TAG = "AdSubmarineImmersiveVM";
    /**
     * Static, so every instance shares one listener. addRecyclerViewPageChange binds the calling
     * VM to it before attaching it to the RecyclerView.
     */
    private static AdFeedOnPageChangeListener mOnPageChangeListener = new AdFeedOnPageChangeListener();
    private QAdCardExtraData mExtraData;
    private AdFeedInfo mAdFeedInfo;
    private AdImmersivePoster mAdImmersivePoster;
    private AdSubmarinePlayerAdapter mAdSubmarinePlayerAdapter;
    private IQADNodeListener mNodeListener;
    /**
     * Stays null until bindController finds an event host service. Until then node create and
     * destroy callbacks are dropped, and node events other than 37 return false.
     */
    private IQADNodeListener mEventListener;
    private AdImmersiveHostProviderService mAdImmersiveHostProviderService;
    private AdImmersivePlayerHostProvider mAdImmersivePlayerHostProvider;
    private AdImmersiveViewHostProvider mAdImmersiveViewHostProvider;
    private QADImmersiveController mQADImmersiveController;

    public AdSubmarineImmersiveVM(AdapterContext adapterContext, Block data) {
        super(adapterContext, data);
        mExtraData = new QAdCardExtraData();
        // One wrapper object is kept for the whole life of the VM, so the register and unregister
        // calls on attach and detach act on the same instance.
        mNodeListener = new IQADNodeListener() {
            @Override
            public void onCreate(IQADNode node) {
                if (mEventListener != null) {
                    mEventListener.onCreate(node);
                }
            }

            @Override
            public boolean onNodeEvent(IQADNode node, int type, Object... objects) {
                return handleNodeEvent(node, type, objects);
            }

            @Override
            public void onDestroy(IQADNode node) {
                if (mEventListener != null) {
                    mEventListener.onDestroy(node);
                }
            }
        };
        QAdLog.i(TAG, "AdSubmarineImmersiveVM create");
        // If either parse fails, the fields stay null. The player adapter is still created below,
        // in that case with a null poster.
        mAdFeedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, data.data);
        QADFlowWatchDog.dumpVMCreated(data, mAdFeedInfo, "AdSubmarineImmersiveVM.class");
        if (mAdFeedInfo != null) {
            mAdImmersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, mAdFeedInfo.data);
        }
        // 每个VM拥有一份自己的独立Provider
        mAdImmersiveHostProviderService = new AdImmersiveHostProviderService(this);
        // The cast assumes the host provider service hands back its immersive player provider; any
        // other type would throw ClassCastException here.
        mAdImmersivePlayerHostProvider = (AdImmersivePlayerHostProvider) mAdImmersiveHostProviderService.getQADPlayerHostService();
        // Whatever attach-play manager exists at construction is passed in. A later
        // setAttachPlayManager call forwards the new manager to the adapter.
        mAdSubmarinePlayerAdapter = new AdSubmarinePlayerAdapter(getAttachPlayManager(), mAdImmersivePoster);
        mAdImmersivePlayerHostProvider.initPlayer(mAdSubmarinePlayerAdapter);
    }

    private boolean handleNodeEvent(IQADNode node, int type, Object... objects) {
        // 事件37：滚到下一个并中断播放，其余事件交给mEventListener处理
        if (type == 37) {
            // getPosition falls back to 0 when no target cell is set, so the scroll then goes to
            // index 1. The event is handled here and returns false without reaching
            // mEventListener.
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(getPosition() + 1);
            }
            if (mAdSubmarinePlayerAdapter != null) {
                QAdLog.i(TAG, "handleNodeEvent, onPlayerInterrupt");
                mAdSubmarinePlayerAdapter.onPlayerInterrupt();
            }
            return false;
        }
        if (mEventListener != null) {
            return mEventListener.onNodeEvent(node, type, objects);
        } else {
            return false;
        }
    }

    /**
     * Registration is skipped when the controller or its event service is missing. If
     * bindController runs after the view is attached, nothing is registered until the next attach.
     */
    private void registerEventListener() {
        QADBaseFeedCardController controller = mQADImmersiveController;
        if (controller == null || controller.getSDKProvider() == null || ((QADImmersiveSDKProvider) controller
                .getSDKProvider()).getEventService() == null) {
            return;
        }
        ((QADImmersiveSDKProvider) controller.getSDKProvider()).getEventService().registerListener(mNodeListener);
    }

    private void tryRestartPlay() {
        // Play restarts only when the player holds error info. Otherwise playback is resumed
        // through start(), and only while the sound toggle is on.
        if (getAdSubmarinePlayerAdapter() != null &&
                getAdSubmarinePlayerAdapter().getPlayer() != null &&
                getAdSubmarinePlayerAdapter().getPlayer().getPlayerStatusHolder() != null &&
                getAdSubmarinePlayerAdapter().getPlayer().getPlayerStatusHolder().getPlayerErrorInfo() != null) {
            getAdSubmarinePlayerAdapter().getPlayer().restartPlay();
        } else {
            // 修复沉浸是广告声音。
            if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_fix_feeds_ad_sound")) {
                mAdSubmarinePlayerAdapter.start();
            }
        }
    }

    private void unRegisterEventListener() {
        QADBaseFeedCardController controller = mQADImmersiveController;
        if (controller != null && controller.getSDKProvider() != null && ((QADImmersiveSDKProvider) controller
                .getSDKProvider()).getEventService() != null) {
            ((QADImmersiveSDKProvider) controller.getSDKProvider()).getEventService().unregisterListener(mNodeListener);
        }
    }

    public void addRecyclerViewPageChange() {
        // The view host provider is set only here, so visibility changes before this call skip the
        // view-host notification.
        mAdImmersiveViewHostProvider = (AdImmersiveViewHostProvider) mAdImmersiveHostProviderService.getQADViewHostService();
        // 绑定VM
        mOnPageChangeListener.bindVM(this);
        RecyclerViewHelper.addRecyclerViewPageChangeListener(mOnPageChangeListener, getRecyclerView());
    }

    public void bindController(QADImmersiveController controller) {
        mQADImmersiveController = controller;
        // The event listener is copied when the controller is bound. The view-service chain on the
        // next line is read without null checks, so the controller passed in must be non-null and
        // expose a view service.
        if (mAdImmersiveHostProviderService != null && mAdImmersiveHostProviderService.getQADEventHostService() != null) {
            mEventListener = mAdImmersiveHostProviderService.getQADEventHostService().getQADNodeListener();
        }
        ViewStatusListener viewStatusListener = mQADImmersiveController.getSDKProvider().getViewService().getViewStatusListener();
        mAdImmersiveHostProviderService.getQADViewHostService().registerViewVisibleChangeListener(viewStatusListener);
    }

    @Override
    public void bindFields(Block data) {
    }

    public AdFeedInfo getAdFeedInfo() {
        return mAdFeedInfo;
    }

    public AdSubmarinePlayerAdapter getAdSubmarinePlayerAdapter() {
        return mAdSubmarinePlayerAdapter;
    }

    public int getAnchorViewId() {
        QADBaseFeedCardController controller = mQADImmersiveController;
        // Returns 0 while no controller is bound. Once bound, the SDK provider is cast to
        // QADImmersiveSDKProvider and its player service gives the anchor id.
        return controller != null ? ((QADImmersiveSDKProvider) controller.getSDKProvider()).getPlayerService().getAnchorViewId() : 0;
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return null;
    }

    @Override
    public CardItem getItem(int position) {
        // Returns null unless the adapter context, its adapter and its item provider all exist.
        if (getAdapterContext() == null || getAdapterContext().getAdapter() == null || getAdapterContext().getAdapter().getItemProvider() == null) {
            return null;
        }
        return getAdapterContext().getAdapter().getItemProvider().getItem(position);
    }

    @Override
    public ElementReportInfo getElementReportInfo(String key) {
        return null;
    }

    @Override
    public String getPlayKey() {
        return mAdSubmarinePlayerAdapter.getPlayKey();
    }

    @Override
    public ViewPlayParams getPlayParams() {
        return mAdSubmarinePlayerAdapter.getPlayParams();
    }

    public AttachPlayerListener getPlayerStateCallback() {
        return mAdSubmarinePlayerAdapter;
    }

    public int getPosition() {
        // 0 is used when the VM is not bound to a cell, which affects the scroll target computed
        // for event 37.
        if (getTargetCell() == null) {
            return 0;
        }
        return getTargetCell().getIndexInAdapter();
    }

    public QADImmersiveController getQADImmersiveController() {
        return mQADImmersiveController;
    }

    public AdImmersiveHostProviderService getQADImmersiveHostProviderService() {
        return mAdImmersiveHostProviderService;
    }

    public QAdCardExtraData getQAdCardExtraData() {
        return mExtraData;
    }

    @Override
    public int getViewHeight() {
        // Uses the smaller screen side, so the card is as tall as the screen is narrow; for
        // example, a 1080×2340 portrait screen gives 1080.
        return Math.min(UIUtils.getScreenWidth(getAdapterContext().getViewContext()), UIUtils.getScreenHeight(getAdapterContext().getViewContext()));
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // The super call runs first, then the SDK event listener is registered, so node events
        // arrive only while the view is in the window.
        registerEventListener();
    }

    @Override
    public void onViewClick(View itemView, String viewKey) {
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Unregistering mirrors the attach path and uses the same mNodeListener instance.
        unRegisterEventListener();
    }

    @Override
    public void onViewVisibilityChange(boolean visibility) {
        // Becoming visible pauses both ad timers and then restarts or resumes play. Becoming
        // hidden resumes both timers. In both cases the view host provider is told first, if it
        // has been set.
        if (visibility) {
            QAdLog.i(TAG, hashCode() + ":onViewVisibleChange true");
            if (mAdImmersiveViewHostProvider != null) {
                mAdImmersiveViewHostProvider.onViewVisibleChange(true);
            }
            // 管控解析广告定时器
            QAdInsideDynamicAdManager.getInstance().setPauseAdTiming(true);
            // 管控定时广告定时器
            QAdScheduledAdManager.getInstance().setPauseAdTiming(true);
            tryRestartPlay();
        } else {
            if (mAdImmersiveViewHostProvider != null) {
                mAdImmersiveViewHostProvider.onViewVisibleChange(false);
            }
            QAdLog.i(TAG, hashCode() + ":onViewVisibleChange false");
            // 修复沉浸是广告声音。
            if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_fix_feeds_ad_sound")) {
                mAdSubmarinePlayerAdapter.pause();
            }
            // 此处保证了滑走的广告需要从头播发
            mAdSubmarinePlayerAdapter.seekTo(0);
            // 管控解析广告定时器
            QAdInsideDynamicAdManager.getInstance().setPauseAdTiming(false);
            // 管控定时广告定时器
            QAdScheduledAdManager.getInstance().setPauseAdTiming(false);
        }
    }

    @Override
    public void setAttachPlayManager(AttachPlayManager manager) {
        super.setAttachPlayManager(manager);
        // Keeps the adapter on the same manager as the VM so that play keys and params resolve
        // against the current manager.
        mAdSubmarinePlayerAdapter.setAttachPlayManager(manager);
    }
}
