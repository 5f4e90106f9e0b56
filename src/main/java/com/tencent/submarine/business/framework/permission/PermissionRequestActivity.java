/*
 * Shows an explanation popup over the system runtime-permission dialog and feeds each result to
 * PermissionManager. onCreate reads a permission array and an orientation from the intent, sets up
 * a full-screen window and layout, then issues the first request. Each result is reported to
 * PermissionManager, after which requestNextPermission asks it for the next Task and finishes the
 * activity when none remains. WRITE_SETTINGS goes through the system settings screen and comes
 * back through onActivityResult. Static hook-annotated helpers wrap requestPermissions and
 * unregisterReceiver so that ActivityNotFoundException and IllegalArgumentException are handled.
 */
package com.tencent.submarine.business.framework.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.RequestPermissionExceptionHandle;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;

/**
 * @Description:权限告知弹层
 */
public class PermissionRequestActivity extends Activity {
    private static final String TAG = "PermissionRequestActivity";
    /**
     * Intent extra keys: PERMISSIONS holds a String[], and ORIENTATION holds an ActivityInfo
     * screen orientation that defaults to portrait.
     */
    public static final String PERMISSIONS = "permissions";
    public static final String ORIENTATION = "orientation";
    private static final int REQUEST_WRITE_SETTING_CODE = 10000;
    /**
     * Shared by all instances; generateReqCode pre-increments it, so the first code handed out is
     * 2.
     */
    private static int sReqCode = 1;

    private Handler mUiHandler;
    /**
     * Code of the latest runtime request; onRequestPermissionsResult ignores callbacks carrying
     * any other code.
     */
    private int mRequestCode = 1;
    private ImageView iconView;
    private TextView tipsView;
    // 描述容器
    private View tipsContainer;

    /**
     * Callers here run in lifecycle callbacks or a main-thread Handler post, so the unsynchronized
     * increment is never run concurrently by this class.
     */
    private static int generateReqCode() {
        return ++sReqCode;
    }

    /**
     * Must run after setContentView; adjustmentTipsContent uses tipsContainer without a null
     * check.
     */
    private void initView(int orientation) {

        iconView = findViewById(R.id.popup_icon);
        tipsView = findViewById(R.id.popup_content);
        tipsContainer = findViewById(R.id.ll_content_view);

        adjustmentLayoutStyle(orientation);
    }

    /**
     * 适配半屏和全屏样式
     *
     * @param orientation
     */
    private void adjustmentLayoutStyle(int orientation) {

        // Only portrait rewrites the layout: a wrap_content (-2) card with 50dp left, top and
        // right margins, 16/12dp padding, the popup background, a 20dp icon and 15sp text. Other
        // orientations keep the layout as inflated.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

            int width = -2;
            int height = -2;
            View linearLayout = findViewById(R.id.ll_content_view);
            if (linearLayout != null) {
                // RelativeLayout params are used, so the parent of ll_content_view must be a
                // RelativeLayout for them to apply.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.setMargins(AppUIUtils.dip2px(50), AppUIUtils.dip2px(50), AppUIUtils.dip2px(50), 0);
                linearLayout.setLayoutParams(params);
                linearLayout.setPadding(AppUIUtils.dip2px(16), AppUIUtils.dip2px(12), AppUIUtils.dip2px(16), AppUIUtils.dip2px(12));
                linearLayout.setBackground(getDrawable(R.drawable.bg_permission_request_popup));
            }
            if (iconView != null) {
                iconView.setLayoutParams(new LinearLayout.LayoutParams(AppUIUtils.dip2px(20), AppUIUtils.dip2px(20)));
            }
            if (tipsView != null) {
                tipsView.setTextSize(15);
            }
        }
    }

    /**
     * Exit point of the request loop: a null task or an empty permission finishes the activity.
     */
    private void requestNextPermission() {

        PermissionManager.Task task = PermissionManager.getInstance().getNextRequestPermission();
        if (task == null || TextUtils.isEmpty(task.permission)) {
            finish();
        } else {
            requestPermission(task.permission);
        }
    }

    private void requestPermission(String permission) {
        QQLiveLog.i(TAG, "requestPermission " + permission);

        // WRITE_SETTINGS权限比较特殊，只能通过打开设置页面的方式进行申请
        // 在系统没有设置页面的情况下，无法正常回调权限
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            // If no activity handles the settings intent, the catch reports WRITE_SETTINGS with
            // granted set to true and moves on, so the queue does not stall.
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_WRITE_SETTING_CODE);
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
                PermissionManager.getInstance().onRequestPermissionResult(Manifest.permission.WRITE_SETTINGS, true, false);
                requestNextPermission();

            }
        } else {
            // A new code per request makes late results from an earlier request fail the check in
            // onRequestPermissionsResult.
            mRequestCode = generateReqCode();
            // Goes through the static wrapper rather than Activity.requestPermissions, so
            // ActivityNotFoundException is handled.
            INVOKEVIRTUAL_com_tencent_submarine_business_framework_permission_PermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ActivityWeaver_requestPermissions(this, new String[]{permission}, mRequestCode);
        }
    }

    // permissions 必须保证不为空
    private void requestPermissions(String[] permissions) {
        // Only the first permission's explanation is shown, even for a batch; a single permission
        // goes through requestPermission so WRITE_SETTINGS gets its settings-screen path.
        adjustmentTipsContent(permissions[0]);
        if (permissions.length == 1) {
            requestPermission(permissions[0]);
            return;
        }

        // With several permissions, all of them are sent in one system request under one code.
        mRequestCode = generateReqCode();
        INVOKEVIRTUAL_com_tencent_submarine_business_framework_permission_PermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ActivityWeaver_requestPermissions(this, permissions, mRequestCode);
    }

    private void adjustmentTipsContent(String key) {
        // INVISIBLE hides the card but keeps its space; it is also hidden when the config has no
        // entry, as for WRITE_SETTINGS.
        if (!shouldShowRequestDescription(key)) {
            tipsContainer.setVisibility(View.INVISIBLE);
            return;
        }

        // 获取权限描述对象
        PermissionPopupConfig.PermissionRequestDescription des = PermissionPopupConfig.getInstance().getConfig(key);
        if (des == null) {
            tipsContainer.setVisibility(View.INVISIBLE);
            QQLiveLog.i(TAG, "showPermissionRequestPopup : description is null.");
            return;
        }
        tipsContainer.setVisibility(View.VISIBLE);
        if (iconView != null) {
            iconView.setImageResource(des.permissionIconResource);
        }
        if (tipsView != null) {
            tipsView.setText(des.permissionReqDescMsg);
        }

    }

    private boolean shouldShowRequestDescription(String permission) {
        // The explanation shows on the first request, as tracked by PermissionManager, or when
        // Android reports that a rationale should be shown after an earlier denial.
        return PermissionManager.getInstance().isFirstPermissionRequest(permission)
                || shouldShowRequestPermissionRationale(permission);
    }

    /**
     * finish()时调用，设置FadeOut转场动画
     */
    @Override
    public void finish() {
        // Passes 0 for the incoming animation and fade_out for this one; it is set before
        // super.finish.
        overridePendingTransition(0, R.anim.fade_out);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen returns no grant result, so Settings.System.canWrite reads the
        // actual state; other request codes are ignored here.
        if (requestCode == REQUEST_WRITE_SETTING_CODE) {
            PermissionManager.getInstance().onRequestPermissionResult(Manifest.permission.WRITE_SETTINGS,
                    Settings.System.canWrite(this), false);
            requestNextPermission();
        }
    }

    /**
     * activity启动时，设置FadeIn转场动画
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fade-in is set before super.onCreate, with no exit animation for the previous
        // screen.
        overridePendingTransition(R.anim.fade_in, 0);
        super.onCreate(savedInstanceState);
        // Runtime permission requests need Android 6.0 or later; on earlier versions there is
        // nothing to ask.
        if (!ContextUtils.isMarshmallowOrLater()) {//低版本直接结束
            finish();
            return;
        }
        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(PERMISSIONS);
        int orientation = intent.getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A null or empty extra ends the activity at once, which keeps the non-empty precondition
        // of requestPermissions.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }

        // Landscape is applied on any version except API 26; portrait and other values are not
        // forced.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            setRequestedOrientation(orientation);
        }
        // Created in onCreate on the main thread, so posts run on the main looper.
        mUiHandler = new Handler();
        if (getWindow() != null) {
            // NOT_FOCUSABLE is held only while the decor view switches to immersive mode and is
            // cleared before the content is set, so the window can take focus afterwards.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        }
        UIUtils.fullScreenImmersive(getWindow().getDecorView());
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        setContentView(R.layout.layout_perission_request_popup);
        initView(orientation);
        // Starts the first request; each later one comes from requestNextPermission.
        requestPermissions(permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Callbacks with another code are dropped without starting the next request.
        if (requestCode == mRequestCode) {
            if (permissions != null && permissions.length > 0) {
                for (int i = 0, length = permissions.length; i < length; i++) {
                    // The third argument is true whenever no rationale would be shown, which
                    // covers both granted permissions and those denied with no further prompt.
                    PermissionManager.getInstance().onRequestPermissionResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                            !shouldShowRequestPermissionRationale(permissions[i]));
                }
            }
            // Posting defers the next request until this callback has returned.
            mUiHandler.post(this::requestNextPermission);
        }
    }

    /**
     * Static wrapper used in place of Activity.requestPermissions: ActivityNotFoundException goes
     * to RequestPermissionExceptionHandle, and any other exception propagates.
     */
    @HookCaller("requestPermissions")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Activity")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_framework_permission_PermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ActivityWeaver_requestPermissions(PermissionRequestActivity activity, String[] permissions, int requestCode) {
        try {
            activity.requestPermissions(permissions, requestCode);
        } catch (ActivityNotFoundException  e) {
            RequestPermissionExceptionHandle.handleRequestPermissionException(activity, e, permissions, requestCode);
        }
    }

    /**
     * IllegalArgumentException, such as one for an unregistered receiver, is swallowed unless
     * ReThrowUtils says to rethrow it.
     */
    @HookImpl(value = "unregisterReceiver", mayCreateSuper = true)
    @HookClass(scope = Scope.DIRECT, value = "android.app.Activity")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void com_tencent_submarine_business_framework_permission_PermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(PermissionRequestActivity activity, BroadcastReceiver receiver) {
        try {
            activity.PermissionRequestActivity__unregisterReceiver$___twin___(receiver);
        } catch (IllegalArgumentException ex) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(ex)) {
                throw ex;
            }
        }
    }

    /**
     * Calls Activity's own unregisterReceiver; calling unregisterReceiver on the activity here
     * would route back into the wrapper and recurse.
     */
    public void PermissionRequestActivity__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector is notified before dispatch and again after it with the handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The collector is told after the framework has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // Reports the interaction to SilentCallMonitor before the default handling.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Every unregister from this activity goes through the wrapper, so its exception handling
        // always applies.
        com_tencent_submarine_business_framework_permission_PermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(this, receiver);
    }

}
