/*
 * A headless platform fragment that forwards each of its lifecycle callbacks and orientation
 * changes to its own LifecycleDispatcher. Most callbacks call super first and dispatch afterwards,
 * so observers see an event after the framework has done that step. It extends ReportFragment and
 * reports its view creation to FragmentCollector.
 */
package com.tencent.qqlive.lifecycle.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.lifecycle.LifecycleDispatcher;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LifecycleFragment extends ReportFragment {
    /**
     * Each instance gets its own dispatcher. A fragment instance created anew therefore starts
     * with no observers and state -1.
     */
    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    public LifecycleDispatcher getDispatcher(){
        return dispatcher;
    }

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
     * The framework calls this after onCreateView despite the source order, so state moves from 2
     * to 3.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_ACTIVITY_CREATE);
    }

    /**
     * Returns null so the fragment has no UI. Unlike the other callbacks, it dispatches before the
     * collector call and does not invoke super.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_CREATE_VIEW);
        FragmentCollector.onFragmentViewCreated(this, null);
        return null;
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
        // Any orientation other than landscape, including undefined or square, is dispatched as
        // PORTRAIT (12).
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_LANDSCAPE);
        else
            dispatcher.dispatchEvent(LifecycleDispatcher.LIFECYCLE_STATE_PORTRAIT);
    }
}
