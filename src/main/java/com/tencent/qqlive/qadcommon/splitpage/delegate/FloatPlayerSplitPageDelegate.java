/*
 * Split page delegate for the floating player: it inflates the plain split page layout, reports
 * page type 2, and exposes the ad_split_page_id view as the root for view reporting.
 */
package com.tencent.qqlive.qadcommon.splitpage.delegate;

import android.os.Bundle;
import android.view.View;

import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcore.R;

// 浮层播放器落地页
public class FloatPlayerSplitPageDelegate extends SplitPageBaseDelegate {

    /**
     * Null until onCreate has run, so getVrReportRootView returns null before that.
     */
    private View reportRootView;

    public FloatPlayerSplitPageDelegate(AdSplitPageActivity activity) {
        super(activity);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.qad_activity_ad_split_page;
    }

    @Override
    public View getVrReportRootView() {
        return reportRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up only after the base onCreate has run.
        reportRootView = findViewById(R.id.ad_split_page_id);
    }

    @Override
    public int getSplitPageType() {
        return 2;
    }
}
