/*
 * Turns a route url into a run of a registered action. Callers call init to set the prefix a url
 * must start with. Each route overload fills in nulls and ends in the five-argument version. That
 * version parses the url, takes its encoded path, asks LRouterProcessor for the action, loads the
 * url, bundle, listener and context onto it, and runs it. The prefix lives in mutable fields that
 * are read on every call.
 */
package com.tencent.submarine.business.route

import android.content.Context
import android.net.Uri

import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.route.action.LRouterAction
import com.tencent.submarine.business.route.action.LRouterFunctionAction

import java.io.Serializable
import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

object LRouter {

    const val TAG = "LRouter"

    // URL Action 前缀名
    var ACTION_PREFIX = ""

    // 初始的Activity
    var INIT_ACTIVITY_NAME = ""

    @JvmStatic
    fun getActionPrefix() : String {
        return ACTION_PREFIX
    }

    @JvmStatic
    fun getInitActivityName() : String {
        return INIT_ACTIVITY_NAME
    }

    /**
     * 初始化路由配置
     * @param actionPrefix 路由的前缀
     * @param initActivityName 初始的Activity
     */
    @JvmStatic
    fun init(actionPrefix: String, initActivityName: String) {
        ACTION_PREFIX = actionPrefix
        INIT_ACTIVITY_NAME = initActivityName
    }


    /**
     * 启动路由转发任务
     * @param context Android Context
     * @param url 路由链接
     */
    @JvmStatic
    fun route(context: Context, url: String) {
        route(context, url, null)
    }

    @JvmStatic
    fun route(context: Context, url: String, reportParams: Serializable?) {
        route(context, url, reportParams, null)
    }


    @JvmStatic
    fun route(
        context: Context,
        url: String,
        reportParams: Serializable?,
        listener: Any?
    ) {
        route(context, url, null, reportParams, listener)
    }

    @JvmStatic
    fun route(
        context: Context,
        url: String,
        targetUri: Uri?,
        reportParams: Serializable?,
        listener: Any?
    ) {
        // Rejected urls return silently with no log. The prefix test is a plain startsWith, so
        // case must match.
        if (url.isEmpty() || !url.startsWith(ACTION_PREFIX)) {
            // 检查URL合法性
            return
        }
        QQLiveLog.i(TAG, "route url:$url")
        val uri = Uri.parse(url)
        val path = uri.encodedPath
        QQLiveLog.i(TAG, "route path:$path")
        if (path.isNullOrBlank()) {
            return
        }
        val actionTask: LRouterAction = LRouterProcessor.getLRouterAction(path) ?: return
        // This is only a warning: the listener is still stored on a non-function action.
        if (listener != null && actionTask !is LRouterFunctionAction) {
            QQLiveLog.w(TAG, "listener is only supported in function action")
        }
        try {
            // There is one action instance per path, held by LRouterProcessor. Every field is
            // therefore set here on each call, replacing whatever the previous route left.
            actionTask.url = url
            actionTask.uri = targetUri
            actionTask.bundle = LRouterUtils.getParamsBundle(uri, reportParams)
            actionTask.listener = listener

            // Held weakly so that the action does not keep the caller's context alive.
            actionTask.weakContext = WeakReference(context)
            actionTask.path = path
            actionTask.run()
        } catch (exp: Exception) {
            // Failures while building the bundle or running the action are handed to
            // SimpleTracer.throwOrTrace under ActionEvent.EXCEPTION_TAG.
            SimpleTracer.throwOrTrace(
                ActionEvent.EXCEPTION_TAG,
                "route",
                "route run failed",
                exp
            )
        }
    }
}
