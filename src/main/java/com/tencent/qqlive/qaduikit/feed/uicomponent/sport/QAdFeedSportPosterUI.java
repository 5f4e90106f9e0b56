/*
 * Base poster for sport feed ads. It uses a sport layout and inflates the poster image from a
 * ViewStub whose layout is chosen by an app-wide switch. It sets per-corner radii only when the
 * params ask for round corners, and it hides the UV mark label after each bind.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qadview.image.IQAdImageView;

public class QAdFeedSportPosterUI extends QAdFeedPosterUI {

    public QAdFeedSportPosterUI(Context context) {
        super(context);
    }

    public QAdFeedSportPosterUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportPosterUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResourceID() {
        return R.layout.qad_feed_sport_poster_view;
    }

    @Override
    public void initMargin(QAdFeedPosterUiParams uiParams) {
        // Without round corners nothing is set here, so the view keeps whatever radius it already
        // has.
        if (!uiParams.isHasRoundCorner()) {
            return;
        }
        setRadius(uiParams.getUpperLeftRadius(), uiParams.getUpperRightRadius(), uiParams.getBottomLeftRadius(),
                uiParams.getBottomRightRadius());
    }

    @Override
    public void initPosterImgView() {
        ViewStub posterStub = findViewById(R.id.ad_img_stub);
        // The instanceof test also covers a null result when the layout has no such stub.
        if (!(posterStub instanceof ViewStub)) {
            return;
        }
        if (QAdAppConfig.sEnableUseNewImageView.get()) {
            posterStub.setLayoutResource(R.layout.qad_feed_poster_new_ad_img);
        } else {
            posterStub.setLayoutResource(R.layout.qad_feed_poster_old_ad_img);
        }
        // A ViewStub leaves its parent once inflated, so a repeat call does not inflate again.
        if (posterStub.getParent() != null) {
            View inflate = posterStub.inflate();
            // mPosterImg keeps its earlier value when the inflated view is not an IQAdImageView.
            if (!(inflate instanceof IQAdImageView)) {
                return;
            }
            mPosterImg = (IQAdImageView) inflate;
        }
    }

    @Override
    public void setData(QAdFeedDataInfo feedDataInfo) {
        super.setData(feedDataInfo);
        // Hidden after super.setData, so this visibility is the final one for the bind.
        if (mAdUVMarkLabelView != null) {
            mAdUVMarkLabelView.setVisibility(GONE);
        }
    }
}
