/*
 * Builds the three-state bottom area of an immersive ad: an info line, a bottom action bar with an
 * action button, and a float card that slides in over it, plus an optional reward pendant. setData
 * fills the info text, creates or reuses the float card, and shows or hides the pendant;
 * initFeedClickListener must follow it because it uses the float card. popUpFloatCard and
 * popUpBottomView drive two shared ValueAnimators, whose update callbacks move the card's left
 * margin and cross-fade the card against the action bar, with mAnimatorIsEnter selecting the
 * direction. A global layout listener, registered while attached, keeps the pendant above
 * whichever of the card or action bar is taller.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qaduikit.common.span.CenterAlignImageSpan;
import com.tencent.qqlive.qaduikit.common.span.SpannableUtil;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.utils.StaticLayoutBuilder;
import com.tencent.qqlive.qaduikit.feed.view.QadFeedUIFactory;
import com.tencent.qqlive.qaduikit.immersive.FlashView;
import com.tencent.qqlive.qaduikit.immersive.IThreeCardViewAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.qadview.lottie.ILottieAnimationView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 *   沉浸式交互三卡视图
 */
public class QAdInteractiveImmersiveThreeCardView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams> implements IThreeCardViewAnimator {
  /*
    距离左侧16dp
   */
  public static final int IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT = AppUIUtils.dip2px(16);
  /*
    按钮文本大小
   */
  public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(15);
  /*
    按钮图片尺寸
   */
  public static final int IMMERSIVE_ACT_BTN_ICON_WIDTH = AppUIUtils.dip2px(24);
  public static final int IMMERSIVE_ACT_BTN_ICON_HEIGHT = AppUIUtils.dip2px(24);
  /*
    按钮背景，圆角像素
   */
  public static final int IMMERSIVE_ACT_BTN_BG_RADIUS = 20;
  /**
   * 按钮背景处理，圆角像素
   */
  public static final int ACT_BTN_OPTIMIZATION_BG_RADIUS = 4;
  /*
    文字带背景广告信息padding 值
   */
  private static final int AD_INFO_PADDING_X = AppUIUtils.dip2px(8);
  /**
   * Used both as the info text background padding and as the width subtracted from the text's
   * maximum width, so the two stay in step.
   */
  private static final int AD_INFO_PADDING_Y = AppUIUtils.dip2px(4);

  /*
     文字最大宽度未初始化
   */
  private static final int MAX_BOTTOM_WIDTH_UNDEFINE = -1;

  // “：”  号
  private static final String STR_COLON = "：";

  // 跳转箭头尺寸
  private static final int SIZE_ARROW_JUMP = 16;
  /**
  * 按钮文字左边距8dp
   */
  private static final int  IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT = AppUIUtils.dip2px(8);

  //  浮层卡片
  public QAdInteractiveImmersiveBaseFloatCardView mFloatCardView;
  // 底部按钮主体布局
  public LinearLayout mLayoutActionNormal;
  public TextView mAdInfoTv;
  public QAdActionButtonProgressView mAdActionBtn;
  private View backwardRewardRoot;
  private ViewStub backwardRewardIconViewStub;
  private ILottieAnimationView backwardRewardIcon;
  private TextView backwardRewardText;
  private FlashView flashView;
  private View adTitleView;
  private View adSubTitleView;
  /**
   * Stays at MAX_BOTTOM_WIDTH_UNDEFINE until the first setData, which computes it and
   * mTextDefaultSingleMaxWidth once from the screen width.
   */
  private int mTextDefaultMaxWidth = MAX_BOTTOM_WIDTH_UNDEFINE;
  private int mTextDefaultSingleMaxWidth = MAX_BOTTOM_WIDTH_UNDEFINE;
  private ValueAnimator mAnimatorNormal;
  private ValueAnimator mAnimatorFloatCardViewEnter;
  /**
   * Chooses the branch in doFloatExitAnimator: true makes mAnimatorNormal fade the card in, false
   * makes it fade the card out.
   */
  private boolean mAnimatorIsEnter = false;
  /**
   * Starting left margin for the slide-in, set to minus the card width so the card begins fully
   * off the left edge.
   */
  private int mFloatCardViewLeftMargin = 0;
  /**
   * Recorded when the exit starts, so the exit fade only touches a card that had reached full
   * opacity.
   */
  private boolean mFloatCardHasShow = false;
  private OnThreeCardViewAnimatorListener mOnThreeCardViewAnimatorListener;
  /**
   * Heights from the last pendant repositioning; canResetPendantInfoPosition compares against
   * these to skip layout passes with no height change.
   */
  private int mLastFloatCardViewHeight;
  private int mLastmActionNormalHeight;
  // 海报卡片固定宽度
  private static final int POSTER_CARD_WIDTH = AppUIUtils.dip2px(270);

  /**
   * Each constructor calls init right after super, so the child views exist before any setter can
   * run.
   */
  public QAdInteractiveImmersiveThreeCardView(Context context) {
    super(context);
    init(context);
  }

  public QAdInteractiveImmersiveThreeCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public QAdInteractiveImmersiveThreeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public int getResourceId() {
    return R.layout.qad_interactive_immersive_three_card;
  }

  /**
   * Inflates the layout into this view, finds the bottom views, styles the action button and
   * builds both animators; later methods assume these fields are set.
   */
  public void init(Context context) {
    LayoutInflater.from(context).inflate(getResourceId(), this);
    mLayoutActionNormal = findViewById(R.id.mLayoutActionNormal);
    mAdInfoTv = findViewById(R.id.ad_info);
    mAdActionBtn = findViewById(R.id.ad_action_btn);
    // Button starts with the rounded radius of 20; optimizationThemeStyle may later swap it for
    // the radius of 4.
    mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, IMMERSIVE_ACT_BTN_BG_RADIUS);
    mAdActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
    mAdActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
    mAdActionBtn.updateBtnProgress(0.0f);
    mAdActionBtn.setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT);
    // Adds the hidden title and subtitle proxy views before the click listener is bound, because
    // initFeedClickListener registers them for reporting.
    simulateViewClickInit(context);

    backwardRewardRoot = findViewById(R.id.pendant_view);
    backwardRewardIconViewStub = findViewById(R.id.pendant_lottie_view_view_stub);
    // A config flag chooses which pendant layout the stub inflates.
    if(QAdAppConfig.sEnableUseNewLottieView.get()){
      backwardRewardIconViewStub.setLayoutResource(R.layout.qad_interactive_immersive_new_pendant_view);
    } else {
      backwardRewardIconViewStub.setLayoutResource(R.layout.qad_interactive_immersive_pendant_view);
    }
    // A ViewStub loses its parent once inflated, so this check keeps inflate from running twice.
    if(backwardRewardIconViewStub.getParent() != null){
      View iconLottieView = backwardRewardIconViewStub.inflate();
      // The icon is kept only if the inflated view implements ILottieAnimationView; otherwise it
      // stays null and setData hides the pendant.
      if(iconLottieView instanceof ILottieAnimationView){
        backwardRewardIcon = ((ILottieAnimationView) iconLottieView);
      }
    }
    backwardRewardText = findViewById(R.id.pendant_text);
    if(backwardRewardText != null){
      backwardRewardText.setTypeface(null, Typeface.BOLD);
    }
    flashView = findViewById(R.id.pendant_flash);
    // 浮层进入动画
    mAnimatorFloatCardViewEnter = ValueAnimator.ofFloat(1, 0);
    mAnimatorFloatCardViewEnter.setDuration(400);
    mAnimatorFloatCardViewEnter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        doFloatEnterAnimator((float) animation.getAnimatedValue());
      }
    });
    // 浮层退出动画
    mAnimatorNormal = ValueAnimator.ofFloat(1, 0);
    mAnimatorNormal.setDuration(250);
    mAnimatorNormal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        doFloatExitAnimator((float) animation.getAnimatedValue());
      }
    });

  }

  @Override
  public void setData(QAdImmersiveItem uiData) {
    if(uiData == null){
      return;
    }
    // Example: a 1080 px screen at density 3 gives a single-line width of 810 and a default width
    // of 810 - 16 - 48 = 746; the 16 is raw pixels reserved for the arrow.
    if (mTextDefaultMaxWidth == MAX_BOTTOM_WIDTH_UNDEFINE) {
      mTextDefaultSingleMaxWidth = (int) (QAdUIUtils.getWindowScreenWidth(getContext()) * 0.75f);
      mTextDefaultMaxWidth = mTextDefaultSingleMaxWidth - SIZE_ARROW_JUMP - (AD_INFO_PADDING_X + AD_INFO_PADDING_X);
    }

    // Immersive type 4 selects the boxed, padded info style and the dimmer 60% white title colour.
    updateAdInfo(uiData.getImmersiveType() == 4, uiData.getHeadTitle(), uiData.getHeadSubTitle());
    // Must run before mFloatCardView.setData, since it may replace the card with one of another
    // type.
    initFloatCardView(uiData);
    mFloatCardView.setData(uiData);
    optimizationThemeStyle(uiData);

    if (backwardRewardRoot == null || backwardRewardText == null) {
      return;
    }
    // The pendant is hidden with INVISIBLE rather than GONE when there is no reward data or no
    // icon view.
    if (uiData.getBackwardRewardItem() == null) {
      backwardRewardRoot.setVisibility(INVISIBLE);
      return;
    }
    if (backwardRewardIcon == null) {
      backwardRewardRoot.setVisibility(INVISIBLE);
      return;
    }
    backwardRewardRoot.setVisibility(VISIBLE);
    backwardRewardIcon.setVisibility(VISIBLE);
    backwardRewardIcon.setLoopTimes(0);
    backwardRewardIcon.setIsResumeOnAttached(true);
    backwardRewardText.setText(uiData.getBackwardRewardItem().pendant_txt);
    backwardRewardIcon.setAnimationFromUrl(uiData.getBackwardRewardItem().icon_lottie_url);
  }

  /**
   * Depends on setData having created mFloatCardView, and passes the same listener down to it.
   */
  @Override
  public void initFeedClickListener(OnFeedClickListener clickListener){
    super.initFeedClickListener(clickListener);
    mFloatCardView.initFeedClickListener(clickListener);
    setViewOnClickListener( mAdActionBtn, backwardRewardRoot);

    if(clickListener != null){
      // The hidden proxy views are bound for reporting so clicks on the title and subtitle spans
      // can be reported as separate elements.
      clickListener.onBindReport(adTitleView);
      clickListener.onBindReport(adSubTitleView);
      clickListener.onBindReport(backwardRewardRoot);
    }

    // 按需禁止按钮点击
    QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mAdActionBtn);
  }

  public LinearLayout getLayoutActionNormal() {
    return mLayoutActionNormal;
  }

  /**
   * Optimized theme uses the smaller corner radius and stretches both the button and its container
   * to full width.
   */
  public void optimizationThemeStyle(final QAdImmersiveItem itemData) {
    if (itemData != null && itemData.shouldUseOptimizationThemeStyle()) {
      mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, ACT_BTN_OPTIMIZATION_BG_RADIUS);
      setViewWidthMatch(mAdActionBtn);
      setViewWidthMatch(mLayoutActionNormal);
    }
  }

  /**
   * Changes only the width of the existing layout params and sets them back so a new layout pass
   * runs.
   */
  private void setViewWidthMatch(View view) {
    if (view == null) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    view.setLayoutParams(layoutParams);
  }

  public void updateBtnProgress(float progress) {
  }

  /**
   * 按数据创建浮层卡片，类型相同时复用已有卡片
   */
  public void initFloatCardView(QAdImmersiveItem uiData) {
    // Reuses the current card when its class already matches the data, so repeated setData calls
    // keep the card and its listeners.
    if (useSameFloatCard(uiData, mFloatCardView)) {
      return;
    }
    // Removes the old card before the new one is added, so only one float card is ever attached.
    removeView(mFloatCardView);
    mFloatCardView = QadFeedUIFactory.buildImmersiveFloatCardView(getContext(), uiData);
    if (mFloatCardView == null) {
      return;
    }
    addView(mFloatCardView);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFloatCardView.getLayoutParams();
    if (lp != null) {
      // Pins the card to the bottom of the parent RelativeLayout; the cast assumes this view's
      // layout params are RelativeLayout's.
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    // Kept invisible until startFloatEnterAnimator sets its width and off-screen margin.
    mFloatCardView.setVisibility(View.INVISIBLE);
    // Closing the card runs the same exit animation as popUpBottomView, then tells the listener.
    mFloatCardView.setCloseListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startFloatExitAnimator();
        if (mOnThreeCardViewAnimatorListener != null) {
          mOnThreeCardViewAnimatorListener.onCloseFloatCard();
        }
      }
    });
  }

  /**
   * 判断复用的FloatCard是否符合当前设置
   */
  public boolean useSameFloatCard(QAdImmersiveItem uiData, QAdInteractiveImmersiveBaseFloatCardView floatCardView) {
    if (floatCardView == null || uiData == null) {
      return false;
    }
    // An empty poster URL matches the plain float card and a non-empty one matches the poster
    // card; any other pairing forces a rebuild.
    if (TextUtils.isEmpty(uiData.getFloatCardPosterUrl()) && (floatCardView instanceof QAdInteractiveImmersiveFloatCardView)) {
      return true;
    } else if (!TextUtils.isEmpty(uiData.getFloatCardPosterUrl()) && (floatCardView instanceof QAdInteractiveImmersivePosterCardView)) {
      return true;
    }
    return false;
  }

  /**
   * Makes the action bar visible before the exit animation fades it back in;
   * startFloatExitAnimator only runs once the bar's alpha has reached 0.
   */
  public void popUpBottomView() {
    setVisibility(View.VISIBLE);
    mLayoutActionNormal.setVisibility(View.VISIBLE);
    startFloatExitAnimator();
    if (mOnThreeCardViewAnimatorListener != null) {
      mOnThreeCardViewAnimatorListener.onPopUpBottomView();
    }
  }

  /**
   * isFull is not used here and is only passed on to the listener.
   */
  public void popUpFloatCard(boolean isFull) {
    setVisibility(View.VISIBLE);
    startFloatEnterAnimator();
    if (mOnThreeCardViewAnimatorListener != null) {
      mOnThreeCardViewAnimatorListener.onPopUpFloatCard(isFull);
    }
  }

  /**
   * Sets the direction flag before either animator starts, so the first alpha frame already uses
   * the enter branch.
   */
  private void startFloatEnterAnimator() {
    mAnimatorIsEnter = true;
    if (!mAnimatorFloatCardViewEnter.isStarted()) {
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFloatCardView.getLayoutParams();
      if(mFloatCardView instanceof  QAdInteractiveImmersivePosterCardView){
        // Poster cards get a fixed 270 dp width; other cards take this view's current width.
        lp.width = POSTER_CARD_WIDTH;
      } else {
        lp.width = getWidth();
      }
      // Example: a width of 1080 gives a start margin of -1080, so the card is fully hidden before
      // it slides in.
      mFloatCardViewLeftMargin = -lp.width;
      lp.leftMargin = mFloatCardViewLeftMargin;
      mFloatCardView.setLayoutParams(lp);
      mFloatCardView.setVisibility(View.VISIBLE);
      mAnimatorFloatCardViewEnter.start();
    }
    // Starts the cross-fade that shows the card and hides the action bar while it slides.
    if (!mAnimatorNormal.isStarted()) {
      mAnimatorNormal.start();
    }
  }

  private void startFloatExitAnimator() {
    // Runs only when the action bar is fully faded out, which happens after an enter; this stops a
    // second exit from running over a visible bar.
    if (!mAnimatorNormal.isStarted() && mLayoutActionNormal.getAlpha() == 0) {
      mAnimatorIsEnter = false;
      // The card fades out only if the enter fade had finished; otherwise its alpha is left as it
      // is.
      mFloatCardHasShow = mFloatCardView.getAlpha() == 1;
      mAnimatorNormal.start();
    }
  }

  /**
   * 浮层弹出动画
   * @param interpolation 动画进度值
   */
  private void doFloatEnterAnimator(float interpolation) {
    if(mFloatCardView == null){
      return;
    }
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFloatCardView.getLayoutParams();
    // Moves linearly between the start margin and 16 dp. Example: width 1080, density 3, value 0.5
    // gives -1080*0.5 + 0.5*48 = -516.
    lp.leftMargin = (int) (mFloatCardViewLeftMargin * interpolation + (1 - interpolation) * IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT);
    // Changing leftMargin in place needs requestLayout to take effect.
    mFloatCardView.requestLayout();
  }

  /**
   * 浮层退出动画
   * @param interpolation 动画进度值
   */
  private void doFloatExitAnimator(float interpolation) {
    if(mFloatCardView == null || mLayoutActionNormal == null){
      return;
    }
    // 浮层展示
    if (mAnimatorIsEnter) {
      mFloatCardView.setAlpha(1 - interpolation);
      mLayoutActionNormal.setAlpha(interpolation);
    }
    // 底部展示
    else {
      // Exit: the card fades from 1 to 0 and becomes GONE on the last frame, while the action bar
      // returns to full alpha.
      if (mFloatCardHasShow) {
        mFloatCardView.setAlpha(interpolation);
        // The end value of 1 to 0 is exactly 0, so the equality test matches the final frame.
        if (interpolation == 0) {
          mFloatCardView.setVisibility(View.GONE);
        }
      }
      mLayoutActionNormal.setAlpha(1 - interpolation);
    }
  }

  /**
   * 浮层收起/底部样式展示回调
   */
  public interface OnThreeCardViewAnimatorListener {
    void onPopUpBottomView();
    void onPopUpFloatCard(boolean isFull);
    void onCloseFloatCard();
  }

  public void setOnThreeCardViewAnimatorListener(OnThreeCardViewAnimatorListener listener) {
    mOnThreeCardViewAnimatorListener = listener;
  }

  /**
   * Puts the view back to its state before any pop-up: bar opaque but GONE, and card transparent
   * and invisible. It needs a float card to exist.
   */
  public void reset() {
    mFloatCardHasShow = false;
    mLayoutActionNormal.setAlpha(1.0f);
    mLayoutActionNormal.setVisibility(View.GONE);
    mFloatCardView.setAlpha(0.0f);
    mFloatCardView.setVisibility(View.INVISIBLE);
  }

  /**
   * Goes through the button's own click handling, including any listener set on it.
   */
  public void performActionBtnClick() {
    mAdActionBtn.performClick();
  }

  /**
   * 模拟父View点击，兼容VR上报
   */
  public void simulateViewClick(View view){
    QAdVrReport.reportClick(view);
    if(!QAdImmersiveElementClickChecker.checkViewClickEnable(view)){
      return ;
    }
    if(mOnFeedClickListener != null){
      mOnFeedClickListener.onClick(view);
    }
  }

  /**
   * Adds zero-size GONE views whose ids tell the feed click listener whether the title or the
   * subtitle was tapped.
   */
  public void simulateViewClickInit(Context context){
    adTitleView = new View(context);
    adTitleView.setVisibility(GONE);
    adTitleView.setId(R.id.interactive_immersive_ad_bottom_title);
    addView(adTitleView);
    adSubTitleView = new View(context);
    adSubTitleView.setVisibility(GONE);
    adSubTitleView.setId(R.id.interactive_immersive_ad_bottom_subtitle);
    addView(adSubTitleView);
  }

  /**
   * Text and icon changes go to both the bottom button and the float card so the two stay the
   * same.
   */
  public void updateActBtnText(String actionBarText){
    mAdActionBtn.updateActionTv(actionBarText);
    mFloatCardView.updateActionTv(actionBarText);
  }

  public void updateActBtnBgColor(@ColorInt int bgColor) {
    mAdActionBtn.updateActionBgColor(bgColor);
  }

  public void updateActBtnIcon(String url, int iconType) {
    mAdActionBtn.updateActionIcon(url, iconType);
    mFloatCardView.updateActBtnIcon(url, iconType);
  }

  public void updateActBtnColor(String actionColor) {
    mAdActionBtn.updateActionColor(actionColor);
  }

  public void updateHighLightBtnColor(@ColorInt int color) {
    mAdActionBtn.updateBtnHighLightColor(color);
  }

  /**
   * Progress 100 fills the button with the highlight colour; 0 clears it back to the plain
   * background.
   */
  public void setActionButtonBgHighLight(@ColorInt int btnHighLightColor, boolean showHighLight) {
    if (showHighLight) {
      mAdActionBtn.updateBtnProgress(100.0f);
      mAdActionBtn.updateBtnHighLightColor(btnHighLightColor);
    } else {
      mAdActionBtn.updateBtnProgress(0.0f);
    }
  }

  public void setAdInfoVisibility(boolean visibility) {
    mAdInfoTv.setVisibility(visibility ? View.VISIBLE : GONE);
  }

  /**
   * Builds "title：subtitle" plus an arrow image as clickable spans, then measures the text so the
   * arrow never sits alone on the last line.
   */
  public void updateAdInfo(final boolean isvertical, String headTitle, String headSubTitle) {
    // 跳转箭头以图片span方式追加在副标题之后
    Drawable drawableArrow = getResources().getDrawable(R.drawable.ad_immersive_arrow_jump);
    int width = AppUIUtils.dip2px(16);
    int height = AppUIUtils.dip2px(16);
    drawableArrow.setBounds(0, 0, width, height);
    SpannableUtil spannableUtil = SpannableUtil.newInstance();
    boolean hasSubTitle = false;
    // The title gets the full-width colon and the isvertical-dependent colour; no underline, as
    // with the other spans.
    if (!TextUtils.isEmpty(headTitle)) {
      spannableUtil.append(headTitle + STR_COLON, new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
          simulateViewClick(adTitleView);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
          ds.setColor(getResources().getColor(isvertical ? R.color.white_60 : R.color.white_40));
        }
      });
    }
    if (!TextUtils.isEmpty(headSubTitle)) {
      spannableUtil.append(headSubTitle, new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
          simulateViewClick(adSubTitleView);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
          ds.setColor(getResources().getColor(R.color.white));
        }
      });
      // The two-character "__" stands in for the arrow image span and is clickable as the
      // subtitle.
      spannableUtil.append("__", new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
          simulateViewClick(adSubTitleView);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);

        }
      }, new CenterAlignImageSpan(drawableArrow));
      hasSubTitle = true;
    }

    // LinkMovementMethod makes the ClickableSpans receive taps, and the transparent highlight
    // hides the pressed-span tint.
    mAdInfoTv.setHighlightColor(getResources().getColor(R.color.transparent));
    mAdInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
    mAdInfoTv.setMaxWidth(mTextDefaultMaxWidth);
    mAdInfoTv.setText(spannableUtil.build());
    int maxWidth = mTextDefaultMaxWidth;
    if (isvertical) {
      mAdInfoTv.setBackgroundResource(R.drawable.qad_interactive_immersive_card_info_bg);
      mAdInfoTv.setPadding(AD_INFO_PADDING_X, AD_INFO_PADDING_Y, AD_INFO_PADDING_X, AD_INFO_PADDING_Y);
      // In the boxed style the text area is smaller by the horizontal padding on both sides.
      maxWidth = maxWidth - 2 * AD_INFO_PADDING_X;
    } else {
      mAdInfoTv.setBackground(null);
      mAdInfoTv.setPadding(0, 0, 0, 0);
    }

    // Lays out the text at the available width to find where its last line starts.
    StaticLayout staticLayout = StaticLayoutBuilder.getStaticLayout(mAdInfoTv, maxWidth);
    int index = staticLayout.getLineStart(staticLayout.getLineCount() - 1);
    int textLength = mAdInfoTv.getText().length();
    if (hasSubTitle) {
      // Adds the two arrow placeholder characters, so the test below passes when the last line
      // holds nothing but the arrow.
      index = index + 2;
    }
    // Example: text length 20 with the last line starting at 18 gives 20 >= 20, so the width
    // widens to the single-line maximum and the arrow moves up.
    if (index >= textLength) {
      // 最后一行只剩箭头时，使用单行最大宽度
      mAdInfoTv.setMaxWidth(mTextDefaultSingleMaxWidth);
    } else {
      mAdInfoTv.setMaxWidth(mTextDefaultMaxWidth);
    }
    mAdInfoTv.invalidate();
  }

  /**
   * Puts the pendant 8 dp above the card top by offsetting it from the action bar. Example at
   * density 3: card 300, bar 150 gives 300 + 24 - 150 = 174.
   */
  public void resetPendantInfoPosition() {
    if (canResetPendantInfoPosition()) {
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backwardRewardRoot.getLayoutParams();
      lp.bottomMargin = mFloatCardView.getMeasuredHeight()
              + QAdUIUtils.dip2px(8) - mLayoutActionNormal.getMeasuredHeight();
      backwardRewardRoot.setLayoutParams(lp);
      invalidate();
    }
  }

  /**
   * Returns true only for a visible pendant whose measured heights changed, and stores them; this
   * ends the loop where setLayoutParams triggers another global layout.
   */
  private boolean canResetPendantInfoPosition() {
    if (backwardRewardRoot == null || backwardRewardRoot.getVisibility() != View.VISIBLE
            || mFloatCardView == null || mLayoutActionNormal == null) {
      return false;
    }
    int mFloatCardViewHeight = mFloatCardView.getMeasuredHeight();
    int mLayoutActionNormalHeight = mLayoutActionNormal.getMeasuredHeight();
    if (mFloatCardViewHeight == mLastFloatCardViewHeight && mLayoutActionNormalHeight == mLastmActionNormalHeight) {
      return false;
    }
    mLastFloatCardViewHeight = mFloatCardViewHeight;
    mLastmActionNormalHeight = mLayoutActionNormalHeight;
    return true;
  }

  /**
   * 布局变化时更新挂件位置，仅在高度变化时更新
   */
  private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = () -> resetPendantInfoPosition();

  /**
   * Clearing the stored heights makes the first layout after attaching reposition the pendant
   * again.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // 重置记录的高度
    mLastFloatCardViewHeight = 0;
    mLastmActionNormalHeight = 0;
    getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    if(flashView != null){
      flashView.startAnimation();
    }
  }

  /**
   * The listener removal pairs with the add in onAttachedToWindow, so a detached view keeps no
   * listener in the tree observer and the flash animation stops.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    if(flashView != null){
      flashView.stopAnimation();
    }
  }
}
