// Plain stand-in for DT VideoReport's fragment collector (outside reporting SDK): fragments report
// their created views; with no reporting backend here, nothing is recorded.
package com.tencent.qqlive.module.videoreport.inject.fragment;

import android.view.View;

public class FragmentCollector {
    public static void onFragmentViewCreated(Object fragment, View view) {
    }
}
