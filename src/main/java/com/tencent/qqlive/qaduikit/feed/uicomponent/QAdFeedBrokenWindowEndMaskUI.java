/*
 * Draws the end-of-playback mask for the broken-window variant. initViews finds a title, subtitle,
 * short title, action button and an empty bottom area, and styles the button. The click and touch
 * setup methods route events from all five views to the parent's handlers, so they need initViews
 * to have run first. onDataSet fills the three texts from the end item. Every skin change repaints
 * the background as a rounded vertical gradient built from the style palette's C4 colour. Icon and
 * text updates are forwarded to the button view; updateActionBgColor is left empty.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedBrokenWindowEndMaskUI extends QAdFeedPlayerEndMaskUI {

    /**
     * Corner radius in dp, converted to pixels each time the gradient is built.
     */
    public static final int BG_RADIUS = 8;

    private static final String TAG = "QAdFeedBrokenWindowEndMaskUI";

    private TextView mTitleTv;
    private TextView mSubtitleTv;
    private TextView mShortTitleTv;
    private QAdActionButtonView mQAdActionButtonView;
    private View mBottomView;

    public QAdFeedBrokenWindowEndMaskUI(Context context) {
        super(context);
    }

    public QAdFeedBrokenWindowEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBrokenWindowEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_broken_window_end_mask_view;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // The views passed here are assigned in initViews and are null before it runs.
        setViewOnClickListener(mSubtitleTv, mTitleTv, mShortTitleTv, mQAdActionButtonView, mBottomView);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener touchListener) {
        super.initOnTouchListener(touchListener);
        // The same five views receive the touch listener as well as the click listener.
        setViewOnTouchListener(mSubtitleTv, mTitleTv, mShortTitleTv, mQAdActionButtonView, mBottomView);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mTitleTv = findViewById(R.id.mask_name);
        mSubtitleTv = findViewById(R.id.ad_feed_mask_subtitle);
        mShortTitleTv = findViewById(R.id.ad_feed_mask_short_title);
        mQAdActionButtonView = findViewById(R.id.ad_feed_mask_action_btn);
        // The icon colour is skin_cf1 converted to a hex string, the form updateActionIconColor
        // accepts.
        mQAdActionButtonView.updateStyle(8);
        mQAdActionButtonView.updateActionIconColor(QAdStringUtil.getHexColorString(ColorUtils.getColor(R.color.skin_cf1)));


        mBottomView = findViewById(R.id.ad_feed_mask_bottom_empty_layout);
    }

    @Override
    public void onSkinChange(FeedViewSkinType skinType) {
        super.onSkinChange(skinType);
        // The background is rebuilt after the parent has handled the skin. With no style info or
        // palette, the current background stays.
        setBGDrawable();
    }

    public void setBGDrawable() {
        if (getStyleInfo() != null && getStyleInfo().palette != null) {
            String c4 = getStyleInfo().palette.C4;
            int colorInt = ColorUtils.parseColor(c4);
            // A result of 0, which also covers a fully transparent colour, keeps the current
            // background and logs the raw C4 string.
            if (colorInt == 0) {
                QAdLog.w(TAG, "setBGDrawable err:" + c4);
                return;
            }
            // The three stops are spread top to bottom: C4 at 80% alpha at the top edge, full C4
            // at mid-height, and full C4 at the bottom. So only the upper half fades.
            int[] colors = new int[]{ColorUtils.getColorWithAlpha(0.8f, colorInt), colorInt, colorInt};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradientDrawable.setCornerRadius(QAdUIUtils.dip2px(BG_RADIUS));
            setBackground(gradientDrawable);
        }
    }

    @Override
    public void updateActionIcon(String iconUrl, @DrawableRes int drawableRes) {
        // The icon update is skipped when the button view was not found.
        if (mQAdActionButtonView != null) {
            mQAdActionButtonView.updateActionIcon(iconUrl, drawableRes);
        }
    }

    @Override
    public void updateActionText(String btnText) {
        // Relies on initViews having assigned the button.
        mQAdActionButtonView.updateActionTv(btnText);
    }

    @Override
    public void updateActionBgColor(String bgColor) {
    }

    @Override
    public void onDataSet(QAdMaskEndItem qAdMaskEndItem) {
        // The parent handles the item first. A null item leaves the three texts as they were.
        super.onDataSet(qAdMaskEndItem);
        if (qAdMaskEndItem != null) {
            mTitleTv.setText(qAdMaskEndItem.getActionTitle());
            mSubtitleTv.setText(qAdMaskEndItem.getActionSubTitle());
            mShortTitleTv.setText(qAdMaskEndItem.getShortTitle());
        }
    }
}
