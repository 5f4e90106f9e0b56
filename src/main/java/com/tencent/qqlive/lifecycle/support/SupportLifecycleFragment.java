/*
 * An androidx headless fragment that turns each of its lifecycle callbacks and orientation changes
 * into a LifecycleDispatcher event. Apart from view creation, each callback calls super first and
 * then dispatches. It extends ReportAndroidXFragment and reports its view creation to
 * FragmentCollector.
 */
package com.tencent.qqlive.lifecycle.support;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

public final class SupportLifecycleFragment extends ReportAndroidXFragment {
    /**
     * Owned by this instance alone. A new instance begins with no observers and state -1.
     */
    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    public LifecycleDispatcher getDispatcher(){
        return dispatcher;
    }

    /**
     * androidx invokes this overload from onAttach(Context) only when the host has an activity.
     * Without an activity host, no ATTACH event is dispatched.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_CREATE);
    }

    /**
     * Returns null so no view is created. The event is dispatched before the collector call, and
     * super is not called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_CREATE_VIEW);
        FragmentCollector.onFragmentViewCreated(this, null);
        return null;
    }

    /**
     * Runs after onCreateView in the framework's order, so observers see CREATE_VIEW (2) before
     * ACTIVITY_CREATE (3).
     */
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
    public void onDestroyView() {
        super.onDestroyView();
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_DESTROY_VIEW);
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
        // Every non-landscape orientation, including undefined, is reported as PORTRAIT (12), and
        // getState keeps the last lifecycle code.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_LANDSCAPE);
        else
            dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_PORTRAIT);
    }
}
