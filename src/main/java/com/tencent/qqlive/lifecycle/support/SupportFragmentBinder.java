package com.tencent.qqlive.lifecycle.support;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;

/**
 * Same scheme as FragmentBinder, applied to support fragments under a separate tag.
 */
public class SupportFragmentBinder {
    public static LifecycleDispatcher bind(Fragment fragment, LifecycleDispatcher.LifecycleObserver observer){
        return bindFragmentManager(fragment.getChildFragmentManager(), observer);
    }

    public static LifecycleDispatcher bind(FragmentActivity activity, LifecycleDispatcher.LifecycleObserver observer){
        return bindFragmentManager(activity.getSupportFragmentManager(), observer);
    }

    private static LifecycleDispatcher bindFragmentManager(FragmentManager fragmentManager, LifecycleDispatcher.LifecycleObserver observer){
        // A restored fragment keeps this tag but has an empty dispatcher, so bind must run again
        // after recreation.
        SupportLifecycleFragment fragment = (SupportLifecycleFragment) fragmentManager.findFragmentByTag("_BINDING_V4_FRAGMENT_");
        if (fragment == null) {
            fragment = new SupportLifecycleFragment();
            // Added before the transaction, so the observer receives ATTACH onward.
            fragment.getDispatcher().addObserver(observer);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, "_BINDING_V4_FRAGMENT_");
            transaction.d();
        }else {
            fragment.getDispatcher().addObserver(observer);
            if (fragment.isDetached()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.d(fragment);
                transaction.d();
            }
        }
        return fragment.getDispatcher();
    }
}
