/*
 * Attaches a headless LifecycleFragment to a platform FragmentManager, either an activity's or a
 * fragment's child manager. It then registers the observer on that fragment's dispatcher, so the
 * observer follows the host's lifecycle. The fixed tag makes binds on one manager share a single
 * fragment and dispatcher.
 */
package com.tencent.qqlive.lifecycle.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;

public class FragmentBinder {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static LifecycleDispatcher bind(Fragment fragment, LifecycleDispatcher.LifecycleObserver observer){
        return bind(fragment.getChildFragmentManager(), observer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static LifecycleDispatcher bind(Activity activity, LifecycleDispatcher.LifecycleObserver observer){
        return bind(activity.getFragmentManager(), observer);
    }

    public static LifecycleDispatcher bind(FragmentManager fragmentManager, LifecycleDispatcher.LifecycleObserver observer) {
        // The cast requires that any fragment stored under this tag is a LifecycleFragment.
        LifecycleFragment fragment = (LifecycleFragment) fragmentManager.findFragmentByTag("_BINDING_FRAGMENT_");
        if (fragment == null) {
            fragment = new LifecycleFragment();
            // The observer is registered before the commit. The commit is asynchronous, so the
            // fragment's callbacks arrive later, not during this call.
            fragment.getDispatcher().addObserver(observer);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, "_BINDING_FRAGMENT_");
            transaction.commitAllowingStateLoss();
        } else {
            fragment.getDispatcher().addObserver(observer);
            // A detached fragment is re-attached only on API 13 and above; on older levels it
            // stays detached.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2) {
                if (fragment.isDetached()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.attach(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        // The caller can query getState on the returned dispatcher. For a fragment that was just
        // added, it is still -1 here.
        return fragment.getDispatcher();
    }
}
