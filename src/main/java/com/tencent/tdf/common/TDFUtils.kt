package com.tencent.tdf.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object TDFUtils {

    /**
     * The activity a view belongs to, found by unwrapping its context; null when there is none.
     */
    @JvmStatic
    fun getActivityByView(view: View): Activity? {
        var context: Context? = view.context
        while (context != null) {
            if (context is Activity) {
                return context
            }
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
