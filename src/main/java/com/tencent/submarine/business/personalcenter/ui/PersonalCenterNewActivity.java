/*
 * Hosts the personal center screen by swapping a main fragment and a settings container fragment
 * into R.id.center_content, and keeps the title text and settings button in step with whichever is
 * shown. Views are looked up, and the first fragment is chosen from the launch intent's "tabName"
 * extra, only once the window is attached. So initView must run before any show method touches
 * tvTitle or btnSetting. The showingFragment field records the last fragment passed to
 * switchFragment and drives both back handling and the close button. Activity results pass through
 * a shared notifier before the base class sees them.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterNewActivity extends BaseBusinessActivity {

    /**
     * Both content fragments are created lazily on first show and reused afterwards, so each keeps
     * its own state across switches.
     */
    private PersonalCenterMainFragment personalCenterMainFragment;
    private SettingsContainerNewFragment settingsFragment;
    /**
     * Set as soon as a transaction is committed, not when it executes; compared by reference
     * against the two fields above.
     */
    private Fragment showingFragment;

    private View titleContainer;
    private View btnSetting;
    private TextView tvTitle;

    /**
     * Handed out through getActivityResultNotifier so child screens can receive results that
     * arrive at this activity.
     */
    private final ActivityResultNotifier activityResultNotifier = new ActivityResultNotifier();

    /**
     * Back handling, in order: leave the activity, leave settings for main, leave the carrier page
     * for the settings root, or fall through to the base behaviour.
     */
    private void doBackPressed() {
        // Any screen other than settings closes the activity. This includes the case where
        // settings was never created.
        if (showingFragment != settingsFragment || settingsFragment == null) {
            finish();
            return;
        }

        // From the settings root, back returns to the main fragment instead of finishing.
        if (settingsFragment.isShowingRootSettingsFragment()) {
            showMain();
            return;
        }

        if (settingsFragment.isShowingCarrierFragment()) {
            settingsFragment.showRootSettingFragment();
            return;
        }
        // Calls the base implementation directly, not this class's posted override, so it does not
        // post itself again.
        super.onBackPressed();
    }

    /**
     * Close button: from settings it returns to main, and from main it finishes.
     */
    private void doFinishLogic() {
        if (showingFragment != personalCenterMainFragment) {
            showMain();
            return;
        }
        finish();
    }

    /**
     * A missing intent, or any "tabName" other than the one fixed value, opens main. A match hides
     * the whole title bar and opens settings directly.
     */
    private void fillRouterData() {
        Intent intent = getIntent();
        if (intent == null) {
            showMain();
            return;
        }

        String routerValue = intent.getStringExtra("tabName");
        if ("\u8bbe\u7f6e".equals(routerValue)) {
            hideTitle();
            showSetting();
        } else {
            showMain();
        }
    }

    private void initView() {
        titleContainer = findViewById(R.id.center_title);
        tvTitle = findViewById(R.id.center_title_content);
        btnSetting = findViewById(R.id.center_title_setting);
        // Each click handler is wrapped in the collector's before and after hooks, so the
        // analytics layer sees the click around the real action.
        btnSetting.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            showSetting();
            EventCollector.getInstance().onViewClicked(v);
        });
        findViewById(R.id.center_title_close).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            doFinishLogic();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Sends a click-type (non-exposure) "icon" event for the settings button with
     * icon_name=set_btn. It fires on every showSetting, including the one triggered by the launch
     * route.
     */
    private void onSettingClickReport() {
        Map<String, Object> dtParams = new HashMap<>(1);
        dtParams.put("icon_name", "set_btn");
        VideoReportUtils.manualReportEvent(false, btnSetting, "icon", dtParams);
    }

    private void showMain() {
        if (personalCenterMainFragment == null) {
            personalCenterMainFragment = new PersonalCenterMainFragment();
        }
        // The page id is switched to match the visible fragment, separately from the fixed id that
        // getReportPageId returns.
        VideoReportUtils.setPageId(this, "page_user_center");
        switchFragment(personalCenterMainFragment);
        tvTitle.setText(R.string.title_mine);
        btnSetting.setVisibility(View.VISIBLE);
    }

    private void showSetting() {
        if (settingsFragment == null) {
            settingsFragment = new SettingsContainerNewFragment();
        }
        VideoReportUtils.setPageId(this, "page_user_center_set");
        switchFragment(settingsFragment);
        tvTitle.setText(R.string.title_setting);
        // INVISIBLE rather than GONE, so the title keeps its layout while the button cannot be
        // tapped.
        btnSetting.setVisibility(View.INVISIBLE);
        onSettingClickReport();
    }

    /**
     * Replaces, rather than adds, the fragment in the content container. The previous fragment's
     * view is torn down, while the instance stays in its field.
     */
    private void switchFragment(Fragment toFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.center_content, toFragment);
        // Allowing state loss means a switch made after the activity saved its state does not
        // throw, but it may be dropped on restore.
        fragmentTransaction.commitAllowingStateLoss();
        showingFragment = toFragment;
    }

    @NonNull
    public ActivityResultNotifier getActivityResultNotifier() {
        return activityResultNotifier;
    }

    @Override
    @Nullable
    public Map<String, ?> getReportParams() {
        HashMap<String, Object> reportMap = new HashMap<>();
        // Login state is sent as 1 or 0 rather than a boolean.
        reportMap.put("is_login", LoginServer.get().isLogin() ? 1 : 0);
        return reportMap;
    }

    public void hideTitle() {
        if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The notifier is told first, so its listeners see the result before the base class
        // handles it.
        activityResultNotifier.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView must come first, because fillRouterData calls show methods that write to
        // tvTitle and btnSetting.
        initView();
        fillRouterData();
    }

    @Override
    public void onBackPressed() {
        // Back is deferred through HandlerUtils.post instead of running inline in the key event.
        HandlerUtils.post(this::doBackPressed);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_new);
    }

    public void showTitle() {
        if (titleContainer != null) {
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is called twice: before dispatch with a placeholder false, then after with
        // the real result of super.dispatchTouchEvent.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public boolean getFullScreenSwitch() {
        return false;
    }

    @Override
    @NonNull
    public String getReportPageId() {
        return "page_user_center";
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
