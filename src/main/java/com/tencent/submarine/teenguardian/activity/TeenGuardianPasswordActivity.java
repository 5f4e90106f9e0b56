/*
 * Runs a password screen that either sets a new teen-mode password or checks one to switch the
 * mode on or off. The intent's status string picks one of four CurStatus states from statusMap.
 * Each completed entry from PasswordEditView goes through next() to that state's handleStatus().
 * The first setup entry is stored and must be typed again to confirm. A confirmed or entered
 * password goes, MD5-hashed, to IVBTeenGuardianService.sendSwitchModeRequest. The result comes
 * back through onLoadFinish. A successful switch arrives at onTeenGuardianModeSwitch, which shows
 * a toast, may route to home, and closes the screen.
 */
package com.tencent.submarine.teenguardian.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianModeSwitchRequest;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianModeSwitchListener;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigOperation;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigSwitchResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenPassword;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.MD5Utils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.font.core.FontTextView;
import com.tencent.submarine.teenguardian.R;
import com.tencent.submarine.teenguardian.view.PasswordEditView;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with the teen guardian service both as the request listener (onLoadFinish) and as the
 * mode listener (onTeenGuardianModeSwitch); the mode listener is removed again in onDestroy.
 */
public class TeenGuardianPasswordActivity extends CommonActivity implements View.OnClickListener,
        PasswordEditView.IPasswordEditListener, TeenGuardianModeSwitchRequest.ITeenModeSwitchRequestListener,
        ITeenGuardianModeSwitchListener {
    private static final String TAG = "TeenGuardianPasswordActivity";
    /**
     * State codes double as statusMap keys and as the decimal string read from the intent; only 0
     * to 3 are kept, and 1 is reached only from 0 after a first entry.
     */
    private static final int STATUS_SETTING_CONFIRM = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_OPEN = 3;
    public static final int STATUS_INIT = 0;
    // 记录用户输入的密码
    private String password;
    /**
     * Filled once in onCreate before initData, so next() and updateView() can look up every code
     * from 0 to 3.
     */
    private final Map<Integer, CurStatus> statusMap = new HashMap<>();
    // 当前页面状态
    private int curStatus = STATUS_INIT;
    private FontTextView titleView;
    private PasswordEditView passwordEditView;
    private final MyKeyListener myKeyListener = new MyKeyListener();
    // 是否是从青少年验证页面拉起的
    private boolean isFromTeenGuardianVerifyActivity = false;
    private static final String HUAWEI_MANUFACTURER = "HUAWEI";
    private static final String HONOR_MANUFACTURER = "HONOR";

    /**
     * Views are only initialised when initData succeeds; otherwise a parameter error toast is
     * shown and the screen closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_guardian_password);
        initStatusMap();
        if (initData()) {
            initViews();
            updateView();
        } else {
            showToast(R.string.parameter_error);
            finish();
        }
    }

    /**
     * Null check covers the case where initViews never ran because initData failed.
     */
    @Override
    public void onDestroy() {
        QQLiveLog.i(TAG, "TeenGuardianPasswordActivity onDestroy start");
        super.onDestroy();
        RAFT.get(IVBTeenGuardianService.class).unregisterTeenGuardianListener(this);
        if (passwordEditView != null) {
            passwordEditView.hideSoftInput();
        }
    }

    /**
     * Success is retCode 0 with a response; a teen_status other than ON or OFF is ignored, with no
     * toast and no state change.
     */
    @Override
    public void onLoadFinish(int retCode, SubmarineTeenConfigSwitchResponse submarineTeenConfigSwitchResponse) {
        QQLiveLog.i(TAG, "TeenGuardianPasswordActivity onLoadFinish: " + retCode);
        if (retCode == 0 && submarineTeenConfigSwitchResponse != null) {
            if (submarineTeenConfigSwitchResponse.teen_status == SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_OFF) {
                RAFT.get(IVBTeenGuardianService.class).switchMode(false, null);
            } else if (submarineTeenConfigSwitchResponse.teen_status == SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_ON) {
                RAFT.get(IVBTeenGuardianService.class).switchMode(true, null);
            }
        } else {
            // Failure handling is posted through HandlerUtils rather than run inline in the
            // callback.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    loadFinishFail();
                }
            });
        }
    }

    /**
     * Toast text depends on the state: setup states (0 or 1) report a network error, switch states
     * (2 or 3) report a wrong password. Then the input is cleared and the title refreshed for
     * another try.
     */
    private void loadFinishFail() {
        int retResId = R.string.network_error_tips;
        if (curStatus == STATUS_CLOSE || curStatus == STATUS_OPEN) {
            retResId = R.string.teen_guardian_input_password_error;
        }
        showToast(retResId);
        updateView();
        passwordEditView.cleanPassword();
        // Keyboard is hidden here only on devices matched by the HUAWEI_MANUFACTURER or
        // HONOR_MANUFACTURER checks.
        if (isHuaWeiManufacturer() || isHonorManufacturer()) {
            passwordEditView.hideSoftInput();
        }
    }

    /**
     * stateChange is ignored; every completed entry advances the current state the same way.
     */
    @Override
    public void onPasswordComplete(boolean stateChange) {
        next();
    }

    /**
     * Reopens the keyboard each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        showPWSoftInput();
    }

    /**
     * Enabling always routes to /Home; disabling routes there only when launched from the verify
     * page. The screen finishes in both cases.
     */
    @Override
    public void onTeenGuardianModeSwitch(boolean isEnable) {
        QQLiveLog.i(TAG, "onTeenGuardianModeSwitch start, isOpen: " + isEnable);
        if (isEnable) {
            showToast(R.string.teen_guardian_open_tips);
            doAction();
        } else {
            showToast(R.string.teen_guardian_close_tips);
            if (isFromTeenGuardianVerifyActivity) {
                doAction();
            }
        }
        finish();
    }

    /**
     * Only the back button has a click handler; any other id is logged as an error.
     */
    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view.getId() == R.id.teen_guardian_password_back) {
            finish();
        } else {
            QQLiveLog.e(TAG, "id is invalid.");
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Toasts are posted through HandlerUtils, so callers on any path can use this helper directly.
     */
    private void showToast(int resId) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showLongToast(getApplicationContext(), resId);
            }
        });
    }

    /**
     * Returns false only when there is no intent; a missing or invalid status extra just leaves
     * curStatus at STATUS_INIT.
     */
    private boolean initData() {
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        setCurStatus(intent.getStringExtra("teen_guardian_status"));
        setParams(intent);
        // 注册并设置监听
        RAFT.get(IVBTeenGuardianService.class).createModeSwitchRequest(this);
        // Both registrations happen before any password can be entered, so responses and mode
        // changes reach this screen.
        RAFT.get(IVBTeenGuardianService.class).registerTeenGuardianListener(this);
        return true;
    }

    /**
     * Builds an Action whose url is the /Home route and hands it to ActionUtils for navigation.
     */
    private void doAction() {
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/Home").getUrl();
        ActionUtils.doAction(this, action);
    }

    /**
     * Sets the flag only when the extra keyed "/TeenGuardianVerifyActivity" holds that same
     * string; any other value leaves it false.
     */
    private void setParams(Intent intent) {
        if (intent == null) {
            QQLiveLog.i(TAG, "intent is null");
            return;
        }

        final String fromActivity = intent.getStringExtra("/TeenGuardianVerifyActivity");
        if (TextUtils.equals("/TeenGuardianVerifyActivity", fromActivity)) {
            isFromTeenGuardianVerifyActivity = true;
        }
    }

    /**
     * Example: "3" gives STATUS_OPEN; "7" is digits but out of range, so it falls back to 0; "-1"
     * and empty or null fail the digit check, so the default 0 stays.
     */
    private void setCurStatus(String curStatus) {
        QQLiveLog.i(TAG, "initData status is: " + curStatus);
        if (!TextUtils.isEmpty(curStatus) && TextUtils.isDigitsOnly(curStatus)) {
            this.curStatus = Integer.parseInt(curStatus);
            if (this.curStatus < STATUS_INIT || this.curStatus > STATUS_OPEN) {
                this.curStatus = STATUS_INIT;
            }
        }
    }

    /**
     * Each state object is an inner instance, so its handleStatus() calls back into this
     * activity's handler methods.
     */
    private void initStatusMap() {
        statusMap.put(STATUS_INIT , new InitStatus());
        statusMap.put(STATUS_SETTING_CONFIRM , new SettingConfirmStatus());
        statusMap.put(STATUS_CLOSE , new CloseStatus());
        statusMap.put(STATUS_OPEN , new OpenStatus());
    }

    private void initViews() {
        // 回退
        ImageView backView = findViewById(R.id.teen_guardian_password_back);
        backView.setOnClickListener(this);
        // 标题
        titleView = findViewById(R.id.teen_guardian_password_main_title);
        passwordEditView = findViewById(R.id.teen_guardian_password_view);
        passwordEditView.setPasswordEditListener(this);
        passwordEditView.setOnKeyListener(myKeyListener);
    }

    /**
     * status.updateView() fills in title first, and updateTitle then reads it; both run in one
     * posted runnable so that order holds.
     */
    private void updateView() {
        QQLiveLog.i(TAG, "updateView curStatus: " + curStatus);
        final CurStatus status = statusMap.get(curStatus);
        if (status != null) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    status.updateView();
                    updateTitle(status.title);
                }
            });
        }
    }

    /**
     * First setup entry: the typed password is kept in the field, the input is cleared, and the
     * screen moves to confirmation.
     */
    private void handleInitStatus() {
        this.curStatus = STATUS_SETTING_CONFIRM;
        this.password = passwordEditView.getPassword();
        passwordEditView.cleanPassword();
        updateView();
    }

    /**
     * Compares the second entry with the one saved in handleInitStatus; on a match the SET request
     * is sent with the saved password.
     */
    private void handleConfirmStatus() {
        final String passWord = passwordEditView.getPassword();
        QQLiveLog.i(TAG, "handleConfirmStatus");
        if (passWord.equals(this.password)) {
            settingPassword();
        } else {
            passwordEditView.cleanPassword();
            // On a mismatch the state stays at confirmation, so the next entry is again compared
            // with the first password saved earlier.
            this.curStatus = STATUS_SETTING_CONFIRM;
            updateView();
            if (isHuaWeiManufacturer() || isHonorManufacturer()) {
                passwordEditView.hideSoftInput();
            }
            showToast(R.string.teen_guardian_setting_password_confirm_error);
        }
    }

    /**
     * State 2 means the mode is currently off, so the entered password is sent with a switch-on
     * request.
     */
    private void handleCloseStatus() {
        // 当前为关闭状态, 请求切换成开启状态
        this.password = passwordEditView.getPassword();
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                openTeenGuardian();
            }
        });
    }

    /**
     * State 3 means the mode is currently on, so the entered password is sent with a switch-off
     * request.
     */
    private void handleOpenStatus() {
        // 当前为开启状态, 请求切换成关闭状态
        this.password = passwordEditView.getPassword();
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                closeTeenGuardian();
            }
        });
    }

    /**
     * Dispatches a completed entry to the handler for the current state; an out-of-range code only
     * refreshes the view.
     */
    private void next() {
        QQLiveLog.i(TAG, "next curStatus: " + curStatus);
        if (curStatus >= STATUS_INIT && curStatus <= STATUS_OPEN) {
            final CurStatus status = statusMap.get(curStatus);
            if (status != null) {
                status.handleStatus();
            }
        } else {
            updateView();
        }
    }

    /**
     * Each of the three request methods hashes the stored password with MD5 and differs only in
     * the operation: SET, SWITCH_ON or SWITCH_OFF.
     */
    private void settingPassword() {
        SubmarineTeenPassword submarineTeenPassword = new SubmarineTeenPassword(MD5Utils.getMD5String(password),
                null);
        RAFT.get(IVBTeenGuardianService.class).sendSwitchModeRequest(submarineTeenPassword,
                SubmarineTeenConfigOperation.SUBMARINE_TEEN_CONFIG_OPERATION_SET);
    }

    private void openTeenGuardian() {
        SubmarineTeenPassword submarineTeenPassword = new SubmarineTeenPassword(MD5Utils.getMD5String(password),
                null);
        RAFT.get(IVBTeenGuardianService.class).sendSwitchModeRequest(submarineTeenPassword,
                SubmarineTeenConfigOperation.SUBMARINE_TEEN_CONFIG_OPERATION_SWITCH_ON);
    }

    private void closeTeenGuardian() {
        SubmarineTeenPassword submarineTeenPassword = new SubmarineTeenPassword(MD5Utils.getMD5String(password),
                null);
        RAFT.get(IVBTeenGuardianService.class).sendSwitchModeRequest(submarineTeenPassword,
                SubmarineTeenConfigOperation.SUBMARINE_TEEN_CONFIG_OPERATION_SWITCH_OFF);
    }

    /**
     * An empty title hides the title view entirely rather than showing a blank line.
     */
    private void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Focus and keyboard are requested 100 ms later through HandlerUtils; the null check covers
     * the case where initViews never ran.
     */
    private void showPWSoftInput() {
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (passwordEditView != null) {
                    passwordEditView.requestFocus();
                    passwordEditView.showSoftInput();
                }
            }
        }, 100);
    }

    /**
     * True when the upper-cased model contains the constant, or when the upper-cased
     * Build.MANUFACTURER equals it exactly (compareTo returns 0).
     */
    private boolean isHuaWeiManufacturer() {
        return (DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains(HUAWEI_MANUFACTURER))
                || Build.MANUFACTURER.toUpperCase().compareTo(HUAWEI_MANUFACTURER) == 0;
    }

    private boolean isHonorManufacturer() {
        return (DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains(HONOR_MANUFACTURER))
                || Build.MANUFACTURER.toUpperCase().compareTo(HONOR_MANUFACTURER) == 0;
    }

    // 键盘监听
    public class MyKeyListener implements View.OnKeyListener {
        /**
         * Handles delete on key-down by removing the one character before the cursor and consuming
         * the event. At position 0 it consumes the key and changes nothing. Every other key or
         * action returns false and gets default handling.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    final int selectPosition = passwordEditView.getSelectionStart();
                    if (selectPosition == 0) {
                        return true;
                    }
                    passwordEditView.getText().delete(selectPosition - 1, selectPosition);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Each state gives its entry handler and sets title when its updateView() runs; title starts
     * empty until then.
     */
    public static abstract class CurStatus {
        public abstract void handleStatus();
        public String title = "";
        public boolean showBottomView = false;
        public abstract void updateView();
    }

    /**
     * State 0 asks for a new password.
     */
    public class InitStatus extends CurStatus {
        @Override
        public void handleStatus() {
            handleInitStatus();
        }

        @Override
        public void updateView() {
            title = Utils.getString(R.string.teen_guardian_setting_password);
        }
    }

    /**
     * State 1 asks for the new password again to confirm it.
     */
    public class SettingConfirmStatus extends CurStatus {

        @Override
        public void handleStatus() {
            handleConfirmStatus();
        }

        @Override
        public void updateView() {
            title = Utils.getString(R.string.teen_guardian_verify_password);
        }
    }

    /**
     * State 2 asks for the password to turn the mode on.
     */
    public class CloseStatus extends CurStatus {

        @Override
        public void handleStatus() {
            handleCloseStatus();
        }

        @Override
        public void updateView() {
            showBottomView = true;
            title = Utils.getString(R.string.input_password_open_teen_guardian);
        }
    }

    /**
     * State 3 asks for the password to turn the mode off.
     */
    public class OpenStatus extends CurStatus {

        @Override
        public void handleStatus() {
            handleOpenStatus();
        }

        @Override
        public void updateView() {
            showBottomView = true;
            title = Utils.getString(R.string.input_password_close_teen_guardian);
        }
    }

    /**
     * Reports each touch to EventCollector before dispatch and again after it with the dispatch
     * result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * SilentCallMonitor is told of the interaction before the default handling runs.
     */
    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
