/*
 * Adapts BaseJsApi to an Activity held only through a weak reference, so this API does not keep
 * the Activity alive. getActivity returns null once the Activity is collected or if none was set.
 */
package com.tencent.submarine.vectorlayout.jsapi;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;

import java.lang.ref.WeakReference;

public class VLCommonJsApi extends BaseJsApi {

    private static final String TAG = "VLCommonJsApi";

    public VLCommonJsApi(Activity activity) {
        setActivity(activity);
    }

    @Nullable
    @Override
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The new Activity is also passed to rebindAttachedContext so the base class uses it.
        rebindAttachedContext(activity);
    }

    public WeakReference<Activity> activityRef;
}
