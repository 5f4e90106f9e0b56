/*
 * Owns the layers and panels of one player UI. initLayers runs each factory once in list order,
 * attaches each view to the root container, and sorts the results into plain layers and panels.
 * When the toggle_delay_create_panel switch is on (read once per manager instance), panels are
 * only stored, and initPanel sets them up on their first showPanel. Panels are found by name
 * through isSamePanel, and layers by type through getLayer. initLayers must run before the show
 * and panel calls. release empties both lists and queues each layout for asynchronous preinflation
 * into PlayerLayerPool.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.layer.pool.PlayerLayerPool;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频界面的管理类，负责外部添加界面时的分发、缓存、复用等操作。
 */
public class PlayerLayerManager {

    // 是否延时创建panel
    private boolean isDelayCreatePanel = ToggleConfigCache.INSTANCE.isToggleOn("toggle_delay_create_panel");

    @NonNull
    private List<PlayerUiLayer> playerUiLayers;
    @NonNull
    private List<PlayerUiPanel> playerUiPanels;
    private ViewGroup rootView;
    private RichPlayer player;
    private PlayerStatusLiveDataGetter liveDataGetter;

    public PlayerLayerManager() {
        playerUiLayers = new ArrayList<>();
        playerUiPanels = new ArrayList<>();
    }

    /**
     * 将播放器UI界面缓存到Pool内
     *
     * @param layer 传入PlayerLayer的对应对象
     */
    private void asyncCacheLayerView(PlayerUiLayer layer) {
        // Layers without a view are skipped. The context and layout id are read now, and the
        // queued task inflates a new view of that layout into PlayerLayerPool rather than keeping
        // the released view.
        View view = layer.getLayerView();
        if (view == null) {
            return;
        }
        final Context context = view.getContext();
        final int layoutId = layer.getLayoutId();
        AsyncInflateManager.getInstance().postAsyncInflateTask(() -> {
            // 放入缓存池
            PlayerLayerPool.getInstance().generateLayerViewToCache(context, layoutId);
        });
    }

    // 延时创建开启时，首次显示前初始化面板
    private void initPanel(PlayerUiPanel uiPanel) {
        // Returns at once when delay is off, because initLayers has then already set up every
        // panel. It also returns once isInit reports the panel ready, which keeps the view from
        // being attached twice.
        if (!isDelayCreatePanel || uiPanel.isInit()) {
            return;
        }
        // Uses the container and player stored by initLayers, so this only works between
        // initLayers and release.
        uiPanel.initLayer(rootView, player);
        if (uiPanel.getLayerView() != null) {
            // A deferred panel's view is appended now, so it stacks above every view added in
            // initLayers, whatever its place in the builder list.
            rootView.addView(uiPanel.getLayerView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        uiPanel.setPlayerStatusLiveDataGetter(liveDataGetter);
    }

    @Nullable
    public PlayerUiLayer getLayer(PlayerLayerType playerLayerType) {
        // Matches the exact runtime class, so subclasses are not found. Layers are searched before
        // panels and the first match wins, and deferred panels are returned even before their
        // first show.
        Class<? extends PlayerUiLayer> layerClass = PlayerBuilder.getLayerClassFromType(playerLayerType);
        for (PlayerUiLayer layer : playerUiLayers) {
            if (layer.getClass() == layerClass) {
                return layer;
            }
        }
        for (PlayerUiPanel panel : playerUiPanels) {
            if (panel.getClass() == layerClass) {
                return panel;
            }
        }
        return null;
    }

    public void hideAllPanel() {
        for (PlayerUiPanel panel : playerUiPanels) {
            if (panel.isShow()) {
                panel.hide();
            }
        }
    }

    public void hidePanel(@NonNull String panelName) {
        // Hides every panel matching the name, visible or not, without setting up a deferred panel
        // first.
        for (PlayerUiPanel uiPanel : playerUiPanels) {
            if (uiPanel.isSamePanel(panelName)) {
                uiPanel.hide();
            }
        }
    }

    /**
     * 初始化所有{@link PlayerUiLayer}与{@link PlayerUiPanel}。
     *
     * @param rootView         PlayerWithUi所在容器
     * @param playerLayerGenList {@link PlayerUiLayer}的构造器传入队列
     * @param liveDataGetter   存放播放器的所有LiveData的引用
     * @param player           {@link RichPlayer}实例
     */
    public void initLayers(@NonNull ViewGroup rootView,
                           @NonNull List<PlayerLayerBuilder> playerLayerGenList,
                           @NonNull PlayerStatusLiveDataGetter liveDataGetter,
                           @NonNull RichPlayer player) {
        // step1: 先持有容器以及Player
        this.rootView = rootView;
        this.player = player;
        this.liveDataGetter = liveDataGetter;
        // step2: 遍历生成器
        for (PlayerLayerBuilder builder : playerLayerGenList) {
            // Each factory runs once per call. Calling initLayers again without release appends a
            // second set.
            PlayerUiLayer uiLayer = builder.build();
            // A deferred panel gets no initLayer, no attached view and no LiveData getter yet;
            // initPanel supplies all three later.
            if (isDelayCreatePanel && uiLayer instanceof PlayerUiPanel) {
                playerUiPanels.add((PlayerUiPanel) uiLayer);
            } else {
                // step3: 先绑定rootView和RichPlayer
                uiLayer.initLayer(rootView, player);
                // step4: 把UI的view放到ViewGroup里面，并且分类
                if (uiLayer.getLayerView() != null) {
                    // Views fill the container and are added in list order, so later entries draw
                    // above earlier ones.
                    rootView.addView(uiLayer.getLayerView(), ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                if (uiLayer instanceof PlayerUiPanel) {
                    playerUiPanels.add((PlayerUiPanel) uiLayer);
                } else {
                    playerUiLayers.add(uiLayer);
                }
                // step5: 给它塞入状态总线LiveData
                uiLayer.setPlayerStatusLiveDataGetter(liveDataGetter);
            }
        }
    }

    public boolean isPanelShowing(@NonNull String panelName) {
        for (PlayerUiPanel uiPanel : playerUiPanels) {
            // Only the first panel with this name is checked. Returns false when no panel matches.
            if (uiPanel.isSamePanel(panelName)) {
                return uiPanel.isShow();
            }
        }
        return false;
    }

    public void release() {
        // 释放PlayerUiLayer
        for (PlayerUiLayer uiLayer : playerUiLayers) {
            uiLayer.release();
            asyncCacheLayerView(uiLayer);
        }
        // 释放PlayerUiPanel
        for (PlayerUiLayer uiPanel : playerUiPanels) {
            uiPanel.release();
            asyncCacheLayerView(uiPanel);
        }
        // Once the lists are cleared, getLayer returns null and the show calls do nothing until
        // initLayers runs again. Views are not removed from rootView here.
        playerUiLayers.clear();
        playerUiPanels.clear();
        rootView = null;
        player = null;
    }

    public void showLayer() {
        for (PlayerUiLayer uiLayer : playerUiLayers) {
            uiLayer.show();
        }
    }

    public void showPanel(@NonNull String panelName) {
        for (PlayerUiPanel uiPanel : playerUiPanels) {
            if (uiPanel.isSamePanel(panelName)) {
                // Only the first matching panel is shown, and a deferred panel is set up just
                // before it.
                initPanel(uiPanel);
                uiPanel.show();
                return;
            }
        }
    }

    /**
     * Returns the shown panel so the caller can act on it, or null when no panel has this name.
     */
    @Nullable
    public PlayerUiPanel showPanel(@NonNull String panelName, @Nullable Map<String, Object> params) {
        for (PlayerUiPanel uiPanel : playerUiPanels) {
            if (uiPanel.isSamePanel(panelName)) {
                initPanel(uiPanel);
                uiPanel.show(params);
                return uiPanel;
            }
        }
        return null;
    }

}
