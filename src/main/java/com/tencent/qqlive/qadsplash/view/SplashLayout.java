/*
 * Builds the view tree of a splash screen in code. The root is a full-screen FrameLayout holding a
 * welcome image, or a video under the image, plus a bottom bar with text and an arrow, an optional
 * logo, a tag container from SplashStyleFactory and, later, a skip button and a close image.
 * getImageLayout or createVideoLayout must run first, since they create the root and fill the view
 * fields the getters return. type picks the tag and skip styles, and type 2 moves the logo, tags
 * and skip button into a top panel; style picks the bar look. Views reused across calls, such as
 * the logo, are detached from their old parent before being added again.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadsplash.view.tag.SplashStyleFactory;
import com.tencent.qqlive.qadsplash.view.tag.SplashTagStyle;
import com.tencent.qqlive.qadsplash.view.skip.SkipLayoutFactory;
import com.tencent.qqlive.qadsplash.view.skip.SkipViewFactory;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class SplashLayout {

    /**
     * Pixel sizes converted from dp once, when the class loads. FULL_BOTTOM_HEIGHT is the height
     * of the bar with a background, and SKIP_BAR_HEIGHT is the height of the plain bar.
     */
    public static final int FULL_BOTTOM_HEIGHT = AdUtil.dip2px(70);
    public static final int PADDING_SMALL = AdUtil.dip2px(17);
    public static final int BORDER_WIDTH = AdUtil.dip2px(1.5f);
    public static final int SKIP_BAR_HEIGHT = AdUtil.dip2px(54);
    public static final int MAX_LOGO_HEIGHT = AdUtil.dip2px(150);

    private Context context;

    private View bottomLogo;
    private LayoutParams logoParams;
    private ImageView welcomeImage;
    private LinearLayout bottomBar;
    private TextView bottomText;
    private FrameLayout rootLayout;
    /**
     * Selects the tag and skip factories and the logo click rule; 2 means the top-panel layout.
     */
    private int type;
    private View skipView;
    private LayoutParams skipParams;
    private String skipText;
    /**
     * 0 selects the bottom bar with a background; any other value selects the plain inset bar.
     */
    private int style;
    private LayoutParams bottomParams;
    private LayoutParams closeParams;
    private SplashShadowTextView leftTextView;
    private SplashShadowTextView rightTextView;
    private ViewGroup bottomContainer;
    private ImageView closeImage;

    /**
     * Only stores the arguments; no views exist until one of the layout builders is called.
     */
    SplashLayout(Context context, View bottomLogo, LayoutParams logoParams, int type, String skipText, int style) {
        this.context = context;
        this.bottomLogo = bottomLogo;
        this.logoParams = logoParams;
        this.type = type;
        this.skipText = skipText;
        this.style = style;
    }

    /**
     * Null until getImageLayout or createVideoLayout has run.
     */
    ImageView getWelcomeImageView() {
        return welcomeImage;
    }

    View getBottomLogo() {
        return bottomLogo;
    }

    SplashShadowTextView getLeftTextView() {
        return leftTextView;
    }

    SplashShadowTextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Set by initOrderSkipLayout for type 2 or by layoutSkip for other types; null before either
     * runs.
     */
    View getSkipView() {
        return skipView;
    }

    /**
     * Only created in the type 2 layout, so it stays null for other types.
     */
    ImageView getCloseImageView() {
        return closeImage;
    }

    FrameLayout getImageLayout() {
        // Each call makes a new root and a new welcome image, replacing the previous references.
        rootLayout = new FrameLayout(context);
        LayoutParams rootlayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootlayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        welcomeImage = createWelcomeImageView();
        QAdLog.debug("[Splash]SplashLayout", "getImageLayout, mWelcomeImgView.visibility: " + String.valueOf(welcomeImage.getVisibility()));
        // Made visible explicitly. Views added later by initAdInfoUI draw above the image.
        welcomeImage.setVisibility(View.VISIBLE);
        rootLayout.addView(welcomeImage, rootlayoutParam);
        initAdInfoUI();
        return rootLayout;
    }

    void hideWelcomeImage() {
        if(welcomeImage != null) {
            welcomeImage.setVisibility(View.GONE);
        }
    }

    private ImageView createWelcomeImageView() {
        return new SplashImageView(context);
    }

    /**
     * The video is added first and the welcome image after it, so the image draws over the video
     * until hideWelcomeImage hides it.
     */
    FrameLayout createVideoLayout(SplashVideoView videoView) {
        rootLayout = new FrameLayout(context);
        LinearLayout.LayoutParams videoLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLayoutParam.gravity = Gravity.BOTTOM  | Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(videoView, videoLayoutParam);
        LayoutParams welcomeLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        welcomeImage = createWelcomeImageView();
        rootLayout.addView(welcomeImage, welcomeLayoutParam);
        initAdInfoUI();
        return rootLayout;
    }

    /**
     * The bottom bar is added before the logo and the tag container, so those draw above it. For
     * type 2, initOrderSkipLayout then moves the logo and container out of the root into the top
     * panel.
     */
    private void initAdInfoUI() {
        QAdLog.debug("[Splash]SplashLayout", "createAdInforUI, mBottomLogo: " + bottomLogo);
        if(style == 0) {
            initBottomBarWithBg();
        } else {
            initBottomBar();
        }

        if(bottomLogo != null) {
            setLogoClickListener();
            // Default used when the caller gave no params: full width, content height, pinned to
            // the bottom. It is stored in the field, so later layouts reuse it.
            if(logoParams == null) {
                logoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                logoParams.gravity = Gravity.BOTTOM;
            }

            // A view can have only one parent, and the logo is supplied from outside, so it is
            // detached from any earlier root first.
            AdUtil.removeFromParent(bottomLogo);
            rootLayout.addView(bottomLogo, logoParams);
            // Hidden here; callers show it through getBottomLogo.
            bottomLogo.setVisibility(View.GONE);
        }

        // The tag style supplies the container, its params and the two text views. The text views
        // are not added to the root here; they are exposed through the getters.
        SplashTagStyle tagStyle = SplashStyleFactory.create(type);
        bottomParams = tagStyle.createLayoutParams(context);
        bottomContainer = tagStyle.createContainer(context);
        leftTextView = tagStyle.createHintView(context);
        rightTextView = tagStyle.createLabelView(context);
        rootLayout.addView(bottomContainer, bottomParams);
        if(type == 2) {
            initOrderSkipLayout();
        }

    }

    //顶部面板：logo、标签和跳过按钮，另加关闭按钮
    private void initOrderSkipLayout() {
        // Each piece gets its own FrameLayout wrapper so it keeps its original params inside the
        // horizontal row. logoParams is non-null whenever the logo is, because initAdInfoUI filled
        // it in.
        FrameLayout logoWrapper = new FrameLayout(context);
        if (bottomLogo != null) {
            AdUtil.removeFromParent(bottomLogo);
            logoWrapper.addView(bottomLogo, logoParams);
        }

        FrameLayout bottomWrapper = new FrameLayout(context);

        AdUtil.removeFromParent(bottomContainer);
        bottomWrapper.addView(bottomContainer, bottomParams);
        // No notch offset or padding is applied here; the panel's top padding handles the notch
        // instead.
        skipParams = createSkipParams(0, false, context);
        skipView = createSkipText(skipText);
        FrameLayout skipWrapper = new FrameLayout(context);
        AdUtil.removeFromParent(skipView);
        skipWrapper.addView(skipView, skipParams);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        // A new params object is made for each child because a child keeps the instance it is
        // given.
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        panel.addView(logoWrapper, panelParams);
        // Zero width with weight 1 makes the tag area take the space left between the logo and the
        // skip button, which pushes the skip button to the right edge.
        panelParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        panelParams.weight = 1;
        panel.addView(bottomWrapper, panelParams);
        panelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        panel.addView(skipWrapper, panelParams);
        LayoutParams panelRootParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panelRootParams.gravity = Gravity.TOP;
        FrameLayout panelRoot = new FrameLayout(context);
        if(context.getResources() != null) {
            panelRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.splash_top_panel_bg));
        }

        // Top padding equal to the notch height keeps the row below the cutout. It is 0 on devices
        // without a Huawei notch.
        panelRoot.setPadding(0, SplashUtils.getNotchHeight(context), 0, 0);
        panelRoot.addView(panel, panelRootParams);
        panelRootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panelRootParams.gravity = Gravity.TOP;
        rootLayout.addView(panelRoot, panelRootParams);
        // The close button sits at the bottom right with 12dp margins on every side and starts
        // hidden.
        closeParams = createCloseParams();
        closeImage = createCloseImageView();
        rootLayout.addView(closeImage, closeParams);
    }

    //logo点击时上报，类型1和2下logo不可点击
    private void setLogoClickListener() {
        if (bottomLogo == null){
            return;
        }

        if (type != 1 && type != 2) {
            bottomLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAdLog.debug("[Splash]SplashLayout", "On logo click!");
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }else {
            // setOnClickListener(null) leaves the view clickable if an earlier listener made it
            // so, hence the explicit setClickable(false).
            bottomLogo.setOnClickListener(null);
            bottomLogo.setClickable(false);
        }
    }

    /**
     * Adds the skip button to the current root. Type 2 returns early because its skip button
     * already sits in the top panel. The first call builds the view and params from the arguments.
     * Later calls only detach the existing view and re-add it with its old params, so new
     * notchHeight, skipText and needPadding values have no effect.
     */
    void layoutSkip(int notchHeight, String skipText, boolean needPadding) {
        if(type == 2) {
            return;
        }

        if(skipView == null || skipParams == null) {
            QAdLog.debug("[Splash]SplashLayout", "layoutSkip isUseOrderSkip = true, bottomMargin: " + notchHeight);
            skipParams = createSkipParams(notchHeight, needPadding, context);
            skipView = createSkipText(skipText);
        } else {
            AdUtil.removeFromParent(skipView);
        }

        rootLayout.addView(skipView, skipParams);
    }

    /**
     * For type 0 with padding, the bottom bar height is added to the offset so the skip button
     * sits above the bar. The sum is passed to the factory as its notchHeight argument: style 1
     * adds 54dp + 17dp = 71dp, and other styles add 70dp.
     */
    private LayoutParams createSkipParams(int notchHeight, boolean needPadding, Context context) {
        if(needPadding && type == 0) {
            notchHeight += getBottomMargin();
        }

        return SkipLayoutFactory.create(type, context).createLayoutParams(notchHeight, needPadding);
    }

    private int getBottomMargin() {
        if(style == 1) {
            return SKIP_BAR_HEIGHT + PADDING_SMALL;
        }

        return FULL_BOTTOM_HEIGHT;
    }

    private TextView createSkipText(String skipText) {
        TextView skipTxt = SkipViewFactory.create(type).createSkipView(context, skipText);
        return skipTxt;
    }

    private LayoutParams createCloseParams() {
        LayoutParams closeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = AdUtil.dip2px(12);
        closeParams.setMargins(margin, margin, margin, margin);
        closeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        return closeParams;
    }

    private ImageView createCloseImageView() {
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.splash_close);
        closeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeView.setAdjustViewBounds(true);
        closeView.setVisibility(View.GONE);
        return closeView;
    }

    void showBottomContainer() {
        if(bottomContainer != null) {
            bottomContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Built once; later calls move the existing bar into the new root. It is 70dp tall on a translucent dark
     * background and hidden until shown.
     */
    private void initBottomBarWithBg() {
        if (bottomBar != null){
            AdUtil.removeFromParent(bottomBar);
            // Reuses the params the bar received on its first build, so its 70dp bottom placement
            // carries over.
            rootLayout.addView(bottomBar, bottomBar.getLayoutParams());
            return;
        }

        int padding = AdUtil.dip2px(12);
        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(Color.parseColor("#99333333"));
        bottomBar.setPadding(padding, 0, padding, 0);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomText = new TextView(context);
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        bottomText.setTextColor(Color.parseColor("#ffffff"));
        bottomText.setText(R.string.splash_bottom_text);
        bottomText.setMaxLines(1);
        bottomText.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the text fill the row up to the 9x15dp arrow. Limiting it
        // to one ellipsized line keeps long text from pushing the arrow out.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        bottomBar.addView(bottomText, layoutParams);

        ImageView arrowImg = new ImageView(context);
        arrowImg.setImageResource(R.drawable.splash_arrow);
        layoutParams = new LinearLayout.LayoutParams(AdUtil.dip2px(9), AdUtil.dip2px(15));
        bottomBar.addView(arrowImg, layoutParams);
        FrameLayout.LayoutParams bottomLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, FULL_BOTTOM_HEIGHT);
        bottomLayout.gravity = Gravity.BOTTOM;
        bottomBar.setVisibility(View.GONE);
        rootLayout.addView(bottomBar, bottomLayout);
    }

    /**
     * Unlike initBottomBarWithBg, this builds a new bar on every call and replaces the field. The
     * bar has no background, is 54dp tall, is inset 25dp on each side and starts hidden.
     */
    private void initBottomBar() {
        int side = AdUtil.dip2px(25);
        bottomBar = new LinearLayout(context);
        bottomBar.setPadding(side, 0, side, 0);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);

        bottomText = new TextView(context);
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        bottomText.setTextColor(Color.parseColor("#ffffff"));
        bottomText.setText(R.string.splash_bottom_text);
        bottomText.setMaxLines(1);
        bottomText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        bottomBar.addView(bottomText, layoutParams);

        ImageView arrowImg = new ImageView(context);
        arrowImg.setImageResource(R.drawable.splash_arrow);
        layoutParams = new LinearLayout.LayoutParams(AdUtil.dip2px(9), AdUtil.dip2px(15));
        bottomBar.addView(arrowImg, layoutParams);
        int margin = AdUtil.dip2px(25);
        FrameLayout.LayoutParams bottomLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, SKIP_BAR_HEIGHT);
        bottomLayout.leftMargin = margin;
        bottomLayout.rightMargin = margin;
        bottomLayout.gravity = Gravity.BOTTOM;
        bottomBar.setVisibility(View.GONE);
        rootLayout.addView(bottomBar, bottomLayout);
    }

    /**
     * Returns the bar built most recently. Both builders leave it hidden, so callers must show it.
     */
    public LinearLayout getBottomBar() {
        return bottomBar;
    }

    public TextView getBottomText() {
        return bottomText;
    }
}
