/*
 * Registers a fragment callback on the hub. When a fragment resumes or is shown, the callback
 * gives the back interceptor to the hosting CommonActivity; when a fragment pauses or is hidden,
 * it clears the interceptor with null. The activity keeps whichever call came last.
 */
package com.tencent.videolite.android.basiccomponent.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;

/**
 * @desc 绑定 {@link Fragment} 生命周期到 {@link CommonActivity#setPageListener(CommonActivity.BackInterceptor)}
 */
public class FragmentLifecycleBinder {
    public static void bindFragmentCallbacks(FragmentDispatcher.FragmentDispatchHub hub, CommonActivity.BackInterceptor interceptor) {
        hub.addListener(new FragmentDispatcher.FragmentCallback() {
            @Override
            public void onFragmentResumed(Fragment f) {
                super.onFragmentResumed(f);
                // The same interceptor is set for every fragment the hub reports, not tied to one
                // fragment.
                notifyActivity(f.getActivity(), interceptor);
            }

            @Override
            public void onFragmentShown(Fragment f) {
                super.onFragmentShown(f);
                notifyActivity(f.getActivity(), interceptor);
            }

            @Override
            public void onFragmentPaused(Fragment f) {
                super.onFragmentPaused(f);
                notifyActivity(f.getActivity(), null);
            }

            @Override
            public void onFragmentHidden(Fragment f) {
                super.onFragmentHidden(f);
                notifyActivity(f.getActivity(), null);
            }
        });
    }

    public static void notifyActivity(Activity activity, CommonActivity.BackInterceptor interceptor) {
        // Any other activity, or the null returned for a detached fragment, is ignored.
        if (activity instanceof CommonActivity) {
            ((CommonActivity) activity).setPageListener(interceptor);
        }
    }
}
