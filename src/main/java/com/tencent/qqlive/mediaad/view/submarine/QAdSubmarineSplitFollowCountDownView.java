/*
 * Countdown view for follow-type ads. It inflates its own layout and binds the separator,
 * skip-tip, time and close-tip text views onto its fields. It exposes the skip button layout so
 * the follow view can register it for close reporting. Skip-text updates switch between a
 * seconds-left number with "秒后可关闭" and a plain "关闭广告". Countdown values are written as plain
 * numbers into the time text.
 */
package com.tencent.qqlive.mediaad.view.submarine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;

/*
 * 跟随类 中、后的倒计时视图
 * */
public class QAdSubmarineSplitFollowCountDownView extends QAdBaseCountDownView{
    /** 关闭按钮：关闭广告 */
    private static final String CLOSE_TIPS = "关闭广告";
    /** 关闭按钮：秒后可关闭 */
    private static final String HAS_COUNT_DOWN_TIPS = "秒后可关闭";
    
    private TextView mCountDownTv;
    private TextView mCloseTVTips;
    
    public QAdSubmarineSplitFollowCountDownView(Context context) {
        super(context);
    }

    public QAdSubmarineSplitFollowCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read by the follow image view's initVRReportMap to register this layout as the "close"
     * report element.
     */
    public View getSkipTrueViewButtonLayout() {
        return mSkipTrueViewButtonLayout;
    }

    @Override
    public void init(Context context) {
        // All fields, including the inherited skip views, are assigned before super.init is
        // called.
        LinearLayout.inflate(context, R.layout.qad_submarine_split_follow_count_down_view, this);
        mSkipTextViewSeparator = (TextView) findViewById(R.id.tv_separator);
        mSkipTextViewTip = (TextView) findViewById(R.id.tv_skip_tips);
        mCountDownTv = (TextView) findViewById(R.id.tv_time);
        mCloseTVTips = (TextView) findViewById(R.id.tv_close_tips);
        
        mSkipTrueViewButtonLayout = findViewById(R.id.skip_true_view_layout);
        super.init(context);
    }

    @Override
    public void updateNormalSkipText(boolean isJumpBtnLayoutHasAdded, int tipValue) {
        // A positive value such as 3 shows "3" followed by "秒后可关闭". Zero or a negative value hides
        // the number and shows "关闭广告". isJumpBtnLayoutHasAdded is not consulted.
        if (tipValue > 0) {
            mSkipTextViewTip.setVisibility(VISIBLE);
            mSkipTextViewTip.setText(tipValue + "");
            mCloseTVTips.setText(HAS_COUNT_DOWN_TIPS);
        } else {
            mSkipTextViewTip.setVisibility(GONE);
            mCloseTVTips.setText(CLOSE_TIPS);
        }
    }

    @Override
    public void updateCountDownValue(int value) {
        // Guarded so a call before the layout is bound is ignored instead of failing.
        if (mCountDownTv != null) {
            mCountDownTv.setText(value + "");
        }
    }

    @Override
    public void updateSingleCountdownValue(int value) {
        // Same null guard as updateCountDownValue. Both write the value unformatted into the same
        // text view.
        if (mCountDownTv == null) {
            return;
        }
        mCountDownTv.setText("" + value);
    }
}
