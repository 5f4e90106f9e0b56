/*
 * androidx counterpart of LifecycleFragment, added by LifecycleManager for FragmentActivity and
 * androidx Fragment hosts; it notifies listeners after the superclass callbacks run.
 */
package com.tencent.qqlive.modelv2.lifecycle.fragment;

import android.os.Bundle;

import com.tencent.qqlive.modelv2.lifecycle.ILifecycleListener;
import com.tencent.qqlive.modelv2.lifecycle.LifecycleOperator;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

public class LifecycleFragmentV4 extends ReportAndroidXFragment {

    public static final String TAG = LifecycleFragmentV4.class.getName();

    private LifecycleOperator mLifecycleOperator = new LifecycleOperator();

    /**
     * A listener must be added before onCreate runs in order to receive it, and LifecycleManager
     * adds listeners before committing.
     */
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
