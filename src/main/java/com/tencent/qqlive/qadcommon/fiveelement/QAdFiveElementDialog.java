/*
 * Shows web content in a full-screen dialog pinned to the bottom of a translucent, dimmed window,
 * and keeps the host activity in portrait while it is open. The constructor saves the activity's
 * requested orientation. show displays the dialog through the helper and then requests portrait,
 * and dismiss restores the saved value. The helper's show path calls superShow, so the base dialog
 * show runs without re-entering the overridden show.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QAdFiveElementDialog extends WebViewDialog{

    /**
     * Replaced in the constructor when the context is an Activity. For other contexts it is never
     * read, since show and dismiss only touch orientation for activities.
     */
    private int mOriginalRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private Context mContext;

    public QAdFiveElementDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        if (mContext instanceof Activity) {
            mOriginalRequestedOrientation = ((Activity) mContext).getRequestedOrientation();
        }
    }

    private static class DIALOG_PERSON_AOP_METHOD_HOOK_HELPER {

        @HookCaller(value = "show")
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip(value = {
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
        static void showWithHook(WebViewDialog dialog) {
            // Calls superShow rather than dialog.show(), because show on this class calls back
            // into this helper and would recurse. Any failure is rethrown unchanged; dialog
            // details are collected first only when the window-token setting is enabled.
            try {
                ((QAdFiveElementDialog) dialog).superShow();
            } catch (Throwable e) {
                boolean enable = StabilityGuardConfig.enableWindowTokenHook();
                if (enable) {
                    WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
                }
                throw e;
            }
        }

    }

    // 直接调用父类的show
    private void superShow() {
        super.show();
    }

    @Override
    public int getLayout() {
        return R.layout.qad_five_ele_dialog_layout;
    }

    @Override
    public void initView() {
        super.initView();
        View rootView = findViewById(R.id.dialog_layout);
        rootView.setTop(0);
    }

    @Override
    public void initWindow() {
        // Must run before the window gets its content, because Window.requestFeature throws once
        // content is set. A null window leaves the dialog with its default styling.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        if (AndroidUtils.hasJellyBean()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.setBackgroundDrawableResource(com.tencent.qqlive.qaduikit.R.color.black_30);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The window fills the screen and opens without animation. Decor padding is cleared below
        // so the content reaches every edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(0);

        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
            decorView.setBackgroundResource(R.color.black_30);
        }
    }

    @Override
    public void show() {
        // 展示期间锁定竖屏，dismiss时恢复原方向
        DIALOG_PERSON_AOP_METHOD_HOOK_HELPER.showWithHook(this);
        // Portrait is requested only after the show call returns; if showing throws, the
        // orientation is left alone.
        if (mContext instanceof Activity) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mContext instanceof Activity) {
            ((Activity) mContext).setRequestedOrientation(mOriginalRequestedOrientation);
        }
    }
}
