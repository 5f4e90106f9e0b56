/*
 * Home feed player fragment that can be given a ready-made root view, returned by the first
 * createView instead of inflating.
 */
package com.tencent.submarine.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.submarine.basic.log.QQLiveLog;

public class OneTakeLaunchHomePlayFragment extends HomeFeedsPlayerFragment {
    private static final String TAG = "OneTakeLaunchHomePlayFragment";
    private View preCreatedView;

    public OneTakeLaunchHomePlayFragment(View preCreatedView) {
        super();
        this.preCreatedView = preCreatedView;
    }

    /**
     * Leaves preCreatedView null, so createView always inflates.
     */
    public OneTakeLaunchHomePlayFragment() {
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        QQLiveLog.i(TAG, "createView = " + preCreatedView);
        // The field is cleared after use, so a later createView inflates a fresh layout.
        if (preCreatedView != null) {
            View view = preCreatedView;
            preCreatedView = null;
            return view;
        }
        return super.createView(inflater, container);
    }
}
