/*
 * Shows a praise icon with a count beside it. Praised state shows both the count and the icon in
 * skin_cb; otherwise the count uses c5 and the icon is left untinted. setPraiseState reads
 * mDrawRes on every call, so a custom icon must be set through setPraiseDrawRes before the state
 * is applied.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdImmersiveFloatBtnView extends FrameLayout {

    private ImageView mIcon;
    private TextView mTip;
    /**
     * Stays 0 until setPraiseDrawRes is called; 0 is not a valid resource id, so it selects the
     * built-in like icon.
     */
    private int mDrawRes;

    public QAdImmersiveFloatBtnView(Context context) {
        this(context,null);
    }

    public QAdImmersiveFloatBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public QAdImmersiveFloatBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_view_immersive_float, this);
        mIcon = (ImageView) findViewById(R.id.iv_praise);
        mTip = (TextView) findViewById(R.id.tv_praise_count);
    }

    public void setPraiseCount(String praiseCount,boolean isPraised){
        mTip.setText(praiseCount);
        // Praised uses skin_cb and unpraised uses c5, matching the icon tint in setPraiseState.
        mTip.setTextColor(ColorUtils.getColor(isPraised ? R.color.skin_cb : R.color.c5));
    }

    public void setPraiseDrawRes(int drawRes){
        mDrawRes = drawRes;
    }

    public void setPraiseState(boolean isPraised){
        Drawable spark, unSpark;
        // Both variants are built on each call from the same drawable, and the flag picks which
        // one is shown.
        if(mDrawRes != 0){
            // 如果传入了自己的点赞icon
            spark = AppUIUtils.getColorFilterDrawable(mDrawRes, R.color.skin_cb);
            unSpark = getResources().getDrawable(mDrawRes, null);
        } else {
            spark = AppUIUtils.getColorFilterDrawable(R.drawable.qad_immersive_ctrl_like, R.color.skin_cb);
            unSpark = getResources().getDrawable(R.drawable.qad_immersive_ctrl_like, null);
        }

        mIcon.setImageDrawable(isPraised?spark:unSpark);
        // The icon is made visible whatever the state.
        mIcon.setVisibility(VISIBLE);
    }
}
