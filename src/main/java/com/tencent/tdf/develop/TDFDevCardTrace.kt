package com.tencent.tdf.develop

import android.app.Activity
import com.tencent.tdf.common.TDFUtils
import com.tencent.tdf.view.TDFCardView
import com.tencent.vectorlayout.vnutil.VLEnvironment
import java.util.WeakHashMap

/**
 * Tracking card lifecycle.
 * Internal use only.
 *
 */
object TDFDevCardTrace {

    /**
     * Weak keys let an activity's entry disappear once the activity is unreachable. Emptied sets
     * are never removed here, so they stay until then.
     */
    private val activityCardViews = WeakHashMap<Activity, HashSet<TDFCardView>>()

    /**
     * Returns the stored set itself rather than a copy. Returns null if no card was recorded for
     * this activity.
     */
    fun findCardsByActivity(activity: Activity): Set<TDFCardView>? {
        return activityCardViews[activity]
    }

    /**
     * Card attached to activity.
     *
     * @param cardView card view.
     */
    internal fun onCardAttachedToActivity(cardView: TDFCardView) {
        // Step01: check environment.
        if (!VLEnvironment.isDebug()) {
            // Outside debug nothing is recorded, so lookups return null.
            return
        }
        // Step02: get activity from card view.
        val activity = TDFUtils.getActivityByView(cardView) ?: return
        // Step03: get or create a hash set containing card view.
        val cardViewSet = activityCardViews.getOrPut(activity, {
            // A HashSet keeps one entry when the same card attaches twice.
            HashSet()
        })
        // Step04: record mapping relation for activity and card view.
        cardViewSet.add(cardView)
    }

    /**
     * Card detached from activity.
     *
     * @param cardView card view.
     */
    internal fun onCardDetachedFromActivity(cardView: TDFCardView) {
        // Step01: check environment.
        if (!VLEnvironment.isDebug()) {
            return
        }
        // Step02: get activity from card view.
        val activity = TDFUtils.getActivityByView(cardView) ?: return
        // Step03: get a hash set containing card view and remove [cardView] from the set.
        activityCardViews[activity]?.remove(cardView)
    }
}
