/*
 * Drives the teen mode screen and hands the actual mode change to the password page through an
 * action URL. onCreate registers a login callback and a mode-switch listener with the teen
 * guardian service, then sends a details request. The request's listener stores the response in
 * teenFeedsResponse and posts a refresh. That refresh either fills in the limit text and hides the
 * back button, or replays a button tap still pending in isOnClicked. While the response has feeds
 * switched on, back presses are intercepted, and two presses within two seconds send the user to
 * the home screen. onDestroy removes the pending refresh and unregisters both listeners.
 */
package com.tencent.submarine.teenguardian.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianModeSwitchListener;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenFeedsSwitch;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenToastButtonItem;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.font.core.FontTextView;
import com.tencent.submarine.teenguardian.R;

import java.lang.ref.WeakReference;

/**
 * 青少年模式管理页
 */
public class TeenGuardianVerifyActivity extends CommonActivity implements View.OnClickListener,
        ITeenGuardianModeSwitchListener {
    private static final String TAG = "TeenGuardianVerifyActivity";
    /**
     * Holds -1 until the first intercepted back press, then the time of the last press that showed
     * the toast; exitApp measures the two-second window from it.
     */
    private long mLastBackPressTime = -1;
    private Button teenGuardianVerifyBtn;
    /**
     * Kept so onDestroy can unregister the same instance that registerListener registered with
     * LoginServer.
     */
    private TeenGuardianLoginCallBack teenGuardianLoginCallBack;
    /**
     * Set by a button tap and cleared once the password page is launched, so a response that
     * arrives while a tap is pending reruns onButtonClick instead of updateView.
     */
    private boolean isOnClicked = false;
    private ImageView teenGuardianBack;
    private TextView contentView;
    private TextView limitDuration;
    /**
     * Stays null until a details request succeeds; updateView, doAction and onKeyDown each fall
     * back to default behavior while it is null.
     */
    private GetSubmarineTeenFeedsResponse teenFeedsResponse;
    /**
     * Read from the launching intent and forwarded unchanged as a URL parameter to the password
     * page; it is null when the extra is absent.
     */
    private String teenGuardianVerifyActivity = null;
    private FontTextView mainTitleView;
    /**
     * Only the most recently posted refresh is stored, so onDestroy can cancel that one pending
     * run.
     */
    private Runnable refreshRunnable;

    /**
     * Element and page ids given to VideoReportUtils for reporting, not shown to the user.
     */
    private static final String OPEN_YOUNG_MODE = "open_young_mode";
    private static final String CLOSE_YOUNG_MODE = "close_young_mode";
    private static final String PAGE_YOUNG_MODE = "page_young_mode_detail";

    /**
     * Starts an activity, tracing the failure instead of crashing.
     */
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void safeStartActivity(TeenGuardianVerifyActivity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a pending request does not keep a
     * destroyed page alive.
     */
    public static class TeenGuardianVerifyVBPBListener implements
            IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> {

        private final WeakReference<TeenGuardianVerifyActivity> weakReference;

        public TeenGuardianVerifyVBPBListener(TeenGuardianVerifyActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(int requestId, int errorCode, GetSubmarineTeenFeedsRequest getSubmarineTeenFeedsRequest,
                              GetSubmarineTeenFeedsResponse getSubmarineTeenFeedsResponse, Throwable throwable) {
            TeenGuardianVerifyActivity activity = weakReference.get();
            // When the activity is already gone, a failure is only logged and no toast is shown.
            if (null == activity) {
                QQLiveLog.i(TAG, "SubmarineTeenFeedsRequest onFailure activity null");
                return;
            }
            QQLiveLog.i(TAG, "SubmarineTeenFeedsRequest failed: " + errorCode);
            ToastHelper.showLongToast(activity, R.string.network_error_tips);
        }

        @Override
        public void onSuccess(int i, GetSubmarineTeenFeedsRequest getSubmarineTeenFeedsRequest,
                              GetSubmarineTeenFeedsResponse getSubmarineTeenFeedsResponse) {
            TeenGuardianVerifyActivity activity = weakReference.get();
            // Finishing activities are skipped as well, so no refresh is posted for a page that is
            // closing.
            if (null == activity || activity.isFinishing()) {
                QQLiveLog.i(TAG, "GetSubmarineTeenFeedsRequest onSuccess " + (activity == null));
                return;
            }
            QQLiveLog.i(TAG, "GetSubmarineTeenFeedsRequest onSuccess success");
            // The response is stored here but views are touched only inside the posted refresh,
            // not in this callback.
            activity.teenFeedsResponse = getSubmarineTeenFeedsResponse;
            activity.postRefreshView();
        }
    }

    /**
     * After a successful login (errCode 0) the details request is sent again, so the page gets
     * data for the newly logged-in account; any other result is only logged.
     */
    public class TeenGuardianLoginCallBack extends LoginCallback {
        @Override
        public void onLogin(final LoginType loginType, final int errCode, final String msg, final int flag) {
            QQLiveLog.i(TAG, "onLogin finish: " + errCode);
            if (errCode == 0) {
                RAFT.get(IVBTeenGuardianService.class).sendVerifyRequest();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QQLiveLog.i(TAG, "TeenGuardianVerifyActivity onCreate start");
        super.onCreate(savedInstanceState);
        VideoReportUtils.setPageId(this, PAGE_YOUNG_MODE);
        setContentView(R.layout.activity_teen_guardian_verify);
        //发送青少年模式详情请求
        TeenGuardianVerifyVBPBListener listener = new TeenGuardianVerifyVBPBListener(this);
        // The listener is attached before the request is sent, and the request goes out before
        // initViews; views are only touched later through postRefreshView.
        RAFT.get(IVBTeenGuardianService.class).createVerifyRequest(listener);
        RAFT.get(IVBTeenGuardianService.class).sendVerifyRequest();
        //注册监听
        registerListener();
        initViews();
        initData();
    }

    private void postRefreshView() {
        refreshRunnable = () -> refreshView();
        HandlerUtils.post(refreshRunnable);
    }

    private void refreshView() {
        // The flag is still true when a tap came before any response and doAction bailed out, so
        // the fresh response completes that tap instead of just redrawing.
        if (isOnClicked) {
            onButtonClick();
        } else {
            updateView();
        }
    }

    private void updateView() {
        QQLiveLog.i(TAG, "updateView start");
        if (null == teenFeedsResponse) {
            return;
        }
        // With feeds switched on, the back arrow is hidden and the back key is routed to exitApp,
        // leaving home-screen exit as the only way out.
        if (teenFeedsResponse.feeds_switch == SubmarineTeenFeedsSwitch.SUBMARINE_TEEN_FEEDS_SWITCH_ON) {
            teenGuardianBack.setVisibility(View.GONE);
        }
        if (null != teenFeedsResponse.teen_toast_item) {
            SubmarineTeenToastButtonItem buttonItem = teenFeedsResponse.teen_toast_item.button_item;
            // The limit text is replaced only when the toast item, its button item and its
            // subtitle are all present; otherwise the layout's own text stays.
            if (null != buttonItem && null != buttonItem.subtitle) {
                limitDuration.setText(buttonItem.subtitle);
            }
        }
    }

    @Override
    public void onDestroy() {
        QQLiveLog.i(TAG, "TeenGuardianVerifyActivity onDestroy start");
        super.onDestroy();
        // Cancelling the pending refresh keeps a late response from updating views after the page
        // is destroyed.
        if (null != refreshRunnable) {
            HandlerUtils.removeCallbacks(refreshRunnable);
        }
        /**
         * 反注册监听
         */
        LoginServer.get().unRegister(teenGuardianLoginCallBack);
        RAFT.get(IVBTeenGuardianService.class).unregisterTeenGuardianListener(this);
    }

    private void registerListener() {
        //登录监听
        teenGuardianLoginCallBack = new TeenGuardianLoginCallBack();
        LoginServer.get().register(teenGuardianLoginCallBack);
        //青少年状态变更监听
        RAFT.get(IVBTeenGuardianService.class).registerTeenGuardianListener(this);
    }

    @Override
    public void onTeenGuardianModeSwitch(boolean toOpen) {
        QQLiveLog.i(TAG, "onTeenGuardianModeSwitch start " + toOpen);
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (toOpen) {
                    mainTitleView.setText(R.string.teen_guardian_title);
                    teenGuardianVerifyBtn.setText(R.string.btn_close_teen_guardian);
                } else {
                    mainTitleView.setText(R.string.tg_dialog_title);
                    teenGuardianVerifyBtn.setText(R.string.btn_open_teen_guardian);
                }
            }
        });
    }

    private void initViews() {
        mainTitleView = findViewById(R.id.teen_main_title);
        contentView = findViewById(R.id.teen_sub_title);
        //返回按钮
        teenGuardianBack = findViewById(R.id.teen_guardian_verify_back);
        teenGuardianBack.setOnClickListener(this);
        //按钮
        teenGuardianVerifyBtn = findViewById(R.id.teen_guardian_verify_button);
        teenGuardianVerifyBtn.setOnClickListener(this);
        //限制时长
        limitDuration = findViewById(R.id.teen_guardian_limit_duration);

        //UI展示
        if (RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen()) {
            mainTitleView.setText(R.string.teen_guardian_title);
            teenGuardianVerifyBtn.setText(R.string.btn_close_teen_guardian);
            VideoReportUtils.setElementId(teenGuardianVerifyBtn, CLOSE_YOUNG_MODE);
        } else {
            mainTitleView.setText(R.string.tg_dialog_title);
            teenGuardianVerifyBtn.setText(R.string.btn_open_teen_guardian);
            VideoReportUtils.setElementId(teenGuardianVerifyBtn, OPEN_YOUNG_MODE);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        //青少年管理页
        teenGuardianVerifyActivity = intent.getStringExtra("/TeenGuardianVerifyActivity");
    }

    @Override
    public void onClick(View v) {
        // The click is reported to EventCollector both before and after it is handled, around the
        // dispatch below.
        EventCollector.getInstance().onViewClickedBefore(v);
        //青少年开关按钮
        int id = v.getId();
        if (id == R.id.teen_guardian_verify_button) {
            onButtonClick();
        } else if (id == R.id.teen_guardian_verify_back) { //返回按钮
            finish();
        } else {
            QQLiveLog.e(TAG, "id is invalid.");
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private void onButtonClick() {
        // Set before any check so that, if no response has arrived yet, the next successful
        // response replays this tap via refreshView.
        isOnClicked = true;
        boolean bCanToggle = RAFT.get(IVBTeenGuardianService.class).canSwitchMode();
        if (bCanToggle) {
            doAction();
        } else {
            // When switching is not allowed, the flag stays true, so a later response will run
            // this check again and show the toast again.
            ToastHelper.showLongToast(this, R.string.teen_guardian_setting_fail);
        }
    }

    private void doAction() {
        if (null == teenFeedsResponse) {
            // The flag is left set here, which is what lets the pending tap resume once a response
            // is stored.
            ToastHelper.showLongToast(this, R.string.teen_guardian_network_fail);
            return;
        }
        // Cleared just before launching so that later responses go back to updateView.
        isOnClicked = false;
        QQLiveLog.i(TAG, "doAction: " + teenFeedsResponse.teen_status);
        // 0: status unset, 3: teen mode open, 2: teen mode closed
        int status;
        // The unset status wins over the current mode: an UNSET response sends 0 even if teen mode
        // is open; otherwise an open mode gives 3 and a closed one 2.
        if (teenFeedsResponse.teen_status == SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_UNSET) {
            status = 0;
        } else if (RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen()) {
            status = 3;
        } else {
            status = 2;
        }
        Action action = new Action();
        // For example, with teen mode open this builds the password page path with
        // teen_guardian_status=3 plus the forwarded extra under the "/TeenGuardianVerifyActivity"
        // key.
        action.url = ActionUtils.createUrlBuilderByPath("/TeenGuardianPasswordActivity")
                .appendParams("teen_guardian_status", String.valueOf(status))
                .appendParams("/TeenGuardianVerifyActivity", teenGuardianVerifyActivity).getUrl();
        ActionUtils.doAction(this, action);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before any response arrives, every key, including back, gets the default handling.
        if (null == teenFeedsResponse) {
            return super.onKeyDown(keyCode, event);
        }
        // Only the back key is consumed, and only while feeds are switched on; all other keys fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && teenFeedsResponse.feeds_switch == SubmarineTeenFeedsSwitch.SUBMARINE_TEEN_FEEDS_SWITCH_ON) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitApp() {
        long curTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms (gap
        // 1500) goes home; a press at 12500 ms (gap 2500) shows the toast again and stores 12500.
        if (mLastBackPressTime == -1 || curTime - mLastBackPressTime >= 2000) {
            ToastHelper.showBottomToast(this, getString(R.string.activity_back_press), 1000);
            mLastBackPressTime = curTime;
        } else {
            QQLiveLog.i(TAG, "Teen finish");
            // The page is not finished here; starting the home category only moves the app to the
            // background.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            safeStartActivity(this, startMain);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service reloads its config on every resume, including the first one right after
        // onCreate.
        RAFT.get(IVBTeenGuardianService.class).refreshConfigData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is told about the touch before dispatch and again afterward with whether
        // it was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onUserInteraction() {
        // The monitor is notified before the superclass handles the interaction.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
