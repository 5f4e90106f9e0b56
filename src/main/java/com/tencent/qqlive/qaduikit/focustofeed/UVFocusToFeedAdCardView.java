/*
 * Card form of a focus ad shown in a feed: a rounded poster with a bottom bar holding the title,
 * optional subtitle and icon. setViewData hides the end mask, then applies theme colors from
 * bottom_info. The end-mask action color comes first, then the bottom texts, the root background
 * and the text colors. Each color string must be non-empty and start with '#' before it is parsed.
 * The end-mask ad tag and replay text are suppressed, and clicking replay hides the end mask
 * before the superclass handles the click.
 */
package com.tencent.qqlive.qaduikit.focustofeed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.protocol.pb.AdFocusBottomInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusType;
import com.tencent.qqlive.protocol.pb.AdThemeUIConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;

public class UVFocusToFeedAdCardView extends UVFocusAdView {

    private static final String TAG = "UVFloatFocusAdView";
    /**
     * Converted from 8 dp to pixels once, when the class loads. It is also used as the root
     * layout's corner radius.
     */
    private static final int POSTER_RADIUS = QAdUIUtils.dip2px(8);
    /**
     * The default action button color, applied in init. initEndMaskData replaces it when the theme
     * supplies a valid color.
     */
    private static final String ACTION_BUTTON_BG_COLOR = "#ff262628";

    //标题
    private TextView mAdTitle;
    //副标题
    private TextView mAdSubTitle;
    //副标题前缀图
    private TXImageView mAdIcon;
    //自动消失倒计时view
    private View mAutoDismissView;
    //广告底部布局
    private View mBottomView;
    /**
     * The rounded container. setPickedBackgroundColor recolors its background from the theme.
     */
    private RoundRelativeLayout mRootView;
    //判断focusType是否为视频
    private boolean isVideoType;

    public UVFocusToFeedAdCardView(Context context) {
        super(context);
    }

    public UVFocusToFeedAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UVFocusToFeedAdCardView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isValidColor(String color) {
        // This checks only the '#' prefix, so a string like "#12" passes here but can still make
        // Color.parseColor throw. The callers below catch IllegalArgumentException for that case.
        return !TextUtils.isEmpty(color) && color.startsWith("#");
    }

    @Override
    public void doClick(View view) {
        //点击重播时隐藏结束遮罩
        if (view != null && view.getId() == R.id.mask_replay_layout) {
            // The end mask is hidden before super.doClick, so it is already gone when the
            // superclass handles the replay.
            setEndMaskVisible(false);
        }
        super.doClick(view);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_uv_focus_to_feed_card_view;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mAutoDismissView = findViewById(R.id.auto_dismiss_view);
        mRootView = (RoundRelativeLayout) findViewById(R.id.ad_focus_to_feed_root);
        mAdTitle = (TextView) findViewById(R.id.feed_ad_title);
        mAdSubTitle = (TextView) findViewById(R.id.feed_ad_subtitle);
        mAdIcon = (TXImageView) findViewById(R.id.ad_bottom_image_icon);
        mBottomView = findViewById(R.id.ad_bottom_layout);
        mAdTitle.setOnClickListener(this);
        mAdSubTitle.setOnClickListener(this);
        mAdIcon.setOnClickListener(this);
        mBottomView.setOnClickListener(this);
        mAutoDismissView.setOnClickListener(this);
        // Press darkening is turned off for the poster image in this card.
        mImageView.setPressDarKenEnable(false);
        mRootView.setRadius(POSTER_RADIUS);
        //设置按钮
        if (mMaskView != null) {
            mMaskView.updateActionBgColor(ACTION_BUTTON_BG_COLOR);
        }
    }

    public void initBottomData(AdFocusBottomInfo adFocusBottomInfo) {
        if (adFocusBottomInfo == null) {
            return;
        }
        // The subtitle and icon are shown or hidden together. For example, sub_title "x" with an
        // empty icon_url hides both.
        if (StringUtils.isEmpty(adFocusBottomInfo.sub_title) || StringUtils.isEmpty(adFocusBottomInfo.icon_url)) {
            mAdSubTitle.setVisibility(GONE);
            mAdIcon.setVisibility(GONE);
        } else {
            mAdSubTitle.setVisibility(VISIBLE);
            mAdIcon.setVisibility(VISIBLE);
        }
        // The texts and icon URL are set even when hidden, so they are ready if a later bind makes
        // them visible.
        mAdTitle.setText(adFocusBottomInfo.title);
        mAdSubTitle.setText(adFocusBottomInfo.sub_title);
        mAdIcon.updateImageView(adFocusBottomInfo.icon_url, ScalingUtils.ScaleType.FIT_XY,
                R.drawable.qad_photo_default_bkg);
        AdThemeUIConfig themeUIConfig = adFocusBottomInfo.theme_ui_config;
        if (themeUIConfig != null) {
            // Theme colors are applied only when theme_ui_config is present; otherwise the colors
            // from the last bind stay.
            setPickedBackgroundColor(themeUIConfig);
            setTitleSubtitleColor(adFocusBottomInfo.theme_ui_config);
        }
    }

    public void initEndMaskData(AdFocusBottomInfo adFocusEndMaskInfo) {
        if (adFocusEndMaskInfo == null) {
            return;
        }
        AdThemeUIConfig themeUIConfig = adFocusEndMaskInfo.theme_ui_config;
        if (themeUIConfig != null && mMaskView != null &&
                isValidColor(themeUIConfig.action_bar_background_color)) {
            // This overrides ACTION_BUTTON_BG_COLOR from init only when the theme color passes
            // isValidColor.
            mMaskView.updateActionBgColor(adFocusEndMaskInfo.theme_ui_config.action_bar_background_color);
        }
    }

    @Override
    public void setEndMaskAdTagVisible(boolean visible) {
        if (mEndMaskTagView == null) {
            return;
        }
        // The tag is always hidden, whatever value is passed in.
        mEndMaskTagView.setVisibility(GONE);
    }

    @Override
    public void setEndMaskReplayText(String replayText, boolean valid) {
        // A deliberate no-op, so the end mask never receives replay text from this card.
        return;
    }

    public void setPickedBackgroundColor(AdThemeUIConfig themeUIConfig) {
        //设置拾取view的背景色
        if (mRootView == null || themeUIConfig == null ||
                !isValidColor(themeUIConfig.action_bar_background_color)) {
            return;
        }
        Drawable drawable = mRootView.getBackground();
        try {
            // A GradientDrawable keeps its shape and rounded corners and only changes its fill.
            // Any other background is replaced by a plain color.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(Color.parseColor(
                        themeUIConfig.action_bar_background_color));
            } else {
                mRootView.setBackgroundColor(Color.parseColor(
                        themeUIConfig.action_bar_background_color));
            }
        } catch (IllegalArgumentException exception) {
            // A color that passes the prefix check but fails to parse is logged, and the
            // background stays unchanged.
            QAdLog.e(TAG, exception);
        }
    }

    public void setTitleSubtitleColor(AdThemeUIConfig adThemeUIConfig) {
        if (adThemeUIConfig == null || mAdTitle == null) {
            return;
        }

        try {
            // Both colors share one try block. If the title color throws, the subtitle color is
            // skipped for that call.
            if (isValidColor(adThemeUIConfig.action_bar_title_color)) {
                mAdTitle.setTextColor(Color.parseColor(
                        adThemeUIConfig.action_bar_title_color));
            }
            if (isValidColor(adThemeUIConfig.action_bar_subTitle_color) && mAdSubTitle != null) {
                mAdSubTitle.setTextColor(Color.parseColor(
                        adThemeUIConfig.action_bar_subTitle_color));
            }
        } catch (IllegalArgumentException exception) {
            QAdLog.e(TAG, exception);
        }
    }

    @Override
    public void setViewData(AdFocusPoster focusPoster) {
        if (focusPoster == null) {
            return;
        }
        // Computed here rather than read from the superclass, since super.setViewData is not
        // called. It decides whether the mute view is shown.
        isVideoType = focusPoster.focus_type == AdFocusType.AD_FOCUS_TYPE_VIDEO;
        mMuteView.setVisibility(isVideoType ? VISIBLE : GONE);
        // Each new poster starts with the end mask hidden, so it does not carry over from the
        // previous ad.
        setEndMaskVisible(false);
        // Both calls read bottom_info. Either one returns early when it is null.
        initEndMaskData(focusPoster.bottom_info);
        initBottomData(focusPoster.bottom_info);
    }
}
