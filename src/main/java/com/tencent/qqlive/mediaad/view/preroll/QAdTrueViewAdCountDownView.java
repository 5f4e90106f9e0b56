/*
 * Drives the countdown overlay of a TrueView pre-roll ad on top of the base countdown view. Its
 * own layout is inflated, and the separator, skip tip, left-time tip and VIP tip views are
 * assigned before the base init runs. The host passes the ad's position through updateAdIndex and
 * updateAdNumber, and the skip tip shows these as an "index/number" suffix. updateData shows or
 * hides the VIP tip and the separator depending on the poster's skip title, and sets the skip
 * tip's right padding to match.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

/**
 * TrueView 广告的倒计时操作View
 */
public class QAdTrueViewAdCountDownView extends QAdBaseCountDownView {

    /**
     * Right padding in dp for the skip tip while the VIP tip follows it. The larger value below is
     * used when the VIP tip is hidden.
     */
    private static final float SKIP_TEXT_VIEW_PADDING_END = 4f;
    private static final float SKIP_TEXT_VIEW_PADDING_END_WHEN_NO_VIP = 12.5f;
    /**
     * One-based position of the current ad, set from a zero-based index in updateAdIndex.
     */
    private int         mAdIndex;
    private int         mAdNumber;
    @Nullable
    private TextView    mVipSkipAdTip;

    public QAdTrueViewAdCountDownView(Context context) {
        super(context);
    }

    public QAdTrueViewAdCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.preroll_ad_true_view_count_down_view, this);
        mSkipTextViewSeparator = (TextView) findViewById(R.id.tv_separator);
        mSkipTextViewTip = (TextView) findViewById(R.id.tv_skip_tips);
        mSkipTextViewLeftTimeTip = (TextView) findViewById(R.id.tv_left_time_tip);
        mVipSkipAdTip = (TextView) findViewById(R.id.tv_vip_skip_ad);
        // The view fields are assigned before the base init is called.
        super.init(context);
    }

    @Override
    public boolean isNeedUpdateSkipDuration() {
        boolean isSkipOne = QADInsideDataHelper.isSkipOne(mVideoPoster);
        QAdLog.i("QAdCountDownView", "isNeedUpdateSkipDuration: adIndex=" + mAdIndex + ", skipType=" + isSkipOne);
        // For example, the first ad (index 0, stored as 1) always returns true. The second ad
        // (stored as 2) returns true only when the poster passes isSkipOne.
        return mAdIndex <= 1 || isSkipOne;
    }

    @Override
    public void updateAdNumber(int adNumber) {
        mAdNumber = adNumber;
    }

    @Override
    public void updateAdIndex(int adIndex) {
        // Stores a one-based value: input 0 becomes 1 and is shown as "1/3" when three ads play.
        mAdIndex = adIndex + 1;
    }

    @Override
    public void updateSkipTextViewTip(@Nullable String countTimeTip) {
        if (mSkipTextViewTip == null) {
            QAdLog.w("QAdCountDownView", "updateSkipTextViewTip: mSkipTextViewTip is null");
            return;
        }

        // In picture-in-picture mode a fixed short string and colour replace the countdown text,
        // and no position suffix is added.
        if (hasPicInPic) {
            mSkipTextViewTip.setTextColor(Utils.getColor(R.color.ad_mid_countdown_tip));
            mSkipTextViewTip.setText(Utils.getString(R.string.ad_skip_text_mini));
        } else {
            String adIndexText = "";
            // The suffix is added only when there is more than one ad. With tip "5s", index 2 and
            // number 3 the text is "5s 2/3"; with one ad it stays "5s". A null or empty tip leaves
            // only the suffix.
            if (mAdNumber > 1) {
                adIndexText = " " + mAdIndex + "/" + mAdNumber;
            }
            String countTipText = (TextUtils.isEmpty(countTimeTip) ? "" : countTimeTip) + adIndexText;
            // Parsed as HTML, so markup in the tip is rendered rather than shown literally.
            mSkipTextViewTip.setText(Html.fromHtml(countTipText));
        }
    }

    @Override
    public void setonVipTipClickListener(View.OnClickListener onVipTipClickListener) {
        if (mVipSkipAdTip == null) {
            QAdLog.w("QAdCountDownView", "setonVipTipClickListener, mVipSkipAdTip is null");
            return;
        }
        mVipSkipAdTip.setOnClickListener(onVipTipClickListener);
    }

    @Override
    public void updateData(AdInsideVideoPoster videoPoster, int skipDuration, boolean hasPicInPic, boolean hasOutPic) {
        // The base update runs first, even when the early return below follows.
        super.updateData(videoPoster, skipDuration, hasPicInPic, hasOutPic);
        if (videoPoster == null || mVipSkipAdTip == null) {
            QAdLog.w("QAdCountDownView", "updateData: videoPoster(" + videoPoster + ") is null or mVipSkipAdTip is null");
            return;
        }
        // A null or empty title hides the VIP tip and the separator and widens the skip tip's
        // right padding. Any other title is shown in the VIP tip.
        if (TextUtils.isEmpty(videoPoster.trueViewSkipAdTitle)) {
            QAdLog.d("QAdCountDownView", "updateData: trueViewSkipAdTitle is empty, let vipView and separatorView gone");
            setVipSkipAdTipVisibility(View.GONE);
            setSkipTextViewSeparatorVisibility(View.GONE);
            setSkipTextViewPaddingRight(SKIP_TEXT_VIEW_PADDING_END_WHEN_NO_VIP);
        } else {
            QAdLog.d("QAdCountDownView", "updateData: trueViewSkipAdTitle is not empty, show vipView and separatorView");
            setVipSkipAdTipVisibility(View.VISIBLE);
            setSkipTextViewSeparatorVisibility(View.VISIBLE);
            setVipSkipAdTip(videoPoster.trueViewSkipAdTitle);
            setSkipTextViewPaddingRight(SKIP_TEXT_VIEW_PADDING_END);
        }
    }

    private void setSkipTextViewPaddingRight(float dpValue) {
        if (mSkipTextViewTip != null) {
            // Only the right padding changes; the other sides keep their current values. The dp
            // value is converted to pixels.
            mSkipTextViewTip.setPadding(mSkipTextViewTip.getPaddingLeft(), mSkipTextViewTip.getPaddingTop(), AdCoreUtils.dip2px(dpValue), mSkipTextViewTip.getPaddingBottom());
        }
    }

    private void setSkipTextViewSeparatorVisibility(int visibility) {
        if (mSkipTextViewSeparator != null) {
            mSkipTextViewSeparator.setVisibility(visibility);
        }
    }

    private void setVipSkipAdTip(@NonNull String text) {
        if (mVipSkipAdTip != null) {
            mVipSkipAdTip.setText(Html.fromHtml(text));
        }
    }

    private void setVipSkipAdTipVisibility(int visibility) {
        if (mVipSkipAdTip != null) {
            mVipSkipAdTip.setVisibility(visibility);
        }
    }
}
