/*
 * Attach-play manager for the feeds list that lets one visible item own the player. Each
 * startNewPlay initializes the player, picks the tallest visible item and runs the base logic. It
 * then swaps the active proxy: the old one is deactivated, ad cells report a new ad proxy, and
 * other items keep their proxy and auto-play if enabled. attachableItem and
 * baseFeedsAttachPlayerProxy carry the current choice between calls and are what startPlay uses.
 * Scrolling alone never starts or stops play.
 */
package com.tencent.submarine.attach;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.attachable.export.AttachableBuilder;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayerProxy;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.ad.feed.player.AdFeedAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.ad.feed.search.AdSubmarineFeedVideoCell;
import com.tencent.submarine.business.mvvm.attachable.BaseFeedsAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.RichAttachPlayerProxy;
import com.tencent.submarine.manager.LaunchTimeReportManager;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * feeds 管理播放器
 */
public class FeedsAttachPlayManager extends AttachPlayManager {
    private static final String TAG = "FeedsAttachPlayManager";

    /**
     * Item chosen by the last startNewPlay. It can be null when no item was visible enough.
     */
    private IAttachableItem attachableItem;

    /**
     * Starts as true. When false, startNewPlay still binds the proxy, but playback waits for an
     * explicit startPlay call.
     */
    private final AtomicBoolean enableAutoPlay = new AtomicBoolean(true);

    @Nullable
    private OnStartPlayListener onStartPlayListener;


    public FeedsAttachPlayManager(AttachableBuilder builder) {
        super(builder);
    }

    public void setAutoPlayState(boolean autoPlay) {
        // compareAndSet from the opposite value succeeds only when the state actually flips, so
        // repeated calls with the same value log nothing.
        if (enableAutoPlay.compareAndSet(!autoPlay, autoPlay)) {
            QQLiveLog.i(TAG, "updateAutoPlayState:" + autoPlay);
        }
    }

    public void setOnStartPlayListener(@NonNull OnStartPlayListener listener) {
        onStartPlayListener = listener;
    }

    /**
     * Proxy that currently owns playback. It is null after deactivation or when the chosen item is
     * an ad cell.
     */
    private RichAttachPlayerProxy baseFeedsAttachPlayerProxy;

    private String getItemViewPlayKey(IAttachableItem attachableItem) {
        return mAttachableSupplierManager.getPlayKeyByItem(attachableItem);
    }

    @Override
    public void startNewPlay(LinkedList<IAttachableItem> visibleItemList, IAttachableSupplier supplier) {
        LaunchTimeReportManager.onPlayerFeedsAttach();
        // Runs before the empty-list check, so the player is set up even when nothing is visible.
        // Calls after the first only update the qimei36.
        PlayerInitHelper.initPlayer(DeviceUtil.getDeviceQIMEI36());

        if (visibleItemList == null || visibleItemList.size() == 0) {
            return;
        }
        LaunchTimeReportManager.onPlayerItemExposure();

        // 可见高度最大的条目获得播放权，高度相同时取较前的位置
        int max = AppUIUtils.dip2px(1);
        IAttachableItem itemView = null;
        // The threshold starts at 1 dp in pixels, and only a strictly greater height wins.
        // Example: heights of 300, 300 and 120 px pick the first item. An item 1 dp tall or
        // shorter is never chosen.
        for (IAttachableItem child : visibleItemList) {
            Rect currRect = new Rect();
            // getLocalVisibleRect fills in the on-screen part of the anchor view in its own
            // coordinates, so the height is the visible height only.
            child.getExposureRateAnchorView().getLocalVisibleRect(currRect);
            int currHeight = currRect.height();

            if (currHeight > max) {
                max = currHeight;
                itemView = child;
            }
        }

        // With no winner, the current proxy is deactivated and cleared. The method then continues
        // with a null item, storing it and passing it to the steps below.
        if (itemView == null) {
            becomeDeactivate(baseFeedsAttachPlayerProxy);
            baseFeedsAttachPlayerProxy = null;
            QQLiveLog.e(TAG, "startNewPlay itemView is null");
        }

        this.attachableItem = itemView;
        LaunchTimeReportManager.onStartNewPlayer();
        super.startNewPlay(visibleItemList, supplier);

        // Looks up the proxy that the base class bound to the chosen item's play key. The cast
        // expects every proxy here to be a RichAttachPlayerProxy.
        final RichAttachPlayerProxy attachPlayerProxy = (RichAttachPlayerProxy) getPlayerProxy(getItemViewPlayKey(itemView));
        // The same proxy as before means the owner has not changed, so nothing is deactivated or
        // restarted.
        if (baseFeedsAttachPlayerProxy == attachPlayerProxy) {
            return;
        }
        becomeDeactivate(baseFeedsAttachPlayerProxy);
        baseFeedsAttachPlayerProxy = null;
        // Ad cells get a new AdFeedAttachPlayerProxy through onStartPlay, and no proxy is stored.
        // A later startPlay call therefore logs a failure.
        if (itemView instanceof AdSubmarineFeedVideoCell) {
            if (onStartPlayListener != null) {
                onStartPlayListener.onStartPlay(new AdFeedAttachPlayerProxy());
            }
        } else if (attachPlayerProxy != null) {
            baseFeedsAttachPlayerProxy = attachPlayerProxy;
            LaunchTimeReportManager.onStartLoadAndRender();
            // listener非空 && playerProxy是短视频播放器
            if (onStartPlayListener != null) {
                if (baseFeedsAttachPlayerProxy instanceof BaseFeedsAttachPlayerProxy) {
                    onStartPlayListener.onAttachPlay((BaseFeedsAttachPlayerProxy) baseFeedsAttachPlayerProxy);
                }
            }
            if (enableAutoPlay.get()) {
                startPlay();
            }
        }
    }

    @Override
    public void onScrolled(IAttachableSupplier supplier) {
        // FeedsAttach的滚动不会导致播放、暂停等，此处不调super
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void onPlayerCreated(AttachPlayerProxy attachPlayerProxy) {
        super.onPlayerCreated(attachPlayerProxy);
        LaunchTimeReportManager.onPlayerCreated();
    }

    @Override
    public boolean loadVideoInternal(ViewPlayParams viewPlayParams, IAttachableSupplier attachableSupplier) {
        // The proxy is moved through states 0 and 4 around createAndLoadVideo. Loading counts as
        // successful only if the proxy is still unreleased and in the active list afterwards. A
        // null proxy gives false.
        final AttachPlayerProxy playerProxy = initPlayerProxy(viewPlayParams, mAttachableSupplierManager
            .findVisibleItemByPlayKey(viewPlayParams.getPlayKey()));
        boolean success = false;
        if (playerProxy != null) {
            moveToState(playerProxy, 0, 0);
            playerProxy.createAndLoadVideo(isSmallScreenMode());
            moveToState(playerProxy, 4, getCurrentLifecycleState());
            if (!playerProxy.isReleased() && mActivePlayerProxyList.contains(playerProxy)) {
                success = true;
            }
        }
        return success;
    }

    @Override
    public synchronized void performTravelsInternal(IAttachableSupplier supplier) {
        QQLiveLog.i(TAG, "do performTravelsInternal");
        super.performTravelsInternal(supplier);
    }

    @Override
    public void performTraversalDelay() {
        QQLiveLog.i(TAG, "performTraversalDelay");
        super.performTraversalDelay();
    }

    public void startPlay() {
        // Requires both a stored proxy and a stored item. The proxy is activated before it starts
        // with the item's play params. Listeners are told only when the proxy is a
        // BaseFeedsAttachPlayerProxy.
        if (baseFeedsAttachPlayerProxy != null && attachableItem != null) {
            baseFeedsAttachPlayerProxy.becomeActive();
            baseFeedsAttachPlayerProxy.startPlay(attachableItem.getPlayParams());
            // listener非空 && playerProxy是短视频播放器
            if (onStartPlayListener != null) {
                if (baseFeedsAttachPlayerProxy instanceof BaseFeedsAttachPlayerProxy) {
                    onStartPlayListener.onStartPlay((BaseFeedsAttachPlayerProxy) baseFeedsAttachPlayerProxy);
                }
            }
        } else {
            QQLiveLog.e(TAG, "startPlay fail , playerProxy or attachableItem is null");
        }
    }

    /**
     * Null-tolerant helper. Its parameter shadows the field, so it never clears the field itself;
     * callers do that.
     */
    private void becomeDeactivate(RichAttachPlayerProxy baseFeedsAttachPlayerProxy) {
        if (baseFeedsAttachPlayerProxy != null) {
            baseFeedsAttachPlayerProxy.becomeDeactivate();
        }
    }

    /**
     * onAttachPlay fires when startNewPlay binds a proxy. onStartPlay fires when playback starts,
     * or with a new ad proxy for ad cells.
     */
    public interface OnStartPlayListener {
        void onStartPlay(@NonNull BaseFeedsAttachPlayerProxy shortVideoAttachPlayerProxy);

        void onAttachPlay(@NonNull BaseFeedsAttachPlayerProxy shortVideoAttachPlayerProxy);
    }
}
