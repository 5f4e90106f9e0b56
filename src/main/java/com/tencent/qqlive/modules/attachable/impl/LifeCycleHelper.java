/*
 * Connects an AttachPlayManager to the lifecycle of the component it lives in. The constructor
 * binds at once, picking the lifecycle library binding that matches the component type, and stores
 * the returned observer. Every lifecycle callback afterwards forwards to the matching handleOn
 * method of the host. getCurrentLifeState reads from that observer.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.lifecycle.LifeCycleObserver;
import com.tencent.qqlive.lifecycle.app.LifeCycle;
import com.tencent.qqlive.lifecycle.compact.LifeCycleCompact;

class LifeCycleHelper implements LifeCycleObserver.ILifecycleListener {

    private LifeCycleObserver mLifeCycleObserver;
    private AttachPlayManager mHost;

    /**
     * The host must already return its component here, because binding happens inside the
     * constructor.
     */
    public LifeCycleHelper(AttachPlayManager host) {
        mHost = host;
        initLifeCycleObserver();
    }

    /**
     * Delegates to the observer stored by bind during construction.
     */
    public int getCurrentLifeState() {
        return mLifeCycleObserver.getCurrentLifeState();
    }

    @Override
    public void onActivityCreated() {
        mHost.handleOnActivityCreate();
    }

    @Override
    public void onAttach() {
        mHost.handleOnAttach();
    }

    @Override
    public void onCreate() {
        mHost.handleOnCreate();
    }

    @Override
    public void onCreateView() {
        mHost.handleOnCreateView();
    }

    @Override
    public void onDestroy() {
        mHost.handleOnDestroy();
    }

    @Override
    public void onDestroyView() {
        mHost.handleOnDestroyView();
    }

    @Override
    public void onDetach() {
        mHost.handleOnDetach();
    }

    @Override
    public void onOrientationLandscape() {
        mHost.handleOnOrientationLandscape();
    }

    @Override
    public void onOrientationPortrait() {
        mHost.handleOnOrientationPortrait();
    }

    @Override
    public void onPause() {
        mHost.handleOnPause();
    }

    @Override
    public void onResume() {
        mHost.handleOnResume();
    }

    @Override
    public void onStart() {
        mHost.handleOnStart();
    }

    @Override
    public void onStop() {
        mHost.handleOnStop();
    }

    /**
     * Each bind overload replaces mLifeCycleObserver; platform types use LifeCycle and androidx
     * types use LifeCycleCompact.
     */
    private void bind(Fragment fragment) {
        mLifeCycleObserver = LifeCycle.bind(fragment, this);
    }

    private void bind(Activity activity) {
        mLifeCycleObserver = LifeCycle.bind(activity, this);
    }

    private void bind(FragmentActivity fragmentActivity) {
        mLifeCycleObserver = LifeCycleCompact.bind(fragmentActivity, this);
    }

    private void bind(androidx.fragment.app.Fragment fragment) {
        mLifeCycleObserver = LifeCycleCompact.bind(fragment, this);
    }

    /**
     * FragmentActivity is tested before Activity because it is a subclass and needs the compat
     * binding. Any other type, including a component whose get() returns null, throws
     * IllegalArgumentException, so the constructor never completes without an observer.
     */
    private void initLifeCycleObserver() {
        AttachPlayManager.Component component = mHost.getComponent();
        if (component.get() instanceof FragmentActivity) {
            bind((FragmentActivity) component.get());
        } else if (component.get() instanceof Activity) {
            bind((Activity) component.get());
        } else if (component.get() instanceof androidx.fragment.app.Fragment) {
            bind((androidx.fragment.app.Fragment) component.get());
        } else if (component.get() instanceof Fragment) {
            bind((Fragment) component.get());
        } else {
            throw new IllegalArgumentException("unknown component: " + component);
        }
    }
}
