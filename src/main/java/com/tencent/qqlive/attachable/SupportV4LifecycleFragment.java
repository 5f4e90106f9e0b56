/*
 * bind adds one headless fragment, under a fixed tag, to the fragment manager of an activity or a
 * fragment. Later binds on the same manager find that fragment and add their observer to its
 * dispatcher. Every lifecycle callback first calls super and then forwards its matching state
 * constant to the dispatcher. Configuration changes turn into a landscape or portrait event.
 */
package com.tencent.qqlive.attachable;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;

/**
 * Headless support-library (v4) fragment that feeds its host's lifecycle to a LifecycleDispatcher:
 * the v4 twin of the lifecycle module's SupportFragmentBinder, which binds androidx hosts only,
 * while the older player's hosts are v4 FragmentActivity/Fragment.
 */
public final class SupportV4LifecycleFragment extends Fragment {
    /**
     * Lookup key in the fragment manager; finding a fragment under it is what makes a later bind
     * reuse the instance instead of adding another.
     */
    private static final String TAG = "_BINDING_V4_FRAGMENT_";
    /**
     * One dispatcher per fragment instance, shared by every observer bound through the same
     * fragment manager.
     */
    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    /**
     * Uses the child fragment manager, so the events follow this fragment's own lifecycle rather
     * than its activity's.
     */
    public static LifecycleDispatcher bind(Fragment fragment, LifecycleDispatcher.LifecycleObserver observer) {
        return bind(fragment.getChildFragmentManager(), observer);
    }

    public static LifecycleDispatcher bind(FragmentActivity activity, LifecycleDispatcher.LifecycleObserver observer) {
        return bind(activity.getSupportFragmentManager(), observer);
    }

    private static LifecycleDispatcher bind(FragmentManager fragmentManager, LifecycleDispatcher.LifecycleObserver observer) {
        // The cast assumes nothing else in this manager uses the same tag.
        SupportV4LifecycleFragment fragment = (SupportV4LifecycleFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new SupportV4LifecycleFragment();
            fragment.dispatcher.addObserver(observer);
            // commitAllowingStateLoss lets a bind go through even after the host has saved its
            // state.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } else {
            fragment.dispatcher.addObserver(observer);
            // A detached fragment gets no further lifecycle callbacks until it is attached again,
            // so it is reattached here.
            if (fragment.isDetached()) {
                fragmentManager.beginTransaction().attach(fragment).commitAllowingStateLoss();
            }
        }
        // The same dispatcher that was passed to addObserver above; callers can read it or add
        // more observers.
        return fragment.dispatcher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super runs first in each callback, so observers see the fragment already in the new
        // state.
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_CREATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_ACTIVITY_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_DETACH);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is reported as portrait.
        dispatcher.dispatchEvent(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? LifecycleDispatcher.LIFECYCLE_STATE_LANDSCAPE : LifecycleDispatcher.LIFECYCLE_STATE_PORTRAIT);
    }
}
