/*
 * Runs the landscape home screen in two phases: a splash ad phase, then a category side menu
 * beside a feeds player fragment. doBeforeSplashAd builds the category views and starts the
 * first-page data preload. initAdFragment installs the splash template and routes its will-show
 * and close events into onWelcomePageWillShow and onWelcomePageClose. The player fragment is built
 * once by initPlayerFragment, from the splash preload, onHide or a one-take launch handoff; later
 * calls only start playback. One-shot boolean fields stop steps from repeating, and
 * hasSplashAdClick holds playback back until onResume after an ad jump.
 */
package com.tencent.submarine.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadsplash.splash.IQAdSplashRewardListener;
import com.tencent.qqlive.qadsplash.splash.QAdSplashRewardManager;
import com.tencent.qqlive.qadsplash.template.IQAdSplashCallback;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.layer.pool.PlayerLayerPool;
import com.tencent.submarine.android.component.playerwithui.panel.more.DefinitionChooseView;
import com.tencent.submarine.android.component.playerwithui.recorder.LocalPlayRecordRepository;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.component.ui.status.StatusLayout;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.beginners.NewUserGuideView;
import com.tencent.submarine.beginners.NewUserGuideViewHelper;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.mvvm.fragment.FeedsFragment;
import com.tencent.submarine.business.mvvm.launchplay.OneTakeLaunchPlay;
import com.tencent.submarine.business.mvvm.model.FirstFeedsCacheManager;
import com.tencent.submarine.business.mvvm.submarineview.PosterEmbeddedTitleView;
import com.tencent.submarine.business.mvvm.submarineview.immersive.ImmersiveIntroduceView;
import com.tencent.submarine.business.networkaction.NetworkActionManager;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.route.LRouterUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.business.theme.GrayThemeManager;
import com.tencent.submarine.launchplay.OneTakeLaunchPlayManager;
import com.tencent.submarine.manager.LaunchTimeReportManager;
import com.tencent.submarine.monitor.memory.MemoryMonitor;
import com.tencent.submarine.playertips.TipsPublisherManager;
import com.tencent.submarine.resourcemonitor.ResourceMonitorManager;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;
import com.tencent.submarine.ui.PlayerControlBarAutoHideCallback;
import com.tencent.submarine.ui.category.HomeCategoryHelper;
import com.tencent.submarine.ui.fragment.HomeFeedsPlayerFragment;
import com.tencent.submarine.ui.fragment.OneTakeLaunchHomePlayFragment;
import com.tencent.submarine.ui.repository.HomeCategoryPreload;
import com.tencent.submarine.ui.viewmodel.HomeCategoryViewModel;
import com.tencent.submarine.ui.widget.HomeMenuAnimManager;
import com.tencent.submarine.utils.UITestConfig;

import java.util.Map;

/**
 * 首页界面
 */
public class HomeActivity extends BaseHomeActivity implements IQAdSplashRewardListener,
        NewUserGuideView.OnNewUserGuideViewHideCallback {

    private static final String TAG = "HomeActivity";

    /**
     * 界面栈顶且首页界面有效点击返回键间隔
     */
    private static final long BACK_PRESS_INTERVAL = 2000;

    /**
     * 存储广告的FrameLayout
     */
    private FrameLayout adFrameLayout;

    /**
     * 首页播放器feeds流
     */
    private HomeFeedsPlayerFragment playerFragment;

    /**
     * 分类相关数据
     */
    private HomeCategoryViewModel homeCategoryViewModel;

    /**
     * 首页分类相关帮助类
     */
    private HomeCategoryHelper homeCategoryHelper;

    /**
     * 上次点击返回键时间
     */
    private long lastBackPressTime = -1L;

    /**
     * opt 是否优化预加载feeds流视频播放器
     */
    private boolean enableFeedsPlayerPreload;

    /**
     * feeds流视频播放器是否已经初始化，避免重复初始化
     */
    private boolean isInitPlayerFeeds;

    /**
     * 是否有广告点击跳转事件
     * <p>
     * 首页可见后才处理
     */
    private volatile boolean hasSplashAdClick = false;

    /**
     * 是否已经进行过播放提示器异步加载
     */
    private boolean isAsyncInflated;

    /**
     * 标识是否已经执行过首帧出来后的逻辑
     */
    private boolean isInvokeAfterFirstVideoPlaying;

    /**
     * 关闭刘海手机使用刘海区
     */
    private void disableCutoutMode() {
        // The cutout attribute exists only from API 28, so older devices skip this. The attributes
        // are read, changed and passed back through setAttributes, because that call is what
        // applies the change to the window.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 首帧出后处理异步加载任务
     */
    private void doAsyncInflateAfterFirstVideoPlaying() {
        QQLiveLog.i(TAG, "doAsyncInflateAfterFirstVideoPlaying");
        final HomeActivity activity = this;
        // The task runs later through postAsyncInflateTask and reads homeCategoryHelper at that
        // point, so initContentView must already have set it. doBeforeSplashAd does that before
        // any splash callback.
        Runnable task = () -> {
            // 异步加载播放提示器中贴片介绍的View
            AsyncInflateManager.getInstance().asyncInflateView(activity,
                    ImmersiveIntroduceView.IMMERSIVE_INTRODUCE_LAYOUT,
                    3);

            // 异步加载播放器框架的View
            PlayerLayerPool.getInstance().initCacheLayerView(activity);

            // isAsyncInflated becomes true once the welcome-page task is posted, and that task
            // already inflates the poster and definition views. They are queued here only when
            // onWelcomePageWillShow never ran.
            if (!activity.isAsyncInflated) {
                // 异步加载播放提示器中海报的View
                AsyncInflateManager.getInstance().asyncInflateViews(activity,
                        PosterEmbeddedTitleView.CELL_POSTER_LAYOUT, 6, 6);

                // 异步加载清晰度列表的View
                AsyncInflateManager.getInstance().asyncInflateViews(activity,
                        DefinitionChooseView.DEFINITION_LAYOUT, 6, 6);
            }

            // 首页推荐分类tab------异步加载
            AsyncInflateManager.getInstance().asyncInflateViews(activity,
                    R.layout.item_home_category_opt, 5, 10,
                    (context, layoutResId, root, attachToRoot) -> {
                        // attachToRoot is forced to false whatever the caller passes, so each
                        // pre-inflated item is not added to the recycler view and stays free for
                        // an adapter to use.
                        return new BasicInflater(context).inflate(layoutResId, root, false);
                    },
                    activity.homeCategoryHelper.getHomeCategoryRecycleView());
        };
        AsyncInflateManager.getInstance().postAsyncInflateTask(task);
    }

    /**
     * 欢迎页将要展示时处理异步加载任务
     */
    private void doAsyncInflateOnWelcomePageWillShow() {
        final HomeActivity activity = this;
        // Covers the same layouts as doAsyncInflateAfterFirstVideoPlaying but runs while the
        // splash is showing. It inflates the poster and definition views unconditionally, and its
        // caller sets isAsyncInflated so the later task skips them.
        Runnable task = () -> {
            // 首页推荐分类tab------异步加载
            AsyncInflateManager.getInstance().asyncInflateViews(activity,
                    R.layout.item_home_category_opt, 10, 10,
                    (context, layoutResId, root, attachToRoot) -> {
                        return new BasicInflater(context).inflate(layoutResId, root, false);
                    },
                    activity.homeCategoryHelper.getHomeCategoryRecycleView());

            // 异步加载播放提示器中贴片介绍的View
            AsyncInflateManager.getInstance().asyncInflateViews(activity,
                    ImmersiveIntroduceView.IMMERSIVE_INTRODUCE_LAYOUT, 3, 3);

            // 异步加载播放器框架的View
            PlayerLayerPool.getInstance().initCacheLayerView(activity);

            // 异步加载播放提示器中海报的View
            AsyncInflateManager.getInstance().asyncInflateViews(activity,
                    PosterEmbeddedTitleView.CELL_POSTER_LAYOUT, 6, 6);

            // 异步加载清晰度列表的View
            AsyncInflateManager.getInstance().asyncInflateViews(activity,
                    DefinitionChooseView.DEFINITION_LAYOUT, 6, 6);
        };
        AsyncInflateManager.getInstance().postAsyncInflateTask(task);
    }

    /**
     * 是否开启feeds流播放器的预加载
     */
    private boolean enableFeedsPlayerPreload() {
        // Privacy authorization is required, and then either the remote toggle or one-take launch
        // play is enough. For example, authorized with the toggle off and one-take on gives true,
        // while unauthorized always gives false.
        return PrivacyVersionHelper.isAuthorized()
                && (TabManagerHelper.isToggleOn("toggle_feeds_player_preload")
                || OneTakeLaunchPlay.INSTANCE.useOneTakeLaunchPlay());
    }

    /**
     * 是否开启feeds流数据的预加载
     */
    private boolean enableFeedsPreload() {
        // The same result is passed to the fragment as enable_page_data_disk_cache, so
        // preloadFeedsData and the fragment follow one decision.
        return PrivacyVersionHelper.isAuthorized()
                && TabManagerHelper.isToggleOn("toggle_home_feeds_preload");
    }

    /**
     * 获取feeds流失败重试次数
     */
    private int getFeedsAutoRetryTimes() {
        // With the toggle off, retry_times is 0. Otherwise the configured value is passed on to
        // the fragment unchanged.
        if (!TabManagerHelper.isToggleOn("toggle_feeds_auto_retry")) {
            return 0;
        }

        return TabManagerHelper.getConfigInt("config_feeds_retry_times");
    }

    /**
     * 初始化广告初始化
     *
     * @param preInitForceClose opt 是否开启广告预初始化&&广告是强制广告
     */
    private void initAdFragment(boolean preInitForceClose) {
        // Skips installing the ad and fires both welcome callbacks directly, in the same order as
        // a real splash. Player preload, async inflation, orientation and the player-init message
        // therefore still happen, and adFrameLayout stays null.
        if (UITestConfig.sCloseSplash) {
            // 关闭开屏页时
            onWelcomePageWillShow(0);
            onWelcomePageClose(4);
            return;
        }

        // Marks ad init in the launch timing report before any splash work begins.
        LaunchTimeReportManager.onAdInit();
        QQLiveLog.i(TAG, "initAdFragment");
        this.adFrameLayout = findViewById(R.id.fragment_ad_container_view);
        QAdSplashTemplateManager callback = QAdSplashTemplateManager.getInstance();
        // The third argument is 2 when QualityReport.isAppShownFinished() is true and 1 otherwise,
        // and is passed through as is.
        IQAdSplashCallback splashCallback = callback.installAd(this,
                R.id.fragment_ad_container_view, QualityReport.isAppShownFinished() ? 2 : 1,
                preInitForceClose);
        // This activity is passed as the owner of both observers. The ad reports numeric values
        // that are cast to int and passed on to the two welcome-page handlers.
        splashCallback.observeWelcomePageWillShow(this, uiType ->
                onWelcomePageWillShow((int) uiType));
        splashCallback.observeWelcomePageClose(this, result ->
                onWelcomePageClose((int) result));
    }

    private void initContentView() {
        // leftContainer, rightContainer and homeMenuAnimManager are inherited fields. They must be
        // set here before HomeCategoryHelper, showHomePage and initPlayerFragment use them.
        leftContainer = findViewById(R.id.home_left_layout);
        rightContainer = findViewById(R.id.home_right_layout);
        homeMenuAnimManager = new HomeMenuAnimManager(leftContainer, rightContainer);
        homeMenuAnimManager.setLeftViewWidth(getLeftContainerWidth());
        // Depends on homeCategoryViewModel, which doBeforeSplashAd fetches just before calling
        // initContentView.
        homeCategoryHelper = new HomeCategoryHelper(this, leftContainer, homeCategoryViewModel);
        homeCategoryHelper.initCategoryRecyclerView();
        if (leftContainer != null) {
            GrayThemeManager.getInstance().grayHomeView(leftContainer);
        }
    }

    /**
     * 初始化播放器
     *
     * @param preLoadFragment 预创建播放器
     */
    private void initPlayerFragment(HomeFeedsPlayerFragment preLoadFragment) {
        QQLiveLog.i(TAG, "initPlayerFragment");

        // The first call builds, configures and attaches the fragment. Every later call only
        // starts playback, and skips even that while a splash ad click is pending, because
        // onResume restarts playback in that case.
        if (playerFragment == null) {
            Bundle bundle = new Bundle();
            // 开启loading加载
            bundle.putBoolean("show_loading", true);
            bundle.putString("loading_tips",
                    getResources().getString(R.string.category_change_tips));
            bundle.putBoolean("enable_page_data_disk_cache", enableFeedsPreload());
            // When the player was preloaded during the splash, auto play is off so video does not
            // start behind the ad. onHide later starts it, either directly or through a second
            // call into this method.
            bundle.putBoolean("enable_auto_play", !enableFeedsPlayerPreload);
            bundle.putInt("retry_times", getFeedsAutoRetryTimes());
            // A fragment handed over by one-take launch play is reused, but still receives the
            // arguments and listeners set below.
            playerFragment = preLoadFragment != null ? preLoadFragment : new HomeFeedsPlayerFragment();

            final HomeActivity activity = this;
            playerFragment.setOnVideoInfoChangeListener(videoInfo -> {
                // Once the playback position passes 0 while the inherited beginner guide is up,
                // its hiding animation starts.
                if (playerFragment.getCurrPosition() > 0 && beginnerGuideView != null && beginnerGuideTask != null) {
                    beginnerGuideTask.startBeginnerGuideViewHidingAnimation();
                }
            });

            playerFragment.setPlayerUIWindowManager(getPlayerUIWindowManager());

            playerFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_view, playerFragment);
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // was saved, for instance when a splash callback arrives in the background. That
            // fragment state may then not survive a restore.
            fragmentTransaction.commitAllowingStateLoss();
            // Each callback looks up the fragment through getPlayerFragment(activity) when it is
            // called, rather than capturing it here.
            playerControlBarAutoHideCallback = new PlayerControlBarAutoHideCallback() {
                @Override
                public void setPlayerUiState(@NonNull PlayerUiState playerUiState) {
                    getPlayerFragment(activity).setPlayerUiState(playerUiState);
                }

                @Override
                public void turnOffAutoHide() {
                    getPlayerFragment(activity).turnOffAutoHideControlBar();
                }

                @Override
                public void turnOnAutoHide() {
                    getPlayerFragment(activity).turnOnAutoHideControlBar();
                }
            };
            // 给首页feeds流设置菜单动画管理器
            playerFragment.setHomeMenuAnimManager(homeMenuAnimManager);
            // 给首页分类赋feeds流播放器里的控制栏隐藏回调
            homeCategoryHelper.setPlayerControlBarAutoHideCallback(playerControlBarAutoHideCallback);

            // 获取当前选中分类的跳转链接并设置请求参数
            String currFeedsUrl = homeCategoryHelper.getSelectedCategoryAction();
            // The selected category's action URL carries the query parameters for the first page
            // request. An empty action leaves the fragment's default request unchanged.
            if (!StringUtils.isEmpty(currFeedsUrl)) {
                Uri uri = Uri.parse(currFeedsUrl);
                Map<String, String> extraParams = LRouterUtils.getParams(uri);
                playerFragment.setExtraPageRequestParams(extraParams);
            }
        } else {
            if (!hasSplashAdClick) {
                playerFragment.startPlay();
            }
        }
    }

    private void initWatchRecord() {
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_watch_record_offline")) {
            prepareWatchRecord();
        }
    }

    private boolean isAdShowing() {
        // The splash counts as showing only while its container is VISIBLE. The field is null
        // before initAdFragment, and removeAdFrame sets the container to GONE; both make this
        // return false.
        return adFrameLayout != null && View.VISIBLE == adFrameLayout.getVisibility();
    }

    /**
     * 欢迎页关闭
     *
     * @param closeType 关闭类型
     */
    private void onWelcomePageClose(final int closeType) {
        QQLiveLog.i(TAG, "onWelcomePageClose, closeType:" + closeType);
        // Stage 2 is the value isWelcomePageClosed reports as closed.
        HomeActivitySpecialStage.setStage(2, this);
        LaunchTimeReportManager.onAdClose(closeType);
        // closeType 3 sets hasSplashAdClick. That stops startPlay in initPlayerFragment and onHide
        // until onResume runs after the jump and clears the flag.
        if (closeType == 3) {
            hasSplashAdClick = true;
            LaunchTimeReportManager.onAdJump();
        }

        // Unless the short-edges toggle is on, the window stops drawing into the display cutout
        // once the splash has closed.
        if (!ToggleConfigCache.INSTANCE.isToggleOn("toggle_display_cutout_short_edges")) {
            // 关闭刘海手机使用刘海区
            disableCutoutMode();
        }

        // 开屏页关闭时，设置当前页面为用户横屏方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

        // The player-feeds message goes to the inherited handler once per activity instance.
        // doFinishActivity and onDestroy reset the flag.
        if (!isInitPlayerFeeds) {
            isInitPlayerFeeds = true;
            handler.sendEmptyMessage(10009);
        }
    }

    /**
     * 欢迎页将要展示
     *
     * @param uiType 展示的是那种广告模版
     */
    private void onWelcomePageWillShow(final int uiType) {
        QQLiveLog.i(TAG, "onWelcomePageWillShow, uiType:" + uiType);
        LaunchTimeReportManager.onAdShow();

        final HomeActivity activity = this;
        // Queued with HandlerUtils.post rather than run inline, so the will-show callback returns
        // before the player and feeds are built.
        HandlerUtils.post(() -> {
            // opt 开屏页将要展示后，将播放器和feeds流的创建尽早地提前
            activity.preloadFeedsPlayer();
        });

        // The flag is set right after posting, so a repeated will-show event does not queue the
        // task again.
        if (!isAsyncInflated) {
            HandlerUtils.post(this::doAsyncInflateOnWelcomePageWillShow);
            isAsyncInflated = true;
        }
    }

    /**
     * 解析视频数据
     */
    private void parseVideoData(@NonNull Intent intent) {
        // Intent data is dropped if the fragment has not been created yet.
        if (playerFragment != null) {
            playerFragment.parseVideoIntent(intent);
        }
    }

    /**
     * 初始化本地播放记录
     */
    private void prefetchLocalPlayRecord() {
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_local_play_record")) {
            // 本地播放数据预加载
            LocalPlayRecordRepository.INSTANCE.prefetchLastPlayRecord();
        }
    }

    /**
     * opt 预加载首页分类feeds流数据
     */
    private void preloadFeedsData() {
        // The first-page request is sent before the fragment exists, so it can overlap the splash.
        // It reads homeCategoryHelper, which initContentView sets just before this in
        // doBeforeSplashAd.
        if (enableFeedsPreload()) {
            QQLiveLog.i(TAG, "preloadFeedsData");
            // 获取当前选中分类的跳转链接并发起请求
            String currFeedsUrl = homeCategoryHelper.getSelectedCategoryAction();
            if (!StringUtils.isEmpty(currFeedsUrl)) {
                Uri uri = Uri.parse(currFeedsUrl);
                Map<String, String> extraParams = LRouterUtils.getParams(uri);

                FirstFeedsCacheManager.getInstance().sendRequest(extraParams);
            }
        }
    }

    /**
     * opt 开启feeds流播放器的预加载
     */
    private void preloadFeedsPlayer() {
        // The decision is stored in the field so that initPlayerFragment (auto play off) and
        // onResume (restart after an ad jump) read the same value.
        enableFeedsPlayerPreload = enableFeedsPlayerPreload();
        if (enableFeedsPlayerPreload) {
            // With one-take launch play, the manager prepares a fragment and hands it to
            // initPlayerFragment through the callback. Otherwise a new fragment is created right
            // away and the launch monitor is tagged.
            if (OneTakeLaunchPlay.INSTANCE.useOneTakeLaunchPlay()) {
                final HomeActivity activity = this;
                OneTakeLaunchPlayManager.INSTANCE.preparePlay(
                        this,
                        preLoadFragment -> activity.initPlayerFragment(preLoadFragment));
            } else {
                QQLiveLog.i(TAG, "preloadFeedsPlayer");
                initPlayerFragment(null);
                LaunchMonitor.getInstance().addTag("allow_feeds_player_preload");
            }
        }
    }

    /**
     * 移除已加载的广告页面
     */
    private void removeAdFrame() {
        // The container is null when initAdFragment never ran, as under sCloseSplash. Setting it
        // to GONE is what makes isAdShowing false afterwards.
        if (adFrameLayout != null) {
            removeAllViewsWithHook(adFrameLayout);
            adFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开屏页之后移除之前设置的窗口背景
     */
    private void removeWindowBackground() {
        // Posted by showSplashPage after the ad is installed, so the launch background is cleared
        // only once the splash content is in place.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
    }

    /**
     * 开启操作提示任务
     */
    private void startOperationTipsTask() {
        // The tips publisher starts only when the player tips toggle is on.
        if (TabManagerHelper.isToggleOn("toggle_player_tips_module")) {
            TipsPublisherManager.getInstance().startPublishTipsTask();
        }
    }

    /**
     * Does no work here: it sends message 10008 to the inherited handler, so the follow-up runs in
     * that handler's queue order.
     */
    @Override
    public void doAfterBeginnerGuide() {
        QQLiveLog.i(TAG, "doAfterBeginnerGuide");
        handler.sendEmptyMessage(10008);
    }

    /**
     * Sends message 10010, the same message doTokenRefreshed sends when a token block is cleared.
     */
    @Override
    public void doAfterClipboardCheck() {
        QQLiveLog.i(TAG, "doAfterClipboardInit");
        handler.sendEmptyMessage(10010);
    }

    /**
     * 冷启动的启动伴随弹窗（新人福利、邀请好友）结束后执行：排上首页挂件轮播（只排一次）。
     */
    public void doAfterColdLaunchTask() {
        QQLiveLog.i(TAG, "doAfterColdLaunchTask");
        // showCarouselImmediatelyOrDelayed is inherited. onFirstVideoPlayingSuccess also calls it,
        // once its idle handler runs.
        showCarouselImmediatelyOrDelayed();
    }

    /**
     * 开屏广告之后执行
     */
    @Override
    public void doAfterSplashAd() {
        // The privacy flag is copied into UtilsConfig after the launch tasks and before the watch
        // record, home page and start count steps run.
        initLaunchTasks();

        UtilsConfig.setIsUserArgeePrivateProtocol(PrivacyVersionHelper.isAuthorized());
        initWatchRecord();
        showHomePage();
        updateAppStartTimes();
        startOperationTipsTask();
    }

    /**
     * Posts the base feed layout inflation first so it overlaps the setup below. The view model
     * must exist before initContentView, and preloadFeedsData must follow initContentView because
     * it reads the selected category.
     */
    @Override
    public void doBeforeSplashAd() {
        // 提前异步加载首页的布局文件
        AsyncInflateManager.getInstance().postAsyncInflateTask(() ->
                AsyncInflateManager.getInstance().asyncInflateView(HomeActivity.this,
                        FeedsFragment.BASE_FEED_LAYOUT, 1));

        homeCategoryViewModel = ViewModelProviders.of(this).get(HomeCategoryViewModel.class);
        initContentView();
        prefetchLocalPlayRecord();
        preloadFeedsData();
    }

    @Override
    public void doFinishActivity() {
        // Clearing the flag before finish means a later instance will send the player-init message
        // again.
        isInitPlayerFeeds = false;
        finish();
    }

    /**
     * tokenRefresh成功回调
     */
    @Override
    public void doTokenRefreshed() {
        QQLiveLog.i(TAG, "doTokenRefreshed");
        // 解除token拦截状态
        if (tokenBlocked.get()) {
            // Only a blocked state is acted on. The handler gets message 10010 and then the atomic
            // flag is cleared, so repeated refreshes do not resend it.
            handler.sendEmptyMessage(10010);
            tokenBlocked.set(false);
        }
    }

    public HomeMenuAnimManager getHomeMenuAnimManager() {
        return homeMenuAnimManager;
    }

    @Override
    public PlayerUiState getPlayerUiState() {
        // PlayerUiState.INIT is returned before the fragment exists, for example while the splash
        // is up.
        if (playerFragment != null) {
            return playerFragment.getPlayerUiState();
        }

        return PlayerUiState.INIT;
    }

    public boolean isWelcomePageClosed() {
        // Reads and then advances the shared stage. If it is 0 it moves to 1 and false is
        // returned; it returns true only after onWelcomePageClose has set 2. For example, a call
        // made during the splash sees 0, leaves 1 behind and returns false.
        int specialStage = HomeActivitySpecialStage.getStage();
        QQLiveLog.i(TAG, "isWelcomePageClosed:" + specialStage);
        if (specialStage == 0) {
            HomeActivitySpecialStage.setStage(1);
        }

        return specialStage == 2;
    }

    /**
     * 栈顶且首页界面点击返回键时会回调此方法
     */
    @Override
    public void onBackPressed() {
        QQLiveLog.i(TAG, "onBackPressed");
        // Back is ignored while the splash is visible, so it cannot close the activity from the
        // ad.
        if (isAdShowing()) {
            QQLiveLog.i(TAG, "onBackPressed, adPage return");
            return;
        }

        // The local play record is saved on every back press under the toggle, including a first
        // press that only shows the toast.
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_local_play_record")) {
            LocalPlayRecordRepository.INSTANCE.saveLocalPlayRecord();
        }

        long currentTime = System.currentTimeMillis();

        // -1 means no earlier press was recorded. With presses at 10000 and 11500 ms the gap is
        // 1500, under 2000, so the activity finishes. With a second press at 12500 the gap is
        // 2500, so the toast shows again and 12500 becomes the new reference.
        if (lastBackPressTime != -1L
                && currentTime - lastBackPressTime < BACK_PRESS_INTERVAL) {
            QQLiveLog.i(TAG, "HomePage finish");
            doFinishActivity();
        } else {
            // The toast lasts 1000 ms, shorter than the 2000 ms window for the second press.
            ToastHelper.showBottomToast(this,
                    getString(R.string.activity_back_press),
                    1000);

            lastBackPressTime = currentTime;
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Timing starts before the network monitor and super.onCreate, so the reported create span
        // includes both.
        LaunchTimeReportManager.onActivityCreateStart();

        NetworkActionManager.getInstance().startMonit();
        super.onCreate(savedInstanceState);
        LaunchTimeReportManager.onActivityCreateEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flags and the refresh registration are reset after super.onDestroy, so a new
        // instance starts from a clean token and player-init state.
        isInitPlayerFeeds = false;

        LoginServer.get().unRegister(refreshCallback);

        hasRefreshedToken = false;
        tokenBlocked.set(false);

        if (homeMenuAnimManager != null) {
            homeMenuAnimManager.releaseAnimator();
        }

        MemoryMonitor.getInstance().stop();

        ResourceMonitorManager.stop();
        NetworkActionManager.getInstance().stopMonit();
        // 异步加载一个 StatusLayout 并且缓存以供下次复用
        SubmarineThreadManager.getInstance().execIOTask(() ->
                AsyncInflateManager.getInstance().asyncInflateView(Config.getContext(),
                        StatusLayout.STATUS_LAYOUT, 1));

        HomeCategoryPreload.getInstance().onDestroy();
    }

    public void onFirstVideoPlayingSuccess() {
        QQLiveLog.i(TAG, "onFirstVideoPlaying isInvokeAfterFirstVideoPlaying:"
                + isInvokeAfterFirstVideoPlaying);
        // The follow-up work is queued once per instance. The idle handler runs when the calling
        // thread's message queue goes idle, and returning false removes it after that single run.
        if (isInvokeAfterFirstVideoPlaying) {
            return;
        }

        final HomeActivity activity = this;
        Looper.myQueue().addIdleHandler(() -> {
            activity.doAsyncInflateAfterFirstVideoPlaying();
            activity.showCarouselImmediatelyOrDelayed();
            return false;
        });
        isInvokeAfterFirstVideoPlaying = true;
    }

    @Override
    public void onHandleNewIntent(Intent intent) {
        super.onHandleNewIntent(intent);
        QQLiveLog.i(TAG, "handleIntent");
        if (intent == null) {
            return;
        }

        String path = "";
        try {
            // Reading extras can throw when the bundle cannot be unparcelled. The path then stays
            // empty and the intent is ignored.
            path = intent.getStringExtra("originalUrl");
        } catch (Exception e) {
            QQLiveLog.i(TAG, "unbelievable exception");
        }

        if (StringUtils.isEmpty(path)) {
            return;
        }

        // Category feed links refresh the current feeds with their query parameters. Any other
        // path is treated as video data for the player.
        if (path.contains("/CategoryFeeds")) {
            Uri uri = Uri.parse(path);
            Map<String, String> extraParams = LRouterUtils.getParams(uri);
            if (playerFragment != null) {
                playerFragment.onRefreshWithExtraParams(extraParams);
            }
        } else {
            parseVideoData(intent);
        }
    }

    @Override
    public void onHide() {
        final HomeActivity activity = this;
        // Everything runs in one posted task: the ad views are removed first, then playback is set
        // up.
        HandlerUtils.post(() -> {
            // 欢迎页隐藏时，移除欢迎页
            activity.removeAdFrame();
            OneTakeLaunchPlay oneTakeLaunchPlay = OneTakeLaunchPlay.INSTANCE;
            if (oneTakeLaunchPlay.useOneTakeLaunchPlay()) {
                // The player is pre-created before the fragment is taken over. A fragment is
                // attached only if none exists yet, and startPlay is posted once more so it runs
                // after the work queued above.
                oneTakeLaunchPlay.preCreatePlayer(activity);
                OneTakeLaunchHomePlayFragment preLoadFragment =
                        OneTakeLaunchPlayManager.INSTANCE.takeOverFragment();
                if (activity.playerFragment == null) {
                    initPlayerFragment(preLoadFragment);
                }
                if (!hasSplashAdClick) {
                    HandlerUtils.post(() -> {
                       if (playerFragment != null) {
                           playerFragment.startPlay();
                       }
                    });
                }
            } else {
                // Without one-take play, this call creates the fragment if the splash did not
                // preload one. Otherwise it only starts playback, unless an ad click is pending.
                initPlayerFragment(null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The player fragment sees each key first. Only keys it does not handle reach the base
        // activity.
        if (playerFragment != null) {
            handled = playerFragment.onKeyDown(keyCode, event);
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * activity 退到后台时会执行次方法
     */
    @Override
    public void onPause() {
        // The source page is reset before super.onPause. The reward manager is paused only when no
        // splash is showing, matching onResume.
        ProxyContainer.get(ISourcePageTracker.class).resetSourcePage();
        super.onPause();

        if (!isAdShowing()) {
            QAdSplashRewardManager.getInstance().onPause();
        }
    }

    @Override
    public void onResume() {
        LaunchTimeReportManager.onActivityResume();
        // A non-positive task id is only logged; resuming continues.
        if (getTaskId() <= 0) {
            QQLiveLog.e(TAG, "getTaskId exception:" + getTaskId());
        }

        super.onResume();
        if (!isAdShowing()) {
            QAdSplashRewardManager.getInstance().onResume(this);
        }

        // After returning from an ad-click jump, playback restarts only for a preloaded fragment,
        // whose auto play was disabled. The flag is cleared either way, so this runs once per
        // jump.
        if (hasSplashAdClick) {
            if (playerFragment != null && enableFeedsPlayerPreload) {
                playerFragment.startPlay();
            }

            hasSplashAdClick = false;
            LaunchTimeReportManager.onFeedsResumeAfterAdJump();
        }

        // The monitor is started under BaseBusinessActivity's simple name, not this class's name.
        ResourceMonitorManager.start(this, BaseBusinessActivity.class.getSimpleName());
    }

    @Override
    public void onRewardTips(String rewardTips, long duration) {
    }

    @Override
    public void onUserInteraction() {
       // The silent-call monitor is notified before the base handling of the interaction.
       SilentCallMonitor.onUserInteraction();
       super.onUserInteraction();
    }

    /**
     * 窗口焦点转换时调用
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Only gaining focus is reported to the launch timing report; losing focus is passed
            // straight to super.
            LaunchTimeReportManager.onWindowFocusChanged();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void resetPageReportData() {
        // Re-runs the inherited initReport to reset the page report data.
        initReport();
    }

    @Override
    public void showHomePage() {
        // The new-user guide is placed in the ad container. homeMenuAnimManager must already
        // exist, which initContentView guarantees, and the inherited homeContainer is made visible
        // before the base initView runs.
        NewUserGuideViewHelper.showGuideView(adFrameLayout, HomeActivity.this);

        homeMenuAnimManager.showLeftView();

        homeContainer.setVisibility(View.VISIBLE);
        FavoriteVideoOperationManager.getInstance().synchronizedFavoriteVideoData();
        super.initView();
    }

    @Override
    public void showSplashPage(boolean preInitForceClose) {
        // Installs the ad first, then posts the window background removal so it runs after
        // installation.
        initAdFragment(preInitForceClose);
        final HomeActivity activity = this;
        HandlerUtils.post(activity::removeWindowBackground);
    }

    @NonNull
    @Override
    public String getReportPageId() {
        // Fixed page id used for this activity's reports.
        return "page_play_home";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        // No extra report parameters are supplied.
        return null;
    }

    /**
     * The annotations mark this method as the hook for ViewGroup.removeAllViews calls. ViewHooker
     * is notified before the views are actually removed.
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsWithHook(FrameLayout frameLayout) {
        ViewHooker.onRemoveAllViews(frameLayout);
        frameLayout.removeAllViews();
    }

    /**
     * Static accessor used by the control-bar callback. It returns null until initPlayerFragment
     * has run.
     */
    public static HomeFeedsPlayerFragment getPlayerFragment(HomeActivity activity) {
        return activity.playerFragment;
    }
}
