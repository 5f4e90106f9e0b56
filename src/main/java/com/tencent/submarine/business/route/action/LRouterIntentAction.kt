/*
 * Sends a URL either to a dialog or to an activity. run first reads the URL's pageType value.
 * "alert" hands the route to an LRouterDialogAction; any other value starts the activity class
 * named at construction, with the bundle as extras and the uri as data.
 */
package com.tencent.submarine.business.route.action

import android.app.Activity
import android.content.Intent
import com.tencent.submarine.basic.injector.tracer.SimpleTracer

/**
* 界面拉起处理类
*/
internal class LRouterIntentAction(
    private val className: String
) : LRouterAction() {
    private var intentClass: Class<*>? = null
    private var dialogName: String? = null

    companion object {
        private const val KEY_PAGE_TYPE = "pageType"
        private const val PAGE_TYPE_ACTIVITY = "activity"
        private const val PAGE_TYPE_ALERT = "alert"
    }

    /**
     * 拉起activity界面
     */
    private fun executeActivity() {
        try {
            if (intentClass == null) {
                intentClass = Class.forName(className)
            }
            val intent = Intent()
            if (bundle != null) {
                intent.putExtras(bundle!!)
            }
            if (uri != null) {
                intent.data = uri
            }
            val context = weakContext?.get()
            // If the context has been collected, nothing starts and nothing is traced.
            if (context != null) {
                intent.setClass(context, intentClass!!)
                // For these three paths, CLEAR_TOP removes the activities stacked above an
                // existing instance of the target.
                if (path == "/Play" || path == "/Home" || path == "/CategoryFeeds") {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // Starting an activity from a non-Activity context requires NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            SimpleTracer.throwOrTrace(
                "event_action_exception",
                "executeRoute",
                "start activity failed",
                e
            )
        }
    }

    /**
     * 通过查询uri中的pageType字段确认是否弹窗类型
     */
    private fun executeDialog(): Boolean {
        url?.let { url ->
            if (PAGE_TYPE_ALERT == getPageType(url)) {
                // Without dialogName, the dialog class is derived from the activity name, e.g.
                // "com.x.PlayActivity" becomes "com.x.PlayDialog". replace changes every
                // occurrence of "Activity".
                val className = dialogName ?: className.replace("Activity", "Dialog")
                // Only url and context are passed on; bundle, uri and listener are not given to
                // the dialog.
                LRouterDialogAction(className).apply {
                    this.url = url
                    this.weakContext = this@LRouterIntentAction.weakContext
                }.run()
                return true
            }
        }
        return false
    }

    fun getPageType(url: String): String {
        if (url.isEmpty()) {
            return PAGE_TYPE_ACTIVITY
        }
        var type: String = PAGE_TYPE_ACTIVITY
        val typeStart = url.lastIndexOf(KEY_PAGE_TYPE)
        if (typeStart < 0) {
            return type
        }

        val typeStr = url.substring(typeStart)

        val eq = typeStr.indexOf("=")
        val and = typeStr.indexOf("&")
        // A missing '=', a trailing '=' or an '&' before the '=' leaves the default "activity".
        if (eq > -1 && eq != typeStr.length - 1) {
            //=到结尾之间没有&
            if (and <= -1) {
                type = typeStr.substring(eq + 1)
            } else if (and > eq) {
                //=到结尾之间有&
                type = typeStr.substring(eq + 1, and)
            }
        }
        return type
    }

    override fun run() {
        // A dialog route ends here, so the activity is not started as well.
        if (executeDialog()) {
            return
        }
        executeActivity()
    }
}
