/*
 * Supplies an activity for a Fragment host and falls back to the top tracked activity when the
 * fragment has none.
 */
package com.tencent.videolite.android.component.player.host;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleTracker;

public class FragmentHostContext extends HostContext<Fragment> {

    public FragmentHostContext(Fragment host, HostCallback<Fragment> callback) {
        super(host, callback);
    }

    @Override
    public Activity getActivity() {
        // A null host, or a fragment not attached to an activity, falls through to
        // ActivityLifecycleTracker.
        Activity activity = (host != null) ? host.getActivity() : null;
        if (activity == null) {
            activity = ActivityLifecycleTracker.getTopActivity();
        }
        return activity;
    }
}
