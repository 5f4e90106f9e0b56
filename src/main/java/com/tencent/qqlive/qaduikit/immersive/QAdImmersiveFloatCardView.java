/*
 * Shows a floating card for an immersive ad with an icon, title, subtitle, close button and action
 * button. Construction inflates the layout and styles the action button: text and icon sizes, text
 * color, background and highlight colors, and progress 100. setData fills the icon and texts from
 * a QAdImmersiveItem. initFeedClickListener hands five views, including the close button, to the
 * base class's click handling and absorbs taps everywhere else on the card. The fields are
 * private, so callers change the button only through the setters.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdImmersiveFloatCardView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams> {
    private TXImageView mImmersiveFloatCardIcon;
    private TextView mImmersiveFloatCardTitle;
    private TextView mImmersiveFloatCardSubTitle;
    private ImageView mImmersiveFloatCardCloseBtn;
    private QAdActionButtonProgressView mImmersiveFloatCardActionBtn;

    public QAdImmersiveFloatCardView(Context context) {
        super(context);
        init(context);
    }

    public QAdImmersiveFloatCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * init is private here, so subclasses cannot replace it, unlike the end mask's public init.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_immersive_float_card, this);
        mImmersiveFloatCardIcon = findViewById(R.id.immersive_float_card_icon);
        mImmersiveFloatCardTitle = findViewById(R.id.immersive_float_card_title);
        mImmersiveFloatCardSubTitle = findViewById(R.id.immersive_float_card_subtitle);
        mImmersiveFloatCardCloseBtn = findViewById(R.id.immersion_float_card_close);
        mImmersiveFloatCardActionBtn = findViewById(R.id.immersive_float_card_action_btn);
        mImmersiveFloatCardActionBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT, 6);
        // Hex color string from skin_cf1, e.g. 0xFFFFFFFF becomes "#ffffffff".
        String defaultColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        mImmersiveFloatCardActionBtn.updateActionColor(defaultColor);
        // The background is bottom_progress_bg, whereas the end mask's button uses
        // skin_button_bgc1.
        mImmersiveFloatCardActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.bottom_progress_bg));
        mImmersiveFloatCardActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        mImmersiveFloatCardActionBtn.updateBtnProgress(100f);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // The close button is routed here like the others, so closing is handled by the feed
        // listener rather than inside this view.
        setViewOnClickListener(mImmersiveFloatCardIcon, mImmersiveFloatCardTitle,
                mImmersiveFloatCardSubTitle, mImmersiveFloatCardActionBtn, mImmersiveFloatCardCloseBtn);
        // empty click
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // empty click for prevent click pass through
            }
        });
    }

    /**
     * The setters below forward unchanged to the action button, overriding what init set.
     */
    public void setImmersiveFloatCardActionBtnBgHighLightColor(@ColorInt int color) {
        mImmersiveFloatCardActionBtn.updateBtnHighLightColor(color);
    }

    public void setImmersiveFloatCardActionBtnBgProgress(float progress) {
        mImmersiveFloatCardActionBtn.updateBtnProgress(progress);
    }

    public void setImmersiveFloatCardActionBtnIcon(String url, int defaultRes) {
        mImmersiveFloatCardActionBtn.updateActionIcon(url, defaultRes);
    }

    public void setImmersiveFloatCardActionBtnTv(String text) {
        mImmersiveFloatCardActionBtn.updateActionTv(text);
    }

    @Override
    public void setData(QAdImmersiveItem data) {
        // Null data returns early and leaves the previous content in place.
        if (data == null) {
            return;
        }

        // 0 is the default resource for the icon.
        mImmersiveFloatCardIcon.updateImageView(data.getFloatCardImageUrl(), 0);
        mImmersiveFloatCardTitle.setText(data.getFloatCardTitle());
        mImmersiveFloatCardSubTitle.setText(data.getFloatCardSubTitle());
    }
}
