/*
 * Styles the base end mask for a poster given as a URL string. After the base init inflates the
 * layout, it rounds the app icon's corners, sizes the action button's text and icon with the
 * constants from QAdImmersiveView, and sets the button's default text, background and highlight
 * colors.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdImmersiveEndMaskView extends BaseQAdImmersiveEndMaskView<String> {
    public QAdImmersiveEndMaskView(Context context) {
        super(context);
    }

    public QAdImmersiveEndMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init(Context context) {
        // super.init must run first because it inflates the layout and assigns the fields used
        // below.
        super.init(context);
        mImmersiveEndMaskAppIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mImmersiveEndMaskAppIcon.setCornersRadius(AppUIUtils.dip2px(16f));
        mImmersiveEndMaskActionBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT, 6);
        // Built like the avatar view's color, e.g. 0xFFFFFFFF becomes "#ffffffff".
        String defaultColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        mImmersiveEndMaskActionBtn.updateActionColor(defaultColor);
        mImmersiveEndMaskActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        mImmersiveEndMaskActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
    }

    @Override
    public void setImmersiveEndMaskPlayerPoster(String url) {
        // FIT_CENTER scales the whole image to fit inside the view while keeping its aspect ratio;
        // 0 is the default resource.
        mImmersiveEndMaskPlayerPoster.updateImageView(url, ScalingUtils.ScaleType.FIT_CENTER, 0);
    }
}
