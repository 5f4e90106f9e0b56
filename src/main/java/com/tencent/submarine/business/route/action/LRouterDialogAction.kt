/*
 * Opens a Dialog class, named at construction, on top of the current top activity and passes it
 * the part of the URL after '?'. run posts its work through HandlerUtils. The posted block builds
 * the class by reflection through a (Context) constructor, casts it to both Dialog and
 * ILRouterDialog, and attaches a dismiss trace and an optional listener. It then shows the dialog
 * through the companion show, which records window-token details if showing throws. Reflection and
 * cast failures go to SimpleTracer instead of propagating.
 */
package com.tencent.submarine.business.route.action

import android.app.Dialog
import android.content.Context
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.business.route.api.ILRouterDialog
import com.tencent.submarine.business.route.api.ILRouterDialogListener

/**
* 弹窗拉起处理类
*/
internal class LRouterDialogAction(
    private val className: String
) : LRouterAction() {
    private var iDialogListener: ILRouterDialogListener? = null

    companion object {
        /**
         * 展示弹窗，show 异常时收集窗口 token 信息后重新抛出。
         * Skip 中列出的包前缀不做织入。
         */
        @HookCaller("show")
        @HookClass(
            scope = Scope.ALL_SELF,
            value = "android.app.Dialog",
        )
        @Skip(
            value = [
                "com.tencent.rfix+",
                "com.tencent.tinker+",
                "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+",
            ]
        )
        @JvmStatic
        fun show(dialog: Dialog) {
            try {
                dialog.show()
            } catch (e: Throwable) {
                if (StabilityGuardConfig.enableWindowTokenHook()) {
                    WindowTokenInfoHandle.collectDialogExInfo("", dialog, e)
                }
                // The Throwable is rethrown after the optional collection, so callers see the same
                // failure a plain dialog.show() would give.
                throw e
            }
        }
    }

    /**
     * 获取副路由映射定位参数
     */
    private fun getParamsStr(url: String, routeEnd: Int): String {
        if (url.isEmpty()) {
            return ""
        }
        var param = ""
        if (routeEnd > -1 && routeEnd < url.length - 1) {
            param = url.substring(routeEnd + 1)
        }
        return param
    }

    override fun run() {
        // The top activity is read when the posted block runs, not when run is called.
        HandlerUtils.post {
            url?.let { url ->
                val activity = LifeCycleModule.getTopStackActivity()
                // A finishing or destroyed activity cannot host a dialog window, so the route is
                // dropped without a trace, just as it is when url is null.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed) {
                    val param = getParamsStr(url, url.indexOf("?"))
                    try {
                        // The target class needs an accessible constructor taking a Context, which
                        // receives the activity here. It must also extend Dialog and implement
                        // ILRouterDialog, or the reflection or casts throw and the failure is
                        // traced below.
                        val dialog = Class.forName(className).getDeclaredConstructor(
                            Context::class.java
                        ).newInstance(activity) as Dialog
                        dialog.setOnDismissListener {
                            SimpleTracer.trace(
                                "event_action_exception",
                                "executeRoute",
                                "dialog 关闭"
                            )
                        }
                        (dialog as ILRouterDialog).setData(param)
                        iDialogListener?.let {
                            (dialog as ILRouterDialog).setOnDialogListener(it)
                        }
                        // Goes through the companion show rather than dialog.show(), so a failure
                        // collects window-token info before it propagates.
                        show(dialog)
                    } catch (e: java.lang.Exception) {
                        SimpleTracer.throwOrTrace(
                            "event_action_exception",
                            "executeRoute",
                            "start dialog failed",
                            e
                        )
                    }
                }
            }
        }
    }
}
