/*
 * Hosts the home screen: a horizontal tab bar whose items match, by index, fragments shown in a
 * shared container, plus the launch steps that run before the tabs are usable. onCreate builds the
 * tabs, reads the launching intent and shows the current tab. Without privacy consent it then
 * shows the home views at once, which brings up the consent dialog. With consent it runs an
 * upgrade check, a phone-state permission request and a splash ad whose completion calls
 * showHomePage. A pending tab and a next action are kept in fields between intent parsing and
 * these later steps, and consent gates the dialog center, upgrade and permission steps.
 */
package com.tencent.videolite.android.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qadsdk.splash.SplashBridge;
import com.tencent.qqlive.qadsplash.splash.QADSplashWrapper;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.ad.splash.SplashHelper;
import com.tencent.videolite.android.apptrack.TrackStore;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.ui.MaxHeightScrollView;
import com.tencent.videolite.android.basiccomponent.ui.SpanTextView;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.FrameworkManager;
import com.tencent.videolite.android.business.framework.adapter.MenuAdapter;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.business.framework.dialog.center.DialogTask;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.business.framework.ui.dialog.OnActionClickListener;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.StateController;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.UrlBuilder;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.upgrade.UpgradeRequestBuilder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusListener;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;
import com.tencent.videolite.android.data.model.HomeTabModel;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.AppNewInstallConfigRequest;
import com.tencent.videolite.android.datamodel.litejce.AppNewInstallConfigResponse;
import com.tencent.videolite.android.datamodel.viewtype.ActionItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.dlna.DlnaOverlayView;
import com.tencent.videolite.android.lifecycle2.LifeCycleHelper;
import com.tencent.videolite.android.qapm.QAPMHelper;
import com.tencent.videolite.android.movement.clipboardlogic.ClipboardLogicTrigger;
import com.tencent.videolite.android.movement.invitationcode.InvitationCodeManager;
import com.tencent.videolite.android.movement.logic.MovementInitHelper;
import com.tencent.videolite.android.reddot.RedDotManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.upgrade.UpgradeDialogHelper;
import com.tencent.videolite.android.upgrade.UpgradeManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The current fragment's visibility hint is set by hand in onResume, onStop, tab switches and
 * consent handling, alongside the fragment manager's own show and hide.
 */
public class HomeActivity extends CommonActivity
{
    /**
     * Horizontal list of tab items, found in bindViews before initTabs sets it up.
     */
    private RecyclerView tabRecycler;
    /**
     * Loaded once in setupTabRecycler; its order is the index used by tabFragments, the adapter
     * and pendingTabIndex, and its isSelected and hasRedDot flags are changed in place.
     */
    private List<HomeTabModel> tabModels;
    /**
     * Set to the support fragment manager on the first switchFragment call.
     */
    public FragmentManager fragmentManager;
    /**
     * Index of the tab last shown by switchFragment; starts at 0, and restoreCurrentTab maps -1 to
     * 0.
     */
    private int currentTabIndex;
    /**
     * Tab index passed to selectTab in restoreCurrentTab; nothing in this class changes it from 0.
     */
    private int selectedTabFlag = 0;
    /**
     * One fragment per tab model at the same index, created once in createTabFragments; a null
     * entry makes switchFragment refuse that tab.
     */
    private Fragment[] tabFragments;
    /**
     * Fragment now shown in the container; null until the first successful switchFragment.
     */
    private Fragment currentFragment;
    /**
     * Set once showHomePage has run, so onResume re-applies the home window theme only after the
     * splash phase.
     */
    private boolean homeShown = false;
    /**
     * Created only on the consented path, so it may stay null; onDestroy checks for that.
     */
    private QADSplashWrapper splashAd;
    private FrameLayout splashContainer;
    /**
     * Action to open once startup settles, taken from the next_action extra or, after consent,
     * from TrackStore's pending schema; reset to an empty string once opened.
     */
    private String nextAction;
    /**
     * Tab to select when the home page appears or consent is given; parseIntent changes it only
     * for a positive index, otherwise it keeps its value.
     */
    private int pendingTabIndex;
    private DlnaOverlayView dlnaManager;
    private SimpleRecyclerAdapter tabAdapter;
    /**
     * Bottom margin in dp for the privacy content view, converted to pixels when the dialog is
     * built.
     */
    private static float marginDp = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        LogUtil.info("HomeActivity", "onCreate");

        if (AppGlobals.isTestMode())
        {
            // The trace opened here is closed at the end of onResume, also only in test mode.
            TraceLog.beginWithCategory("launch_activity", getClass().getSimpleName(), "onCreate()");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);

        if (LifeCycleHelper.consumeFirstLaunch())
        {
            TraceLog.trace("HomeActivity", "", "VideoLite First Run After Install");
        }

        // Returning here skips EventBus registration and all view setup for an instance that is
        // finishing.
        if (finishIfNotTaskRoot())
        {
            return;
        }

        forcePortrait();

        // Subscribes onRedDotShowEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: bindViews supplies tabRecycler to initTabs, initTabs fills tabModels and
        // tabFragments, parseInitialIntent and restoreCurrentTab index into those, and initContent
        // may call selectTab on that state.
        bindViews();
        initTabs();
        parseInitialIntent();
        restoreCurrentTab();
        initContent();

        QAPMHelper.initPermissionsAndQAPM(this);
    }

    /**
     * If the activity is not the task root but was started with the LAUNCHER category
     * and the MAIN action, finish it.
     */
    private boolean finishIfNotTaskRoot()
    {
        // The check runs only behind this config flag; with it off, this method never finishes the
        // activity.
        if (ConfigFlags.SOLVE_HOME_ACTIVITY_REPEAT.isEnabled())
        {
            boolean isTaskRoot = isTaskRoot();
            boolean isMainAction =
                    getIntent().hasCategory(Intent.CATEGORY_LAUNCHER);
            boolean isDesktopAction = false;
            if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN))
            {
                isDesktopAction = true;
            }

            LogUtil.warn("HomeActivity",
                    "home activity isTaskRoot = " + isTaskRoot + "  hasLauncherCategory = " + isMainAction +
                            " hasMainAction = " + isDesktopAction);
            // Only a start carrying both the MAIN action and the LAUNCHER category is finished,
            // and only when this instance is not the task root; a MAIN intent without the category
            // is kept.
            if (!isTaskRoot && isMainAction && isDesktopAction)
            {
                LogUtil.info("HomeActivity", "home activity is not task root");
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Force portrait orientation if currently in landscape.
     */
    private void forcePortrait()
    {
        // Only landscape triggers the request; any other orientation leaves the requested
        // orientation untouched.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initContent()
    {
        // Without consent the splash, upgrade check and permission request are skipped;
        // showHomePage then shows the privacy dialog, whose accept button runs the upgrade and
        // permission steps instead.
        if (!isPrivacyAccepted())
        {
            showHomePage();
            return;
        }
        checkUpgrade();
        requestPhonePermission();
        // The splash listener calls showHomePage when the splash is handled, so the home page is
        // revealed from that callback.
        showSplashAd();
    }

    private void showSplashAd()
    {
        TraceLog.trace("HomeActivity", "", "executeSplashAdLogic in Home Activity");
        splashContainer = findViewById(R.id.tc);
        // Each overridden hook calls super first, then adds the home-side step.
        splashAd = SplashBridge.createSplash(new DefaultSplashListener()
        {
            @Override
            protected void markHandled()
            {
                // This is where the consented path reaches showHomePage.
                super.markHandled();
                showHomePage();
            }

            @Override
            public void onShowView(final QAdSplashView view, final int position)
            {
                super.onShowView(view, position);
                SplashHelper.drawSplashLogo(HomeActivity.this, view, position);
            }

            @Override
            public void onDelayedHide()
            {
                super.onDelayedHide();
                // Reveals the home views from this hook as well, ahead of showHomePage, which
                // repeats the call and also hides the splash container.
                showHomeViews();
            }
        });
        // The splash is created inside splashContainer; this class removes it from view only by
        // hiding that container.
        splashAd.create(this, splashContainer);
    }

    /**
     * 恢复重建对应的Tab页面
     * 提供Fragment以及Activity恢复功能
     */
    private void restoreCurrentTab()
    {
        // Runs the first switch only when no fragment is shown yet; a fragment already shown just
        // gets its visibility hint.
        if (currentFragment == null)
        {
            // Nothing earlier in onCreate assigns currentTabIndex, so it is still 0 here and tab 0
            // is shown first.
            currentTabIndex = (currentTabIndex == -1) ? 0 : currentTabIndex;

            // 选中相应的Tab
            switchFragment(currentTabIndex);
            //确保配置生成才有调起选择Tab
            if (CollectionUtils.size(tabModels) != 0)
            {
                // selectTab also calls switchFragment through canSelectTab, so with
                // selectedTabFlag at 0 the first tab is switched to again through the
                // already-added branch, then its model is marked selected and the bar refreshed.
                selectTab(selectedTabFlag);
            }
        }
        if (currentFragment != null)
        {
            currentFragment.setUserVisibleHint(true);
        }
    }

    private void showHomePage()
    {
        TraceLog.trace("HomeActivity", "", "showHomePage");
        // Marks the splash phase as over; onResume reads this flag to re-apply applyWindowTheme.
        homeShown = true;
        // Leaves full-screen mode and swaps in the home theme and window background.
        applyWindowTheme();
        if (isPrivacyAccepted())
        {
            TraceLog.trace("GlobalDialogCenter", "", "showHomePage");
            // Started only with consent; without it the privacy dialog's accept button starts the
            // dialog center later.
            GlobalDialogCenter.getInstance().start(this);
        }
        showHomeViews();
        hideSplashContainer();
        // Shows the privacy dialog without consent, otherwise selects pendingTabIndex.
        showTabsOrPrivacyDialog();
        // Runs on both paths; only its action handling needs consent.
        initBackgroundTasks();
        // dlna manager init
        dlnaManager = new DlnaOverlayView();
        FrameLayout dlnaRootLayout = findViewById(R.id.f1);
        // The cast overlay attaches to its own root layout; onDestroy detaches it.
        dlnaManager.attach(dlnaRootLayout);
        FrameworkManager.getInstance().dispatchPause();
    }

    /**
     * Reads the stored consent flag; the privacy dialog's accept button sets it to true.
     */
    private Boolean isPrivacyAccepted()
    {
        return ConfigKeys.userAuthorization.get();
    }

    /**
     * 应用首页窗口主题
     */
    private void applyWindowTheme()
    {
        AppUtils.setFullScreen(this, false);
        setTheme(R.style.j);
        getWindow().setBackgroundDrawableResource(R.color.em);
    }

    /**
     * 展示Home页面
     */
    private void showHomeViews()
    {
        //Fragment容器
        ViewUtils.setVisibility(findViewById(R.id.iv), View.VISIBLE);
        //Tab栏
        ViewUtils.setVisibility(findViewById(R.id.ix), View.VISIBLE);
        ViewUtils.setVisibility(findViewById(R.id.gw), View.VISIBLE);
    }

    private void hideSplashContainer()
    {
        ViewUtils.setVisibility(splashContainer, View.GONE);
    }

    /**
     * 展示Tab栏或者隐私协议，两者只能展示其一
     */
    private void showTabsOrPrivacyDialog()
    {
        if (!isPrivacyAccepted())
        {
            showPrivacyDialog();
        }
        else
        {
            // selectTab switches the fragment as well as updating the tab bar; an index past the
            // end is ignored.
            selectTab(pendingTabIndex);
            if (currentFragment != null)
            {
                currentFragment.setUserVisibleHint(true);
            }
        }
    }

    private void initBackgroundTasks()
    {
        // These two run even without consent.
        RedDotManager.getInstance().resetRedDot();
        InvitationCodeManager.getInstance().startListening();

        if (!isPrivacyAccepted())
        {
            return;
        }

        // Opens nextAction only if one is pending; unlike the permission path it never falls back
        // to the new-install config request.
        handleNextActionIfPresent();
    }

    /**
     * 显示隐私声明弹窗
     */
    private void showPrivacyDialog()
    {
        // One listener serves both buttons, dispatched on which.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // Storing consent first makes isPrivacyAccepted true for the steps below
                        // and for later launches; they repeat what initContent skipped: dialog
                        // center, upgrade check, permission request, then the pending tab.
                        ConfigKeys.userAuthorization.setValue(true);
                        // An action already taken from the launching intent wins over TrackStore's
                        // pending schema.
                        if (TextUtils.isEmpty(nextAction))
                        {
                            nextAction = TrackStore.getPendingSchema();
                        }
                        TraceLog.trace("GlobalDialogCenter", "", "BUTTON_POSITIVE");
                        // 开启全局对话框展示中心
                        GlobalDialogCenter.getInstance().start(HomeActivity.this);
                        // 首页更新检查开启
                        checkUpgrade();
                        // 获取手机状态权限
                        requestPhonePermission();
                        // 重新选中tab
                        selectTab(pendingTabIndex);
                        if (currentFragment != null)
                        {
                            currentFragment.setUserVisibleHint(true);
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Declining only shows a toast; this listener neither dismisses the dialog
                        // nor stores anything, so consent stays false.
                        ToastUtils.showShortText(HomeActivity.this, getString(R.string.lo));

                }
            }
        };
        // Both buttons share onClickListener; the custom view from buildPrivacyDialogView carries
        // the linked policy text with a bottom margin of marginDp, 16 dp, in pixels.
        new CommonDialog.Builder(HomeActivity.this).setAnimStyle(6).setMessage(R.string.b7)
                .setButton(DialogInterface.BUTTON_NEGATIVE, StringUtils.getString3(R.string.b6), onClickListener)
                .setButton(DialogInterface.BUTTON_POSITIVE, StringUtils.getString3(R.string.b5), onClickListener)
                .setPadding(1).setButtonTextSize(DialogInterface.BUTTON_POSITIVE, 1)
                .setButtonTextSize(DialogInterface.BUTTON_NEGATIVE, 1).setFlag(true)
                .setCustomView(buildPrivacyDialogView(), 0, 0, 0, (int) ViewUtils.dp2px(HomeActivity.this, marginDp))
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        LogUtil.info("HomeActivity", "onNewIntent");

        super.onNewIntent(intent);
        // Only refreshes pendingTabIndex and nextAction; this method neither selects the tab nor
        // opens the action.
        parseIntent(intent);

        // Replaces the shown fragment's arguments with the new extras, whereas switchFragment
        // merges extras into existing arguments.
        if (currentFragment != null)
        {
            //刷新参数
            currentFragment.setArguments(intent.getExtras());
        }
    }

    /**
     * Passing null makes parseIntent read getIntent().
     */
    private void parseInitialIntent()
    {
        parseIntent(null);
    }

    /**
     * 解析Intent数据
     */
    private void parseIntent(Intent i)
    {
        Intent intent = i == null ? getIntent() : i;
        try
        {
            String switchTabName = intent.getStringExtra("switch_tab");
            // A missing or unknown switch_tab name gives a null model, indexOf returns -1 and
            // pendingTabIndex is left unchanged; index 0 leaves it unchanged too.
            HomeTabModel homeTabModel = HomeTabManager.tabMap.get(switchTabName);
            int index = tabModels.indexOf(homeTabModel);
            if (index > 0)
            {
                pendingTabIndex = index;
            }
            // Overwritten on every parse, with null when the extra is absent.
            nextAction = intent.getStringExtra("next_action");
        }
        catch (Exception e)
        {
            // An exception thrown before the next_action read leaves nextAction at its previous
            // value.
            e.printStackTrace();
        }
    }

    /**
     * Runs from initContent with consent or from the consent button.
     */
    private void checkUpgrade()
    {
        // 首页更新检查开启
        new UpgradeRequestBuilder().setSourceType(SourceType.HOME)
                .setCallback(new UpgradeStatusListener()
                {
                    @Override
                    public void onStatusChanged(final UpgradeStatusHolder holder)
                    {
                        UpgradeDialogHelper.handleUpgradeStatus(HomeActivity.this, holder);
                        // For a forced upgrade the dialog center is started again after the
                        // upgrade status is handled.
                        if (holder.isForced())
                        {
                            TraceLog.trace("GlobalDialogCenter", "", "isForceUpdate");
                            GlobalDialogCenter.getInstance().start(HomeActivity.this);
                        }
                    }
                }).start();
    }

    private View buildPrivacyDialogView()
    {
        // The application context is used only for resources; the view is inflated without a
        // parent.
        Context context = getApplicationContext();
        MaxHeightScrollView privacyDialogView = (MaxHeightScrollView) AndroidUtils.getLayoutInflater()
                .inflate(R.layout.i8, null);

        // Color for the link spans in the policy text.
        final int colorBlue = context.getResources().getColor(R.color.b4);
        SpanTextView spanTextView = privacyDialogView.findViewById(R.id.ty);
        spanTextView.setSpanForegroundColor(colorBlue);
        ArrayList<ActionItem> actions = new ArrayList<>();
        ActionItem actionItem = new ActionItem();
        actionItem.text = context.getResources().getString(R.string.kh);
        Action action = new Action();
        StateController stateController = ServiceRegistry.get(StateController.class);
        // The single link item points at the URL returned by StateController for true.
        action.url = stateController.getUrl(true);
        actionItem.action = action;
        actions.add(actionItem);
        String content = context.getResources().getString(R.string.kf);
        // MenuAdapter pairs the content text with the link items; a link click goes through
        // setDialog to ActionUtils.open.
        MenuAdapter privacyAdapter = new MenuAdapter(content, actions);
        privacyAdapter.setDialog(new OnActionClickListener()
        {
            @Override
            public void onActionClick(Action action, View view, Object extra)
            {
                ActionUtils.open(HomeActivity.this, action);
            }
        });
        spanTextView.setAdapter(privacyAdapter);
        TextView titleTV = privacyDialogView.findViewById(R.id.wa);
        titleTV.setText(context.getResources().getString(R.string.kg));
        return privacyDialogView;
    }

    public void requestPhonePermission()
    {
        // Requests READ_PHONE_STATE; the callback then runs startup tasks and next-action handling
        // whatever the result.
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_PHONE_STATE,
                new PermissionManager.PermissionCallback()
                {
                    @Override
                    public void onRequestPermissionResult(String permission, boolean granted, boolean alwaysDenied)
                    {
                        if (granted)
                        {
                            TraceLog.trace("HomeActivity", "", "already granted");
                        }
                        // A plain denial queues a dialog whose positive button opens the app's
                        // permission settings; a permanent denial shows nothing. In every case the
                        // callback then calls runStartupTasks and handleNextAction.
                        if (!alwaysDenied && !granted)
                        {
                            TraceLog.trace("HomeActivity", "", "show ask again");
                            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    switch (which)
                                    {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            PermissionManager.openPermissionSettings(HomeActivity.this);
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            };

                            // Queued through the global dialog center instead of being shown
                            // directly.
                            GlobalDialogCenter.getInstance().post(HomeActivity.this, new DialogTask(7)
                            {
                                @Override
                                public SafeDialog createDialog()
                                {
                                    return new CommonDialog.Builder(HomeActivity.this).setMessage(R.string.je)
                                            .setTitle(R.string.j1)
                                            .setButton(DialogInterface.BUTTON_POSITIVE, R.string.e8, dialogClickListener)
                                            .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.ba, dialogClickListener)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener()
                                            {
                                                @Override
                                                public void onCancel(DialogInterface dialog)
                                                {
                                                }
                                            }).create();
                                }
                            });
                        }
                        // 启动任务
                        runStartupTasks();
                        // 处理 nextAction 逻辑。如果 nextAction 不为空，则执行其；否则请求新配置并处理其结果。
                        handleNextAction();
                    }
                }, true);
    }

    /**
     * 启动运动逻辑与剪切板检查任务
     */
    private void runStartupTasks()
    {
        // The movement start and clipboard check are posted to the main-thread handler rather than
        // run inline.
        MainThreadHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // 移动逻辑初始化
                MovementInitHelper.start();
                // 剪切板检查
                ClipboardLogicTrigger.checkClipboard();

            }
        });
    }

    /**
     * 处理 nextAction 逻辑。如果 nextAction 不为空，则执行其；否则请求新配置并处理其结果。
     */
    private void handleNextAction()
    {
        // Reached from the permission callback on every consented launch and from
        // initBackgroundTasks when nextAction is set.
        if (!TextUtils.isEmpty(nextAction))
        {
            ActionUtils.open(HomeActivity.this, nextAction);
            // Cleared so the same action is not opened twice; a later call from the permission
            // callback then falls through to requestNewInstallConfig.
            nextAction = "";
        }
        else
        {
            // Runs only when no action is pending, and that request returns early unless this is a
            // first launch.
            requestNewInstallConfig();
        }
    }

    @Override
    protected void onResume()
    {
        LogUtil.info("HomeActivity", "onResume");
        super.onResume();

        // The theme is re-applied on resume only after showHomePage, so the splash phase keeps its
        // own window setup.
        if (homeShown)
        {
            applyWindowTheme();
        }
        // Pairs with onStop, which clears the hint.
        if (currentFragment != null)
        {
            currentFragment.setUserVisibleHint(true);
        }
        if (AppGlobals.isTestMode())
        {
            TraceLog.endWithCategory("launch_activity", getClass().getSimpleName(), "onResume()");
        }
    }

    private void handleNextActionIfPresent()
    {
        if (TextUtils.isEmpty(nextAction))
        {
            return;
        }
        handleNextAction();
    }

    /**
     * 首次启动时请求新安装配置
     */
    private void requestNewInstallConfig()
    {
        // Proceeds only when LifeCycleHelper.consumeFirstLaunch returns true.
        if (!LifeCycleHelper.consumeFirstLaunch())
        {
            //非第一次启动直接返回
            return;
        }
        AppNewInstallConfigRequest request = new AppNewInstallConfigRequest();
        // The request object is passed as the task tag; the callback checks the response extra's
        // type before using it.
        HttpEngine.create(JceHttpPostTask.class).setTag(request).usePost().setCallback(new RequestBuilder.Callback()
        {
            @Override
            public void onSuccess(final int statusCode, final Request request, final Response response)
            {
                // Each failed check (wrong type, non-zero errCode, empty actionUrl, finishing
                // activity) only traces and returns.
                if (!(response.getExtra() instanceof AppNewInstallConfigResponse))
                {
                    TraceLog.trace("HomeActivity", "",
                            "Network Response BodyObj is Not AppNewInstallConfigResponse, Please call jdoe");
                    return;
                }
                AppNewInstallConfigResponse data = (AppNewInstallConfigResponse) response.getExtra();
                if (data.errCode != 0)
                {
                    TraceLog.trace("HomeActivity", "",
                            "Network Response Business Error, Please call jdoe, Error = " + data.errCode);
                    return;
                }
                if (TextUtils.isEmpty(data.actionUrl))
                {
                    TraceLog.trace("HomeActivity", "",
                            "Network Response Config Empty Action or Invalid, It Means No Undertake Data ,Please call jdoe");
                    return;
                }
                if (isFinishing())
                {
                    return;
                }
                Action action = new Action();
                action.url = data.actionUrl;
                action.reportKey = data.reportKey;
                action.reportParams = data.reportParams;

                // Decided by what is on top when the response arrives: with no activity on top, or
                // with another activity on top, the action is reported rather than opened, with a
                // cold_start parameter of userleave or userintercept.
                if (LifecycleManager.getTopActivity() == null)
                {
                    TraceLog.trace("HomeActivity", "", "User Has Already Jump To Another App Or On Desktop");
                    // Copied so its report params can be replaced without changing action.
                    Action userleaveActionEntity = ActionUtils.copyAction(action);
                    userleaveActionEntity.reportParams = new UrlBuilder(data.reportParams).appendParam("cold_start",
                            "userleave").getUrl();
                    ActionUtils.reportClick(userleaveActionEntity);
                }
                else if (!(LifecycleManager.getTopActivity() instanceof HomeActivity))
                {
                    TraceLog.trace("HomeActivity", "", "User Has Already Jump To Another Activity by Self");
                    Action userInterceptActionEntity = ActionUtils.copyAction(action);
                    userInterceptActionEntity.reportParams = new UrlBuilder(data.reportParams).appendParam("cold_start",
                            "userintercept").getUrl();
                    ActionUtils.reportClick(userInterceptActionEntity);
                }
                else
                {
                    // Only when HomeActivity itself is on top is the configured action opened.
                    ActionUtils.open(HomeActivity.this, action);
                }
            }

            @Override
            public void onFailure(final int statusCode, final Request request, final Response response,
                                  final Throwable throwable)
            {
                // Failures are printed and traced; nothing retries the request.
                throwable.printStackTrace();
                TraceLog.trace("HomeActivity", "",
                        "Network Response Access Layer Error, Please call jdoe, Error = " + statusCode);
            }
        }).send();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Clears the hint when the activity stops; onResume sets it back.
        if (currentFragment != null)
        {
            currentFragment.setUserVisibleHint(false);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The dialog center started by showHomePage or consent is stopped here too.
        super.onDestroy();
        TraceLog.trace("HomeActivity", "", "onDestroy");
        // 停止全局对话框中心
        GlobalDialogCenter.getInstance().stop();
        EventBus.getDefault().unregister(this);
        // The splash ad and cast overlay exist only if their setup ran, hence the null checks.
        if (splashAd != null)
        {
            splashAd.destroy();
        }
        if (dlnaManager != null)
        {
            dlnaManager.detach();
        }
    }

    public void bindViews()
    {
        // Must run before initTabs, which sets up this recycler.
        tabRecycler = findViewById(R.id.ix);
    }

    private void initTabs()
    {
        // setupTabRecycler loads tabModels, which createTabFragments needs to size the fragment
        // array.
        setupTabRecycler();
        createTabFragments();
    }

    private void createTabFragments()
    {
        tabFragments = new Fragment[tabModels.size()];
        for (int i = 0; i < tabModels.size(); i++)
        {
            HomeTabModel tabModel = tabModels.get(i);
            // Fragments are created up front but added to the fragment manager only on their first
            // switch.
            tabFragments[i] = HomeTabManager.createFragment(tabModel);
        }
    }

    private void setupTabRecycler()
    {
        // init TabRecycler
        tabModels = HomeTabManager.loadTabs();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);
        // The adapter wraps the same model list, so flag changes on tabModels appear on rebind.
        tabAdapter = new SimpleRecyclerAdapter(tabRecycler, new ItemStore().addItems(tabModels));
        tabRecycler.setAdapter(tabAdapter);
        tabRecycler.setItemAnimator(null);
        tabAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(final RecyclerView.ViewHolder viewHolder, final int pos, final int whichClick)
            {
                // Clicks on other view types are ignored; pos is used directly as the tab and
                // fragment index.
                if (viewHolder.getItemViewType() != ViewTypes.homeTabViewType)
                {
                    return;
                }
                selectTab(pos);
            }
        });

        tabAdapter.setOnItemEventListener(new SimpleRecyclerAdapter.OnItemEventListener()
        {
            @Override
            public void onItemEvent(final RecyclerView.ViewHolder viewHolder, final int pos, final int action, final Object actionInstance)
            {

            }
        });
    }

    /**
     * Switches the fragment first; only if that succeeds are all models deselected, the chosen one
     * selected and its red dot cleared. Example: with three tabs, index 3 returns at once, while
     * index 1 hides the current fragment, shows tabFragments[1] and marks tabModels[1] selected.
     */
    private void selectTab(int index)
    {
        if (tabModels == null || tabModels.size() == 0)
        {
            return;
        }
        if (index >= tabModels.size())
        {
            return;
        }
        if (!canSelectTab(index))
        {
            return;
        }
        for (HomeTabModel tabModel : tabModels)
        {
            tabModel.isSelected = false;
        }
        HomeTabModel currentTabModel = tabModels.get(index);
        currentTabModel.isSelected = true;
        if (currentTabModel.hasRedDot)
        {
            currentTabModel.hasRedDot = false;
            // Clearing a tab's red dot also stores homeRedDotShow as false.
            ConfigKeys.homeRedDotShow.setValue(false);
        }
        // Hands the same store back to the adapter after the in-place flag changes, so the bar is
        // refreshed.
        tabAdapter.setStore(tabAdapter.getStore());
    }

    /**
     * Delivered on the main thread by EventBus between registration in onCreate and unregistration
     * in onDestroy.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotShowEvent(UpgradeManager.UpgradeVisibleEvent event)
    {
        if (null == tabAdapter || AndroidUtils.isEmpty(tabAdapter.getStore().getItems()))
        {
            return;
        }
        // Position of the personal tab in tabModels, also used as the adapter position.
        int index = tabModels.indexOf(HomeTabManager.personalTab);
        if (null != tabAdapter.getItem(index))
        {
            // Only a tab-typed item gets its red-dot flag from the event; the item is refreshed
            // either way.
            if (tabAdapter.getItem(index).getViewType() == ViewTypes.homeTabViewType)
            {
                ((HomeTabModel) tabAdapter.getItem(index).getModel()).hasRedDot = event.isVisible();
            }
            tabAdapter.notifyItemChanged(index);
        }
    }

    private boolean canSelectTab(final int index)
    {
        // A tab can be selected exactly when switchFragment succeeds.
        return switchFragment(index);
    }

    /**
     * 切换显示对应的 Fragment
     */
    private boolean switchFragment(final int index)
    {
        try
        {
            // A finishing activity gets no switch, and selectTab then leaves the bar unchanged.
            if (isFinishing())
            {
                return false;
            }
            Fragment targetFragment = tabFragments[index];
            // A null fragment for the tab rejects the switch.
            if (targetFragment == null)
            {
                //非法数据 直接取消处理
                return false;
            }
            if (fragmentManager == null)
            {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction tran = fragmentManager.beginTransaction();
            // The previous fragment is hidden, not removed, so its state is kept; its hint and
            // onPause are called by hand because hiding does not pause a fragment.
            if (currentFragment != null)
            {
                currentFragment.setUserVisibleHint(false);
                currentFragment.onPause();
                tran.hide(currentFragment);
            }
            currentTabIndex = index;
            // The tag is the class's simple name plus the index, so a class Foo at index 2 gets
            // Foo2 and two tabs of one class stay distinct.
            String name = targetFragment.getClass().getSimpleName() + index;
            if (fragmentManager.findFragmentByTag(name) == null)
            {
                // On first add, the launching intent's extras are merged into any existing
                // arguments.
                if (getIntent() != null && getIntent().getExtras() != null)
                {
                    Bundle args = targetFragment.getArguments();
                    if (args == null)
                    {
                        args = new Bundle();
                    }
                    args.putAll(getIntent().getExtras());
                    targetFragment.setArguments(args);
                }
                tran.add(R.id.iv, targetFragment, name);
            }
            else
            {
                // An already added fragment is shown again and resumed by hand, mirroring the hide
                // path.
                targetFragment.setUserVisibleHint(true);
                targetFragment.onResume();
                tran.show(targetFragment);
            }
            tran.commit();
            // Runs the transaction now, so findFragmentByTag sees the fragment on the next switch.
            fragmentManager.executePendingTransactions();
            currentFragment = targetFragment;
            return true;
        }
        catch (IllegalStateException e)
        {
            // A transaction committed after state is saved throws IllegalStateException; the
            // switch is then reported as failed.
            LogUtil.info("HomeActivity", "showCommonFragment " + e.toString());
            return false;
        }
    }
}
