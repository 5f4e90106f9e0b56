/*
 * Turns each androidx fragment callback into a LifecycleState and hands it to the single
 * LifeCycleObserver this fragment owns, so listeners registered on that observer follow the host's
 * lifecycle. Every override calls the framework method first and only then reports the state.
 * onCreateView returns null, so the fragment adds nothing to the layout. LifeCycleCompact creates,
 * finds and removes these fragments, and callers reach the observer through getLifecycleBehavior.
 */
package com.tencent.qqlive.lifecycle.compact;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.lifecycle.LifeCycleObserver;
import com.tencent.qqlive.lifecycle.LifecycleState;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

/**
 * androidx twin of BindingFragment: a fragment with no view whose callbacks feed one observer.
 */
public class BindingFragmentCompact extends ReportAndroidXFragment {

    /**
     * Created with the fragment and never replaced, so the observer returned from
     * LifeCycleCompact.bind stays the same one for as long as this fragment instance lives.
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // States arrive in the framework's order, so a listener registered before the add
        // transaction runs, as LifeCycleCompact does, sees ATTACH first.
        mLifecycleObserver.onState(LifecycleState.ATTACH);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined or square, is reported as
        // ORIENTATION_PORTRAIT.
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // super.onCreateView is not called, and the report collector's view-created hook is given
        // a null view to match the null returned.
        mLifecycleObserver.onState(LifecycleState.CREATE_VIEW);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, null);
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
