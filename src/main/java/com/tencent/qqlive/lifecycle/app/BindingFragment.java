/*
 * A fragment with no view that turns each framework lifecycle callback into the matching
 * LifecycleState event on its own LifeCycleObserver, so that observer's listeners follow the
 * host's lifecycle. Each override calls super first and then notifies, except onCreateView.
 * onCreateView notifies, reports view creation to FragmentCollector with a null view, and returns
 * null. Configuration changes are reported as orientation events.
 */
package com.tencent.qqlive.lifecycle.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.lifecycle.LifeCycleObserver;
import com.tencent.qqlive.lifecycle.LifecycleState;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportFragment;

/**
 * 用于绑定与Activity生命周期保持同步
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BindingFragment extends ReportFragment {

    /**
     * Created once with the fragment and never replaced. LifeCycle.bind returns this same object
     * to callers.
     */
    private final LifeCycleObserver mLifecycleObserver = new LifeCycleObserver();

    public LifeCycleObserver getLifecycleBehavior() {
        return mLifecycleObserver;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLifecycleObserver.onState(LifecycleState.ACTIVITY_CREATE);
    }


    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        mLifecycleObserver.onState(LifecycleState.ATTACH);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including an undefined value, is reported as
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLifecycleObserver.onState(LifecycleState.ORIENTATION_LANDSCAPE);
        } else {
            mLifecycleObserver.onState(LifecycleState.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleObserver.onState(LifecycleState.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLifecycleObserver.onState(LifecycleState.CREATE_VIEW);
        FragmentCollector.onFragmentViewCreated(this, null);
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycleObserver.onState(LifecycleState.DESTROY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLifecycleObserver.onState(LifecycleState.DESTROY_VIEW);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLifecycleObserver.onState(LifecycleState.DETACH);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLifecycleObserver.onState(LifecycleState.PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleObserver.onState(LifecycleState.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleObserver.onState(LifecycleState.START);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleObserver.onState(LifecycleState.STOP);
    }
}
