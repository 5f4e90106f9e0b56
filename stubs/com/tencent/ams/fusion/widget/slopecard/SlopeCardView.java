// Plain stand-in for the ad widget SDK's tilt card view: the tilt-and-slide view with a card back and jump tips.
package com.tencent.ams.fusion.widget.slopecard;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.ams.fusion.widget.slopeslide.SlopeSlideView;

public class SlopeCardView extends SlopeSlideView {

    public interface EndCardClickListener {
        void onClick(float x, float y);
    }

    private EndCardClickListener mEndCardClickListener;

    public SlopeCardView(Context context) {
        super(context);
    }

    public void setIconBackBitmap(Bitmap bitmap) {
    }

    public void setJumpTipsText(String text) {
    }

    public void setEndCardClickListener(EndCardClickListener listener) {
        mEndCardClickListener = listener;
    }
}
