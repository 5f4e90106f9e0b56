/*
 * Drives one inline player over a scrolling feed. It attaches a player layer over the chosen item,
 * builds the playback controller lazily on the first play, and reacts to the controller's state
 * events by preloading neighbouring items or moving on to the next one. The callbacks share the
 * fields currentItem, player, viewHidden and resumeOnVisible. playItem sets the current item and
 * registers for visibility changes, while stopCurrent and the detach callback clear them.
 * Visibility and layout work waits for the next pre-draw pass. Construction attaches the layer
 * first, then creates the preloader from the factory registered in FeedPlayerManager.
 */
package com.tencent.videolite.android.feedplayer;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.p.attach.AttachLayer;
import com.tencent.videolite.android.p.attach.DefaultAttachLayer;
import com.tencent.videolite.android.p.attach.ViewAttachCallback;
import com.tencent.videolite.android.preload.callback.PreloadTaskListener;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.item.PlayMarker;
import com.tencent.videolite.android.feedplayer.item.PlayPositionListener;
import com.tencent.videolite.android.feedplayer.item.PlayerController;
import com.tencent.videolite.android.feedplayer.player.EventDispatcher;
import com.tencent.videolite.android.feedplayer.player.EventListener;
import com.tencent.videolite.android.feedplayer.player.PlayEvent;
import com.tencent.videolite.android.feedplayer.player.PlaybackController;
import com.tencent.videolite.android.feedplayer.player.PlayerRequestBuilder;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.preload.manager.PreloadManager;
import com.tencent.videolite.android.feedplayer.scroll.ScrollObserver;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.List;

public class FeedPlayerApiImpl implements FeedPlayerApi {

    /**
     * The layer attaches here, and its tree observer is used to defer the visibility work.
     */
    private ViewGroup container;
    private ViewGroup fallbackContainer;
    private boolean autoPlayNext = false; // 是否完成之后播放下一个
    private boolean resumeOnVisible = false; // 当View再次显示时，是否需要停止当前播放
    /**
     * Read only when playItem builds the controller, so a later updateConfig change reaches only a
     * controller built after the next stopCurrent.
     */
    private int videoType;
    /**
     * Passed as the controller's data when it is built, and cleared in release.
     */
    private Object tag; // 附带参数
    /**
     * When set, it replaces container as the controller's root view. It is also handed to the
     * preloader factory.
     */
    private ViewPager viewPager;
    /**
     * Passed to the controller builder through setFlags.
     */
    private int startDelay;
    /**
     * Wait before auto-playing the next item once the preloader reports that item ready.
     */
    private int postDelay;
    /**
     * Caps the PreloadManager size and the number of neighbouring items requested for preloading.
     */
    private int maxPreloadNum;

    /**
     * The item the controller is bound to. It is null after stopCurrent, after release, or after a
     * detach that stops playback.
     */
    private PlayItem currentItem;
    /**
     * Holds whatever currentItem was on entry to playItem.
     */
    private PlayItem lastItem;

    /**
     * Built lazily in playItem and nulled by stopCurrent. A non-null value always has
     * playerEventListener registered.
     */
    private PlaybackController player;
    private AttachLayer layerController;
    private PlayerController preloader;
    private EventDispatcher eventDispatcher = new EventDispatcher();
    private PreloadManager preloadCache;
    /**
     * Set by the visibility callbacks. While it is true, a finished video keeps its controller and
     * the stop waits until the view is shown again.
     */
    private boolean viewHidden;

    /**
     * Forwards the preloader's selection changes to the layer, together with the current item.
     */
    private PlayPositionListener progressListener = new PlayPositionListener() {
        @Override
        public void onItemSelected(int index, int position, boolean byUser) {
            layerController.onPositionChanged(currentItem, index, position, byUser);
        }
    };

    /**
     * Registered with the preloader in initPreloader and removed in release. It overrides nothing.
     */
    private PlayMarker preloadListener = new PlayMarker() {
    };

    /**
     * The layer calls this when the player view leaves the screen. It first reports state 6 to the
     * item and to the listeners, then tears down according to the controller's state.
     */
    private ViewAttachCallback layerCallback = new ViewAttachCallback() {
        @Override
        public void onDetached() {
            // View被移出屏幕外，应该停止当前播放
            TraceLog.trace("FeedPlayer_ApiImpl", "", "播放的View滑动出了屏幕外");
            if (player != null) {
                if (currentItem != null) {
                    StateEvent event = StateEvent.of(6, null);
                    currentItem.onPlayEvent(event);
                    eventDispatcher.dispatch(event, currentItem);
                }
                // If the controller is paused, only the layer is hidden; the controller object is
                // kept for reuse.
                if (player.isPaused()) {
                    // View已经暂停
                    TraceLog.trace("FeedPlayer_ApiImpl", "", "已经暂停，无需处理");
                    layerController.hidePlayer();
                    currentItem = null;
                } else if (player.isAttached()) {
                    // 正在播放，需要暂停
                    TraceLog.trace("FeedPlayer_ApiImpl", "", "正在播放，暂停播放");
                    // Uses stop, not release, so the controller survives and a later playItem
                    // reuses it.
                    player.stop();
                    layerController.hidePlayer();
                    currentItem = null;
                } else {
                    // 还没开始播放
                    TraceLog.trace("FeedPlayer_ApiImpl", "", "还没开始播放，停止播放");
                    // Not started yet, so stopCurrent releases the controller completely and nulls
                    // it.
                    stopCurrent(false);
                }

                // 释放监听器
                FeedPlayerManager.getVisibilityManager().removeCallback(visibilityListener);
            }
        }
    };

    /**
     * Receives every state event from the controller. It forwards each event to the current item
     * and to the registered listeners, then drives preloading and auto-advance.
     */
    private EventListener playerEventListener = new EventListener() {
        @Override
        public void onEvent(StateEvent event) {
            if (currentItem != null) {
                currentItem.onPlayEvent(event);
            }

            // Dispatched even when currentItem is null, so listeners still see events after the
            // item is cleared.
            eventDispatcher.dispatch(event, currentItem);
            if (event.getState() == 1) {
                // 开始播放，需要重新设置预加载的order
                List<PlayItem> preload = preloader.getItemsAround(currentItem, maxPreloadNum);
                TraceLog.trace("FeedPlayer_ApiImpl", "", "收到播放开始事件，开始预加载");
                preloadCache.updatePreloadTasks(preload);
            } else if (event.getState() == 4) {
                TraceLog.trace("FeedPlayer_ApiImpl", "", "收到播放完成事件");
                // A null currentItem is treated like an item that opts out.
                if (currentItem == null || !currentItem.isAutoPlayNext()) {
                    // 当前的单个Item不需要自动播放
                    if (viewHidden) {
                        dispatchEvent(PlayEvent.of(3, null));
                        resumeOnVisible = true;
                    } else {
                        stopCurrent(false);
                    }
                    TraceLog.trace("FeedPlayer_ApiImpl", "", "当前视频不自动播下一个，直接返回");
                    return;
                }
                if (!autoPlayNext) {
                    // 全局不需要自动播放
                    if (viewHidden) {
                        dispatchEvent(PlayEvent.of(3, null));
                        resumeOnVisible = true;
                    } else {
                        stopCurrent(false);
                    }
                    TraceLog.trace("FeedPlayer_ApiImpl", "", "全局不自动播下一个，直接返回");
                    return;
                }

                PlayItem next = preloader.getNextItem(currentItem);
                // 播放完毕，需要根据情况播放下一个或者停止
                if (next == null) {
                    // 没有下一个，需要停止当前
                    if (viewHidden) {
                        dispatchEvent(PlayEvent.of(3, null));
                        resumeOnVisible = true;
                    } else {
                        stopCurrent(false);
                    }
                    return;
                }

                if (!next.isAutoPlay()) {
                    // 下一个不允许自动播放，直接返回
                    if (viewHidden) {
                        dispatchEvent(PlayEvent.of(3, null));
                        resumeOnVisible = true;
                    } else {
                        stopCurrent(false);
                    }
                    return;
                }

                // Switched before playback starts, so the delayed check below, and any stopCurrent
                // in between, see the new item.
                currentItem = next;
                // If the preloader is not already playing and the view is visible, the old layer
                // is hidden. Playback waits until the preloader has the next item ready, then
                // starts postDelay later (300 with the builder default).
                if (!preloader.isPlaying() && !viewHidden) {
                    layerController.hidePlayer();
                    preloader.runWhenReady(currentItem, new Runnable() {
                        @Override
                        public void run() {
                            MainThreadHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-checked after the delay, because stopCurrent may have
                                    // nulled currentItem and the item may no longer have a play
                                    // view in container.
                                    if (currentItem != null && currentItem.getPlayView(container) != null) {
                                        playItem(currentItem);
                                    }
                                }
                            }, postDelay);
                        }
                    });
                } else {
                    // Otherwise, including while hidden, the next item plays at once.
                    playItem(currentItem);
                }
            }
        }
    };

    /**
     * playItem registers this callback, and stopCurrent and detach remove it. Both callbacks
     * record viewHidden at once but leave the layer alone until the next pre-draw of container.
     */
    private ScrollObserver.Callback visibilityListener = new ScrollObserver.Callback() {
        @Override
        public void onShown() {
            viewHidden = false;
            // 开始显示的时候，应该尝试切换回，之前大屏切换的位置
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (preloader != null) {
                        // Once the preloader has currentItem ready, the layer switches back to
                        // small-screen mode for it.
                        preloader.runWhenReady(currentItem, new Runnable() {
                            @Override
                            public void run() {
                                if (layerController != null) {
                                    layerController.switchToSmallScreen(currentItem);
                                }
                            }
                        });
                        // Carries out the stop that the completion handler deferred while the view
                        // was hidden.
                        if (resumeOnVisible) {
                            // 需要停止当前播放
                            stopCurrent(false);
                            resumeOnVisible = false;
                        }
                    }
                    // The listener removes itself so the work runs for one frame only; returning
                    // true lets the draw go ahead.
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }

        @Override
        public void onHidden() {
            viewHidden = true;
            // 当View开始隐藏的时候，切换到全屏的View上
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (layerController != null) {
                        // While hidden, the layer moves to full-screen mode at the next pre-draw.
                        layerController.switchToFullScreen();
                    }
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    };

    /**
     * Copies the builder's settings and sizes the PreloadManager by maxPreloadNum, which the
     * builder has already clamped to zero or more.
     */
    FeedPlayerApiImpl(FeedPlayerBuilder builder) {
        this.container = builder.container;
        this.fallbackContainer = builder.fallbackContainer;
        this.autoPlayNext = builder.autoPlayNext;
        this.videoType = builder.videoType;
        this.tag = builder.tag;
        this.viewPager = builder.viewPager;
        this.startDelay = builder.startDelay;
        this.postDelay = builder.postDelay;
        this.maxPreloadNum = builder.maxPreloadNum;
        this.preloadCache = new PreloadManager(maxPreloadNum);
        TraceLog.beginWithCategory("FeedPlayer_Init", "", "初始化当前播");
        initLayerController();
        initPreloader();
        TraceLog.endWithCategory("FeedPlayer_Init", "", "初始化当前播" + this);
    }

    /**
     * Applies a reused builder to this instance. A null container, fallbackContainer or tag keeps
     * the current value, while autoPlayNext and videoType are always overwritten. The layer
     * controller, preloader, delays, view pager and preload cap are not rebuilt, so a new
     * container is seen only by later reads of the field, such as in attachView.
     */
    public void updateConfig(FeedPlayerBuilder builder) {
        if (builder.container != null) {
            this.container = builder.container;
        }
        if (builder.fallbackContainer != null) {
            this.fallbackContainer = builder.fallbackContainer;
        }
        this.autoPlayNext = builder.autoPlayNext;
        this.videoType = builder.videoType;
        if (builder.tag != null) {
            this.tag = builder.tag;
        }
    }

    /**
     * A non-zero width means container is already laid out, so the layer attaches at once.
     * Otherwise attaching waits for the first pre-draw of a root view.
     */
    private void initLayerController() {
        layerController = new DefaultAttachLayer();
        if (container.getWidth() != 0) {
            layerController.attachToRoot(container, fallbackContainer, layerCallback);
        } else {
            Context c = container.getContext();
            View rootView = null;
            // The activity's content view is preferred as the root to observe. Any other context
            // falls back to the container's root view.
            if (c instanceof Activity) {
                rootView = ((Activity) c).findViewById(android.R.id.content);
            }
            if (rootView == null) {
                // 只有当前还没布局, 宽度为0时，才注册监听器
                rootView = container.getRootView();
            }
            if (rootView != null) {
                View finalRootView = rootView;
                rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    boolean firstDraw = true;

                    @Override
                    public boolean onPreDraw() {
                        if (firstDraw) {
                            layerController.attachToRoot(container, fallbackContainer, layerCallback);
                            firstDraw = false;
                        }
                        // Removed on its first call, so the attach happens before one frame only.
                        finalRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * The factory getter installs defaults when no factory is set. Both listeners added here are
     * removed again in release.
     */
    private void initPreloader() {
        preloader = FeedPlayerManager.getFactory().createPlayerController(container, fallbackContainer, viewPager);
        preloader.addPositionListener(progressListener);
        preloader.addPlayListener(preloadListener);
    }

    /**
     * Attaches the player layer for item and, on the first build, uses the returned group as the
     * controller's container. A null item is ignored. The value currentItem held on entry receives
     * state 3 before item becomes current. The visibility callback is registered on every call.
     */
    @Override
    public void playItem(PlayItem item) {
        TraceLog.trace("FeedPlayer_ApiImpl", "", "调用了播放Api NewItem: " + item + ", CurItem: " + currentItem);
        if (item == null) {
            return;
        }
        ViewGroup root = layerController.attachPlayer(item);
        if (player == null) {
            // The controller's root is the view pager when one was given, and container otherwise.
            ViewGroup rootView = viewPager == null ? container : viewPager;
            // Built only when no controller exists. videoType, tag, startDelay and the layer group
            // therefore come from the first call after construction or after stopCurrent; later
            // calls reuse the controller as it is.
            player = PlayerRequestBuilder.create()
                    .setType(videoType)
                    .setData(tag)
                    .setFlags(startDelay)
                    .setContainer(root)
                    .setRootView(rootView)
                    .build();
            player.addEventListener(playerEventListener);
        }
        lastItem = currentItem;
        if (lastItem != null) {
            TraceLog.trace("FeedPlayer_ApiImpl", "", "有播放中的Item，通知Item切到播放前 : " + lastItem);
            lastItem.onPlayEvent(StateEvent.of(3, null));
        }
        currentItem = item;
        player.setCurrentItem(item);
        FeedPlayerManager.getVisibilityManager().addCallback(visibilityListener);
    }

    @Override
    public boolean isCurrentItem(PlayItem item) {
        // Reference comparison, not equals.
        return currentItem == item;
    }

    @Override
    public boolean dispatchEvent(PlayEvent event) {
        // Returns false when no controller has been built yet or after stopCurrent; otherwise
        // returns the controller's own result.
        if (player == null) {
            return false;
        }
        boolean ret = player.handleEvent(event);
        TraceLog.trace("FeedPlayer_ApiImpl", "", "分发宿主的事件, event=" + event.getType() + ", ret=" + ret);
        return ret;
    }

    @Override
    public void playNext() {
        // Plays the item the preloader reports as current. A null result is ignored by playItem.
        playItem(preloader.getCurrentItem());
    }

    @Override
    public void pause() {
        // Stops the controller and hides the layer but keeps the controller, so resume restarts
        // the same one.
        if (player != null) {
            player.stop();
        }
        if (layerController != null) {
            layerController.setVisibility(View.GONE);
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.start();
        }
        if (layerController != null) {
            layerController.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopCurrent(boolean includePreload) {
        TraceLog.trace("FeedPlayer_ApiImpl", "", "停止当前播");
        if (player != null) {
            player.release();
            player.removeEventListener(playerEventListener);
            player = null;
        }
        layerController.hidePlayer();
        if (includePreload) {
            // 需要停止后续所有的预加载任务
            preloadCache.stopAllTasks();
        }
        // The item is notified before currentItem is cleared, so the event reaches the item that
        // was stopped.
        if (currentItem != null) {
            currentItem.onPlayEvent(StateEvent.of(5, null));
        }
        currentItem = null;
        FeedPlayerManager.getVisibilityManager().removeCallback(visibilityListener);
    }

    @Override
    public void release() {
        TraceLog.trace("FeedPlayer_ApiImpl", "", "释放当前播");
        // Stops playback including preloads, then unhooks both preloader listeners, releases the
        // layer controller and clears every listener added through addEventListener.
        stopCurrent(true);
        preloader.removePositionListener(progressListener);
        preloader.removePlayListener(preloadListener);
        preloadCache.stopAllTasks();
        currentItem = null;
        tag = null;
        layerController.release();
        eventDispatcher.getListeners().clear();
    }

    @Override
    public void attachView() {
        // Re-attaches the layer to whatever container the field now holds, for example after
        // updateConfig supplied a new one.
        if (layerController != null) {
            layerController.attachToRoot(container, fallbackContainer, layerCallback);
        }
    }

    @Override
    public void addEventListener(PreloadTaskListener listener) {
        // Listeners receive each controller state event and the detach event through
        // eventDispatcher.
        eventDispatcher.addListener(listener);
    }

    @Override
    public String toString() {
        return "FeedPlayerApiImpl{" +
                "mAutoPlayNext=" + autoPlayNext +
                ", mVideoType=" + videoType +
                ", mMaxPreloadNum=" + maxPreloadNum +
                '}';
    }
}
