/*
 * Binds an observer to an androidx host by adding a headless SupportLifecycleFragment under a
 * fixed tag. Binds on the same manager reuse that fragment and its dispatcher. Activities use the
 * support manager and fragments use their child manager.
 */
package com.tencent.qqlive.lifecycle.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;

public class SupportFragmentBinder {
    public static LifecycleDispatcher bind(Fragment fragment, LifecycleDispatcher.LifecycleObserver observer){
        return bindFragmentManager(fragment.getChildFragmentManager(), observer);
    }

    public static LifecycleDispatcher bind(FragmentActivity activity, LifecycleDispatcher.LifecycleObserver observer){
        return bindFragmentManager(activity.getSupportFragmentManager(), observer);
    }

    private static LifecycleDispatcher bindFragmentManager(FragmentManager fragmentManager, LifecycleDispatcher.LifecycleObserver observer){
        // The cast requires that any fragment stored under this tag is a SupportLifecycleFragment.
        SupportLifecycleFragment fragment = (SupportLifecycleFragment) fragmentManager.findFragmentByTag("_BINDING_V4_FRAGMENT_");
        if (fragment == null) {
            fragment = new SupportLifecycleFragment();
            // The observer is registered before the asynchronous commit, so it receives every
            // event from onAttach onwards.
            fragment.getDispatcher().addObserver(observer);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, "_BINDING_V4_FRAGMENT_");
            transaction.commitAllowingStateLoss();
        }else {
            fragment.getDispatcher().addObserver(observer);
            // There is no API-level check here. A detached fragment is re-attached so that its
            // lifecycle events resume reaching observers.
            if (fragment.isDetached()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.attach(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
        // An existing fragment returns its current dispatcher, whose state reflects events already
        // seen.
        return fragment.getDispatcher();
    }
}
