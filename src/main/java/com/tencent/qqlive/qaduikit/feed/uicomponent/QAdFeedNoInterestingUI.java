/*
 * Feed card view that shows the poster image blurred under a tinted overlay, with an optional
 * rounded-corner layer. The constructor inflates the layout and caches the image view.
 * initLayoutType then stores the target size and, if the params ask for it, inflates the corner
 * layer from its stub. setData uses the stored size to build the blur config, so initLayoutType
 * must run before setData; otherwise the blur is given a width and height of 0.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadconfig.util.QADBitmapBlurUtil;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedNoInterestingUI extends QAdFeedBaseUI<QAdFeedDataInfo, QAdFeedPosterUiParams> {

    private TXImageView mImage;
    private RoundCornerImageView mRoundCornerView;
    // 设置一个flag防止重复inflate
    private boolean mRoundCornerImageInflated = false;

    private int mImageWidth;
    private int mImageHeight;

    public QAdFeedNoInterestingUI(Context context) {
        this(context, null);
    }

    public QAdFeedNoInterestingUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedNoInterestingUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs at most once per view: after the first lookup finds the corner view, later calls return
     * early, so radii from later params are ignored. If no stub is found, the method still looks
     * the corner view up by its own id and skips the radii when that lookup also fails, so the
     * next call tries again.
     */
    private void initRoundCornerView(int upperLeftRadius, int upperRightRadius, int bottomLeftRadius, int bottomRightRadius) {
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
            mRoundCornerView.setRadius(upperLeftRadius, upperRightRadius, bottomLeftRadius, bottomRightRadius);
        }
    }

    public void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_no_interesting_view, this);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener touchListener) {
        super.initOnTouchListener(touchListener);
    }

    public void initView(Context context) {
        inflateView(context);
        mImage = findViewById(R.id.image);
    }

    @Override
    public void initLayoutType(QAdFeedPosterUiParams paramsInfo) {
        mImageWidth = paramsInfo.getWidth();
        mImageHeight = paramsInfo.getHeight();
        // Without round corners the stub is never inflated and the corner layer stays absent.
        if(paramsInfo.isHasRoundCorner()){
            initRoundCornerView(paramsInfo.getUpperLeftRadius(), paramsInfo.getUpperRightRadius(),
                    paramsInfo.getBottomLeftRadius(),paramsInfo.getBottomRightRadius());
        }
    }

    @Override
    public void setData(QAdFeedDataInfo data) {
        // Null data does nothing, so the image keeps whatever it showed before.
        if (data == null) {
            return;
        }
        QAdPosterItem item = data.mPosterItem;
        // The tint is the half-black color resource, and the width and height are the ones stored
        // by initLayoutType.
        QADBitmapBlurUtil.BitmapConfig config = new QADBitmapBlurUtil.BitmapConfig(ColorUtils.getColor(R.color.black_50), 100, mImageWidth, mImageHeight);
        QADBitmapBlurUtil.setImageViewBlur(mImage, item.mPosterImgUrl, config);
    }
}
