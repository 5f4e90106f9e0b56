/*
 * Builds a feed ad item drawn as a poster. The constructor inflates the layout and finds the child
 * views. initLayoutType then applies rounded corners, visibility and title styling from the UI
 * params, and setData fills in the image, labels, title, duration and countdown from a data info
 * object. The play icon state read from the poster item in setData is kept in a field that
 * setPlayIconShow checks, so a HIDE state wins over any later request to show the icon. setData
 * works out the countdown length, but nothing runs until startCountdown is called; stopCountdown
 * puts the plain label text back.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaddefine.QAdConfigDefine;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.common.TimeTextView;
import com.tencent.qqlive.qaduikit.common.mark.AdUVMarkLabelView;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdCountdownUIHelper;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdViewUtils;
import com.tencent.qqlive.qadview.image.IQAdImageView;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 信息流子项，海报图样式
 */
public class QAdFeedPosterUI extends QAdFeedBaseUI<QAdFeedDataInfo, QAdFeedPosterUiParams>{

    /**
     * Source-only marker listing poster style values; initVisible compares the mask title type
     * against FEED_AD_CHANNEL_NORMAL to decide whether the title overlay may show.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdFeedAdPosterUIStyle {
        int FEED_AD_CHANNEL_NORMAL = 0;  //普通频道样式ui
        int FEED_AD_LV = 0;
    }

    public IQAdImageView mPosterImg;  //海报图
    public RelativeLayout mPlayIcon;   //播放按钮
    public View mBottomMaskView;   //底部半透明遮罩
    public AdUVMarkLabelView mAdUVMarkLabelView;  //标签信息
    public FrameLayout mFeedMaskTitleRoot;  //海报标题
    public TextView mFeedMaskTitle;     //海报标题
    public TimeTextView mTimeTextview;  //播放总时长
    public TextView mAdCountDownView;   //广告文字标识倒数时间

    /**
     * Created by startCountdown on first use and reused after that; stopCountdown releases it but
     * keeps the reference.
     */
    public QAdCountdownUIHelper qAdCountdownUIHelper = null;
    /**
     * Countdown length in whole seconds, set by updateCountDownView from a duration in
     * milliseconds; zero makes startCountdown do nothing.
     */
    public int mCountDown;

    public int mCurrentUiStyle;  //当前的ui样式
    private boolean mMaskTitleTypeShown;  //标题类型是否允许显示海报标题
    /**
     * Play icon state from the ad order, reset to UNKNOWN by each setData; while it is HIDE,
     * setPlayIconShow keeps the icon gone whatever its argument.
     */
    public QAdPosterItem.PlayIconState mShouldShowPlayIconFromAdOrder;

    public QAdFeedPosterUI(Context context) {
        this(context, null);
    }

    public QAdFeedPosterUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the child views are found before
     * any init or setData call.
     */
    public QAdFeedPosterUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void inflateView(Context context){
        // Inflates with this view as the parent and attaches to it, so the children are then
        // reachable through this view's findViewById.
        LayoutInflater.from(context).inflate(getResourceID(), this);
    }

    /**
     * A subclass can return another layout, but that layout must hold the ids initView looks up,
     * or the matching fields stay null.
     */
    public int getResourceID(){
        return R.layout.qad_feed_poster_view;
    }

    /**
     * Inflation has to come first, because each findViewById below searches the freshly inflated
     * children.
     */
    public void initView(Context context){
        inflateView(context);
        initPosterImgView();
        mPlayIcon = findViewById(R.id.feed_play_icon);
        mBottomMaskView = findViewById(R.id.default_mask_bottom);
        mAdUVMarkLabelView = findViewById(R.id.ad_feed_mark_label);
        mFeedMaskTitleRoot = findViewById(R.id.ad_feed_mask_title_root);
        mFeedMaskTitle = findViewById(R.id.ad_feed_mask_title);
        mTimeTextview=findViewById(R.id.player_total_time);
        mAdCountDownView = findViewById(R.id.ad_mark_countdown);
    }

    /**
     * The cast requires the view with this id to implement IQAdImageView; the method is public and
     * separate, so a subclass can find the poster view another way.
     */
    public void initPosterImgView(){
        mPosterImg = (IQAdImageView) findViewById(R.id.ad_img);
    }

    /**
     * Set only by initRoundCornerView, so it stays null unless the params asked for rounded
     * corners; setSkinType checks for that.
     */
    public RoundCornerImageView mRoundCornerView;

    // 是否设置 view stub 状态
    public boolean mRoundCornerImageInflated = false;


    /**
     * Steps run in this order: corners, visibility, title styling, then the style resolved from
     * size type and feed style. The params must not be null, because initVisible and the style
     * lookup read them without a check.
     */
    @Override
    public void initLayoutType(QAdFeedPosterUiParams uiParams) {
        initMargin(uiParams);
        initVisible(uiParams);
        initViewStyle(uiParams);
        mCurrentUiStyle = QAdFeedUIHelper.getFeedAdPosterUIStyle(uiParams.getUiSizeType(), uiParams.getAdFeedStyle());
    }

    /**
     * Only handles rounded corners: when the params ask for them, the four radii are passed to
     * initRoundCornerView.
     */
    public void initMargin(QAdFeedPosterUiParams uiParams) {
        if (uiParams == null) {
            return;
        }

        if (uiParams.isHasRoundCorner()) {
            initRoundCornerView(uiParams.getUpperLeftRadius(), uiParams.getUpperRightRadius(),
                    uiParams.getBottomLeftRadius(), uiParams.getBottomRightRadius());
        }
    }

    public void initVisible(QAdFeedPosterUiParams uiParams) {
        if (uiParams.isHasPlayIcon()) {
            setPlayIconShow(true);
        } else {
            setPlayIconShow(false);
        }

        if (uiParams.isHasBottomMask()) {
            setBottomMaskShow(true);
        }else{
            setBottomMaskShow(false);
        }

        if (mFeedMaskTitleRoot != null) {
            // The title overlay is allowed for any mask title type other than the normal channel
            // value. The flag is kept so that updateMaskTitle will not bring back a title this
            // style hides.
            mMaskTitleTypeShown = uiParams.getMaskTitleType() != QAdFeedAdPosterUIStyle.FEED_AD_CHANNEL_NORMAL;
            mFeedMaskTitleRoot.setVisibility(mMaskTitleTypeShown ? View.VISIBLE :  View.GONE);
        }

        if (mTimeTextview != null) {
            if (uiParams.hasTotalTime()) {
                mTimeTextview.setVisibility(View.VISIBLE);
            } else {
                mTimeTextview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides the base handling, sends touches on the poster image and the title text to the
     * shared listener; the cast is needed because the image field is typed as an interface.
     */
    @Override
    public void initOnTouchListener(View.OnTouchListener mFeedOnTouchListener) {
        super.initOnTouchListener(mFeedOnTouchListener);
        setViewOnTouchListener((View) mPosterImg);
        setViewOnTouchListener(mFeedMaskTitle);
    }

    /**
     * Besides the base handling, registers the poster image and the title text for clicks.
     */
    @Override
    public void initFeedClickListener(OnFeedClickListener mFeedClickListener) {
        super.initFeedClickListener(mFeedClickListener);
        setViewOnClickListener((View) mPosterImg);
        setViewOnClickListener(mFeedMaskTitle);
    }

    /**
     * Runs its body at most once, because it returns as soon as mRoundCornerView is set. The flag
     * stops a second inflate attempt, since a ViewStub removes itself from the layout once
     * inflated.
     */
    private void initRoundCornerView(int upperLeft, int upperRight, int bottomLeft, int bottomRight) {
        if (mRoundCornerView != null) {
            return;
        }

        if (!mRoundCornerImageInflated) {
            ViewStub vs = findViewById(R.id.img_round_corner);
            if (vs != null) {
                vs.inflate();
                mRoundCornerImageInflated = true;
            }
        }

        // Looked up by its own id after inflation; if it is missing, the radii are not applied and
        // the next call tries again.
        mRoundCornerView = findViewById(R.id.round_corner_img);
        if (mRoundCornerView != null) {
            mRoundCornerView.setRadius(upperLeft, upperRight, bottomLeft, bottomRight);
        }
    }

    private void initViewStyle(QAdFeedPosterUiParams uiParams) {
        if (uiParams == null) {
            return;
        }

        setFeedMaskTitleRootStyle(uiParams.getMaskTitleType());
        setFeedMaskTitleStyle(uiParams.getMaskTitleType());
    }

    /**
     * Returns null here; callers must handle null, and a subclass can override it.
     */
    public RelativeLayout.LayoutParams getEndMaskLayoutParams() {
        return null;
    }

    /**
     * 设置海报标题样式
     * @param maskTitleType
     */
    private void setFeedMaskTitleRootStyle(int maskTitleType) {
        if (mFeedMaskTitleRoot == null) {
            return;
        }

        // Type 2 pins the title root to the bottom with a 48dp height and a bottom gradient; any
        // other type pins it to the top with a 70dp height and a top gradient.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFeedMaskTitleRoot.getLayoutParams();
        if (maskTitleType == 2) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.height = AdCoreUtils.dip2px(48);
            mFeedMaskTitleRoot.setBackgroundResource(R.drawable.qad_feed_mask_bottom_bg);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.height = AdCoreUtils.dip2px(70);
            mFeedMaskTitleRoot.setBackgroundResource(R.drawable.qad_feed_mask_top_bg);
        }
        mFeedMaskTitleRoot.setLayoutParams(params);
    }

    private void setFeedMaskTitleStyle(int maskTitleType) {
        if (mFeedMaskTitle == null) {
            return;
        }

        // Both casts point to the same params object, so the gravity set through one and the
        // margins set through the other end up together; this requires the title to sit in a
        // FrameLayout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFeedMaskTitle.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFeedMaskTitle.getLayoutParams();
        // Bottom style gives one line, an 8dp bottom margin, d14 text and a skin colour; top style
        // gives up to two lines, a 10dp top margin, d17 text and white.
        if (maskTitleType == 2) {
            layoutParams.gravity = Gravity.BOTTOM;
            params.setMargins(0, 0, 0, AdCoreUtils.dip2px(8));
            // Uses the pixel unit because getDimension already returns pixels; scaling again would
            // enlarge the text.
            mFeedMaskTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d14));
            mFeedMaskTitle.setMaxLines(1);
            mFeedMaskTitle.setTextColor(getResources().getColor(R.color.skin_cf1_ui90));
        } else {
            layoutParams.gravity = Gravity.TOP;
            params.setMargins(0,  AdCoreUtils.dip2px(10), 0, 0);
            mFeedMaskTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d17));
            mFeedMaskTitle.setMaxLines(2);
            mFeedMaskTitle.setTextColor(getResources().getColor(R.color.white));
        }

        mFeedMaskTitle.setLayoutParams(params);
    }

    public void setBottomMaskShow(boolean show){
        if(mBottomMaskView != null){
            mBottomMaskView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setPlayIconShow(boolean show){
        if(mPlayIcon == null){
            return ;
        }
        // The ad order state overrides the argument, so even setPlayIconShow(true) leaves the icon
        // gone when the state is HIDE.
        if (QAdPosterItem.PlayIconState.HIDE == mShouldShowPlayIconFromAdOrder) {
            mPlayIcon.setVisibility(View.GONE);
            return ;
        }
        mPlayIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTotalTimeShow(boolean show){
        if(mTimeTextview != null){
            mTimeTextview.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setData(QAdFeedDataInfo qAdFeedDataInfo) {
        if (qAdFeedDataInfo == null) {
            return;
        }

        QAdPosterItem adPosterItem = qAdFeedDataInfo.mPosterItem;   //拿到海报数据对象
        QAdFeedProperty qAdFeedProperty = qAdFeedDataInfo.mFeedPropertyItem;   //拿到属性ui参数

        // Resetting to UNKNOWN stops the previous item's state from carrying over. The local copy
        // is compared at the end to tell whether the poster item gave a state.
        QAdPosterItem.PlayIconState oldShouldShowPlayIcon = QAdPosterItem.PlayIconState.UNKNOWN;
        mShouldShowPlayIconFromAdOrder = oldShouldShowPlayIcon;
        // Without a poster item, the image, label, title and duration keep whatever the previous
        // bind set.
        if(adPosterItem != null){
            mShouldShowPlayIconFromAdOrder = adPosterItem.getPlayIconState(); //拿到控制播放实际的控制字段

            //更新海报图片
            updatePosterImg(adPosterItem);
            //更新uv标签信息
            updateUVMarkLabelView(adPosterItem);
            //更新海报标题
            updateMaskTitle(adPosterItem);
            //更新时间view
            updatePlayDurationView(adPosterItem);
        }

        //更新倒计时信息 包括广告文字标识
        updateCountDownView(qAdFeedProperty);

        //更新播放按钮状态
        if (oldShouldShowPlayIcon != mShouldShowPlayIconFromAdOrder) {
            // Runs only when the poster item gave a state other than UNKNOWN: SHOW shows the icon
            // and any other state passes false, which hides it. With UNKNOWN, the visibility set
            // by initVisible stays.
            setPlayIconShow(QAdPosterItem.PlayIconState.SHOW == mShouldShowPlayIconFromAdOrder);
        }
    }

    /**
     * 更新倒计时UI
     * @param pPropertyItem 角标信息
     */
    private void updateCountDownView(QAdFeedProperty pPropertyItem){
        // The countdown label shows only when the UV label is hidden and property data exists, so
        // updateUVMarkLabelView must run first, as setData does. The duration is in milliseconds
        // and is cut to whole seconds: 15500 gives 15 and 800 gives 0. The else branch keeps the
        // old mCountDown, but the hidden label still stops startCountdown.
        if(!QAdViewUtils.isViewShow(mAdUVMarkLabelView) && pPropertyItem != null){
            mAdCountDownView.setVisibility(View.VISIBLE);
            if (pPropertyItem.showCountDown) {
                mCountDown = pPropertyItem.duration / 1000;
            } else {
                mCountDown = 0;
            }
        }else{
            mAdCountDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void updateActionIcon(String iconUrl, @DrawableRes int defaultImgDrawableId) {
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void updateActionText(String actionText) {
    }


    /**
     * 更新背景图片
     * @param pPosterItem
     */
    public void updatePosterImg(QAdPosterItem pPosterItem) {
        if (pPosterItem == null) {
            return;
        }
        // Shows the default background drawable as fallback; the scale type comes from
        // mImgScaleType, so that field must be changed before binding for the change to apply.
        mPosterImg.updateImage(pPosterItem.mPosterImgUrl, mImgScaleType, R.drawable.qad_photo_default_bkg);
    }

    /**
     * Defaults to FIT_XY, which stretches the image to fill the view.
     */
    public ImageView.ScaleType mImgScaleType = ImageView.ScaleType.FIT_XY;

    /**
     * 更新uv标签信息
     * @param pPosterItem
     */
    private void updateUVMarkLabelView(QAdPosterItem pPosterItem){
        // Hidden when the item asks for it or has no labels; otherwise the labels are set before
        // the view is made visible.
        if (pPosterItem.isHideMarkLabel || Utils.isEmpty(pPosterItem.mLabelInfos)) {
            mAdUVMarkLabelView.setVisibility(View.GONE);
        } else {
            mAdUVMarkLabelView.setMarkLabelLayout(-1, -1);
            mAdUVMarkLabelView.setLabelAttr(pPosterItem.mLabelInfos);
            mAdUVMarkLabelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新标题信息
     * @param pPosterItem
     */
    private void updateMaskTitle(QAdPosterItem pPosterItem){
        // A non-empty title shows the root only if initVisible allowed this style. An empty title
        // always hides it, so a later non-empty title with an allowed style shows it again.
        if (!TextUtils.isEmpty(pPosterItem.mPosterTitle)) {
            mFeedMaskTitle.setText(pPosterItem.mPosterTitle);
            if (mMaskTitleTypeShown) {
                mFeedMaskTitleRoot.setVisibility(VISIBLE);
            }
        } else {
            mFeedMaskTitleRoot.setVisibility(GONE);
        }
    }

    /**
     * 更新播放时间
     * @param pPosterItem
     */
    private void updatePlayDurationView(QAdPosterItem pPosterItem){
        long pPlayDuration = pPosterItem.playDuration;
        // Zero or negative durations leave the previous text in place; visibility is set by
        // initVisible and setTotalTimeShow, not here.
        if (pPlayDuration > 0) {
            mTimeTextview.setTime(pPlayDuration);
        }
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        // The rounded corner overlay exists only when the params asked for it, hence the null
        // check before refreshing its skin.
        if (mRoundCornerView != null) {
            mRoundCornerView.updateSkin();
        }
    }

    /**
     * Gives a bitmap only when the config flag selects that image path and the poster view exists;
     * otherwise returns null.
     */
    public Bitmap getPosterBitmap() {
        if(QAdConfigDefine.IS_USE_QQLIVE_IMAGE_LIB){
            return (mPosterImg != null ? mPosterImg.getImageBitmap() : null) ;
        }
        return null ;
    }

    public IQAdImageView getPosterImgView() {
        return mPosterImg;
    }

    /**
     * Starts only with a positive countdown and a visible countdown label. The helper and its
     * callback are created once; later calls reset the seconds and restart it. With 5 seconds
     * left, a tick shows 广告 (5s), and when time is up the label shows the plain 广告.
     */
    public void startCountdown(){
        if(mCountDown > 0 && mAdCountDownView != null && mAdCountDownView.getVisibility() == View.VISIBLE){
            if(qAdCountdownUIHelper == null){
                qAdCountdownUIHelper = new QAdCountdownUIHelper();
                qAdCountdownUIHelper.setOnTimeUpCallback(new QAdCountdownUIHelper.TimeUpCallback() {
                    @Override
                    public void onTickTime(int leftTimes) {
                        if(mAdCountDownView != null){
                            mAdCountDownView.setText( "广告" + " (" + leftTimes + "s)");
                        }
                    }

                    @Override
                    public void onTimeUp() {
                        if(mAdCountDownView != null){
                            mAdCountDownView.setText("广告");
                        }
                    }
                });
            }
            qAdCountdownUIHelper.setCountdownSeconds(mCountDown);
            qAdCountdownUIHelper.startCountdown();
        }
    }

    /**
     * Releases the helper only while it is running, but always resets the label, so it can be
     * called when no countdown was ever started.
     */
    public void stopCountdown(){
        if(qAdCountdownUIHelper != null && qAdCountdownUIHelper.isRunning()){
            qAdCountdownUIHelper.release();
        }
        if(mAdCountDownView != null){
            mAdCountDownView.setText("广告");
        }
    }
}
