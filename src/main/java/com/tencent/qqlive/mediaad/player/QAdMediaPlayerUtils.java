package com.tencent.qqlive.mediaad.player;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.qadconfig.util.QADUtil;

import java.lang.ref.WeakReference;

/**
 * Finds the Activity that shows the player, so ads open their pages and dialogs on it rather than
 * on the application context.
 */
public class QAdMediaPlayerUtils {

    /**
     * The Activity of the context or of the player's view; else the context's application context.
     */
    public static Context getActivityOrApplicationContext(Context context, ViewGroup viewGroup) {
        Activity activity = QADUtil.getActivityThoughContext(context);
        if (activity == null && viewGroup != null) {
            activity = QADUtil.getActivityThoughContext(viewGroup.getContext());
        }
        if (activity != null) {
            return activity;
        }
        return context != null ? context.getApplicationContext() : null;
    }

    /**
     * Keeps a reference that already holds an Activity; otherwise looks for the player view's
     * Activity and refers to it, or keeps the old reference when there is none.
     */
    public static WeakReference<Context> getActivityContextIfNeed(WeakReference<Context> contextReference, ViewGroup viewGroup) {
        Context context = contextReference == null ? null : contextReference.get();
        if (context instanceof Activity || viewGroup == null) {
            return contextReference;
        }
        Activity activity = QADUtil.getActivityThoughContext(viewGroup.getContext());
        return activity != null ? new WeakReference<>(activity) : contextReference;
    }
}
