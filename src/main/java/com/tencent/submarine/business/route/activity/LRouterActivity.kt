/*
 * Receives a jump intent from outside the app, acts on its data URI and finishes within onCreate,
 * so the activity does not stay on screen. handleOutsideIntent reports a shortcut_launch
 * parameter, then either brings an existing task forward (blank path) or records the launch and
 * routes the URL, via the "/Home" landing page when the init activity is not in the stack. The
 * companion functions wrap startActivity and unregisterReceiver in exception handling.
 */
package com.tencent.submarine.business.route.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.HookImpl
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.proxy.IVideoReporter
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.business.route.LRouter
import com.tencent.submarine.business.route.record.OutLaunchRecorder

/**
 * Intent 中转站，用 Activity 接收并处理外部传入的跳转 intent，处理完成后立即关闭。
 */
class LRouterActivity : Activity() {

    companion object {
        @JvmStatic
        @Skip(
            value = [
                "com.tencent.submarine.aoputil.thread.ThreadHooker",
                "com.tencent.rfix+",
                "com.tencent.tinker+",
                "com.bytedance.pangle.activity+",
                "com.bytedance.sdk.openadsdk.stub.activity+",
                "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+"]
        )
        @HookClass(value = "android.content.Context", scope = Scope.ALL)
        @HookCaller("startActivity")
        fun hookContext_startActivity(activity: LRouterActivity, intent: Intent) {
            // Any Exception thrown by startActivity is caught and passed to
            // SimpleTracer.throwOrTrace under the CommonWeaver tag.
            Log.d("CommonWeaver", "hookContext_startActivity  success")
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e)
            }
        }

        @JvmStatic
        @Skip(
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
        )
        @HookClass(value = "android.app.Activity", scope = Scope.DIRECT)
        @HookImpl(value = "unregisterReceiver", mayCreateSuper = true)
        fun activityUnregisterReceiver(activity: LRouterActivity, receiver: BroadcastReceiver?) {
            try {
                // Calling activity.unregisterReceiver here would re-enter the override below and
                // recurse, so the platform method is reached through superUnregisterReceiver. An
                // IllegalArgumentException, such as for a receiver that is not registered, is
                // swallowed unless ReThrowUtils asks for it to be rethrown.
                activity.superUnregisterReceiver(receiver)
            } catch (ex: IllegalArgumentException) {
                if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(ex)) {
                    throw ex
                }
            }
        }
    }

    private val TAG: String = "LRouterActivity"

    /**
     * 处理 App 外部传入的 Uri 请求。
     * 1. 埋点上报。
     * 2. 记录 Uri 信息。
     * 3. 处理 Uri 跳转。
     *
     * @return 是否进行了 Uri 的跳转处理。
     */
    private fun handleOutsideIntent(intent: Intent?): Boolean {
        // A null intent or one without a data URI yields false, and onCreate still finishes the
        // activity.
        if (intent == null) {
            return false
        }

        // Wrong intent, which doesn't contain data.
        val uri = intent.data ?: return false

        // 获取 scheme url。
        val schemeUrl = uri.toString()
        QQLiveLog.i(TAG, "handleOutsideIntent:$schemeUrl")
        // APP启动深度指标 - 上报
        uri.getQueryParameter("shortcut_launch")?.let {
            // The parameter's value is sent as call_scheme_url with the dt_vst event; the report
            // does not stop the routing below.
            ProxyContainer.get<IVideoReporter>(IVideoReporter::class.java)
                .reportEventInNewThread(
                    "dt_vst",
                    mapOf("call_scheme_url" to it)
                )
        }

        if (uri.encodedPath.isNullOrBlank()) {
            //暂离到桌面或被清后台后, 直接激活
            moveTaskToFront()
            return true
        }

        if (schemeUrl.isEmpty()) {
            return false
        }

        // 记录启动。
        OutLaunchRecorder.getInstance().recordLaunchData(schemeUrl)
        // 处理 scheme 跳转。
        val isInitStack: Boolean = LifeCycleModule.isActivityInStack(LRouter.getInitActivityName())
        // When the init activity named by LRouter is not in the stack, the /Home landing URL is
        // routed instead, with the original scheme URI passed along.
        if (!isInitStack) {
            val builder = ActionUtils.createUrlBuilderByPath("/Home")
            val landingUrl = builder.url
            LRouter.route(this, landingUrl, Uri.parse(schemeUrl), null, null)
            return true
        }
        val action = Action()
        action.url = schemeUrl
        ActionUtils.doAction(this, action)
        return true
    }

    /**
     * 暂离到桌面后激活
     */
    private fun moveTaskToFront() {
        // Without an ActivityManager nothing happens; getRunningTasks returns at most 10 tasks,
        // and if it returns none, the relaunch below does not run either.
        val am = (this.getSystemService(ACTIVITY_SERVICE) ?: return) as ActivityManager
        val runningTasks = am.getRunningTasks(10)
        if (!runningTasks.isNullOrEmpty()) {
            var isActive = false
            for (task in runningTasks) {
                if (task.topActivity == null) {
                    continue
                }

                // The stack activity does not depend on the task, so each iteration compares the
                // same activity; a null, finishing or destroyed top falls back to the second from
                // top, and if that is unusable too the task is skipped.
                var topStackActivity = LifeCycleModule.getTopStackActivity()
                if (topStackActivity == null || topStackActivity.isFinishing || topStackActivity.isDestroyed) {
                    topStackActivity = LifeCycleModule.getSecondTopStackActivity()
                }

                if (topStackActivity == null || topStackActivity.isFinishing || topStackActivity.isDestroyed) {
                    continue
                }
                // The first task whose top activity has that activity's class name and package is
                // moved to the front and ends the loop.
                if (topStackActivity.javaClass.name == task.topActivity!!.className &&
                    task.topActivity!!.packageName == topStackActivity.packageName
                ) {
                    am.moveTaskToFront(task.id, 0)
                    isActive = true
                    break
                }
            }

            // 清后台直接启动首页
            if (!isActive) {
                try {
                    val packageManager = this.packageManager
                    // Assigning intent calls setIntent, so this activity's own intent is replaced
                    // by the package's launch intent.
                    intent =
                        InstalledAppListMonitor.getLaunchIntentForPackage(
                            packageManager, packageName
                        )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    hookContext_startActivity(this, intent)
                } catch (e: Exception) {
                    SimpleTracer.throwOrTrace(
                        "event_action_exception",
                        "moveTaskToFront",
                        "start activity failed",
                        e
                    )
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is ignored: the activity finishes whether or not the URI was handled.
        this.handleOutsideIntent(intent)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called before dispatch with result false and again afterwards with the
        // real result; the last argument differs between the two calls.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        // Every unregisterReceiver call on this activity goes through the companion wrapper and
        // its exception handling.
        activityUnregisterReceiver(this, receiver);
    }

    /**
     * Public so the companion function can reach Activity.unregisterReceiver without re-entering
     * the override.
     */
    fun superUnregisterReceiver(receiver: BroadcastReceiver?) {
        super.unregisterReceiver(receiver)
    }
}
