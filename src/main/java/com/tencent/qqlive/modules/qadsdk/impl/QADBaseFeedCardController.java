/*
 * Base class for feed ad card controllers: it holds one card's ad data, extra data, host provider
 * and SDK provider, and maps the IQADNode methods onto them. Each instance takes a unique node id
 * from a shared atomic counter when it is built. Events that arrive through onEvent go to the
 * QADEventSDKService, which calls the registered IQADNodeListener objects. notifyEvent goes to the
 * subclass hook onNotifyEvent. The player methods (play, pause, mute, volume) read the player from
 * the host provider's player service and do nothing while no player is found, so setHostProvider
 * or attachPlayer must run first.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeData;
import com.tencent.qadsdk.IQADNodeListener;
import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.QADPlayerHostService;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * SDK具体Card controller的基类
 * 1.基类提供QAD信息同步方法
 * 2.基类提供QAD事件通知转发方法
 * 3.基类处理IQADNode老接口逻辑
 */
public abstract class QADBaseFeedCardController<Host extends QADBaseHostProvider, SDK extends QADBaseSDKProvider>
        implements IQADFeedCardController<Host, SDK>, IQADNode, IQAdEvent {
    /**
     * This counter is shared by every controller instance. getAndIncrement gives each constructor
     * call a distinct value even when several threads build controllers at once.
     */
    public static final AtomicInteger S_NODE_ID = new AtomicInteger();
    /**
     * 宿主事件服务容器
     * */
    @NonNull
    public Host mHostProvider;
    /**
     * 内部事件服务
     * */
    @NonNull
    public SDK mSDKProvider;

    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 数据
     */
    public AdFeedInfo mAdFeedInfo;
    /**
     * 卡片扩展数据
     */
    public final QAdCardExtraData mQAdCardExtraData = new QAdCardExtraData();

    /**
     * 广告节点ID
     */
    public int mNodeId;

    /**
     * 广告事件转发服务
     */
    @NonNull
    public QADEventSDKService mQADSDKEventService = new QADEventSDKService(this);

    /**
     * 广告样式视图顶层View，用于容器装载
     */
    public View mQADView;

    public QADBaseFeedCardController(@NonNull Context context) {
        mContext = context;
        // Ids start at 0 and grow by one per construction, so the first card gets 0 and the second
        // gets 1. getNodeID widens the value to long.
        mNodeId = S_NODE_ID.getAndIncrement();
    }

    /**
     * Subclasses that override this must call super; otherwise mAdFeedInfo keeps the old data.
     */
    @CallSuper
    @Override
    public void updateQADFeedInfo(@Nullable AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
    }

    @Override
    public @Nullable IQAdFeedAnimationController getAnimationController() {
        return null;
    }

    @CallSuper
    @Override
    public void updateQADExtraData(@NonNull QAdCardExtraData qADExtraData) {
        // The field is final, so new extras go through setExtras on the same instance instead of
        // replacing the object.
        mQAdCardExtraData.setExtras(qADExtraData);
    }

    @NonNull
    @Override
    public SDK getSDKProvider() {
        return mSDKProvider;
    }

    @CallSuper
    @Override
    public void setHostProvider(Host hostService) {
        mHostProvider = hostService;
    }

    /**
     * Passes this controller as the node, so listeners added through registerListener receive the
     * event. The boolean result of fireEvent is dropped here.
     */
    @Override
    public void onEvent(int eventId, IQAdEventObject eventObj) {
        // 发送到SDK内部处理
        mQADSDKEventService.fireEvent(this, eventId, eventObj);
    }

    public Host getHostProvider() {
        return mHostProvider;
    }

    /**
     * Both the legacy notifyEvent and QADEventSDKService.onNotifyEvent end up in this hook.
     */
    public abstract void onNotifyEvent(int eventId, Object... objects);

    @Override
    @Deprecated
    public void changeSize(boolean bFullscreen) {
        // 兼容老接口
    }

    @Override
    @Deprecated
    public void attachPlayer(IQADPlayer adPlayer) {
        // Without a host provider the given player is not kept anywhere, and the player methods
        // below find nothing.
        if (mHostProvider != null) {
            mHostProvider.setQADPlayerHostService(new QADPlayerHostService(adPlayer));
        }
    }

    @Override
    @Deprecated
    public Object getExtra(String strKey) {
        // This is the same lookup as getProperty, with null passed as the default.
        return mQAdCardExtraData.getExtra(strKey, null);
    }
    @Override
    @Deprecated
    public long getNodeID() {
        return mNodeId;
    }

    @Override
    @Deprecated
    public IQADNodeData getNodeData() {
        // 老接口废弃
        return null;
    }

    @Deprecated
    @Override
    public IQADPlayer getPlayer() {
        // Returns null when the host has no player service. The service's player can also be null,
        // which every caller below checks before using it.
        if (mHostProvider.getQADPlayerHostService() == null) {
            return null;
        }
        return mHostProvider.getQADPlayerHostService().getPlayer();
    }

    @Override
    @Deprecated
    public Object getProperty(String strKey, Object defaultObj) {
        return mQAdCardExtraData.getExtra(strKey, defaultObj);
    }

    @Override
    @Deprecated
    public View getRootView() {
        // Answers with buildQADView on each call rather than reading mQADView.
        return buildQADView();
    }

    @Override
    @Deprecated
    public View getContainer() {
        // 老接口废弃
        return null;
    }

    @Override
    @Deprecated
    public int getState() {
        // 不再需要
        return 0;
    }

    @Override
    @Deprecated
    public float getVolume() {
        // -1 is returned when no player is available.
        if (getPlayer() != null) {
            return getPlayer().getVolume();
        }
        return -1;
    }

    @Override
    @Deprecated
    public boolean isMute() {
        if (getPlayer() != null) {
            return getPlayer().isMute();
        }
        return false;
    }

    @Override
    @Deprecated
    public boolean isValid() {
        return true;
    }

    @Override
    @Deprecated
    public void mute(boolean isMute) {
        if (getPlayer() != null) {
            getPlayer().mute(isMute);
        }
    }

    @Override
    @Deprecated
    public void notifyEvent(int eventId, Object... objects) {
        // The legacy entry point goes straight to the subclass's onNotifyEvent.
        onNotifyEvent(eventId, objects);
    }

    @Override
    @Deprecated
    public void onUiSizeChange(Object adFeedInfo, int adPlayViewType) {
        // Only an AdFeedInfo instance updates the data. It goes through updateQADFeedInfo so
        // subclass overrides run. Any other object, including null, is ignored.
        if (adFeedInfo instanceof AdFeedInfo) {
            updateQADFeedInfo((AdFeedInfo) adFeedInfo);
        }
    }

    @Override
    @Deprecated
    public void pause() {
        if (getPlayer() != null) {
            getPlayer().pause();
        }
    }

    @Override
    @Deprecated
    public void play() {
        if (getPlayer() != null) {
            // play maps to the player's start method.
            getPlayer().start();
        }
    }

    /**
     * Returns the event service's result, which that service always reports as true.
     */
    @Override
    @Deprecated
    public boolean registerListener(IQADNodeListener iQADNodeListener) {
        // 老版本监听
        return mQADSDKEventService.registerListener(iQADNodeListener);
    }

    @Override
    @Deprecated
    public void setExtra(String strKey, Object object) {
        mQAdCardExtraData.setExtra(strKey, object);
    }

    @Override
    @Deprecated
    public void setNodeData(Object object) {
        // Unlike onUiSizeChange, this writes the field directly, so overrides of updateQADFeedInfo
        // are not called.
        if (object instanceof AdFeedInfo) {
            mAdFeedInfo = (AdFeedInfo)object;
        }
    }

    @Override
    @Deprecated
    public void setProperty(String strKey, Object object) {
        // setProperty and setExtra write the same store, so getExtra and getProperty see values
        // written by either one.
        mQAdCardExtraData.setExtra(strKey, object);
    }

    @Override
    @Deprecated
    public void setRootView(View view) {
        // The view is only stored here; getRootView does not read this field.
        mQADView = view;
    }

    @Override
    @Deprecated
    public void setVolume(float v) {
        if (getPlayer() != null) {
            getPlayer().setVolume(v);
        }
    }

    @Override
    @Deprecated
    public void stop() {
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }

    @Override
    @Deprecated
    public void unregisterListener(IQADNodeListener iQADNodeListener) {
        mQADSDKEventService.unregisterListener(iQADNodeListener);
    }

}
