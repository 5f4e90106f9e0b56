/*
 * Shows an ad pendant layer over a feed item: an ad tag and its non-clickable twin, a brand
 * ornament (a left-top image plus a top line), a conversion button whose text label can widen, and
 * a reward pendant. setData is the entry point and sends one QAdPendantItem to each section in
 * turn. Conversion errors are caught and logged there, so the reward section is still updated. The
 * conversion section keeps state between calls: mConversionEnable gates both showConversionInfo
 * and expendConversionInfo. The animator built in setConversionData widens the label from zero to
 * its measured text width after a configured delay, so setData must run before
 * expendConversionInfo can do anything.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QADFeedConversionItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantBackwardRewardItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTagUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 描述：信息流回传插件的UI容器
 */

public class QAdTopLevelPendantUI extends QAdFeedBaseUI<QAdPendantItem, QAdFeedTagUiParams> implements IQADConversionUI{

    private static final String TAG = "QAdTopLevelPendantUI";

    //广告标识
    public View mAdTag;
    //不可触摸区域，广告标识
    public View mAdTagUntouchable;
    //左上标
    private TXImageView mLeftTopImageView;
    //顶部线
    private View mTopLineView;
    //转化相关
    //------------------------------
    private View mLayoutQADConversion;
    private TextView mTextViewConversion;
    private ImageView mImageViewConversion;
    /**
     * Rebuilt for each enabled conversion item; the previous instance is cancelled first.
     */
    private ValueAnimator mConversionExpendAnimator;
    private int mFeedStyle;
    /**
     * Pixel width of the conversion text as measured with the label's paint; this is the label's
     * width when the animation ends.
     */
    private float mConversionWidth = 0;
    /**
     * Start delay in milliseconds, derived from the item's expand time, for example 3 becomes
     * 3000.
     */
    private long mConversionStartDelayAnimator = 0;
    private boolean mConversionEnable = false;
    /**
     * Set when an expansion starts and cleared by showConversionInfo, so each show allows at most
     * one expansion.
     */
    private boolean mConversionHasExpend = false;
    //奖励相关
    //------------------------------
    private View backwardRewardRoot;
    private TXImageView backwardRewardIcon;
    private TextView backwardRewardText;


    public QAdTopLevelPendantUI(Context context) {
        this(context, null);
    }

    public QAdTopLevelPendantUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdTopLevelPendantUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor, so every subview field is looked up before any other method
        // can run. A field stays null if the layout lacks its id.
        initView(context);
    }

    public int getLayoutResourceId() {
        return R.layout.qad_feed_top_level_pendant_view;
    }

    public void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to it.
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this);
        mLeftTopImageView = findViewById(R.id.ad_left_top_image_ornament);
        mTopLineView = findViewById(R.id.ad_top_line_ornament);

        // init ad tag
        mAdTag = findViewById(R.id.ad_tag_in_poster);
        mAdTagUntouchable = findViewById(R.id.ad_tag_untouchable);

        // init conversion
        initConversionUI();

        initBackwardRewardUI();
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener mOnFeedClickListener) {
        super.initFeedClickListener(mOnFeedClickListener);
        // Hands the ad tag, the conversion button and the reward pendant to the base-class helper
        // after the base call has run.
        setViewOnClickListener(mAdTag,mLayoutQADConversion,backwardRewardRoot);
    }

    @Override
    public void initLayoutType(QAdFeedTagUiParams qAdFeedTagUiParams) {
        super.initLayoutType(qAdFeedTagUiParams);
        // With null params, the base call still runs but the margins are left as they were.
        if (qAdFeedTagUiParams == null) {
            return;
        }
        // setAdTagMargin ignores zeros, so params can override one margin and leave the other
        // alone.
        setAdTagMargin(qAdFeedTagUiParams.getAdTagMarginTop(), qAdFeedTagUiParams.getAdTagMarginRight());
    }

    /**
     * 1、设置广告标识
     * 2、左上标
     * 3、顶部线
     */
    @Override
    public void setData(QAdPendantItem qAdPendantItem) {
        if (qAdPendantItem == null) {
            return;
        }
        setAdTagData(qAdPendantItem);
        setAdTagUnTouchableData(qAdPendantItem);
        setBrandTagData(qAdPendantItem);
        // Only the conversion step is guarded. A bad color string makes Color.parseColor throw
        // inside it, and the text or background may already have changed by then.
        try {
            setConversionData(qAdPendantItem.getQADFeedConversionItem());
        }catch (Exception e){
            Log.e(TAG,"setConversionData",e);
        }
        // A null reward item hides the pendant.
        setBackwardRewardData(qAdPendantItem.getqAdPendantBackwardRewardItem());
    }

    /**
     * 仅在布局参数为 RelativeLayout.LayoutParams 时设置非零的边距
     */
    public void setAdTagMargin(int top, int right) {
        if (mAdTag == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mAdTag.getLayoutParams();
        // Any other kind of layout params leaves the margins unchanged without notice.
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
        // For example, top 0 and right 12 change only rightMargin; topMargin keeps its earlier
        // value.
        if (top != 0) {
            relativeParams.topMargin = top;
        }
        if (right != 0) {
            relativeParams.rightMargin = right;
        }
    }

    public void setAdTagVisible(int visible) {
        if (mAdTag != null) {
            mAdTag.setVisibility(visible);
        }
    }

    public void setAdTagData(QAdPendantItem qAdPendantItem) {
        if (mAdTag == null) {
            return;
        }
        // Shown only for style 0. Any other style shows the untouchable tag instead, so at most
        // one of the two is visible.
        if (qAdPendantItem.isShowAdTag() && qAdPendantItem.getAdTagStyle() == 0) {
            mAdTag.setVisibility(VISIBLE);
        } else {
            mAdTag.setVisibility(GONE);
        }
        setAdTagMargin(qAdPendantItem.getAdTagMarginTop(), qAdPendantItem.getAdTagMarginRight());
    }

    private void setAdTagUnTouchableData(QAdPendantItem qAdPendantItem) {
        if (mAdTagUntouchable == null) {
            return;
        }
        // When the ad tag is off, the untouchable tag is hidden and keeps its earlier margins.
        if (qAdPendantItem.isShowAdTag()) {
            if (qAdPendantItem.getAdTagStyle() == 0) {
                mAdTagUntouchable.setVisibility(GONE);
            } else {
                mAdTagUntouchable.setVisibility(VISIBLE);
            }
            // The cast has no type check, so this view must sit in a RelativeLayout. Zero margins
            // are skipped, as in setAdTagMargin.
            RelativeLayout.LayoutParams adTagTouchableParams = (RelativeLayout.LayoutParams) mAdTagUntouchable.getLayoutParams();
            if (qAdPendantItem.getAdTagMarginTop() != 0) {
                adTagTouchableParams.topMargin = qAdPendantItem.getAdTagMarginTop();
            }
            if (qAdPendantItem.getAdTagMarginRight() != 0) {
                adTagTouchableParams.rightMargin = qAdPendantItem.getAdTagMarginRight();
            }

        } else {
            mAdTagUntouchable.setVisibility(GONE);
        }
    }

    /**
     * 设置左上标、顶部线
     */
    private void setBrandTagData(QAdPendantItem qAdPendantItem) {
        if (mLeftTopImageView == null || mTopLineView == null) {
            return;
        }
        if (qAdPendantItem.isShowBrandTag()) {
            mLeftTopImageView.setVisibility(View.VISIBLE);
            // With no URL, only the default drawable is set. With a URL, the default drawable is
            // passed along with it.
            if (!TextUtils.isEmpty(qAdPendantItem.getLeftTopImageUrl())) {
                mLeftTopImageView.updateImageView(qAdPendantItem.getLeftTopImageUrl(), R.drawable.ad_default_left_top_pendant);
            } else {
                mLeftTopImageView.updateImageView(R.drawable.ad_default_left_top_pendant);
            }
            mTopLineView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(qAdPendantItem.getTopLineColor())) {
                try {
                    // Accepts strings such as "#FF0000". Invalid text throws, and the catch falls
                    // back to the resource color.
                    int topLineColor = Color.parseColor(qAdPendantItem.getTopLineColor());
                    mTopLineView.setBackgroundColor(topLineColor);
                } catch (Exception e) {
                    mTopLineView.setBackgroundColor(getResources().getColor(R.color.ad_headline_ornament));
                }
            } else {
                mTopLineView.setBackgroundColor(getResources().getColor(R.color.ad_headline_ornament));
            }
        } else {
            mLeftTopImageView.setVisibility(View.GONE);
            mTopLineView.setVisibility(View.GONE);
        }
    }

    private void initConversionUI(){
        mLayoutQADConversion = findViewById(R.id.mLayoutQADConversion);
        mTextViewConversion = findViewById(R.id.mTextViewConversion);
        mImageViewConversion = findViewById(R.id.mImageViewConversion);
    }

    private void initExpendAnimator(@NonNull QADFeedConversionItem qadFeedConversionItem) {
        // measureText uses the label's current paint, so the text size and typeface must be
        // settled before this runs. The result is a float pixel width.
        mConversionWidth = mTextViewConversion.getPaint().measureText(qadFeedConversionItem.getConversionTxt());
        mConversionStartDelayAnimator = qadFeedConversionItem.getConversionExpandTime() * 1000L;
        // Stops the old animator so it no longer drives the label with a width measured for the
        // previous item.
        if (mConversionExpendAnimator != null) {
            mConversionExpendAnimator.cancel();
        }
        mConversionExpendAnimator = ValueAnimator.ofFloat(0, 1);
        mConversionExpendAnimator.setDuration(250L);
        mConversionExpendAnimator.setInterpolator(new DecelerateInterpolator());
        mConversionExpendAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mTextViewConversion == null) {
                    return;
                }
                // showConversionInfo hid the label, so it stays hidden through the start delay and
                // reappears on the first frame.
                if(mTextViewConversion.getVisibility() == View.GONE){
                    mTextViewConversion.setVisibility(VISIBLE);
                }
                // 获取动画的当前值
                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mTextViewConversion.getLayoutParams();
                // Example: with a width of 120 and an animated value of 0.5, the label is 60 px
                // wide; at a value of 1 it reaches the full 120.
                layoutParams.width = (int) (mConversionWidth * animatedValue);
                mTextViewConversion.setLayoutParams(layoutParams);
            }
        });
    }

    private void setConversionData(QADFeedConversionItem qadFeedConversionItem) throws RuntimeException {
        // A null item counts as disabled. The flag is reassigned on every call, so it always
        // reflects the latest item.
        mConversionEnable = qadFeedConversionItem != null && qadFeedConversionItem.getConversionEnable();
        if (!mConversionEnable) {
            Log.i(TAG, "setConversionData mConversionEnable = false");
            // The old animator is kept, but expendConversionInfo returns early while the flag is
            // false.
            mLayoutQADConversion.setVisibility(View.GONE);
            return;
        }
        Log.i(TAG, "setConversionData ：" + qadFeedConversionItem.toString());
        mLayoutQADConversion.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(qadFeedConversionItem.getConversionIconUrl())) {
            mImageViewConversion.setVisibility(GONE);
        } else {
            mImageViewConversion.setVisibility(VISIBLE);
        }

        // Runs after the flag is set, so it collapses the label to width 0 and clears
        // mConversionHasExpend. A new item can then expand again.
        showConversionInfo();//刷新样式
        mTextViewConversion.setText(qadFeedConversionItem.getConversionTxt());

        // Built after the text is set, and it measures the item's text directly.
        initExpendAnimator(qadFeedConversionItem);//init expend animator

        //样式
        if (!TextUtils.isEmpty(qadFeedConversionItem.getConversionTxtColor())) {
            mTextViewConversion.setTextColor(Color.parseColor(qadFeedConversionItem.getConversionTxtColor()));
        }
        if (!TextUtils.isEmpty(qadFeedConversionItem.getConversionBgColor())) {
            mLayoutQADConversion.setBackground(QAdUIUtils.tintDrawable(mLayoutQADConversion.getBackground(), Color.parseColor(qadFeedConversionItem.getConversionBgColor())));
            // The icon tint reuses the text color string, so it must also be a valid color. A
            // parse failure here is caught in setData after the background has already been
            // tinted.
            mImageViewConversion.setColorFilter(Color.parseColor(qadFeedConversionItem.getConversionTxtColor()));
        }
    }

    @Override
    public boolean conversionEnable() {
        Log.i(TAG, "conversionEnable :" + mConversionEnable);
        return mConversionEnable;
    }

    @UiThread
    @Override
    public void showConversionInfo() {
        // Disabled conversion leaves the label untouched.
        if (!mConversionEnable) {
            Log.i(TAG, "showConversionInfo err");
            return;
        }
        mConversionHasExpend = false;
        Log.i(TAG, "showConversionInfo");
        // Both hidden and zero width, so the expansion grows from nothing rather than jumping from
        // an old width.
        mTextViewConversion.setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = mTextViewConversion.getLayoutParams();
        layoutParams.width = 0;
        mTextViewConversion.setLayoutParams(layoutParams);
    }

    @UiThread
    @Override
    public void expendConversionInfo() {
        if (!mConversionEnable) {
            Log.i(TAG, "expendConversionInfo mConversionEnable = false");
            return;
        }
        // This happens when setData never received an enabled conversion item.
        if (mConversionExpendAnimator == null) {
            Log.i(TAG, "expendConversionInfo mConversionExpendAnimator is null ");
            return;
        }
        // isStarted is also true during the start delay, so repeated calls then do not restart the
        // animation. mConversionHasExpend blocks further calls after it ends until
        // showConversionInfo runs.
        if (mConversionExpendAnimator.isStarted() || mConversionHasExpend) {
            Log.i(TAG, "expendConversionInfo  has expend");
            return;
        }
        Log.i(TAG, "expendConversionInfo");
        mConversionHasExpend = true;
        // The delay is applied again on each start, because the animator is rebuilt per item.
        mConversionExpendAnimator.setStartDelay(mConversionStartDelayAnimator);
        mConversionExpendAnimator.start();
    }

    private void initBackwardRewardUI(){
        backwardRewardRoot = findViewById(R.id.pendant_view);
        backwardRewardIcon = findViewById(R.id.pendant_icon);
        backwardRewardText = findViewById(R.id.pendant_text);
    }

    //设置奖励插件
    private void setBackwardRewardData(QAdPendantBackwardRewardItem qAdPendantBackwardRewardItem){
        // The null checks let a layout without a reward pendant skip this section.
        if(qAdPendantBackwardRewardItem == null){
            if(backwardRewardRoot != null){
                backwardRewardRoot.setVisibility(GONE);
            }
            return;
        }
        if(backwardRewardRoot != null){
            backwardRewardRoot.setVisibility(VISIBLE);
        }
        if(backwardRewardIcon != null){
            backwardRewardIcon.setImageURI(qAdPendantBackwardRewardItem.getIconUrl());
        }
        if(backwardRewardText != null){
            backwardRewardText.setText(qAdPendantBackwardRewardItem.getPendentText());
        }
    }

    @Override
    public void hidePendantItems() {
        // Hides only the conversion and reward sections; the ad tag and brand ornament stay. The
        // next setData call shows them again according to its item. Unlike elsewhere, there is no
        // null check, so both views must exist.
        mLayoutQADConversion.setVisibility(View.GONE);
        backwardRewardRoot.setVisibility(View.GONE);
    }
}
