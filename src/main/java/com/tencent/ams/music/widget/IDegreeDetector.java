/*
 * Base for angle sources whose subclasses implement register and unregister and report each new
 * angle through callDegreeChanged, which forwards it to the listener given at construction. Fields
 * are volatile so writes from one thread are visible to others. destroy clears the listener before
 * unregistering, so callbacks arriving afterwards are dropped.
 */
package com.tencent.ams.music.widget;

import android.content.Context;
import android.util.Log;

public abstract class IDegreeDetector {

    private static final String TAG = "IDegreeDetector";

    public volatile float degreeA = 60f;
    public volatile boolean hasScrolled = false;
    public volatile OnDegreeChangedListener listener;

    public IDegreeDetector(Context context, OnDegreeChangedListener change) {
        listener = change;
    }

    public void setDegreeA(float degreeA) {
        this.degreeA = degreeA;
    }

    public void setHasScrolled(boolean hasScrolled) {
        this.hasScrolled = hasScrolled;
    }

    public abstract void register();

    public abstract void unregister();

    /**
     * Listener exceptions are logged and never reach the caller.
     */
    public void callDegreeChanged(double degreeB) {
        if (listener != null) {
            try {
                listener.onDegreeChanged(degreeB);
            } catch (Throwable e) {
                Log.e(TAG, "callDegreeChanged error", e);
            }
        }
    }

    public void destroy() {
        listener = null;
        try {
            unregister();
        } catch (Throwable e) {
            Log.e(TAG, "destroy error", e);
        }
    }

    public interface OnDegreeChangedListener {
        void onDegreeChanged(double degreeB);
    }

}
