/*
 * Binds lifecycle listeners to an activity or fragment by adding a view-less
 * BindingFragmentCompact to its fragment manager and registering the listener on that fragment's
 * observer. A fragment binds through its child manager and an activity through its support
 * manager, so the two never share a binding fragment. The fixed tag is how later bind and unbind
 * calls find the same fragment again.
 */
package com.tencent.qqlive.lifecycle.compact;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.lifecycle.LifeCycleObserver;

/**
 * androidx twin of LifeCycle: adds a BindingFragmentCompact under a fixed tag, so each
 * FragmentManager holds at most one, and all listeners bound through that manager share its observer.
 */
public class LifeCycleCompact {

    private static final String FRAGMENT_TAG = "_BINDING_FRAGMENT_COMPACT_";

    public static LifeCycleObserver bind(Fragment fragment, LifeCycleObserver.ILifecycleListener listener) {
        return bind(fragment.getChildFragmentManager(), listener);
    }

    public static LifeCycleObserver bind(FragmentActivity activity, LifeCycleObserver.ILifecycleListener listener) {
        return bind(activity.getSupportFragmentManager(), listener);
    }

    public static LifeCycleObserver bind(FragmentManager fragmentManager, LifeCycleObserver.ILifecycleListener listener) {
        BindingFragmentCompact lifecycleFragment =
                (BindingFragmentCompact) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // With no binding fragment yet, the listener is registered before the add is committed, so
        // it already hears the first states the new fragment reports.
        if (lifecycleFragment == null) {
            lifecycleFragment = new BindingFragmentCompact();
            lifecycleFragment.getLifecycleBehavior().registerLifecycleListener(listener);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(lifecycleFragment, FRAGMENT_TAG);
            // commitAllowingStateLoss lets binding happen after the host has saved its state
            // without throwing; the add itself runs later, when the manager executes pending
            // transactions.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            lifecycleFragment.getLifecycleBehavior().registerLifecycleListener(listener);
            // A detached fragment keeps its observer but stops getting callbacks, so it is
            // attached again for the new listener to hear states.
            if (lifecycleFragment.isDetached()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.attach(lifecycleFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        return lifecycleFragment.getLifecycleBehavior();
    }

    public static void unbind(Fragment fragment) {
        // A fragment that is not added, or not resumed, is left bound and nothing is removed.
        if (fragment.isAdded() && fragment.isResumed()) {
            unbind(fragment.getChildFragmentManager());
        }
    }

    public static void unbind(FragmentActivity activity) {
        unbind(activity.getSupportFragmentManager());
    }

    private static void unbind(FragmentManager fragmentManager) {
        BindingFragmentCompact lifecycleFragment =
                (BindingFragmentCompact) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (lifecycleFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(lifecycleFragment);
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the removal at once instead of later, so the binding fragment is gone from the
            // manager before unbind returns.
            fragmentManager.executePendingTransactions();
        }
    }
}
