/*
 * Draws the end-of-video mask for the interactive immersive ad, using a Drawable as the poster
 * type of the base end mask. init restyles the inherited views: rounded app icon, action button
 * sizes and skin colours, replay icon margin and a dimmer subtitle. setData first runs the base
 * binding, then may switch to the optimized button radius, then ties a shake animation to the
 * action icon. That last step needs a controller already passed in through setShakeController.
 * Click setup also makes the poster clickable.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadcore.widget.shake.QAdPriorityShakeController;
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData;
import com.tencent.qqlive.qadcore.widget.shake.ShakeCenter;
import com.tencent.qqlive.qadcore.widget.shake.ShakeViewType;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.immersive.BaseQAdImmersiveEndMaskView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

import kotlin.Pair;

public class QAdInteractiveImmersiveEndMaskView extends BaseQAdImmersiveEndMaskView<Drawable> {

    private static final float IMMERSIVE_SUB_TITLE_ALPHA = 0.6F;
    /**
     * A raw corner radius passed to updateTextSizeAndIconSize by initActionBtn. It applies unless
     * optimizationThemeStyle later replaces it with 4.
     */
    public static final int INTERACTIVE_IMMERSIVE_ACT_BTN_BG_RADIUS = 30;

    /**
     * 优化主题沉浸式蒙层按钮 边框圆角
     */
    public static final int INTERACTIVE_IMMERSIVE_ACT_BTN_OPTIMIZATION_BG_RADIUS = 4;
    public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(15.0f);
    public static final int IMMERSIVE_ACT_BTN_ICON_WIDTH = AppUIUtils.dip2px(24.0f);
    public static final int IMMERSIVE_ACT_BTN_ICON_HEIGHT = AppUIUtils.dip2px(24.0f);
    private static final int IMMERSIVE_REPLAY_BOTTOM_MARGIN = AppUIUtils.dip2px(27.0f);
    public static final int IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT = AppUIUtils.dip2px(8.0f);

    /**
     * Stays null until setShakeController is called. While it is null, setData binds no shake
     * animation.
     */
    public QAdPriorityShakeController mShakeController;

    public QAdInteractiveImmersiveEndMaskView(Context context) {
        super(context);
    }

    public QAdInteractiveImmersiveEndMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mImmersiveEndMaskAppIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mImmersiveEndMaskAppIcon.setCornersRadius(AppUIUtils.dip2px(8.0f));
        initActionBtn();
        // The cast requires the replay icon's layout params to be MarginLayoutParams; any other
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mImmersiveEndMaskReplayIcon.getLayoutParams();
        layoutParams.bottomMargin = IMMERSIVE_REPLAY_BOTTOM_MARGIN;
        mImmersiveEndMaskReplayIcon.setLayoutParams(layoutParams);

        //subtitle
        ColorStateList colorStateList = mImmersiveEndMaskSubTitle.getTextColors();
        if (colorStateList != null) {
            // Keeps the subtitle's colour states but sets alpha to (int)(255 * 0.6) = 153, about
            // 60% opacity. If there is no ColorStateList, the subtitle is left as it is.
            mImmersiveEndMaskSubTitle.setTextColor(colorStateList.withAlpha((int) (255 * 0.6)));
        }
    }

    public void initActionBtn() {
        mImmersiveEndMaskActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, INTERACTIVE_IMMERSIVE_ACT_BTN_BG_RADIUS);
        // Integer.toHexString turns the ARGB int into a hex string with a '#' prefix, so opaque
        // white gives "#ffffffff", the string form that updateActionColor takes.
        String btnTextColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        mImmersiveEndMaskActionBtn.updateActionColor(btnTextColor);
        mImmersiveEndMaskActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        mImmersiveEndMaskActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        mImmersiveEndMaskActionBtn.setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        // The base listeners are set first, then the poster is added as a click target. The
        // checker may then disable poster clicks, so it must run after setViewOnClickListener.
        super.initFeedClickListener(clickListener);
        //poster
        setViewOnClickListener(mImmersiveEndMaskPlayerPoster);
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mImmersiveEndMaskPlayerPoster);

    }

    @Override
    public void setData(QAdMaskEndItem item) {
        // The order matters: the base binding fills the button, the theme step may then override
        // its radius, and the shake binding uses the action icon as it stands after both.
        super.setData(item);
        optimizationThemeStyle(item);
        initShakeView();
    }

    /**
     * Intentionally ignores progress, so the action button background shows no progress fill in
     * this mask.
     */
    @Override
    public void setEndMaskActionBtnBgProgress(float progress) {
        return;
    }

    public void optimizationThemeStyle(QAdMaskEndItem item) {
        // A null item, or one that does not opt in, keeps whatever radius the button already has.
        if (item == null || !item.shouldUseOptimizationThemeStyle()) {
            return;
        }
        mImmersiveEndMaskActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, INTERACTIVE_IMMERSIVE_ACT_BTN_OPTIMIZATION_BG_RADIUS);
    }

    @Override
    public void setImmersiveEndMaskPlayerPoster(Drawable drawable) {
        // A null drawable changes nothing. A real poster hides the foreground view, shows the top
        // gradient and is stretched with FIT_XY to fill the poster view.
        if (drawable != null) {
            endMaskForegroundView.setVisibility(GONE);
            endMaskTopGradientView.setVisibility(VISIBLE);
            mImmersiveEndMaskPlayerPoster.setScaleType(ImageView.ScaleType.FIT_XY);
            mImmersiveEndMaskPlayerPoster.setImageDrawable(drawable);
        }
    }


    private void initShakeView() {
        if (mShakeController == null) {
            return;
        }
        // Shakes the action button's icon as a NORMAL shake view with a 26dp by 26dp size pair, a
        // zero offset pair, the value 150, a null argument and CENTER as the pivot.
        QAdShakeData data = new QAdShakeData(mImmersiveEndMaskActionBtn.getActionIcon(),
                ShakeViewType.NORMAL, new Pair<>((float) UIUtils.dip2px(26), (float) UIUtils.dip2px(26)), new Pair<>(0f, 0f),
                150, null, ShakeCenter.CENTER);
        mShakeController.bindShakeView(data);
    }

    /**
     * Must be called before setData for the shake to be bound, because initShakeView runs only
     * inside setData.
     */
    public void setShakeController(QAdPriorityShakeController shakeController) {
        mShakeController = shakeController;
    }

}
