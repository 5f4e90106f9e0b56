/*
 * Abstract home-screen activity that runs the cold-start sequence and leaves splash, finish and
 * post-step behaviour to subclass hooks. onCreate first checks for a duplicate home instance, then
 * records version and first-start data and builds the content and pendant panel. It then starts a
 * login refresh on a background thread and hands off to the splash hooks. The shared handler turns
 * message codes into hook calls, the clipboard check or deep-link handling. A successful token
 * refresh sets hasRefreshedToken, which handleNextAction reads to hold back deep links that need
 * auth. Pendant carousels are installed once, guarded by mHasShowed, either at once or after a
 * delay chosen by device rank.
 */
package com.tencent.submarine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqlive.modules.vb.deeplinkback.impl.VBDeeplinkBackManager;
import com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.lifecycle.CommonLifeCycle;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.beginners.NewUserGuideViewHelper;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.personalcenter.profile.UserProfileRequester;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.route.LRouterUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.business.theme.GrayThemeManager;
import com.tencent.submarine.business.watchrecord.WatchRecordServer;
import com.tencent.submarine.launchcompanion.BeginnerGuideTask;
import com.tencent.submarine.launchcompanion.EndTagTask;
import com.tencent.submarine.launchcompanion.FreshBonusTask;
import com.tencent.submarine.launchcompanion.InviteFriendTask;
import com.tencent.submarine.launchcompanion.LaunchCompanionTaskService;
import com.tencent.submarine.launchcompanion.LocationPermissionTask;
import com.tencent.submarine.launchcompanion.PrivacyTask;
import com.tencent.submarine.launchcompanion.PushPermissionTask;
import com.tencent.submarine.launchcompanion.TeenGuardianTask;
import com.tencent.submarine.launchcompanion.UpgradeTask;
import com.tencent.submarine.launchcompanion.WaitTabConfigTask;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;
import com.tencent.submarine.movement.clipboardlogic.ClipboardLogicTrigger;
import com.tencent.submarine.promotionevents.pendant.EncourageCarousel;
import com.tencent.submarine.promotionevents.pendant.LotteryCarousel;
import com.tencent.submarine.promotionevents.pendant.ThirdCarousel;
import com.tencent.submarine.promotionevents.pendant.newuser.NewUserRewardPendant;
import com.tencent.submarine.promotionevents.util.InviteFriendCircleHelper;
import com.tencent.submarine.rmonitor.point.KeyPointManager;
import com.tencent.submarine.ui.PlayerControlBarAutoHideCallback;
import com.tencent.submarine.ui.helper.NewUserRewardDialogTaskHelper;
import com.tencent.submarine.ui.pendant.PendantPanelController;
import com.tencent.submarine.ui.widget.HomeMenuAnimManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseHomeActivity extends BasePlayerControlUIActivity {
    private static final String TAG = "BaseHomeActivity";


    /**
     * Delays passed to HandlerUtils.postDelayed for the pendant carousels: low-rank devices use
     * 3000 and a 10000 fallback, all others use 1000 and 5000.
     */
    private static final int LOW_DEVICE_PENDANT_DELAY_TIME = 3000;
    private static final int LOW_DEVICE_PENDANT_MAX_DELAY_TIME = 10000;
    private static final int NON_LOW_DEVICE_PENDANT_DELAY_TIME = 1000;
    private static final int NON_LOW_DEVICE_PENDANT_MAX_DELAY_TIME = 5000;


    /**
     * Values of Message.what for handler; a value with no case in handleMessage falls to the
     * default branch and is ignored.
     */
    public static final int MESSAGE_TOKEN_REFRESH = 10006;
    public static final int MESSAGE_INIT_CLIPBOARD = 10008;
    public static final int MESSAGE_INIT_PLAYER_FEEDS = 10009;
    public static final int MESSAGE_HANDLE_NEXT_ACTION = 10010;
    public static final int MESSAGE_EXECUTE_IDLE = 10012;

    private PendantPanelController pendantPanelController;
    public HomeMenuAnimManager homeMenuAnimManager;
    public ViewGroup leftContainer;
    public View homeContainer;
    public View beginnerGuideView;
    public View rightContainer;

    /**
     * Set to true only inside the successful-refresh post in refreshCallback; while it is false,
     * handleNextAction defers auth-requiring links for logged-in users.
     */
    public boolean hasRefreshedToken;
    public PlayerControlBarAutoHideCallback playerControlBarAutoHideCallback;
    /**
     * Created in onCreate and set to true when handleNextAction defers a link; it is null until
     * onCreate assigns it.
     */
    public AtomicBoolean tokenBlocked;
    /**
     * Stays true until onCreate replaces it with the helper's answer, and onCreate skips that step
     * for a duplicate instance that is being finished.
     */
    public boolean isFirstStartToday = true;
    /**
     * Lets showCarouselImmediatelyOrDelayed install the carousels once; it is created in
     * initPendantDelayTime, so that method must run before any carousel call.
     */
    private AtomicBoolean mHasShowed;
    private int mPendantDelayTime;
    private int mPendantMaxDelayTime;
    public BeginnerGuideTask beginnerGuideTask;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so every
     * case below runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case BaseHomeActivity.MESSAGE_TOKEN_REFRESH /* 10006 */:
                    BaseHomeActivity.this.doTokenRefreshed();
                    return;
                case BaseHomeActivity.MESSAGE_INIT_CLIPBOARD /* 10008 */:
                    BaseHomeActivity.runClipboardCheck(BaseHomeActivity.this);
                    return;
                case BaseHomeActivity.MESSAGE_INIT_PLAYER_FEEDS /* 10009 */:
                    BaseHomeActivity.this.doAfterSplashAd();
                    return;
                case BaseHomeActivity.MESSAGE_HANDLE_NEXT_ACTION /* 10010 */:
                    BaseHomeActivity.this.handleNextAction();
                    return;
                default:
                    return;
            }
        }
    };

    public abstract void doAfterBeginnerGuide();

    public abstract void doAfterClipboardCheck();

    public abstract void doAfterSplashAd();

    public abstract void doBeforeSplashAd();

    public abstract void doFinishActivity();

    public abstract void doTokenRefreshed();

    public abstract void showHomePage();

    public abstract void showSplashPage(boolean preInitForceClose);

    /**
     * Writes the current version name and the current time only on the first launch of a new
     * version. For example, stored "1.0" and current "1.1" updates both keys, and the next launch
     * on "1.1" writes nothing.
     */
    private void setVersionStartTime() {
        String versionName = DeviceUtil.getVersionName();
        if (!checkVersionChanged(versionName)) {
            return;
        }
        QQLiveLog.i(TAG, "version changed");
        BusinessConfigKV.KV_UPGRADE_FIRST_START_VERSION_NAME.put(versionName);
        BusinessConfigKV.KV_UPGRADE_FIRST_START_TIME.put(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * True only when the installed version is non-empty and differs from the stored one; a missing
     * stored value counts as a change because equals(null) is false.
     */
    private boolean checkVersionChanged(final String configVersion) {
        final String versionName = BusinessConfigKV.KV_UPGRADE_FIRST_START_VERSION_NAME.get();
        return (StringUtils.isEmpty(configVersion) || configVersion.equals(versionName)) ? false : true;
    }

    /**
     * Only the stack check decides the result; the root, category and action flags are just
     * logged. A true result also reports a quality event, and onCreate then finishes this
     * instance.
     */
    private boolean fixHuaWeiLaunchRepeatBug() {
        boolean isRoot = isTaskRoot();
        boolean hasCategory = getIntent().hasCategory("android.intent.category.LAUNCHER");
        boolean isStartFromDesktop = getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.MAIN");
        boolean isInAppBottomStack = CommonLifeCycle.isActivityInStack(HomeActivity.class.getSimpleName());
        QQLiveLog.i(TAG, "home activity isTaskRoot = " + isRoot + "  hasLauncherCategory = " + hasCategory + " hasMainAction = " + isStartFromDesktop + " isInAppBottomStack " + isInAppBottomStack);
        // A home activity already in the stack means this is a duplicate launch
        if (isInAppBottomStack) {
            QQLiveLog.e(TAG, "home activity is not task root");
            Map<String, String> eventData = new HashMap<>(1);
            eventData.put("business_error", "home_activity_multi_create");
            QualityReport.reportQualityEvent("business_error_report", eventData);
            return true;
        }
        return false;
    }

    /**
     * The status layout is initialised before the pendant panel, and it is grayed only if it
     * exists afterwards.
     */
    private void initContentView() {
        homeContainer = findViewById(R.id.home_content_container);
        initStatusLayout();
        initPendantPanel();
        if (this.statusLayout != null) {
            GrayThemeManager.getInstance().grayHomeView(this.statusLayout);
        }
    }

    /**
     * Resets the show-once flag and picks the delay pair from the device rank, with LOW getting
     * the longer pair.
     */
    private void initPendantDelayTime() {
        mHasShowed = new AtomicBoolean(false);
        if (Rank.LOW == DeviceClassifierHelper.getRank(this)) {
            mPendantDelayTime = LOW_DEVICE_PENDANT_DELAY_TIME;
            mPendantMaxDelayTime = LOW_DEVICE_PENDANT_MAX_DELAY_TIME;
        } else {
            mPendantDelayTime = NON_LOW_DEVICE_PENDANT_DELAY_TIME;
            mPendantMaxDelayTime = NON_LOW_DEVICE_PENDANT_MAX_DELAY_TIME;
        }
    }

    /**
     * The ViewModel is scoped to this activity, so it is the same instance
     * showCarouselImmediatelyOrDelayed later fills. If the layout has no pendant panel,
     * pendantPanelController stays null, and the delayed carousel step checks for that.
     */
    private void initPendantPanel() {
        final LinearLayout pendantPanel = findViewById(R.id.pendant_panel);
        final PendantPanelViewModel pendantPanelViewModel = ViewModelProviders.of(this).get(PendantPanelViewModel.class);
        if (pendantPanel == null) {
            QQLiveLog.e(TAG, "initPendantPanel pendantPanel is null");
            return;
        }
        // The last argument enables the controller only when GrayThemeManager does not report
        // downLineActivity.
        pendantPanelController =
                new PendantPanelController(pendantPanelViewModel, this, pendantPanel, !GrayThemeManager.getInstance().downLineActivity());
        // Carousels are installed here only when no delay is configured; otherwise the timed path
        // in initView handles them.
        if (mPendantDelayTime <= 0) {
            showCarouselImmediatelyOrDelayed();
        }
        GrayThemeManager.getInstance().grayHomeView(pendantPanel);
    }

    /**
     * Increments the persisted launch counter by one, for example 4 becomes 5.
     */
    public void updateAppStartTimes() {
        BusinessConfigKV.KV_APP_START_TIMES.put(Long.valueOf(BusinessConfigKV.KV_APP_START_TIMES.get().longValue() + 1));
    }


    /**
     * Registers the launch companion tasks and starts the service. The second argument some tasks
     * receive is passed through to registerTask as given. When the service finishes, the
     * "launch_chain" key point is notified, and the reward-dialog action is registered under that
     * same key point name.
     */
    public void initLaunchTasks() {
        LaunchCompanionTaskService.get(this).registerTask(new PrivacyTask(this::onPrivacy), 1);
        LaunchCompanionTaskService.get(this).registerTask(new WaitTabConfigTask(), 3);
        LaunchCompanionTaskService.get(this).registerTask(new PushPermissionTask(), 3);
        beginnerGuideTask = new BeginnerGuideTask();
        // The task is also stored in beginnerGuideTask so other code can reach it after
        // registration.
        LaunchCompanionTaskService.get(this).registerTask(beginnerGuideTask);
        LaunchCompanionTaskService.get(this).registerTask(new TeenGuardianTask());
        LaunchCompanionTaskService.get(this).registerTask(new LocationPermissionTask());
        LaunchCompanionTaskService.get(this).registerTask(new UpgradeTask());
        LaunchCompanionTaskService.get(this).registerTask(new FreshBonusTask());
        LaunchCompanionTaskService.get(this).registerTask(new InviteFriendTask());
        LaunchCompanionTaskService.get(this).registerTask(new EndTagTask());
        LaunchCompanionTaskService.get(this).start(() -> {
            KeyPointManager.getInstance().notifyKeyPointDone("launch_chain");
        });

        KeyPointManager.getInstance().doTaskByKeyPoint("launch_chain", () -> {
            NewUserRewardDialogTaskHelper.addLaunchRewardDialogTask(ColdLaunchWinType.WIN_TYPE_UNKNOWN);
        });
    }

    /**
     * Posts a fallback carousel call after the maximum delay, and that call waits
     * mPendantDelayTime more. On a low-rank device that is 10000 plus 3000, so the carousels
     * appear about 13000 after initView unless an earlier call already set mHasShowed.
     */
    @Override
    public void initView() {
        QQLiveLog.i(TAG, "initView mPendantMaxDelayTime:" + mPendantMaxDelayTime);
        super.initView();
        if (mPendantMaxDelayTime > 0) {
            HandlerUtils.postDelayed(this::showCarouselImmediatelyOrDelayed, mPendantMaxDelayTime);
        }
    }

    /**
     * Registered with LoginServer on a background thread in onCreate, just before refreshLogin is
     * called.
     */
    public final LoginCallback refreshCallback = new LoginCallback() {
        @Override
        public void onLogin(LoginType accountType, int errCode, String newLoginCookieBase64WithMarterKey, int cookieTimeoutSecond) {
            // After a login, watch records are uploaded (that method checks its own toggle) and
            // the user profile is requested again.
            super.onLogin(accountType, errCode, newLoginCookieBase64WithMarterKey, cookieTimeoutSecond);
            uploadAllWatchRecord();
            triggerUserProfileRequest(BaseHomeActivity.this);
        }

        @Override
        public void onRefresh(LoginType accountType, int errCode) {
            super.onRefresh(accountType, errCode);
            // Only errCode 0 is handled. The flag update, the MESSAGE_TOKEN_REFRESH dispatch to
            // doTokenRefreshed and the profile request all run inside the posted block.
            if (errCode == 0) {
                HandlerUtils.post(() -> {
                    hasRefreshedToken = true;
                    handler.sendEmptyMessage(MESSAGE_TOKEN_REFRESH);
                    triggerUserProfileRequest(BaseHomeActivity.this);
                    // Watch records are prepared only while the offline toggle is off;
                    // uploadAllWatchRecord acts only while it is on.
                    if (!ToggleConfigCache.INSTANCE.isToggleOn("toggle_watch_record_offline")) {
                        prepareWatchRecord();
                    }
                });
            }
        }
    };

    /**
     * Runs WatchRecordServer.prepare on a computational thread so the caller is not held up.
     */
    public void prepareWatchRecord() {
        QQLiveLog.i(TAG, "prepareWatchRecord");
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            WatchRecordServer.getInstance().prepare();
        });
    }

    /**
     * Opens the launch intent's data URL as an action. It returns early when the URL is empty or
     * when the activity was relaunched from recents, so an old link is not opened again. For
     * example, a URL with needAuth=1 from a logged-in user before the token refresh sets
     * tokenBlocked and stops. The same URL with no login goes straight to doNextAction.
     */
    public void handleNextAction() {
        Intent intent = getIntent();
        String scheme = intent.getDataString();
        QQLiveLog.i(TAG, "handleNextAction:" + scheme);
        boolean isFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        if (TextUtils.isEmpty(scheme) || isFromHistory) {
            QQLiveLog.i(TAG, "isFromHistory:" + isFromHistory);
            return;
        }
        // Only the exact value "1" counts; "true" or a missing key means no auth check.
        boolean needCheckLogin = TextUtils.equals("1", LRouterUtils.getValueFromUrlByKey(scheme, "needAuth"));
        if (!this.hasRefreshedToken && needCheckLogin && LoginServer.get().isLogin()) {
            QQLiveLog.i(TAG, "has login and needAuth");
            this.tokenBlocked.set(true);
            return;
        }
        doNextAction(scheme);
    }

    /**
     * Wraps the raw URL in a new Action and routes it through ActionUtils.
     */
    private void doNextAction(final String scheme) {
        Action action = new Action();
        action.url = scheme;
        ActionUtils.doAction(this, action);
    }

    /**
     * Static entry point used by handler for MESSAGE_INIT_CLIPBOARD.
     */
    public static void runClipboardCheck(final BaseHomeActivity activity) {
        activity.doCheckClipboard();
    }

    /**
     * Static entry point used by both login callbacks to request the profile.
     */
    public static void triggerUserProfileRequest(final BaseHomeActivity activity) {
        activity.requestUserProfile();
    }

    /**
     * The clipboard check runs only while the switch is on, but doAfterClipboardCheck is called
     * either way, so the subclass flow keeps moving.
     */
    private void doCheckClipboard() {
        boolean isOpen = TabManagerHelper.isToggleOn("switch_check_clipboard");
        QQLiveLog.i(TAG, "switch_check_clipboard:" + isOpen);
        if (isOpen) {
            ClipboardLogicTrigger.checkWhenHomeResume();
        }
        doAfterClipboardCheck();
    }

    private void requestUserProfile() {
        new UserProfileRequester<>().sendRequest();
    }

    private void onPrivacy() {
        NewUserGuideViewHelper.hideGuideView();
    }

    /**
     * The pendant delays and mHasShowed are set up, and the duplicate check runs, before
     * super.onCreate. The layout is still set for a duplicate, which then only calls
     * doFinishActivity and skips every later step. showSplashPage gets true when the activity is
     * being recreated from saved state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initPendantDelayTime();
        boolean hasMultiErrorFixed = fixHuaWeiLaunchRepeatBug();
        super.onCreate(savedInstanceState);
        QQLiveLog.i(TAG, "HomePage Create");
        this.tokenBlocked = new AtomicBoolean(false);
        setContentView(R.layout.activity_main);
        if (hasMultiErrorFixed) {
            doFinishActivity();
            return;
        }
        isFirstStartToday = InviteFriendCircleHelper.getInstance().isFirstStartAppToday();
        setVersionStartTime();
        initContentView();

        // The callback is registered before refreshLogin on the same background task, so a refresh
        // result is not missed.
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            LoginServer.get().register(this.refreshCallback);
            LoginServer.get().refreshLogin();
        });
        doBeforeSplashAd();
        showSplashPage(savedInstanceState != null);

        setExtendSchemeMap();
    }

    /**
     * Parses the "config_scheme_map" string, made of "key=value" pairs joined by '#', and passes
     * the pairs to the deep-link-back manager. A pair is kept only if it splits into exactly two
     * parts. For example, "x=1#y#z=2=3#a=" yields only {x=1}, because "a=" loses its trailing
     * empty part. An empty map is never passed on.
     */
    private void setExtendSchemeMap() {
        String configString = TabManagerHelper.getConfigString("config_scheme_map");
        QQLiveLog.i(TAG, "configString=" + configString);
        if (StringUtils.isEmpty(configString)) {
            return;
        }

        String[] splitArry = configString.split("#");
        if (splitArry != null) {
            HashMap<String, String> schemeMap = new HashMap<>();
            for (String configItem : splitArry) {
                String[] result = configItem.split("=");
                if (result != null && result.length == 2) {
                    schemeMap.put(result[0], result[1]);
                }
            }
            if (!schemeMap.isEmpty()) {
                VBDeeplinkBackManager.getInstance().setExtendMap(schemeMap);
            }
        }
    }

    /**
     * Queues the new-user reward task on every resume and passes the controller, which can be null
     * if the pendant panel was missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        NewUserRewardDialogTaskHelper.addNewUserRewardTask(this, pendantPanelController, "");
    }

    /**
     * Only the first caller passes compareAndSet. With no delay, all three spot suppliers are set
     * at once. Otherwise the first and third are set after mPendantDelayTime. The second is set
     * only if the controller exists and its second spot is not already a NewUserRewardPendant, so
     * that pendant is not replaced by the lottery carousel.
     */
    public void showCarouselImmediatelyOrDelayed() {
        if (mHasShowed.compareAndSet(false, true)) {
            QQLiveLog.i(TAG, "showCarouselImmediatelyOrDelayed:" + this);

            final PendantPanelViewModel pendantPanelViewModel = ViewModelProviders.of(this).get(PendantPanelViewModel.class);
            if (mPendantDelayTime <= 0) {
                QQLiveLog.i(TAG, "showCarouselImmediatelyOrDelayed delay time lower than 0");
                pendantPanelViewModel.setFirstSpotViewSupplier(() -> new EncourageCarousel(BaseHomeActivity.this));
                pendantPanelViewModel.setSecondSpotViewSupplier(() -> new LotteryCarousel(BaseHomeActivity.this));
                pendantPanelViewModel.setThirdSpotViewSupplier(() -> new ThirdCarousel(BaseHomeActivity.this));
                return;
            }

            HandlerUtils.postDelayed(() -> {
                pendantPanelViewModel.setFirstSpotViewSupplier(() -> new EncourageCarousel(BaseHomeActivity.this));
                pendantPanelViewModel.setThirdSpotViewSupplier(() -> new ThirdCarousel(BaseHomeActivity.this));
                if (pendantPanelController != null && !(pendantPanelController.getSecondSpotView() instanceof NewUserRewardPendant)) {
                    pendantPanelViewModel.setSecondSpotViewSupplier(() -> new LotteryCarousel(BaseHomeActivity.this));
                }
            }, mPendantDelayTime);
        }
    }

    /**
     * Uploads all watch records on a computational thread, but only while the offline toggle is
     * on.
     */
    public void uploadAllWatchRecord() {
        QQLiveLog.i(TAG, "uploadAllWatchRecord");
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_watch_record_offline")) {
            SubmarineThreadManager.getInstance().execComputationalTask(() -> {
                WatchRecordServer.getInstance().uploadAllWatchRecord();
            });
        }
    }
}
