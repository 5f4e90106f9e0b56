/*
 * Platform fragment added by LifecycleManager for Activity and platform Fragment hosts; it
 * forwards its own onCreate and onDestroy, after the superclass runs, to the listeners held by its
 * LifecycleOperator.
 */
package com.tencent.qqlive.modelv2.lifecycle.fragment;

import android.os.Bundle;

import com.tencent.qqlive.modelv2.lifecycle.ILifecycleListener;
import com.tencent.qqlive.modelv2.lifecycle.LifecycleOperator;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportFragment;

public class LifecycleFragment extends ReportFragment {

    /**
     * Full class name, used by LifecycleManager as the tag when adding this fragment.
     */
    public static final String TAG = LifecycleFragment.class.getName();

    private LifecycleOperator mLifecycleOperator = new LifecycleOperator();

    public void addLifecycleListener(ILifecycleListener lifecycleListener) {
        mLifecycleOperator.addLifecycleListener(lifecycleListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleOperator.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycleOperator.onDestroy();
    }
}
