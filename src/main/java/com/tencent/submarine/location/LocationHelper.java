/*
 * Asks for location and, when allowed, shows an explanatory popup while the system permission
 * prompt is pending. registerLocationCallback reads the last denial time from config and enables
 * the location service when permission is held or the cooling period has passed. It also registers
 * a one-shot callback that dismisses the popup and unregisters itself on success or failure. A
 * failure with code 1 stores the denial time and disables the service, which starts the next
 * cooling period. The popup dialog is kept in a static field so the callback, or
 * dismissPermissionRequestPopup, can close it later.
 */
package com.tencent.submarine.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.location.adapter.PermissionHelper;
import com.tencent.qqlive.modules.vb.location.export.IVBLocationCallBack;
import com.tencent.qqlive.modules.vb.location.export.VBLocationInfo;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.submarine.business.framework.permission.PermissionPopupConfig;
import com.tencent.submarine.configurator.ConfigHelper;

public class LocationHelper {

    private static final String TAG = "LocationHelper";
    public static final String LOCATION_PERMISSION_DENY_TIME_MS = "location_permission_deny_time_ms";
    private static IVBLocationCallBack sLocationCallBack;
    /**
     * Holds the last created popup; it is reset to null only when a showing dialog is dismissed.
     */
    private static ImmersiveDialog mPopupDialog;

    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    public static void showDialogWithTokenGuard(ImmersiveDialog dialog) {
        try {
            dialog.show();
        } catch (Throwable th) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, th);
            }
            throw th;
        }
    }

    private static ImmersiveDialog getDescriptionDialog(
            @NonNull PermissionPopupConfig.PermissionRequestDescription description,
            @NonNull Activity activity) {
        final View popupView = View.inflate(activity, R.layout.layout_perission_request_popup, null);
        final ImageView popupIcon = popupView.findViewById(R.id.popup_icon);
        popupIcon.setImageResource(description.permissionIconResource);
        final TextView popupContent = popupView.findViewById(R.id.popup_content);
        popupContent.setText(description.permissionReqDescMsg);
        // Stored in the static field before the window is configured, so hiding can reach it even
        // when the window is null and the fade animation is skipped.
        mPopupDialog = new ImmersiveDialog(activity) {
            @Override
            public View getContentView() {
                return popupView;
            }
        };
        Window window = mPopupDialog.getWindow();
        if (window == null) {
            return mPopupDialog;
        }
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.ResFadeInFadeOut;
        window.setAttributes(attributes);
        return mPopupDialog;
    }

    private static void hidePermissionRequestPopup() {
        // A dialog that exists but is not showing is left referenced and is not dismissed.
        if (mPopupDialog != null && mPopupDialog.isShowing()) {
            mPopupDialog.dismiss();
            mPopupDialog = null;
        }
    }

    /**
     * @param coolingTime, 上次拒绝授权后，内部多久不重复弹出系统.
     * @return true 表示弹出了授权弹窗, false 表示没弹出.
     */
    public static boolean registerLocationCallback(
            @NonNull Context context,
            @NonNull IVBLocationService locationService,
            double coolingTime) {
        // Set true only when permission is missing but the cooling period has passed, which is the
        // one case that shows the popup.
        boolean showDialog = false;
        try {
            // 上一次拒绝的时间， 单位毫秒
            long lastDenyTimeMs = ConfigHelper.getInstance()
                    .getDefaultConfig()
                    .getLong(LOCATION_PERMISSION_DENY_TIME_MS, 0L);

            // 有权限，则注册定位回调，返回false，不用弹窗引导授权
            boolean hasPermission = PermissionHelper.checkLocationPermission(context);

            // 是否可以弹出系统授权框
            boolean isEnoughCoolingTime = TimeUtils.isCoolingTimeEnough(System.currentTimeMillis(), lastDenyTimeMs,
                    coolingTime);

            QQLiveLog.d(TAG, "check permission is : " + hasPermission
                    + "; isCoolingTimeEnough : " + isEnoughCoolingTime
                    + "; coolingTime is : " + coolingTime + "h");

            // 如果有权限 || 冷却时间已经过了，就开启定位
            if (hasPermission || isEnoughCoolingTime) {
                QQLiveLog.i(TAG, "location setEnable true");
                locationService.setEnable(true);
                showDialog = !hasPermission;
            }

            // 注册定位回调，请求定位
            sLocationCallBack = new IVBLocationCallBack() {
                @Override
                public void onLocationInfoUpdated(@NonNull VBLocationInfo locationInfo, boolean isFromCache) {
                    QQLiveLog.i(TAG, "get location suc!");
                    LocationHelper.dismissPermissionRequestPopup();
                    locationService.unregisterCallBack(this);
                }

                @Override
                public void onLocationInfoUpdateFailed(int erroCode, String errorMsg) {
                    QQLiveLog.i(TAG, "get location error!  errorCode is " + erroCode);
                    // 权限被拒绝，记录拒绝时间并关闭定位
                    if (erroCode == 1) {
                        ConfigHelper.getInstance().getDefaultConfig().put(
                                LOCATION_PERMISSION_DENY_TIME_MS,
                                System.currentTimeMillis());
                        locationService.setEnable(false);
                    }
                    LocationHelper.dismissPermissionRequestPopup();
                    locationService.unregisterCallBack(this);
                }
            };
            locationService.registerCallBack(sLocationCallBack);
        } catch (Throwable t) {
            QQLiveLog.e(TAG, t);
        }

        // Shown after the try block, so once showDialog is true a later registration failure does
        // not suppress the popup; the popup reads its text from the coarse location config.
        if (showDialog) {
            showPermissionRequestPopup();
        }
        return showDialog;
    }

    private static void showPermissionRequestPopup() {
        PermissionPopupConfig.PermissionRequestDescription description = PermissionPopupConfig.getInstance()
                .getConfig(Manifest.permission.ACCESS_COARSE_LOCATION);
        // If no description is configured for coarse location, or there is no top activity, no
        // popup appears, while the return value of registerLocationCallback stays true.
        if (description == null) {
            QQLiveLog.i(TAG, "showPermissionRequestPopup : description is null.");
            return;
        }
        Activity activity = LifeCycleModule.getTopStackActivity();
        if (activity == null) {
            QQLiveLog.e(TAG, "showPermissionRequestPopup : activity is null.");
            return;
        }
        ImmersiveDialog descriptionDialog = getDescriptionDialog(description, activity);
        // 展示时捕获窗口令牌异常并上报
        showDialogWithTokenGuard(descriptionDialog);
    }

    /**
     * Null until registerLocationCallback first runs, then the most recent callback, even after it
     * has unregistered itself.
     */
    public static IVBLocationCallBack getLocationCallBack() {
        return sLocationCallBack;
    }

    public static void dismissPermissionRequestPopup() {
        hidePermissionRequestPopup();
    }
}
