// Plain stand-in for DT VideoReport's reporting base fragment (outside reporting SDK): a plain
// androidx fragment, with no page reporting.
package com.tencent.qqlive.module.videoreport.inject.fragment;

public class ReportAndroidXFragment extends androidx.fragment.app.Fragment {
    public ReportAndroidXFragment() {
        super();
    }

    public ReportAndroidXFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
