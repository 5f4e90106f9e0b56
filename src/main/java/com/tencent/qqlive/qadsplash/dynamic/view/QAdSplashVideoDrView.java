/*
 * Video splash ad view. It looks up its template elements by id, tags the skip and mute buttons
 * for reporting, and moves the top container below any display cutout after layout. It exposes the
 * skip, mute and video elements to callers and keeps a mute flag. Binding ignores both data
 * arguments and builds the bind action from the dispatcher alone.
 */
package com.tencent.qqlive.qadsplash.dynamic.view;

import android.content.Context;

import com.tencent.qqlive.qadsplash.dynamic.bindaction.SplashVideoAdBindAction;
import com.tencent.qqlive.qadsplash.dynamic.utils.QAdDrUtils;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

public class QAdSplashVideoDrView extends AbsQAdDrView<SplashVideoAdBindAction> {
    private static final String TAG = QAdSplashVideoDrView.class.getSimpleName();
    private BaseElement mImageElement;
    private BaseElement mSkipElement;
    private BaseElement mAdBottomContainer;
    private BaseElement mAdTopContainer;
    /**
     * Only stored and returned here; setting it does not change any element.
     */
    private boolean mMuted;
    private BaseElement mMuteElement;
    private BaseElement mVideoElement;
    private BaseElement mAdLogo;



    public QAdSplashVideoDrView(Context context, BasePresenter.AttachListener attachListener) {
        super(context, attachListener);
    }


    @Override
    public void afterLayout() {
        super.afterLayout();
        // Does nothing until initElements has set mAdTopContainer, because a null element makes
        // moveDownToAvoidCutout return early.
        QAdDrUtils.moveDownToAvoidCutout(this, mAdTopContainer);
    }

    public boolean getMute() {
        return mMuted;
    }

    /**
     * These getters return null before initElements runs or when the template lacks the matching
     * id.
     */
    public BaseElement getMuteElement() {
        return mMuteElement;
    }

    public BaseElement getSkipElement() {
        return mSkipElement;
    }

    public BaseElement getVideoElement() {
        return mVideoElement;
    }

    @Override
    public void initElements() {
        mImageElement = this.getElementById("ad_image");
        mSkipElement = this.getElementById("ad_skip");
        mAdBottomContainer = this.getElementById("ad_bottom_container");
        mAdTopContainer = this.getElementById("ad_top_container");
        mAdLogo = this.getElementById("ad_logo");
        mVideoElement = this.getElementById("ad_video");
        mMuteElement = this.getElementById("ad_mute");
        if (mSkipElement != null) {
            mSkipElement.setReportId("ad_skip");
        }

        if (mMuteElement != null) {
            // The mute button reports under "ad_sound", not its element id "ad_mute".
            mMuteElement.setReportId("ad_sound");
        }
    }

    @Override
    public SplashVideoAdBindAction getBindAction(Object dataModel, Object extraData) {
        // Needs inflateTemplate to have run first; otherwise mDispatcher is null, although
        // bindData already refuses in that case.
        return new SplashVideoAdBindAction(mDispatcher);
    }

    public void setMute(boolean mute) {
        this.mMuted = mute;
    }
}
