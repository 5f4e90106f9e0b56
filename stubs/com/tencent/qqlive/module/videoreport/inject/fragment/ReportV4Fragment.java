// Plain stand-in for DT VideoReport's reporting base fragment for the support library (outside
// reporting SDK): a plain support fragment, with no page reporting.
package com.tencent.qqlive.module.videoreport.inject.fragment;

public class ReportV4Fragment extends android.support.v4.app.Fragment {
    public ReportV4Fragment() {
        super();
    }
}
