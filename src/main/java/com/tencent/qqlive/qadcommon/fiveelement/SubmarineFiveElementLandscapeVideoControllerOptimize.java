/*
 * Landscape video variant of the five-element controller. It keeps the parent's view lookup and
 * dialog behaviour and only swaps the inflated layout, which must define the same view ids.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.view.ViewGroup;

import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadcore.R;

/**
 * 横版头图视频广告-五元素控制器
 */
public class SubmarineFiveElementLandscapeVideoControllerOptimize extends SubmarineFiveElementController  {

    public SubmarineFiveElementLandscapeVideoControllerOptimize(ViewGroup parentView, AppDownloadChannelInfo channelInfo) {
        super(parentView, channelInfo);
    }

    @Override
    public int getLayoutID() {
        return R.layout.qad_pdd_download_five_element_landscape_video_layout_optimize;
    }
}
