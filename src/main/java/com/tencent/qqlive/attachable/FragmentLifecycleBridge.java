/*
 * Ties a play manager to the lifecycle of its host activity or fragment. The constructor binds at
 * once, choosing a binder by the host's runtime type. That binder then calls the lifecycle methods
 * here, and each one forwards to the matching handle method on the manager, including orientation
 * changes. The binder is kept so its state can be read later.
 */
package com.tencent.qqlive.attachable;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;
import com.tencent.qqlive.lifecycle.fragment.FragmentBinder;

class FragmentLifecycleBridge implements LifecycleDispatcher.LifecycleObserver {

    /**
     * Set once by bindComponent during construction; getBinderState relies on it being non-null.
     */
    private LifecycleDispatcher binder;

    private AttachPlayManager attachable;

    FragmentLifecycleBridge(AttachPlayManager attachable) {
        this.attachable = attachable;
        bindComponent();
    }

    private void bindComponent() {
        AttachPlayManager.Component component = attachable.getHost();
        // FragmentActivity is tested before Activity because it is a subclass. If the order were
        // reversed, a support activity would go to FragmentBinder instead of
        // SupportV4LifecycleFragment.
        if (component.getComponent() instanceof FragmentActivity) {
            bindFragmentActivity((FragmentActivity) component.getComponent());
        } else if (component.getComponent() instanceof Activity) {
            bindActivity((Activity) component.getComponent());
        } else if (component.getComponent() instanceof Fragment) {
            bindAppFragment((Fragment) component.getComponent());
        } else if (component.getComponent() instanceof android.app.Fragment) {
            bindFrameworkFragment((android.app.Fragment) component.getComponent());
        } else {
            // Any other host type makes construction fail, so a bridge never exists without a
            // binder.
            throw new IllegalArgumentException("unknown component: " + component);
        }
    }

    private void bindFrameworkFragment(android.app.Fragment fragment) {
        binder = FragmentBinder.bind(fragment, this);
    }

    private void bindActivity(Activity activity) {
        binder = FragmentBinder.bind(activity, this);
    }

    private void bindFragmentActivity(FragmentActivity activity) {
        binder = SupportV4LifecycleFragment.bind(activity, this);
    }

    private void bindAppFragment(Fragment fragment) {
        binder = SupportV4LifecycleFragment.bind(fragment, this);
    }

    @Override
    public void onAttach() {
        attachable.handleOnAttach();
    }

    @Override
    public void onCreate() {
        attachable.handleOnCreate();
    }

    @Override
    public void onCreateView() {
        attachable.handleOnCreateView();
    }

    @Override
    public void onActivityCreated() {
        attachable.handleOnActivityCreate();
    }

    @Override
    public void onStart() {
        attachable.handleOnStart();
    }

    @Override
    public void onResume() {
        attachable.handleOnResume();
    }

    @Override
    public void onPause() {
        attachable.handleOnPause();
    }

    @Override
    public void onStop() {
        attachable.handleOnStop();
    }

    @Override
    public void onDestroyView() {
        attachable.handleOnDestroyView();
    }

    @Override
    public void onDestroy() {
        attachable.handleOnDestroy();
    }

    @Override
    public void onDetach() {
        attachable.handleOnDetach();
    }

    /**
     * Orientation changes arrive through the same binder and are forwarded just like lifecycle
     * steps.
     */
    @Override
    public void onLandscape() {
        attachable.handleOnOrientationLandscape();
    }

    @Override
    public void onPortrait() {
        attachable.handleOnOrientationPortrait();
    }

    /**
     * Returns whatever state the bound LifecycleDispatcher reports.
     */
    public int getBinderState() {
        return binder.getState();
    }
}
