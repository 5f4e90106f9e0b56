// Plain stand-in for DT VideoReport's reporting base fragment (outside reporting SDK): a plain
// platform fragment, with no page reporting.
package com.tencent.qqlive.module.videoreport.inject.fragment;

@SuppressWarnings("deprecation")
public class ReportFragment extends android.app.Fragment {
}
