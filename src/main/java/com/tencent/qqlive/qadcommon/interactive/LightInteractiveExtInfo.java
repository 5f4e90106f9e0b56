/*
 * Carries extra options for reporting a light interaction: an action type, the view whose
 * coordinates the report uses, and a flag to hold back the click report.
 */
package com.tencent.qqlive.qadcommon.interactive;

import android.view.View;

public class LightInteractiveExtInfo {
    private int mActType = 1014;
    // 上报使用哪个view坐标
    private View mClickView;
    /**
     * The flag is false until a caller sets it, so the click report is not held back by default.
     */
    private boolean mDisallowReportClick = false;

    public int getActType() {
        return mActType;
    }

    public void setActType(int actType) {
        mActType = actType;
    }

    public View getClickView() {
        return mClickView;
    }

    public void setClickView(View clickView) {
        this.mClickView = clickView;
    }

    public boolean isDisallowReportClick() {
        return mDisallowReportClick;
    }

    public void setDisallowReportClick(boolean disallowReportClick) {
        this.mDisallowReportClick = disallowReportClick;
    }
}
