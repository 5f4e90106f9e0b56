/*
 * Shows the feed roll ad detail button, using its own layout. It opts out of all four icon kinds
 * and has no VIP recommend image. retSetDetailLayout resizes the button to suit screen
 * orientation. It sets the height, builds a pill-shaped background in the light action colour,
 * sets the text size, and then lets the base class recompute the text width.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.utils.AppUIUtils;

public class QAdFeedVideoAdDetailView extends QAdBaseVideoAdDetailView {
    /**
     * These font sizes are in dip, because they are applied with TypedValue.COMPLEX_UNIT_DIP.
     */
    public static final int PORTRAIT_FONT_SIZE = 12;
    public static final int LANDSCAPE_FONT_SIZE = 13;

    public QAdFeedVideoAdDetailView(Context context) {
        super(context);
    }

    public QAdFeedVideoAdDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.feed_roll_detail_view, this);
        mDetailText = findViewById(R.id.txt_detail);
        mCommonDetailLayout = findViewById(R.id.common_detail_layout);
        super.init(context);
    }

    @Override
    public int getDetailIcon() {
        // Returns 0, which is never a valid Android resource id, so no detail icon resource is
        // supplied. The three icon getters below behave the same way.
        return 0;
    }

    @Override
    public int getDownloadIcon() {
        return 0;
    }

    @Override
    public int getGoldIcon() {
        return 0;
    }

    @Override
    public int getMinigameIcon() {
        return 0;
    }

    @Override
    public void setVipRecommendDrawable() {

    }

    @Override
    public ImageView getVipRecommendImg() {
        // There is no VIP recommend image in this layout, so callers must handle a null result.
        return null;
    }

    // 1: portrait, 2: landscape
    public void retSetDetailLayout(int orientation) {
        // Orientation values other than 1 and 2 leave the layout unchanged.
        if(orientation == 1){
            int layoutHeight = AppUIUtils.dip2px(24);

            resetDetailLayoutInner(layoutHeight, PORTRAIT_FONT_SIZE);
        }else if(orientation == 2){
            int layoutHeight = AppUIUtils.dip2px(36);

            resetDetailLayoutInner(layoutHeight, LANDSCAPE_FONT_SIZE);
        }
    }

    private void resetDetailLayoutInner(int layoutHeight, int fontSize){
        // Does nothing if the layout has not bound both views.
        if (mCommonDetailLayout != null && mDetailText != null){
            mCommonDetailLayout.getLayoutParams().height = layoutHeight;

            GradientDrawable detailLayoutBg = new GradientDrawable();
            // Making the corner radius half the height gives fully rounded ends. For portrait,
            // 24dp gives a 12dp radius.
            detailLayoutBg.setCornerRadius(layoutHeight / 2.0f);

            detailLayoutBg.setColor(ACTION_BUTTON_LIGHT_COLOR);
            mCommonDetailLayout.setBackgroundDrawable(detailLayoutBg);
            mDetailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            resetDetailTextWidth();
        }
    }
}
