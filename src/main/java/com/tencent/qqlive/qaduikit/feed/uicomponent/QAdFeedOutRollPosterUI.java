/*
 * Feed out-roll poster view: one image loaded from the item's URL and stretched to fill, with an
 * optional rounded-corner layer. The constructor inflates the layout and caches the image.
 * initLayoutType inflates the corner layer from its stub only when the params ask for round
 * corners, using one radius for all corners. initFeedClickListener registers the image and this
 * view as click targets, and setData loads the poster with a default background drawable.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedOutRollPosterUI extends QAdFeedBaseUI<QAdReplaceOutRollItem, QAdFeedPosterUiParams> {

    private RoundCornerImageView mRoundCornerView;
    // 设置一个flag防止重复inflate
    private boolean mRoundCornerImageInflated = false;
    private TXImageView mPosterImg;

    public QAdFeedOutRollPosterUI(Context context) {
        this(context, null);
    }

    public QAdFeedOutRollPosterUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedOutRollPosterUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Idempotent: once the corner view is found, later calls return at once and keep the first
     * radius. The stub is inflated at most once; the corner view is then looked up by its own id,
     * and if that fails, the radius is skipped and the next call tries again.
     */
    private void initRoundCornerView(int roundRadius) {
        if (mRoundCornerView != null) {
            return;
        }
        if (!mRoundCornerImageInflated) {
            ViewStub roundCornerStub = findViewById(R.id.img_round_corner);
            if (roundCornerStub != null) {
                roundCornerStub.inflate();
                mRoundCornerImageInflated = true;
            }
        }
        mRoundCornerView = findViewById(R.id.round_corner_img);
        if (mRoundCornerView != null) {
            mRoundCornerView.setRadius(roundRadius);
        }
    }

    private void initView(Context context) {
        inflateView(context);
        mPosterImg = findViewById(R.id.pure_ad_img);
    }

    public void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_out_roll_poster, this);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        setViewOnClickListener(mPosterImg, this);
    }

    @Override
    public void initLayoutType(QAdFeedPosterUiParams paramsInfo) {
        // paramsInfo must be non-null here, as it is dereferenced without a check.
        if (paramsInfo.isHasRoundCorner()) {
            initRoundCornerView(paramsInfo.getRoundRadius());
        }
    }

    @Override
    public void setData(QAdReplaceOutRollItem data) {
        if (data == null) {
            return;
        }
        if (mPosterImg != null) {
            // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
            mPosterImg.updateImageView(data.mPosterImgUrl, ScalingUtils.ScaleType.FIT_XY, R.drawable.qad_photo_default_bkg);
        }
    }

}
