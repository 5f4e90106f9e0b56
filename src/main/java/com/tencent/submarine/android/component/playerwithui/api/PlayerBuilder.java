/*
 * Assembles what a player with UI needs: a Context, an optional Player, a PlayerLayerManager
 * created with the builder, and an ordered list of PlayerLayerBuilder factories, then passes
 * itself to PlayerWithUi in build(). The static presets call withDefaultLayer in a fixed sequence.
 * Each call resolves a PlayerLayerType to a concrete class through getLayerClassFromType and
 * appends a factory that instantiates that class by reflection only when the factory runs. List
 * order matters because PlayerLayerManager.initLayers builds the layers and adds their views in
 * that order, so later layers draw above earlier ones. Custom factories can be mixed in with
 * withLayer, and PlayerLayerManager.getLayer reuses getLayerClassFromType to find layers by type.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.LockLayer;
import com.tencent.submarine.android.component.playerwithui.layer.OccludeLogoLayer;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerErrorLayer;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerIndicatorUi;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerLoadingUi;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerMobileConfirmLayer;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerMobileConfirmNoTitleLayer;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerPosterLayer;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CommonPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CreatorFeedsPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CreatorPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.MainTitlePlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.SplitPagePlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.panel.AdUnlockPanel;
import com.tencent.submarine.android.component.playerwithui.panel.DownloadChoicePanel;
import com.tencent.submarine.android.component.playerwithui.panel.EpisodePanel;
import com.tencent.submarine.android.component.playerwithui.panel.more.MorePanel;
import com.tencent.submarine.android.component.playerwithui.panel.more.SplitAdPanel;
import com.tencent.submarine.android.component.playerwithui.panel.videointro.VideoIntroPanel;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.ArrayList;
import java.util.List;

public final class PlayerBuilder {

    /**
     * Log tag for failures when a default layer class cannot be instantiated.
     */
    private static final String TAG = "PlayerBuilder";
    private Context context;
    private Player player;
    /**
     * Factories kept in insertion order. Nothing removes duplicates, so adding the same type twice
     * creates two instances, and PlayerLayerManager.getLayer then returns only the first.
     */
    private List<PlayerLayerBuilder> playerLayerContainer;
    /**
     * Created once per builder, so everything reading this builder shares one manager.
     */
    private PlayerLayerManager playerLayerManager;

    /**
     * The player stays null unless setPlayer is called. The list and the manager are never null.
     */
    public PlayerBuilder(Context context) {
        this.context = context;
        playerLayerContainer = new ArrayList<>();
        playerLayerManager = new PlayerLayerManager();
    }

    /**
     * 创作者详情页的默认播放器构造函数。
     *
     * @param context      PlayerBuilder的上下文环境。
     * @return 创建的创作者详情页播放器构造器PlayerBuilder对象。
     */
    public static PlayerBuilder creatorFeedsPlayerBuilder(Context context) {
        // Creator feeds preset: ten layers built around the creator feeds control UI, with no lock
        // layer, episode panel or download choice panel. Hide-logo and control come first, so
        // their views are added first and sit beneath the later layers.
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        playerBuilder
                // 注意！！！Control层的处理逻辑在数组前面，具体的控制逻辑在Control层，会对遮logo等做追加处理
                // Control层：处理遮logo等
                .withDefaultLayer(PlayerLayerType.HIDE_LOGO_LAYER)
                // Control层：创作者详情页的播放器控制UI
                .withDefaultLayer(PlayerLayerType.CREATOR_FEEDS_CONTROL_LAYER)
                // 封面UI
                .withDefaultLayer(PlayerLayerType.POSTER_LAYER)
                // 加载UI
                .withDefaultLayer(PlayerLayerType.LOADING_LAYER)
                // 自定义卡顿气泡UI
                .withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
                // 移动网络提示UI
                .withDefaultLayer(PlayerLayerType.CONFIRM_MOBILE_PLAY_LAYER)
                // 更多面板
                .withDefaultLayer(PlayerLayerType.MORE_PANEL)
                // 切割广告更多面板
                .withDefaultLayer(PlayerLayerType.SPLIT_AD_PANEL)
                .withDefaultLayer(PlayerLayerType.AD_UNLOCK_PANEL)
                .withDefaultLayer(PlayerLayerType.VIDEO_INTRO_PANEL);
        return playerBuilder;
    }

    /**
     * 创作者页的默认播放器构造函数。
     *
     * @param context      PlayerBuilder的上下文环境。
     * @return 创建的创作者页播放器构造器PlayerBuilder对象。
     */
    public static PlayerBuilder creatorPlayerBuilder(Context context) {
        // Creator page preset: the same panels as the feeds preset, but with CREATOR_CONTROL_LAYER
        // and an optional lock layer. That gives 10 layers when the lock toggle is off and 11 when
        // it is on.
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        playerBuilder
                // 注意！！！Control层的处理逻辑在数组前面，具体的控制逻辑在Control层，会对遮logo等做追加处理
                // Control层：处理遮logo等
                .withDefaultLayer(PlayerLayerType.HIDE_LOGO_LAYER)
                // Control层：创作者页的播放器控制UI
                .withDefaultLayer(PlayerLayerType.CREATOR_CONTROL_LAYER)
                // 封面UI
                .withDefaultLayer(PlayerLayerType.POSTER_LAYER);
        // The toggle is read each time this preset is called, so a later change in
        // ToggleConfigCache only affects builders created afterwards. The chain is split here so
        // that the lock layer, when present, lands after the poster and before loading in stacking
        // order.
        boolean isLockOn = ToggleConfigCache.INSTANCE.isToggleOn("toggle_lock_screen");
        if (isLockOn) {
            // 锁定 Layer
            playerBuilder.withDefaultLayer(PlayerLayerType.LOCK_LAYER);
        }
        playerBuilder
                // 加载UI
                .withDefaultLayer(PlayerLayerType.LOADING_LAYER)
                // 自定义卡顿气泡UI
                .withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
                // 移动网络提示UI
                .withDefaultLayer(PlayerLayerType.CONFIRM_MOBILE_PLAY_LAYER)
                // 更多面板
                .withDefaultLayer(PlayerLayerType.MORE_PANEL)
                .withDefaultLayer(PlayerLayerType.SPLIT_AD_PANEL)
                .withDefaultLayer(PlayerLayerType.AD_UNLOCK_PANEL)
                .withDefaultLayer(PlayerLayerType.VIDEO_INTRO_PANEL);
        return playerBuilder;
    }

    /**
     * 拆分页的播放器构造函数，只带拆分页控制UI。
     *
     * @param context      PlayerBuilder的上下文环境。
     * @return 创建的拆分页播放器构造器PlayerBuilder对象。
     */
    public static PlayerBuilder creatorSplitPagePlayerBuilder(Context context) {
        // This preset holds exactly one layer. With no panels registered, showPanel on its manager
        // matches nothing and does nothing, and the Map overload returns null.
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        playerBuilder.withDefaultLayer(PlayerLayerType.SPLIT_PAGE_CONTROL_LAYER);
        return playerBuilder;
    }

    /**
     * 频道页默认构造方法。
     *
     * @param context PlayerBuilder的上下文环境。
     * @return 创建的播放器构造器PlayerBuilder对象。
     */
    public static PlayerBuilder defaultMainPlayerBuilder(Context context) {
        // Channel page preset: like defaultPlayerBuilder, but it adds the optional lock layer and
        // uses CONFIRM_MOBILE_PLAY_NO_TITLE_LAYER instead of CONFIRM_MOBILE_PLAY_LAYER. That gives
        // 12 layers without the lock layer and 13 with it.
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        playerBuilder
                // 注意！！！Control层的处理逻辑在数组前面，具体的控制逻辑在Control层，会对遮logo等做追加处理
                // Control层：处理遮logo等
                .withDefaultLayer(PlayerLayerType.HIDE_LOGO_LAYER)
                // Control层：顶部菜单/中心菜单/进度条相关等
                .withDefaultLayer(PlayerLayerType.CONTROL_LAYER)
                // 封面UI
                .withDefaultLayer(PlayerLayerType.POSTER_LAYER);
        // Same rule as in creatorPlayerBuilder: the toggle is read per call, and the lock layer
        // goes between poster and loading.
        boolean isLockOn = ToggleConfigCache.INSTANCE.isToggleOn("toggle_lock_screen");
        if (isLockOn) {
            // 锁定 Layer
            playerBuilder.withDefaultLayer(PlayerLayerType.LOCK_LAYER);
        }
        playerBuilder
                // 加载UI
                .withDefaultLayer(PlayerLayerType.LOADING_LAYER)
                // 自定义卡顿气泡UI
                .withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
                //带章节名称的移动网络提示UI
                .withDefaultLayer(PlayerLayerType.CONFIRM_MOBILE_PLAY_NO_TITLE_LAYER)
                // 更多面板
                .withDefaultLayer(PlayerLayerType.MORE_PANEL)
                // 切割广告更多面板
                .withDefaultLayer(PlayerLayerType.SPLIT_AD_PANEL)
                // 选集面板
                .withDefaultLayer(PlayerLayerType.EPISODE_PANEL)
                // 互动视频/下载清晰度/制定版权面板
                .withDefaultLayer(PlayerLayerType.DOWNLOAD_CHOICE_PANEL)
                // 广告解锁提示
                .withDefaultLayer(PlayerLayerType.AD_UNLOCK_PANEL)
                // 视频简介页
                .withDefaultLayer(PlayerLayerType.VIDEO_INTRO_PANEL);
        return playerBuilder;
    }

    /**
     * 默认的构造方法
     *
     * @param context PlayerBuilder的上下文环境
     * @return 创建的播放器构造器PlayerBuilder对象。
     */
    public static PlayerBuilder defaultPlayerBuilder(Context context) {
        // General preset with twelve layers: CONTROL_LAYER, the titled mobile confirm layer, and
        // the episode and download choice panels. It never adds the lock layer, whatever the
        // toggle says.
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        playerBuilder
                // 注意！！！Control层的处理逻辑在数组前面，具体的控制逻辑在Control层，会对遮logo等做追加处理
                // Control层：处理遮logo等
                .withDefaultLayer(PlayerLayerType.HIDE_LOGO_LAYER)
                // Control层：顶部菜单/中心菜单/进度条相关等
                .withDefaultLayer(PlayerLayerType.CONTROL_LAYER)
                // 封面UI
                .withDefaultLayer(PlayerLayerType.POSTER_LAYER)
                // 加载UI
                .withDefaultLayer(PlayerLayerType.LOADING_LAYER)
                // 自定义卡顿气泡UI
                .withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
                // 移动网络提示UI
                .withDefaultLayer(PlayerLayerType.CONFIRM_MOBILE_PLAY_LAYER)
                // 更多面板
                .withDefaultLayer(PlayerLayerType.MORE_PANEL)
                // 切割广告更多面板
                .withDefaultLayer(PlayerLayerType.SPLIT_AD_PANEL)
                // 选集面板
                .withDefaultLayer(PlayerLayerType.EPISODE_PANEL)
                // 互动视频/下载清晰度/制定版权面板
                .withDefaultLayer(PlayerLayerType.DOWNLOAD_CHOICE_PANEL)
                // 广告解锁提示
                .withDefaultLayer(PlayerLayerType.AD_UNLOCK_PANEL)
                // 视频简介页
                .withDefaultLayer(PlayerLayerType.VIDEO_INTRO_PANEL);
        return playerBuilder;
    }

    /**
     * Maps each layer type to the class that implements it. withDefaultLayer uses this mapping for
     * creation and PlayerLayerManager.getLayer uses it for lookup, so changing a case changes
     * both. A null type makes the enum switch throw NullPointerException.
     */
    @NonNull
    public static Class<? extends PlayerUiLayer> getLayerClassFromType(PlayerLayerType playerLayerType) {
        switch (playerLayerType) {
            case HIDE_LOGO_LAYER:
                // 遮住视频/窗口右下角的logo
                return OccludeLogoLayer.class;
            case CONTROL_LAYER:
                // 通用UI(点击区域：1、顶部菜单(videoTitle、download) 2、中心菜单(开始暂停/快进/快退)3、底部菜单(进度条progress))
                return CommonPlayerControlUI.class;
            case LOCK_LAYER:
                // 锁屏 UI
                return LockLayer.class;
            case SPLIT_PAGE_CONTROL_LAYER:
                // 拆分页用通用UI(点击区域：1、顶部菜单(全屏、倍数) 2、中心菜单(开始暂停)3、底部菜单(进度条progress))
                return SplitPagePlayerControlUI.class;
            case MAIN_TITLE_CONTROL_LAYER:
                // 频道页和主页大标题UI(点击区域：1、顶部菜单(videoTitle、下载) 2、中心菜单(开始暂停)3、底部菜单(进度条progress))
                return MainTitlePlayerControlUI.class;
            case CREATOR_CONTROL_LAYER:
                // 创作者页面的ui，添加了收藏、追更、声音开关
                return CreatorPlayerControlUI.class;
            case CREATOR_FEEDS_CONTROL_LAYER:
                // 创作者详情页的ui，添加了收藏、追更、声音开关
                return CreatorFeedsPlayerControlUI.class;
            case LOADING_LAYER:
                // loading
                return PlayerLoadingUi.class;
            case MORE_PANEL:
                // 更多面板UI
                return MorePanel.class;
            case EPISODE_PANEL:
                // 选集面板UI
                return EpisodePanel.class;
            case DOWNLOAD_CHOICE_PANEL:
                // 下载/倍数/互动选择面板UI
                return DownloadChoicePanel.class;
            case CONFIRM_MOBILE_PLAY_LAYER:
                // 移动网络提示UI
                return PlayerMobileConfirmLayer.class;
            case CONFIRM_MOBILE_PLAY_NO_TITLE_LAYER:
                // 带章节名称的移动网络提示UI
                return PlayerMobileConfirmNoTitleLayer.class;
            case ERROR_LAYER:
                // 错误提示UI
                return PlayerErrorLayer.class;
            case POSTER_LAYER:
                // 封面UI
                return PlayerPosterLayer.class;
            case VIDEO_INTRO_PANEL:
                // 视频简介页UI
                return VideoIntroPanel.class;
            case AD_UNLOCK_PANEL:
                // 广告解锁UI
                return AdUnlockPanel.class;
            case SPLIT_AD_PANEL:
                // 切割广告更多面板
                return SplitAdPanel.class;
        }
        // Fallback for types without a case. INDICATOR_LAYER depends on it, for example
        // INDICATOR_LAYER → PlayerIndicatorUi. Any enum type left without a case here also becomes
        // a PlayerIndicatorUi.
        return PlayerIndicatorUi.class;
    }

    /**
     * 频道页默认构造方法。
     *
     * @param context PlayerBuilder的上下文环境。
     * @return 创建的播放器构造器PlayerBuilder对象。
     */
    public static PlayerBuilder mainTitlePlayerBuilder(Context context) {
        // Same twelve layers in the same order as defaultPlayerBuilder, except that
        // MAIN_TITLE_CONTROL_LAYER replaces CONTROL_LAYER. It ignores the lock toggle.
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        playerBuilder
                // 注意！！！Control层的处理逻辑在数组前面，具体的控制逻辑在Control层，会对遮logo等做追加处理
                // Control层：处理遮logo等
                .withDefaultLayer(PlayerLayerType.HIDE_LOGO_LAYER)
                // Control层：顶部菜单/中心菜单/进度条相关等
                .withDefaultLayer(PlayerLayerType.MAIN_TITLE_CONTROL_LAYER)
                // 封面UI
                .withDefaultLayer(PlayerLayerType.POSTER_LAYER)
                // 加载UI
                .withDefaultLayer(PlayerLayerType.LOADING_LAYER)
                // 自定义卡顿气泡UI
                .withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
                // 移动网络提示UI
                .withDefaultLayer(PlayerLayerType.CONFIRM_MOBILE_PLAY_LAYER)
                // 更多面板
                .withDefaultLayer(PlayerLayerType.MORE_PANEL)
                // 切割广告更多面板
                .withDefaultLayer(PlayerLayerType.SPLIT_AD_PANEL)
                // 选集面板
                .withDefaultLayer(PlayerLayerType.EPISODE_PANEL)
                // 互动视频/下载清晰度/制定版权面板
                .withDefaultLayer(PlayerLayerType.DOWNLOAD_CHOICE_PANEL)
                // 广告解锁提示
                .withDefaultLayer(PlayerLayerType.AD_UNLOCK_PANEL)
                // 视频简介面板
                .withDefaultLayer(PlayerLayerType.VIDEO_INTRO_PANEL);
        return playerBuilder;
    }

    /**
     * No layer is instantiated here. Calling build twice gives two PlayerWithUi objects that share
     * this builder's list, player and PlayerLayerManager.
     */
    @NonNull
    public PlayerWithUi build() {
        return new PlayerWithUi(this);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change this builder's
     * layer set.
     */
    public List<PlayerLayerBuilder> getLayerBuilders() {
        return playerLayerContainer;
    }

    @Nullable
    public Player getPlayer() {
        // Null until setPlayer receives a non-null player.
        return player;
    }

    public PlayerLayerManager getPlayerLayerManager() {
        return playerLayerManager;
    }

    /**
     * Accepts null, which clears a player set earlier. Returns this so it can be chained with the
     * layer methods.
     */
    public PlayerBuilder setPlayer(@Nullable Player player) {
        this.player = player;
        return this;
    }

    /**
     * The class is resolved now, so an unmapped type falls back at this point. The layer instance
     * is created only when the stored factory runs.
     */
    public PlayerBuilder withDefaultLayer(PlayerLayerType playerLayerType) {
        Class<? extends PlayerUiLayer> layerClass = getLayerClassFromType(playerLayerType);
        playerLayerContainer.add(() -> {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Each run of the
                // factory creates a fresh layer object.
                return layerClass.newInstance();
            } catch (Exception e) {
                // Any exception, including one thrown by the layer's constructor, is logged and
                // swallowed, so the factory yields null instead of throwing.
                QQLiveLog.e(TAG, "withDefaultLayer: " + e.getMessage());
            }
            return null;
        });
        return this;
    }

    /**
     * Appends at the current end, so its stacking position among the default layers depends on
     * when it is called.
     */
    public PlayerBuilder withLayer(@NonNull PlayerLayerBuilder playerLayerBuilder) {
        playerLayerContainer.add(playerLayerBuilder);
        return this;
    }
}
