/*
 * A plain Activity that acts as a UISizeHost by tracking which UISizeType fits its content view. A
 * helper for android.R.id.content is created once the content changes or after the window gains
 * focus, and it is detached on finish and on destroy. Configuration changes recompute the type and
 * pass it to UISizeTypeChangeManager. Touches and configuration changes are also reported to
 * EventCollector. unregisterReceiver goes through a static wrapper.
 */
package com.tencent.qqlive.modules.adaptive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class AdaptiveActivity extends Activity implements UISizeHost {

    /**
     * Null until the content view is found; every use checks for null first.
     */
    private AdaptiveContainerHelper mAdaptiveContainerHelper = null;

    /**
     * Unregisters the receiver and swallows the IllegalArgumentException unless it should be rethrown.
     */
    @HookClass(scope = Scope.DIRECT, value = "android.app.Activity")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void com_tencent_qqlive_modules_adaptive_AdaptiveActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(AdaptiveActivity context, BroadcastReceiver receiver) {
        // Calling the twin method instead of unregisterReceiver reaches the framework directly,
        // since the override below routes back into this wrapper.
        try {
            context.AdaptiveActivity__unregisterReceiver$___twin___(receiver);
        } catch (IllegalArgumentException e) {
            if(ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    /**
     * obtain AdaptiveContainerHelper
     */
    private void obtainContainerHelper() {
        // Creates and attaches the helper at most once; later calls only refresh the type from the
        // activity. With no content view yet it returns without a helper, and the focus callback
        // tries again.
        if (mAdaptiveContainerHelper == null) {
            View container = findViewById(android.R.id.content);
            if (container == null) {
                return;
            }
            mAdaptiveContainerHelper = new AdaptiveContainerHelper(container);
            mAdaptiveContainerHelper.onAttach();
        }
        if (mAdaptiveContainerHelper != null) {
            mAdaptiveContainerHelper.updateUISizeType(this);
        }
    }

    /* ----- UISizeHost start ----- */

    @Override
    public UISizeType getUISizeType() {
        // Answers REGULAR before a helper exists, so this host never returns null.
        return mAdaptiveContainerHelper != null ? mAdaptiveContainerHelper.getUISizeType()
                : UISizeType.REGULAR;
    }

    /* ----- UISizeHost end ----- */

    /* ----- Activity method overrides start ----- */

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        obtainContainerHelper();
    }

    @Override
    public void finish() {
        super.finish();
        // Detaching here drops the layout listener and any pending delayed check as soon as the
        // activity finishes, without waiting for onDestroy.
        if (mAdaptiveContainerHelper != null) {
            mAdaptiveContainerHelper.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdaptiveContainerHelper != null) {
            mAdaptiveContainerHelper.onDetach();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdaptiveContainerHelper != null) {
            // Listeners are notified even when sizeChanged is false, and the flag tells them
            // whether the type really changed.
            boolean sizeChanged = mAdaptiveContainerHelper.updateUISizeType(this);
            UISizeTypeChangeManager.getInstance().notify(this, mAdaptiveContainerHelper.getUISizeType(), sizeChanged);
        }

        // 处理新的Configuration的事件
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posted so the lookup runs after this callback returns; it also covers a content view
            // that was missing in onContentChanged.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    obtainContainerHelper();
                }
            });
        }
    }

    // Calls the framework implementation directly, bypassing the hooked override
    public void AdaptiveActivity__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Every unregisterReceiver call on this activity passes through the static wrapper and its
        // exception handling.
        com_tencent_qqlive_modules_adaptive_AdaptiveActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(this, receiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector sees each touch twice: before dispatch with false and true, then after it
        // with the real result and false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);

        boolean ret = super.dispatchTouchEvent(ev);

        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }
    /* ----- Activity method overrides end ----- */
}
