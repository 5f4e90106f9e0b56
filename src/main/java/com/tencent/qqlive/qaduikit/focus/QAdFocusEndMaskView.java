/*
 * A FrameLayout that inflates the play-end mask layout into itself and gives itself a
 * half-transparent background. Its setters write the button text, the button background color and
 * the logo image into the views it looked up during construction.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;

public class QAdFocusEndMaskView extends FrameLayout {

    private TextView mButtonView;
    private TXImageView mLogoView;

    public QAdFocusEndMaskView(Context context) {
        this(context, null);
    }

    public QAdFocusEndMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFocusEndMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root adds the layout's children to this view, so the findViewById
        // calls below can find the button and the logo.
        inflate(context, R.layout.qad_uv_focus_ad_play_end_mask_view, this);
        mButtonView = findViewById(R.id.item_button);
        mLogoView = findViewById(R.id.item_logo);
        setBackgroundResource(R.color.half_transparent);
    }

    public void setButtonTitle(String title) {
        mButtonView.setText(title);
    }

    public void setButtonTitleBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // exception reaches the caller.
        mButtonView.setBackgroundColor(Color.parseColor(color));
    }

    public void setLogoUrl(String url) {
        // The loaded logo is center-cropped. The default drawable is stretched with FIT_XY and
        // handled as a nine-patch.
        TXImageView.TXUIParams params = new TXImageView.TXUIParams();
        params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        params.defaultImageResId = R.drawable.pic_bkd_default;
        params.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        params.isDefaultNinePatch = true;
        mLogoView.updateImageView(url, params);
    }
}
