/*
 * Mutable holder for an action button's data: a title, a mask title, an action wrapper and a
 * download flag. All are set and read through plain accessors with no checks.
 */
package com.tencent.qqlive.qadfeed.model;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;

public class QAdFeedActionBtnData {

    private AdActionTitle mActionTitle;
    private AdActionTitle mMaskActionTitle;
    private QAdActionWrapper mAdActionWrapper;
    /**
     * Stays false until setCanDownload is called, since the field starts at the boolean default.
     */
    private boolean mCanDownload;

    public AdActionTitle getActionTitle() {
        return mActionTitle;
    }

    public QAdActionWrapper getAdActionWrapper() {
        return mAdActionWrapper;
    }

    public AdActionTitle getMaskActionTitle() {
        return mMaskActionTitle;
    }

    public boolean isCanDownload() {
        return mCanDownload;
    }

    /**
     * Stores null as given, so getActionTitle can return null.
     */
    public void setActionTitle(@Nullable AdActionTitle actionTitle) {
        mActionTitle = actionTitle;
    }

    public void setAdActionWrapper(@Nullable QAdActionWrapper adActionWrapper) {
        mAdActionWrapper = adActionWrapper;
    }

    public void setCanDownload(boolean mCanDownload) {
        this.mCanDownload = mCanDownload;
    }

    public void setMaskActionTitle(AdActionTitle mMaskActionTitle) {
        this.mMaskActionTitle = mMaskActionTitle;
    }
}
