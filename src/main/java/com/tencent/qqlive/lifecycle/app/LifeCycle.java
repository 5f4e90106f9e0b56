/*
 * Adds a BindingFragment under a fixed tag to an activity's or fragment's FragmentManager so a
 * listener can follow that host's lifecycle, and removes it again. bind looks up the fragment by
 * tag or creates it, registers the listener on its observer and returns that observer. Repeated
 * binds on one manager share the same fragment. unbind removes the fragment, which ends events for
 * every listener bound through that manager.
 */
package com.tencent.qqlive.lifecycle.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;

import com.tencent.qqlive.lifecycle.LifeCycleObserver;

public class LifeCycle {

    /**
     * A fragment under this tag that is not a BindingFragment makes the casts in bind and unbind
     * throw ClassCastException.
     */
    private static final String FRAGMENT_TAG = "_BINDING_FRAGMENT_";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static LifeCycleObserver bind(Fragment fragment, LifeCycleObserver.ILifecycleListener listener) {
        // Binding through the child manager ties the events to this fragment's lifecycle rather
        // than the activity's.
        return bind(fragment.getChildFragmentManager(), listener);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void unbind(Fragment fragment) {
        // Removal happens only while the fragment is added and resumed; in any other state this
        // call does nothing.
        if (fragment.isAdded() && fragment.isResumed()) {
            unbind(fragment.getChildFragmentManager());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static LifeCycleObserver bind(Activity activity, LifeCycleObserver.ILifecycleListener listener) {
        return bind(activity.getFragmentManager(), listener);
    }

    public static LifeCycleObserver bind(FragmentManager fragmentManager, LifeCycleObserver.ILifecycleListener listener) {
        BindingFragment lifecycleFragment = (BindingFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (lifecycleFragment == null) {
            // Fragment doesn't exist, let's make one and add it
            lifecycleFragment = new BindingFragment();
            // The listener is registered before the add is committed, so it receives every event
            // from ATTACH onward.
            lifecycleFragment.getLifecycleBehavior().registerLifecycleListener(listener);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(lifecycleFragment, FRAGMENT_TAG);
            // commitAllowingStateLoss lets bind run after the host's state has been saved without
            // throwing, at the cost of the add possibly not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            lifecycleFragment.getLifecycleBehavior().registerLifecycleListener(listener);

            // A detached fragment is attached again so its events resume; isDetached is only
            // called on HONEYCOMB_MR2 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && lifecycleFragment.isDetached()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.attach(lifecycleFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        return lifecycleFragment.getLifecycleBehavior();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void unbind(Activity activity) {

        unbind(activity.getFragmentManager());
    }

    private static void unbind(FragmentManager fragmentManager) {

        BindingFragment lifecycleFragment = (BindingFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (lifecycleFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(lifecycleFragment);
            fragmentTransaction.commitAllowingStateLoss();
            // Running pending transactions right away delivers the fragment's teardown events
            // before unbind returns, so a following bind cannot find the fragment that was just
            // removed.
            fragmentManager.executePendingTransactions();
        }
    }

}
