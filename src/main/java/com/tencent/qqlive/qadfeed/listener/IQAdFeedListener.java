/*
 * Contract for a feed ad view component. It hands out its root and anchor views, takes an ad plus
 * position and VR report parameters to load or update, accepts IQAdEvent receivers through
 * register and unregister, reports whether playback is allowed, and is released through onDestroy.
 */
package com.tencent.qqlive.qadfeed.listener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;

public interface IQAdFeedListener {

    @NonNull
    View getFeedView();

    void loadAd(@Nullable AdFeedInfo adFeedInfo, int index, boolean shouldPlayVideo, @Nullable QAdVrReportParams vrReportParams);
    void updateUI(int position);

    void notifyEvent(int type, Object... args);

    void handleAdInfoAndVrParams(AdFeedInfo mAdFeedInfo , int position, QAdVrReportParams vrReportParams);
    void registerListener(IQAdEvent eventReceiver);

    void unRegisterListener(IQAdEvent eventReceiver);

    void onDestroy();

    boolean isPlayEnable();

    @Nullable
    View getAnchorView();

    @Nullable
    Bundle getPlayConfigBundle();

    void firstInitView();
}
