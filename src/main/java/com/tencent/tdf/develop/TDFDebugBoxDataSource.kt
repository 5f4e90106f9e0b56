package com.tencent.tdf.develop

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.tdf.view.TDFCardView
import java.lang.ref.WeakReference

/**
 * What the debug box inspects: the activity in front and the card views recorded for it by
 * [TDFDevCardTrace].
 */
class TDFDebugBoxDataSource(application: Application) {

    @Volatile
    private var topActivityRef: WeakReference<Activity>? = null

    val topActivity: Activity?
        get() = topActivityRef?.get()

    /**
     * A copy of the card views recorded for the top activity; empty when there is none.
     */
    val cardsByTopActivity: List<TDFCardView>
        get() {
            val activity = topActivity ?: return emptyList()
            return TDFDevCardTrace.findCardsByActivity(activity)?.toList() ?: emptyList()
        }

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                topActivityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (topActivityRef?.get() === activity) {
                    topActivityRef = null
                }
            }
        })
    }
}
