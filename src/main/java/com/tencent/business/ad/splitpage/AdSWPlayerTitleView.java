/*
 * Title bar for the split-page ad player. It inflates its layout into itself and exposes the back
 * area so a caller can attach a click handler. It also reveals a reward-hint row carrying a text
 * message when asked.
 */
package com.tencent.business.ad.splitpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.business.ad.R;
import com.tencent.qqlive.utils.StringUtils;

public class AdSWPlayerTitleView extends LinearLayout {

    public RelativeLayout mBackView;
    public LinearLayout mGoldLayout;
    public TextView mGoldHint;

    public AdSWPlayerTitleView(Context context) {
        super(context);
        initView(context);
    }

    public AdSWPlayerTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.qad_player_title_view, this);
        mBackView = findViewById(R.id.swback);
        mGoldLayout = findViewById(R.id.ll_gold_layout);
        mGoldHint = findViewById(R.id.tv_gold_hint);
    }

    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        mBackView.setOnClickListener(onClickListener);
    }

    public void showRewardHint(String msg) {
        // A null or empty message leaves the hint row and its text exactly as they were, whether
        // shown or hidden.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        mGoldLayout.setVisibility(VISIBLE);
        mGoldHint.setText(msg);
    }
}
