/*
 * Carries the inputs to a single focus ad click, which UVFocusActionHelper.doAdAction reads.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.qadfocus.BaseFocusAdActionEventListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;

public class UVFocusActionParams {
    /**
     * Read only when isFocusHeader is true, as an index into the poster's header list.
     */
    public int focusHeaderPosition;
    public boolean isFocusHeader;
    public AdFeedInfo mAdFeedInfo;
    public AdFocusPoster mPoster;
    public BaseFocusAdActionEventListener.FocusAdUIListener mEventListener;
    public QAdStandardClickReportInfo.ClickExtraInfo mClickInfo;
    /**
     * The value 13 marks an APK download confirm click.
     */
    public int mApkDownloadState;
    public int mActionType;
    /**
     * Passed to the split-page parameter builder.
     */
    public long mPlayedTime;
    public Context mContext;

    public VideoReportInfo videoReportInfo;
    /**
     * Optional; its report params become extra split-page parameters.
     */
    public QAdVrReportParams mVrParams;
}
