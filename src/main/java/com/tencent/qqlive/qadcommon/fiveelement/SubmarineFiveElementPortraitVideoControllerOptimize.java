/*
 * Portrait video variant of the five-element controller. Only the layout from getLayoutID changes,
 * so that layout must hold every view id the parent's initView looks up.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.view.ViewGroup;

import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadcore.R;

public class SubmarineFiveElementPortraitVideoControllerOptimize extends SubmarineFiveElementController {

    public SubmarineFiveElementPortraitVideoControllerOptimize(ViewGroup parentView, AppDownloadChannelInfo channelInfo){
        super(parentView, channelInfo);
    }

    @Override
    public int getLayoutID() {
        return R.layout.qad_pdd_download_five_element_portrait_video_layout_optimize;
    }
}
