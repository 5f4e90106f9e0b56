/*
 * Shows a content view in a focusable, unclipped popup at the parent's top-left corner and then
 * hides the navigation bar through system UI flags. The dismiss method does nothing, so the popup
 * stays open through ordinary dismiss calls until realDisMiss is invoked. The popup is opened
 * through a static wrapper around showAtLocation that reports failures to a stability module.
 */
package com.tencent.qqlive.qadsplash.view.factory;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QAdSplashFullScreenPopupWindow extends PopupWindow {

    private View parent;
    /**
     * Immersive sticky plus hide-navigation flags; they are applied to the content view only after
     * the window is shown.
     */
    private final int sFlag;

    public QAdSplashFullScreenPopupWindow(final View parent, final View contentView, final int width, final int height) {
        super(contentView, width, height, true);
        sFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        this.parent = parent;
        // Lets the popup extend past the screen bounds so it can cover the full display.
        setClippingEnabled(false);
    }

    /**
     * Calls showAtLocation and, if it throws, passes the popup and the error to collectPopExInfo
     * when the window token hook is enabled. The exception is rethrown in both cases.
     */
    @HookCaller("showAtLocation")
    @HookClass(scope = Scope.ALL_SELF, value = "android.widget.PopupWindow")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_factory_QAdSplashFullScreenPopupWindow_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_showAtLocation(
            QAdSplashFullScreenPopupWindow obj, View parent, int gravity, int x, int y) {
        try {
            obj.showAtLocation(parent, gravity, x, y);  // ori code
            return;
        } catch (Throwable e) {
            if (!StabilityGuardConfig.enableWindowTokenHook()) {
                throw e;
            }
            WindowTokenInfoHandle.collectPopExInfo("", obj, e);
            throw e;
        }
    }

    /**
     * Left empty so that dismiss calls, including any the framework makes, do not close the popup.
     */
    @Override
    public void dismiss() {
        // 仅通过 realDisMiss 关闭
    }

    public void realDisMiss() {
        super.dismiss();
    }

    public void show() {
        INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_factory_QAdSplashFullScreenPopupWindow_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_showAtLocation(
                this, parent, Gravity.LEFT | Gravity.TOP, 0, 0);
        getContentView().setSystemUiVisibility(sFlag);
    }
}
