/*
 * Fragment base that, in debug mode, traces the span from onCreate to onResume under the
 * page_fragment category, and that returns the application context whenever no host context is
 * attached.
 */
package com.tencent.videolite.android.basiccomponent.fragment;

import android.content.Context;
import android.os.Bundle;

import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 可埋点页面通用类
 */
public class ReportingFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppGlobals.isDebugMode()) {
            TraceLog.beginWithCategory("page_fragment"
                    , getClass().getSimpleName()
                    , "onCreate()");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppGlobals.isDebugMode()) {
            TraceLog.endWithCategory("page_fragment"
                    , getClass().getSimpleName()
                    , "onResume()");
        }
    }

    @Override
    public Context getContext() {
        // super.getContext is null while the fragment is not attached to a host; callers then get
        // the app context instead of null.
        Context context = super.getContext();
        return context == null ? AppGlobals.getAppContext() : context;
    }

}
