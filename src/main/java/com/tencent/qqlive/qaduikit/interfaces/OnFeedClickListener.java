package com.tencent.qqlive.qaduikit.interfaces;

import android.view.View;

/**
 * 将点击及上报绑定交给外层处理
 */
public interface OnFeedClickListener {
    /**
     * Only the click goes here; report binding uses onBindReport.
     */
    void onClick(View view);

    /**
     * 绑定view对应的上报数据
     * @param view 广告view
     */
    void onBindReport(View view);
}
