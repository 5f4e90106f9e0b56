/*
 * Assembles an ad feed card out of replaceable sub-views and places them into fixed containers of
 * an inflated skeleton layout. The sub-views are a title bar, a poster, a bottom bar, a
 * remarketing button, an end-of-play mask, a not-interested mask, a pendant and a placeholder. The
 * constructor inflates the skeleton and looks up the containers. initView(config) then builds or
 * reuses each sub-view, taking it from the view cache manager or the UI factory. It next moves the
 * sub-views into containers as the config's UI params dictate. bindData pushes a QAdFeedDataInfo
 * into each sub-view and sets up the slide-interaction proxy, so the usual order is initView, then
 * bindData, which is what initData does. The config remembered from the last build decides later
 * rebuilds and skin handling. Attach and detach add and remove a RecyclerView scroll listener, and
 * every touch is recorded relative to the card, reported, and offered to the slide-interaction
 * proxy first.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.protocol.pb.AdFeedAutoScrollInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStopScrollInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.data.QAdFeedScrollInfo;
import com.tencent.qqlive.qadcore.util.QAdFeedScrollParamsUtils;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedInteractionConvert;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedSlideInteractiveItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewComponentType;
import com.tencent.qqlive.qaduikit.feed.preload.cache.IQAdFeedViewCache;
import com.tencent.qqlive.qaduikit.feed.preload.cache.QADFeedViewCacheManager;
import com.tencent.qqlive.qaduikit.feed.uicomponent.BaseImageRequestListener;
import com.tencent.qqlive.qaduikit.feed.uicomponent.IQADFeedInteractiveListener;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendDynamicCardUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedNoInterestingUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedRootUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdPlaceHolderUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRemarktingUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdTopLevelPendantUI;
import com.tencent.qqlive.qaduikit.feed.uiconfig.FeedRecommendCardRegularLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.listener.AdFeedCardAutoScrollListener;
import com.tencent.qqlive.qaduikit.interfaces.OnColorMappingListener;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qaduikit.interfaces.OnViewSizeChangeListener;
import com.tencent.qqlive.qadutils.QAdColorExtKt;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdRoundLayoutUtil;
import com.tencent.qqlive.qadutils.QAdViewUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.HashMap;

/**
 * Card view that is both the layout host and the play listener; the three play callbacks further
 * down are empty, so only the layout, binding, touch and visibility paths carry behaviour.
 */
public class QAdFeedBaseView extends RelativeLayout implements IQAdFeedView, IQAdFeedViewPlayListener {
    private static final String TAG = "[QAd]QAdFeedBaseView";

    /**
     * Inner root found by id in the inflated layout; initRootLayout puts margins, padding,
     * background and elevation on it, and when it is a QAdFeedRootUI it also receives the feed
     * click listener.
     */
    public RelativeLayout mRootView;

    /**
     * The container fields below are looked up once in initView(Context); sub-views are detached
     * and re-added into them by the init*Layout and setViewTo* methods every time a layout config
     * is applied.
     */
    private FrameLayout mTopContainer;
    /**
     * Rounded container that holds the poster; its bounds anchor the mask container rules, the
     * optional top/bottom alignment of the right container, the slide-interaction geometry and
     * getAnchorView.
     */
    public RoundFrameLayout mMidContainer;
    /**
     * Receives the bottom bar only when the bottom params report position value 4; it is hidden by
     * the other placements.
     */
    public RelativeLayout mRightContainer;
    public RelativeLayout mBottomContainer;
    private RelativeLayout mRemarkContainer;
    private RelativeLayout mMaskContainer;
    private RelativeLayout mPendantPosterContainer;
    private RelativeLayout mPendantWholeContainer;
    private RelativeLayout mShrinkContainer;
    /**
     * Separator strips above and below the card; their visibility, color, height and margins come
     * from the root UI params.
     */
    private View mSplitTopView;
    private View mSplitBottomView;
    /**
     * The sub-view fields stay null until buildLayout runs; the title bar and bottom bar may be
     * replaced by new instances on a later build when the style change requires it, the others are
     * kept once built.
     */
    public QAdFeedTitleTopUI mAdTopView;
    public QAdFeedPosterUI mAdPosterView;
    public QAdFeedBottomUI mAdBottomView;
    public QAdTopLevelPendantUI mQAdTopLevelPendantView;
    private QAdFeedNoInterestingUI mTopPicNoInterestingMaskView;
    private QAdRemarktingUI mQAdRemarktingView;
    public QAdFeedPlayerEndMaskUI mQAdPlayerEndMaskView;
    /**
     * Built only for headline style; while present and the style is headline, it takes the bottom
     * container slot in setViewToBottom in place of the bottom bar.
     */
    private QAdPlaceHolderUI mQAdPlaceHolderView;
    /**
     * Both click proxies are created in code, start GONE, and are handed to the slide-interaction
     * proxy and to initFeedClickListener.
     */
    private QAdFeedInteractiveClickView mClickProxyView;
    private QAdFeedInteractiveClickView mGuideProxyView;

    /**
     * Filled by setAdBottomView2Top when the bottom params report position value 1; hidden by the
     * other two bottom placements.
     */
    public FrameLayout mLayoutRecommendCardTop;// 底部UI置顶时的容器

    /**
     * Null whenever the bound data yields no slide-interaction item; it gets the first claim on
     * each touch in dispatchTouchEvent.
     */
    private QAdFeedSlideInteractiveViewProxy mInteractiveViewProxy;

    /**
     * Used only from mInteractiveCallback, which forwards touches from the slide-interaction
     * proxy; the card's own dispatch path does not call it.
     */
    private View.OnTouchListener mTouchListener;
    private IQADFeedInteractiveListener mInteractiveListener;
    private AdFeedCardAutoScrollListener mOnScrollListener;

    /**
     * Read in initRootLayout, so it must be set before the layout config is applied to change the
     * long-video background choice.
     */
    private boolean mHasIpThemeColor;

    /**
     * Key for the scroll info lookup done in onAttachedToWindow; setting it after attach has no
     * effect until the next attach.
     */
    private String mChannelId;

    public QAdFeedBaseView(@NonNull Context context) {
        this(context, null);
    }

    public QAdFeedBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the skeleton and containers exist after construction; no sub-view is built until
     * initView(IFeedLayoutConfig) runs.
     */
    public QAdFeedBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Receives the recorded touch coordinates on every dispatched event and the gesture results
     * from the slide-interaction proxy.
     */
    private IQAdFeedViewListener mIQAdFeedViewListener;

    /**
     * Kept so buildLayout can reapply the last requested skin to sub-views built after setSkinType
     * was called.
     */
    private FeedViewSkinType mCurrentSkinType;
    private OnFeedClickListener mOnFeedClickListener;

    /**
     * Listener added to the poster's image controller for the currently bound data; bindData
     * removes it before the next bind.
     */
    private BaseImageRequestListener mImageRequestListener;

    public IFeedLayoutConfig mFeedLayoutConfig;

    /**
     * One instance reused for the life of the view; dispatchTouchEvent overwrites its fields in
     * place and hands the same object to the listener each time.
     */
    public QAdExtraInfo mQAdExtraInfo = new QAdExtraInfo();

    @Override
    public void initView(IFeedLayoutConfig feedLayoutConfig) {
        buildLayout(feedLayoutConfig);
        initLayout(feedLayoutConfig);
    }

    /**
     * 构建View布局
     */
    public void buildLayout(IFeedLayoutConfig feedLayoutConfig) {
        // Each maybeBuild step keeps an existing sub-view unless it is null or a style check asks
        // for a rebuild; the top and bottom checks compare the previous mFeedLayoutConfig with the
        // new one.
        Context context = getContext();
        maybeBuildTopUI(feedLayoutConfig, context);
        maybeBuildPosterUI(feedLayoutConfig, context);
        maybeBuildBottomUI(feedLayoutConfig, context);
        maybeBuildRemarktingUI(feedLayoutConfig, context);
        maybeBuildPlayerEndMaskUI(feedLayoutConfig, context);
        maybeBuildNoInterestingMaskUI(feedLayoutConfig, context);
        maybeBuildPendantUI(feedLayoutConfig, context);
        maybeBuildPlaceHolderUI(feedLayoutConfig, context);
        // Assigned only after all builds, so isNeedRefreshTopUI and needRefreshBottomUI above
        // still see the previous config; moving this line up would make them compare the new
        // config with itself and never rebuild.
        this.mFeedLayoutConfig = feedLayoutConfig;
        // Sub-views that were just built or rebuilt would otherwise miss a skin chosen earlier
        // through setSkinType.
        if (mCurrentSkinType != null) {
            updateSkinType(mCurrentSkinType);
        }
    }

    /**
     * 布局初始化
     */
    public void initLayout(IFeedLayoutConfig feedLayoutConfig) {
        // A null config leaves everything as it is; initLayout also expects buildLayout to have
        // run with the same config, because the mask step reads mFeedLayoutConfig.
        if (null != feedLayoutConfig) {
            initRootLayout(feedLayoutConfig.getFeedUIParams());
            initTopLayout(feedLayoutConfig.getTopUIParams());
            initPosterLayout(feedLayoutConfig.getPosterUIParams());
            initBottomLayout(feedLayoutConfig.getBottomUIParams());
            // These two run after initBottomLayout: for headline style initPendantWholeLayout
            // moves the bottom bar into the whole-card pendant container, while the placeholder
            // stays in the bottom container.
            initPendantPosterLayout(feedLayoutConfig);
            initPendantWholeLayout(feedLayoutConfig);
            if (mAdTopView != null) {
                mAdTopView.initLayoutType(feedLayoutConfig.getTopUIParams());
            }
            if (mAdPosterView != null) {
                mAdPosterView.initLayoutType(feedLayoutConfig.getPosterUIParams());
            }
            if (mAdBottomView != null) {
                mAdBottomView.initLayoutType(feedLayoutConfig.getBottomUIParams());
            }
            if (mQAdRemarktingView != null) {
                mQAdRemarktingView.initLayoutType(feedLayoutConfig.getRemarktingUIParams());
            }
            if (mQAdPlayerEndMaskView != null) {
                mQAdPlayerEndMaskView.initLayoutType(feedLayoutConfig.getMaskEndUIParams());
            }
            if (mTopPicNoInterestingMaskView != null) {
                // The not-interested mask is sized with the poster params because it is placed
                // over the poster area in the mask container.
                mTopPicNoInterestingMaskView.initLayoutType(feedLayoutConfig.getPosterUIParams());
            }
            if (mQAdPlaceHolderView != null) {
                // The placeholder takes the bottom params because it stands in the bottom
                // container where the bottom bar would otherwise be.
                mQAdPlaceHolderView.initLayoutType(feedLayoutConfig.getBottomUIParams());
            }
            if (mQAdTopLevelPendantView != null) {
                mQAdTopLevelPendantView.initLayoutType(feedLayoutConfig.getTagUiParams());
            }
            initMaskLayout(feedLayoutConfig);
        }
    }

    @Override
    public void bindData(QAdFeedDataInfo itemInfo) {
        // A null item returns at once, so the views keep showing whatever was bound before.
        if (itemInfo == null) {
            return;
        }
        //View 绑定数据时先解注册原有的图像加载监听
        if (mImageRequestListener != null) {
            // Removing the previous listener first stops a late poster load for older data from
            // writing that data into the not-interested mask.
            unRegisterImgListener();
        }
        bindAdTopView(itemInfo);
        bindAdPosterView(itemInfo);
        bindAdBottomView(itemInfo);
        bindAdRemarktingView(itemInfo);
        bindAdTopLevelPendantView(itemInfo);
        // Runs after the poster is bound, so the new image listener is added to whichever
        // controller the poster image view holds at that moment.
        bindTopPicNoInterestingMaskView(itemInfo);
        //在绑定数据后初始化Feed View
        initViewByFeedInfo(itemInfo);
    }

    @Override
    public void initData(QAdFeedDataInfo itemInfo, IFeedLayoutConfig feedLayoutConfig) {
        // Convenience for the initView then bindData order.
        initView(feedLayoutConfig);
        bindData(itemInfo);
    }

    /**
     * 投放统计回调接口注册
     * @param iqAdFeedViewListener 投放统计回调接口
     */
    @Override
    public void registerQAdFeedViewListener(IQAdFeedViewListener iqAdFeedViewListener) {
        mIQAdFeedViewListener = iqAdFeedViewListener;
    }

    public void initView(Context context) {
        // Inflating with this as the parent attaches the skeleton's children directly under this
        // view, so the findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.qad_feed_view, this);
        mTopContainer = (FrameLayout) findViewById(R.id.layout_top);
        mMidContainer = (RoundFrameLayout) findViewById(R.id.layout_mid_left);
        mRightContainer = (RelativeLayout) findViewById(R.id.layout_mid_right);
        mBottomContainer = (RelativeLayout) findViewById(R.id.layout_bottom);
        mRemarkContainer = (RelativeLayout) findViewById(R.id.layout_remark_mask);
        mMaskContainer = (RelativeLayout) findViewById(R.id.layout_mask);
        mPendantPosterContainer = findViewById(R.id.layout_pendant_poster);
        mPendantWholeContainer = findViewById(R.id.layout_pendant_whole);
        mSplitTopView = findViewById(R.id.split_top);
        mSplitBottomView = findViewById(R.id.split_bottom);
        mRootView = findViewById(R.id.ad_feed_root);
        mLayoutRecommendCardTop = findViewById(R.id.layout_recommend_card_top);
        mShrinkContainer = findViewById(R.id.layout_shrink);
        // The proxies are added after the inflated children, so as the last children they are
        // drawn above the rest and are asked first for touches inside their bounds.
        mClickProxyView = initInteractiveClickProxyView(context, R.id.interactive_feed_ad_slide);
        mGuideProxyView = initInteractiveClickProxyView(context, R.id.interactive_feed_ad_slide_guide);
    }

    /**
     * Creates a hidden click proxy with the given id and appends it as a child of this view.
     */
    private QAdFeedInteractiveClickView initInteractiveClickProxyView(Context context, int id) {
        QAdFeedInteractiveClickView targetView = new QAdFeedInteractiveClickView(context);
        targetView.setId(id);
        targetView.setVisibility(GONE);
        addView(targetView);
        return targetView;
    }

    /**
     * Position value 0 hides the top container; any other value re-parents the title bar into it
     * with the params' top and bottom margins, full width and wrap-content height.
     */
    private void initTopLayout(QAdFeedTopUiParams uiParams) {
        if (null != uiParams && null != mTopContainer) {
            if (uiParams.getAdFeedViewPostion() == 0) {
                mTopContainer.setVisibility(View.GONE);
            } else {
                mTopContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = uiParams.getMarginTop();
                lp.bottomMargin = uiParams.getMarginBottom();
                // The bar is handed to safeRemoveChildView before it is added, since
                // ViewGroup.addView throws IllegalStateException for a child that still has a
                // parent; the container is also cleared so only one title view remains.
                QAdUIUtils.safeRemoveChildView(mAdTopView);
                INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mTopContainer);
                mTopContainer.addView(mAdTopView, lp);
            }
        }
    }

    /**
     * Margins, width and height go onto the container's existing layout params, and the poster
     * itself always fills the container; if the container has no params, only the radius and child
     * swap happen.
     */
    private void initPosterLayout(QAdFeedPosterUiParams uiParams) {
        if (null != uiParams && null != mMidContainer) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutParams oldLp = (LayoutParams) mMidContainer.getLayoutParams();
            if (null != oldLp) {
                oldLp.topMargin = uiParams.getMarginTop();
                oldLp.leftMargin = uiParams.getMarginLeft();
                oldLp.rightMargin = uiParams.getMarginRight();
                oldLp.bottomMargin = uiParams.getMarginBottom();
                oldLp.width = uiParams.getWidth();
                oldLp.height = uiParams.getHeight();
                mMidContainer.setLayoutParams(oldLp);
            }
            // Corner rounding comes from the poster params and is applied to the container, so the
            // poster is clipped by its parent.
            QAdRoundLayoutUtil.setRadius(uiParams, mMidContainer);
            QAdUIUtils.safeRemoveChildView(mAdPosterView);
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mMidContainer);
            mMidContainer.addView(mAdPosterView, lp);
        }
    }

    /**
     * The bottom bar's background and elevation are reset first, because the headline path in
     * initPendantBottomView sets both, and a reused bar would otherwise carry them into a
     * non-headline layout. Position values 3, 4 and 1 choose the bottom, right or top slot; any
     * other value leaves the bar where it already is.
     */
    private void initBottomLayout(QAdFeedBottomUiParams uiParams) {
        if (null != uiParams && null != mBottomContainer && null != mRightContainer) {
            mAdBottomView.setBackground(null);
            // View.setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAdBottomView.setElevation(QAdUIUtils.dip2px(0f));
            }
            if (uiParams.getAdFeedViewPostion() == 3) {
                setViewToBottom(uiParams);
            } else if (uiParams.getAdFeedViewPostion() == 4) {
                setViewToRight(uiParams);
            } else if (uiParams.getAdFeedViewPostion() == 1) {
                setAdBottomView2Top();
            }
        }
    }

    /**
     * Puts the bottom bar into the top slot and hides both the bottom and the right containers, so
     * exactly one of the three slots shows.
     */
    public void setAdBottomView2Top() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        QAdUIUtils.safeRemoveChildView(mAdBottomView);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mLayoutRecommendCardTop);
        mLayoutRecommendCardTop.addView(mAdBottomView, lp);
        mLayoutRecommendCardTop.setVisibility(View.VISIBLE);
        mBottomContainer.setVisibility(View.GONE);
        mRightContainer.setVisibility(View.GONE);
    }

    /**
     * Same single-slot rule as setAdBottomView2Top, but the bottom container is the visible one
     * and holds either the bar or, for headline style with a placeholder, the placeholder.
     */
    public void setViewToBottom(QAdFeedBottomUiParams uiParams) {
        // 头条样式且存在占位View时，底部容器放置占位View
        QAdFeedBaseUI bottomView = mAdBottomView;
        if (QAdFeedUIHelper.isHeadlineFeedStyle(uiParams.getAdFeedStyle()) && mQAdPlaceHolderView != null) {
            bottomView = mQAdPlaceHolderView;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        QAdUIUtils.safeRemoveChildView(bottomView);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mBottomContainer);
        mBottomContainer.addView(bottomView, lp);
        mBottomContainer.setVisibility(View.VISIBLE);
        mRightContainer.setVisibility(View.GONE);
        mLayoutRecommendCardTop.setVisibility(View.GONE);
    }

    /**
     * Shows only the right container, with the bottom bar centred vertically in it.
     */
    public void setViewToRight(QAdFeedBottomUiParams uiParams) {
        INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mRightContainer);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        QAdUIUtils.safeRemoveChildView(mAdBottomView);
        mRightContainer.addView(mAdBottomView, lp);
        // The rule is added to the same params instance that was just passed to addView, so it
        // still applies at the next layout pass.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mAdBottomView.setGravity(RelativeLayout.CENTER_VERTICAL);
        mBottomContainer.setVisibility(View.GONE);
        mRightContainer.setVisibility(View.VISIBLE);
        mLayoutRecommendCardTop.setVisibility(View.GONE);
        // For the styles chosen by isNeedAlignMidContainer, the right column gets the poster
        // container's top and bottom edges, so its height matches the poster.
        RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) mRightContainer.getLayoutParams();
        if (isNeedAlignMidContainer(uiParams)) {
            rightLp.addRule(RelativeLayout.ALIGN_TOP, mMidContainer.getId());
            rightLp.addRule(RelativeLayout.ALIGN_BOTTOM, mMidContainer.getId());
        }
    }

    /**
     * 右侧容器是否需要与海报容器上下对齐
     */
    private boolean isNeedAlignMidContainer(QAdFeedBottomUiParams uiParams) {
        // True only for the out-roll big poster style and the two sport left-image/right-text
        // styles; a null params object gives false.
        if (uiParams == null) {
            return false;
        }
        return QAdFeedUIHelper.isOutRollBigPoster(uiParams.getAdFeedStyle())
                || QAdFeedUIHelper.isSportForumDetailLIRTStyle(uiParams.getAdFeedStyle())
                || QAdFeedUIHelper.isSportOnDemandLIRTStyle(uiParams.getAdFeedStyle());
    }

    /**
     * A null params object leaves the root untouched; otherwise margins go onto the root's
     * existing params and padding onto the root itself.
     */
    private void initRootLayout(QAdFeedUiParams uiParams) {
        if (uiParams == null) {
            return;
        }
        RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        if (null != rootLp) {
            rootLp.leftMargin = uiParams.getMarginLeft();
            rootLp.rightMargin = uiParams.getMarginRight();
            rootLp.topMargin = uiParams.getMarginTop();
            rootLp.bottomMargin = uiParams.getMarginBottom();
        }
        mRootView.setPadding(uiParams.getPaddingLeft(), uiParams.getPaddingTop(),
                uiParams.getPaddingRight(), uiParams.getPaddingBottom());
        initSplitViewLayout(uiParams);
        // Recommend-card styles get the card drawable, 2dp elevation and the poster corner radius;
        // among the other styles, long-video ones get the stroke background only when no IP theme
        // color was flagged.
        if (QAdFeedUIHelper.isRecommendCardFeedStyle(uiParams.getAdFeedStyle())) {
            mRootView.setBackground(getResources().getDrawable(R.drawable.qad_feed_recommend_card_bg));
            mRootView.setElevation(QAdUIUtils.dip2px(2));
            if (mRootView instanceof RoundRelativeLayout) {
                ((RoundRelativeLayout)mRootView).setRadius(FeedRecommendCardRegularLayoutConfig.POSTER_RADIUS);
            }
        } else if (QAdFeedUIHelper.isLongVideoStyle(uiParams.getAdFeedStyle()) && !mHasIpThemeColor) {
            mRootView.setBackgroundResource(R.drawable.qad_bg_feed_long_video_stroke_view);
        }
        // The two separators are shown or hidden together, never one without the other.
        if (uiParams.isShowSplitView()) {
            mSplitTopView.setVisibility(View.VISIBLE);
            mSplitBottomView.setVisibility(View.VISIBLE);
        } else {
            mSplitTopView.setVisibility(View.GONE);
            mSplitBottomView.setVisibility(View.GONE);
        }
        // Empty color strings and non-positive heights leave the current separator color and
        // height in place.
        if (!StringUtils.isEmpty(uiParams.getSplitColor())) {
            QAdColorExtKt.setPickedBackgroundColor(mSplitTopView, uiParams.getSplitColor());
            QAdColorExtKt.setPickedBackgroundColor(mSplitBottomView, uiParams.getSplitColor());
        }
        if (uiParams.getSplitHeight() > 0) {
            QAdViewUtils.setLayoutHeight(mSplitTopView, uiParams.getSplitHeight());
            QAdViewUtils.setLayoutHeight(mSplitBottomView, uiParams.getSplitHeight());
        }
    }

    /**
     * initialize split bar top and bottom layout
     * @param rootUiParams root uI params
     */
    private void initSplitViewLayout(QAdFeedUiParams rootUiParams) {
        // Only the top strip's bottom margin and the bottom strip's top margin change here; each
        // strip is skipped when it or its params are missing.
        if (mSplitTopView != null) {
            RelativeLayout.LayoutParams splitViewTopLp = (RelativeLayout.LayoutParams) mSplitTopView.getLayoutParams();
            if (splitViewTopLp != null) {
                splitViewTopLp.bottomMargin = rootUiParams.getTopSplitViewMarginBottom();
            }
        }
        if (mSplitBottomView != null) {
            RelativeLayout.LayoutParams splitViewBottomLp = (RelativeLayout.LayoutParams) mSplitBottomView.getLayoutParams();
            if (splitViewBottomLp != null) {
                splitViewBottomLp.topMargin = rootUiParams.getBottomSplitViewMarginTop();
            }
        }
    }

    /**
     * 初始化右下角角标布局
     */
    private void initPendantPosterLayout(IFeedLayoutConfig feedLayoutConfig) {
        // With a config, the corner pendant container is cleared, shown and refilled with the
        // pendant; with a null config it is hidden.
        if (null != mPendantPosterContainer && null != feedLayoutConfig) {
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mPendantPosterContainer);
            mPendantPosterContainer.setVisibility(View.VISIBLE);
            initPendantTopView();
        } else if (null != mPendantPosterContainer) {
            mPendantPosterContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示悬浮的全局标签
     * @param feedLayoutConfig if needed to use different ui styles when different ad feed style is provided
     */
    private void initPendantWholeLayout(IFeedLayoutConfig feedLayoutConfig) {
        // With a config, the whole-card pendant container is cleared and shown, but it receives a
        // child only for headline style; with a null config it is hidden.
        if (null != mPendantWholeContainer && null != feedLayoutConfig) {
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mPendantWholeContainer);
            mPendantWholeContainer.setVisibility(View.VISIBLE);
            initPendantBottomView(feedLayoutConfig);
        } else if (null != mPendantWholeContainer) {
            mPendantWholeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * For headline style the bottom bar is moved out of its slot into the whole-card container,
     * 75dp tall, pinned to the bottom, with the headline background and 5dp elevation.
     */
    private void initPendantBottomView(IFeedLayoutConfig feedLayoutConfig) {
        if (QAdFeedUIHelper.isHeadlineFeedStyle(feedLayoutConfig.getAdFeedType())) {
            if (null != mAdBottomView) {
                QAdUIUtils.safeRemoveChildView(mAdBottomView);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        QAdUIUtils.dip2px(75));
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mAdBottomView.setLayoutParams(lp);
                mAdBottomView.setBackground(getResources().getDrawable(R.drawable.qad_headline_bottom_bg));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mAdBottomView.setElevation(QAdUIUtils.dip2px(5f));
                }
                mPendantWholeContainer.addView(mAdBottomView, lp);
            }

        }
    }

    /**
     * Nothing happens when no pendant was built; index -1 appends the pendant as the last child of
     * the corner container with zero margins.
     */
    private void initPendantTopView() {
        if (null == mQAdTopLevelPendantView) {
            return;
        }
        QAdUIUtils.safeRemoveChildView(mQAdTopLevelPendantView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        mPendantPosterContainer.addView(mQAdTopLevelPendantView, -1, lp);
    }

    /**
     * 重绘 预设 View 的大小和位置
     */
    private void initMaskLayout(@NonNull IFeedLayoutConfig feedLayoutConfig) {
        // The mask container is first aligned to the poster, the remarketing button is pinned to
        // the right edge of its container, and then the mask container receives either the
        // not-interested mask, hidden at first, or the end-of-play mask, shown, but never both.
        updateMaskContainerLayout(feedLayoutConfig);
        if (null != mRemarkContainer) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            QAdUIUtils.safeRemoveChildView(mQAdRemarktingView);
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mRemarkContainer);
            mRemarkContainer.addView(mQAdRemarktingView, lp);
        }

        // Reads mFeedLayoutConfig, so the choice follows the config stored by the preceding
        // buildLayout.
        if (isTopPicNoInterestingMask()) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            QAdUIUtils.safeRemoveChildView(mTopPicNoInterestingMaskView);
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mMaskContainer);
            mMaskContainer.addView(mTopPicNoInterestingMaskView, lp);
            mTopPicNoInterestingMaskView.setVisibility(View.GONE);
        } else if (null != mQAdPlayerEndMaskView && null != mMaskContainer) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            QAdUIUtils.safeRemoveChildView(mQAdPlayerEndMaskView);
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mMaskContainer);
            mMaskContainer.addView(mQAdPlayerEndMaskView, lp);
            mQAdPlayerEndMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All four poster-edge rules are added again on every call before any are changed, so a rule
     * removed for one style does not stay removed when a later config uses another style.
     */
    private void updateMaskContainerLayout(@NonNull IFeedLayoutConfig feedLayoutConfig) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMaskContainer.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_mid_left);
        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.layout_mid_left);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.layout_mid_left);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_mid_left);
        // With the new end mask, the bottom edge is re-anchored to the bottom container, so the
        // mask covers poster and bottom bar; the recommend-card V2 style drops bottom alignment
        // and the recommend-card top style drops top alignment.
        if (showNewEndMask(feedLayoutConfig)) {
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_bottom);
        } else {
            if (QAdFeedUIHelper.isRecommendCardFeedStyleV2(feedLayoutConfig.getAdFeedType())) {
                lp.removeRule(RelativeLayout.ALIGN_BOTTOM);
            }

            if (QAdFeedUIHelper.isRecommendCardFeedTopStyle(feedLayoutConfig.getAdFeedType())) {
                lp.removeRule(RelativeLayout.ALIGN_TOP);
            }
        }
        mMaskContainer.setLayoutParams(lp);
    }

    /**
     * A missing end-mask params object counts as the old mask.
     */
    private boolean showNewEndMask(@NonNull IFeedLayoutConfig feedLayoutConfig) {
        QAdMaskEndUiParams qAdMaskEndUiParams = feedLayoutConfig.getMaskEndUIParams();
        return null != qAdMaskEndUiParams && qAdMaskEndUiParams.isShowNewEndMask();
    }

    /**
     * 绑定 顶层标题布局 数据
     */
    private void bindAdTopView(QAdFeedDataInfo dataInfo) {
        if (null != mAdTopView) {
            mAdTopView.setData(dataInfo.mTitleItem);
        }
    }

    /**
     * 绑定 海报布局 数据
     */
    private void bindAdPosterView(QAdFeedDataInfo dataInfo) {
        if (null != mAdPosterView) {
            mAdPosterView.setData(dataInfo);
        }
    }

    /**
     * 绑定 底部布局 数据
     */
    private void bindAdBottomView(QAdFeedDataInfo dataInfo) {
        // The bottom bar is bound only when poster data exists, since it also takes the poster's
        // image style info; without it the bar keeps its previous data.
        if (null != mAdBottomView && null != dataInfo && null != dataInfo.mPosterItem) {
            mAdBottomView.setData(dataInfo.mBottomItem, dataInfo.mPosterItem.imageStyleInfo);
        }
    }

    /**
     * 绑定 封面 上再营销布局数据
     */
    private void bindAdRemarktingView(QAdFeedDataInfo dataInfo) {
        if (null != mQAdRemarktingView) {
            mQAdRemarktingView.setData(dataInfo.mRemarktingItem);
        }
    }
    /**
     * 绑定 右下角角标布局数据
     */
    private void bindAdTopLevelPendantView(QAdFeedDataInfo dataInfo) {
        // The pendant is bound only while it has a parent, which initPendantTopView gives it when
        // the corner container exists and a config was applied.
        if (null != mQAdTopLevelPendantView && mQAdTopLevelPendantView.getParent() != null) {
            mQAdTopLevelPendantView.setData(dataInfo.mPendantItem);
        }
    }

    /**
     * 根据feed数据初始化滑动互动视图
     * @param asItemInfo request detail feed info
     */
    private void initViewByFeedInfo(@Nullable QAdFeedDataInfo asItemInfo) {
        maybeBuildSlideInteractionView(asItemInfo);
    }

    /**
     * 按需构建顶层标题布局和父布局
     */
    private void maybeBuildTopUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        // Rebuilt when missing, or when isNeedRefreshTopUI says the new style cannot reuse the
        // current title bar.
        if (null == mAdTopView || isNeedRefreshTopUI(feedLayoutConfig)) {
            mAdTopView = buildFeedTitleTopUI(context, feedLayoutConfig);
        }
    }

    /**
     * 按需构建海报布局和父布局
     */
    private void maybeBuildPosterUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        // Unlike the title and bottom bars, the poster is built once and kept whatever the later
        // style.
        if (null == mAdPosterView) {
            mAdPosterView = buildFeedPosterUI(context, feedLayoutConfig);
        }
    }

    /**
     * 按需构建底部布局和父布局
     */
    private void maybeBuildBottomUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        // Rebuilt when missing, or when the derived bottom-bar style differs between the stored
        // and the new config.
        if (null == mAdBottomView || needRefreshBottomUI(feedLayoutConfig)) {
            mAdBottomView = buildFeedBottomUI(context, feedLayoutConfig);
        }
    }

    /**
     * 按需构建 封面 上再营销布局和父布局
     */
    private void maybeBuildRemarktingUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        if (null == mQAdRemarktingView) {
            mQAdRemarktingView = buildFeedRemarkUI(context, feedLayoutConfig);
        }
    }
    /**
     * 右下角角标UI构建
     */
    private void maybeBuildPendantUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        if (null == mQAdTopLevelPendantView) {
            mQAdTopLevelPendantView = buildFeedPendantUI(context, feedLayoutConfig);
        }
    }

    /**
     * 按需构建封面遮罩布局
     */
    private void maybeBuildPlayerEndMaskUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        if (null == mQAdPlayerEndMaskView) {
            mQAdPlayerEndMaskView = buildFeedPlayerEndMaskUI(context, feedLayoutConfig);
        }
    }

    /**
     * 按需构建无兴趣视图
     */
    private void maybeBuildNoInterestingMaskUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        if (null == mTopPicNoInterestingMaskView) {
            mTopPicNoInterestingMaskView = buildFeedNoInterestingMaskUI(context, feedLayoutConfig);
        }
    }
    /**
     * 按需构建顶置样式占位View
     */
    private void maybeBuildPlaceHolderUI(IFeedLayoutConfig feedLayoutConfig, Context context) {
        // Only headline style creates a placeholder; one built earlier is kept when the style
        // later changes.
        if (QAdFeedUIHelper.isHeadlineFeedStyle(feedLayoutConfig.getAdFeedType()) && null == mQAdPlaceHolderView) {
            mQAdPlaceHolderView = buildFeedPlaceHolderUI(context, feedLayoutConfig);
        }
    }

    /**
     *  根据样式类型生成 无兴趣视图
     * @param context 上下文环境
     * @param feedLayoutConfig 样式信息
     * @return 返回生成的无兴趣视图
     */
    public QAdFeedNoInterestingUI buildFeedNoInterestingMaskUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        // Every build* method follows this pattern: when view caching is on, ask the cache manager
        // for a view of the given component type for this config, and fall back to the factory
        // when the cache returns null; with caching off the factory is always used.
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdFeedNoInterestingUI noInterestingUI = (QAdFeedNoInterestingUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.NO_INTEREST));
            if (noInterestingUI != null) {
                return noInterestingUI;
            }
        }
        return QadFeedUIFactory.buildNoInterestingMaskUI(context, feedLayoutConfig.getAdFeedType());
    }
    /**
     * 按需构建顶置样式占位View
     */
    public QAdPlaceHolderUI buildFeedPlaceHolderUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdPlaceHolderUI placeHolderUI = (QAdPlaceHolderUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.PLACEHOLDER));
            if (placeHolderUI != null) {
                return placeHolderUI;
            }
        }
        // The placeholder factory needs only the feed type.
        return QadFeedUIFactory.buildPlaceHolderUI(context, feedLayoutConfig.getAdFeedType());
    }

    /**
     * 构建右下角标UI
     * @param context context
     * @param feedLayoutConfig layout config
     * @return QAdTopLevelPendantUI instance
     */
    public QAdTopLevelPendantUI buildFeedPendantUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdTopLevelPendantUI pendantUI = (QAdTopLevelPendantUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.PENDANT));
            if (pendantUI != null) {
                return pendantUI;
            }
        }
        // The pendant factory also receives the nine-version UI flag from the config.
        return QadFeedUIFactory.buildPendantUI(context, feedLayoutConfig.getAdFeedType(), feedLayoutConfig.isNineVersionUI());
    }

    /**
     * 构建标题布局
     *
     * @param context context
     * @return 实际的标题栏view
     */
    public QAdFeedTitleTopUI buildFeedTitleTopUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdFeedTitleTopUI topView = (QAdFeedTitleTopUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.TOP));
            if (topView != null) {
                return topView;
            }
        }
        // The title bar factory needs only the feed type.
        return QadFeedUIFactory.buildFeedTitleTopUI(context, feedLayoutConfig.getAdFeedType());
    }

    /**
     * 构建海报UI
     *
     * @param context context
     * @return 实际的海报布局view
     */
    public QAdFeedPosterUI buildFeedPosterUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdFeedPosterUI posterUI = (QAdFeedPosterUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.POSTER));
            if (posterUI != null) {
                return posterUI;
            }
        }
        // The poster factory needs only the feed type.
        return QadFeedUIFactory.buildFeedPosterUI(context, feedLayoutConfig.getAdFeedType());
    }

    /**
     * 构建底部布局，引用到自定义view
     *
     * @param context context
     * @return 引用到自定义view 的布局
     */
    public QAdFeedBottomUI buildFeedBottomUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdFeedBottomUI bottomUI = (QAdFeedBottomUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.BOTTOM));
            if (bottomUI != null) {
                return bottomUI;
            }
        }
        // The bottom bar factory also takes the UI size type, matching needRefreshBottomUI, which
        // derives the bottom style from size type and feed type.
        return QadFeedUIFactory.buildFeedBottomUI(context, feedLayoutConfig.getUiSizeType(), feedLayoutConfig.getAdFeedType());
    }

    /**
     * 构建 封面 上再营销布局，引用到自定义view
     *
     * @param context context
     * @return 引用到自定义view 的布局
     */
    public QAdRemarktingUI buildFeedRemarkUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdRemarktingUI remarktingUI = (QAdRemarktingUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.REMARK));
            if (remarktingUI != null) {
                return remarktingUI;
            }
        }
        // The remarketing factory needs only the feed type.
        return QadFeedUIFactory.buildRemarktingUI(context, feedLayoutConfig.getAdFeedType());
    }

    /**
     * 构建播放结束蒙层布局
     *
     * @param context context
     * @return 引用到自定义view 的布局
     */
    public QAdFeedPlayerEndMaskUI buildFeedPlayerEndMaskUI(Context context, IFeedLayoutConfig feedLayoutConfig) {
        if (QADFeedViewCacheManager.isUseCacheView()) {
            QAdFeedPlayerEndMaskUI mask = (QAdFeedPlayerEndMaskUI) QADFeedViewCacheManager.getInstance()
                    .getView(context, IQAdFeedViewCache.PreloadParams.forGetView(feedLayoutConfig, QAdFeedViewComponentType.PLAYER_END_MASK));
            if (mask != null) {
                return mask;
            }
        }
        // The end-mask factory receives the new-end-mask flag and the nine-version UI flag, so a
        // style switch between masks needs a view built for that flag.
        return QadFeedUIFactory.buildPlayerEndMaskUI(context, feedLayoutConfig.getAdFeedType(), showNewEndMask(feedLayoutConfig),
            feedLayoutConfig.isNineVersionUI());
    }

    /**
     * 判断是否需要重新渲染顶部栏
     *
     * @param feedLayoutConfig feed layout
     * @return 是否需要重新渲染顶部栏
     */
    private boolean isNeedRefreshTopUI(IFeedLayoutConfig feedLayoutConfig) {
        // With no stored config this returns false, so the first build relies on the null check in
        // maybeBuildTopUI.
        if (null == mFeedLayoutConfig) {
            return false;
        }

        int oldTopStyle = mFeedLayoutConfig.getAdFeedType();
        int newTopStyle = feedLayoutConfig.getAdFeedType();

        //排除ins样式，可以复用
        if (QAdFeedUIHelper.isInsFeedStyle(oldTopStyle) && QAdFeedUIHelper.isInsFeedStyle(newTopStyle)) {
            return false;
        } else if (QAdFeedUIHelper.isInsFeedStyle(oldTopStyle) || QAdFeedUIHelper.isInsFeedStyle(newTopStyle)) {
            return oldTopStyle != newTopStyle;
        }

        // Among non-ins styles, only a change into or out of type 16 rebuilds; for example 5 to 16
        // returns true, while 5 to 7 returns false and keeps the bar.
        if (oldTopStyle != newTopStyle) {
            if (oldTopStyle == 16 || newTopStyle == 16) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否需要重新渲染底部栏
     *
     * @param feedLayoutConfig feed layout
     * @return 是否需要重新渲染底部栏
     */
    private boolean needRefreshBottomUI(IFeedLayoutConfig feedLayoutConfig) {
        // Two configs with different feed types that map to the same bottom style reuse the
        // existing bar; with no stored config this returns false.
        if (null == mFeedLayoutConfig) {
            return false;
        }
        int oldBottomUIStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(mFeedLayoutConfig.getUiSizeType(), mFeedLayoutConfig.getAdFeedType());
        int newBottomUIStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(feedLayoutConfig.getUiSizeType(), feedLayoutConfig.getAdFeedType());
        return oldBottomUIStyle != newBottomUIStyle;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setInteractiveListener(IQADFeedInteractiveListener interactiveListener) {
        mInteractiveListener = interactiveListener;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    @Nullable
    @Override
    public View getBottomView() {
        return mAdBottomView;
    }

    @Override
    public void expendConversionInfo() {
        // conversionEnable returns false for a missing pendant, so the pendant is non-null once
        // past this check; expansion also needs this view to pass the size check.
        if (!conversionEnable()) {
            Log.i(TAG, "expendConversionInfo err,reason conversionEnable() = false");
            return;
        }
        if (QAdUIUtils.checkValidSize(this)) {
            mQAdTopLevelPendantView.expendConversionInfo();
        }
    }

    @Override
    public void showConversionInfo() {
        // Called on every attach to a window, and it does nothing when no pendant was built.
        if (mQAdTopLevelPendantView != null) {
            mQAdTopLevelPendantView.showConversionInfo();
        }
    }

    @Override
    public void hidePendantItems() {
        if (mQAdTopLevelPendantView == null) {
            Log.i(TAG, "conversionEnable hideConversionInfo fail");
            return;
        }
        this.mQAdTopLevelPendantView.hidePendantItems();
    }

    @Override
    public boolean conversionEnable() {
        // A missing pendant counts as disabled; otherwise the pendant decides.
        if (mQAdTopLevelPendantView == null) {
            Log.i(TAG, "conversionEnable mQAdTopLevelPendantView is null");
            return false;
        }
        return mQAdTopLevelPendantView.conversionEnable();
    }

    /**
     * 动画控控制接口
     *
     * @param delayTime animation delay duration
     */
    @Override
    public void showRemarktingAnimation(long delayTime) {
        // Passes mOnRemarktingListener, whose startAnimation shows the remarketing container and
        // changes the action text.
        if (null != mQAdRemarktingView) {
            mQAdRemarktingView.showAnimation(mOnRemarktingListener, delayTime);
        }
    }

    /**
     * 设置封面倒计时动画
     */
    public void playCountDownAnimation() {
        // Both countdown methods are ignored when no poster has been built.
        if (mAdPosterView != null) {
            mAdPosterView.startCountdown();
        }
    }

    /**
     * 动画控控制接口
     */
    public void interruptCountDownAnimation() {
        if (mAdPosterView != null) {
            mAdPosterView.stopCountdown();
        }
    }

    @Override
    public void initColorMappingListener(OnColorMappingListener listener) {
        // Only the six listed sub-views receive the color listener; the placeholder, the
        // not-interested mask and the click proxies do not.
        if (mAdBottomView != null) {
            mAdBottomView.initColorMappingListener(listener);
        }
        if (mAdTopView != null) {
            mAdTopView.initColorMappingListener(listener);
        }
        if (mAdPosterView != null) {
            mAdPosterView.initColorMappingListener(listener);
        }
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.initColorMappingListener(listener);
        }
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.initColorMappingListener(listener);
        }
        if (mQAdTopLevelPendantView != null) {
            mQAdTopLevelPendantView.initColorMappingListener(listener);
        }
    }

    /**
     * Size-change listeners are accepted and dropped.
     */
    @Override
    public void initViewSizeChangeListener(OnViewSizeChangeListener listener) {
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        // Only views that exist at call time get the listener, so a title or bottom bar rebuilt by
        // a later buildLayout lacks it until this is called again; the stored copy is what
        // getOnFeedClickListener returns.
        mOnFeedClickListener = listener;
        if (mAdBottomView != null) {
            mAdBottomView.initFeedClickListener(listener);
        }
        if (mAdTopView != null) {
            mAdTopView.initFeedClickListener(listener);
        }
        if (mAdPosterView != null) {
            mAdPosterView.initFeedClickListener(listener);
        }
        if (mQAdRemarktingView != null) {
            mQAdRemarktingView.initFeedClickListener(listener);
        }
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.initFeedClickListener(listener);
        }
        if (mQAdTopLevelPendantView != null) {
            mQAdTopLevelPendantView.initFeedClickListener(listener);
        }
        if (mClickProxyView != null) {
            mClickProxyView.initFeedClickListener(listener);
        }
        if (mGuideProxyView != null) {
            mGuideProxyView.initFeedClickListener(listener);
        }
        if (mRootView instanceof QAdFeedRootUI) {
            QAdFeedRootUI rootUI = (QAdFeedRootUI) mRootView;
            rootUI.initFeedClickListener(listener);
        }
    }

    /**
     * Expects the card to sit inside one wrapper view that is itself a RecyclerView child; any
     * other nesting returns null and disables the scroll listener.
     */
    private RecyclerView getRecyclerView() {
        if (getParent() == null) {
            return null;
        }
        if (!(getParent().getParent() instanceof RecyclerView)) {
            QAdLog.e(TAG, "feed card parent is not recyclerView");
            return null;
        }
        RecyclerView recyclerView = (RecyclerView) getParent().getParent();
        return recyclerView;
    }

    /**
     * The scroll info counts as usable when either auto-scroll or stop-scroll is enabled; a null
     * info is unusable.
     */
    private boolean checkScrollInfoValid(QAdFeedScrollInfo scrollInfo) {
        if (scrollInfo == null) {
            return false;
        }
        AdFeedAutoScrollInfo autoScrollInfo = scrollInfo.getAutoScrollInfo();
        AdFeedStopScrollInfo stopScrollInfo = scrollInfo.getStopScrollInfo();

        if (autoScrollInfo != null && QAdPBParseUtils.toBoolean(autoScrollInfo.enable_auto_scroll)) {
            return true;
        }
        if (stopScrollInfo != null && QAdPBParseUtils.toBoolean(stopScrollInfo.enable_stop_scroll)) {
            return true;
        }
        return false;
    }

    /**
     * Needs the RecyclerView to still be reachable through the parents; if it is not, the listener
     * is left registered.
     */
    private void removeAutoScrollerListener() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        if (mOnScrollListener != null) {
            QAdLog.i(TAG, "removeAutoScrollerListener");
            recyclerView.removeOnScrollListener(mOnScrollListener);
        }
    }

    /**
     * A new listener is built on each attach from the channel's scroll info and the wrapper
     * parent; the matching removal happens in onDetachedFromWindow.
     */
    private void setAutoScrollerListener() {
        QAdFeedScrollInfo scrollInfo = QAdFeedScrollParamsUtils.getScrollInfo(mChannelId);
        if (!checkScrollInfoValid(scrollInfo)) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        mOnScrollListener = new AdFeedCardAutoScrollListener((ViewGroup) getParent(), scrollInfo);
        QAdLog.i(TAG, "setAutoScrollerListener");
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void onAttachedToWindow() {
        // Conversion info is shown and the scroll listener is registered each time the card enters
        // a window, as happens when a recycled item is reattached.
        super.onAttachedToWindow();
        showConversionInfo();
        setAutoScrollerListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAutoScrollerListener();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        QAdLog.i(TAG, "handleVisibility: " + visibility);
        // The slide-interaction proxy is told the card is showing only for VISIBLE; INVISIBLE and
        // GONE both count as hidden.
        notifySlideInteractiveHandleVisibility(visibility == View.VISIBLE, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are raw screen values minus this view's position in its window; e.g. with
        // the card at (0, 300) and a raw down at (120, 450), downX is 120 and downY is 150.
        int[] rootViewPositionArr = new int[2];
        getLocationInWindow(rootViewPositionArr);
        int rootViewXInWindow = rootViewPositionArr[0];
        int rootViewYInWindow = rootViewPositionArr[1];
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "X = " + ev.getX() + "Y = " + ev.getY());
                mQAdExtraInfo.downX = (int) ev.getRawX() - rootViewXInWindow; // 这里要以rootView的左上角作为坐标原点
                mQAdExtraInfo.downY = (int) ev.getRawY() - rootViewYInWindow;
                break;
            // A cancel records its position as the up point, so a cancelled gesture still yields
            // an up position.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "UPX = " + ev.getX() + "UPY = " + ev.getY());
                mQAdExtraInfo.upX = (int) ev.getRawX() - rootViewXInWindow;
                mQAdExtraInfo.upY = (int) ev.getRawY() - rootViewYInWindow;
                break;
            default:
                Log.d(TAG, "ev.getAction():" + ev.getAction() + " is unknown");
                break;
        }
        // 此处抛出触摸事件
        if (mIQAdFeedViewListener != null) {
            mIQAdFeedViewListener.onTouch(mQAdExtraInfo);
        }
        boolean hasConsumeEvent = false;
        // When the slide-interaction proxy consumes the event, the children never receive it;
        // otherwise normal dispatch proceeds.
        if (mInteractiveViewProxy != null) {
            hasConsumeEvent = mInteractiveViewProxy.handleTouchEvent(ev);
        }
        if (hasConsumeEvent) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each color and action update is forwarded only to the sub-views that exist; most touch only
     * the bottom bar, and a missing bar makes them no-ops.
     */
    @Override
    public void updateFeedBackIconColor(@ColorInt int color) {
        if (null != mAdBottomView) {
            mAdBottomView.updateFeedBackIconColor(color);
        }
    }

    @Override
    public void updateBottomTitleColor(@ColorInt int color) {
        if (null != mAdBottomView) {
            mAdBottomView.updateAdTitleColor(color);
        }
    }

    public void updateTheme(int theme) {
        if (null != mAdBottomView) {
            mAdBottomView.updateTheme(theme);
        }
        if (null != mAdTopView) {
            mAdTopView.updateTheme(theme);
        }
    }

    @Override
    public void updateBottomSubTitleColor(@ColorInt int color) {
        if (null != mAdBottomView) {
            mAdBottomView.updateAdSubTitleColor(color);
        }
    }

    @Override
    public void updateBottomBackGroundColor(@ColorInt int color) {
        // Colors the bottom container rather than the bar, so it has no visible effect while the
        // bar sits in another slot.
        if (null != mBottomContainer) {
            Log.i(TAG, "updateBottomBackGroundColor color = " + color);
            mBottomContainer.setBackgroundColor(color);
        }
    }

    @Override
    public void clearColorFilter() {
        if (null != mAdBottomView) {
            mAdBottomView.clearColorFilter();
        }
    }

    @Override
    public void updateActBtnColor(String color) {
        if (null != mAdBottomView) {
            Log.d(TAG, "updateActBtnColor color = " + color);
            mAdBottomView.updateActionColor(color);
        }
    }

    @Override
    public void updateActBtnBgColor(@ColorInt int color, float drawAlpha) {
        if (null != mAdBottomView) {
            Log.d(TAG, "updateActBtnBgColor color = " + color + ", alpha = " + drawAlpha);
            mAdBottomView.updateActionBgColor(color, drawAlpha);
        }
    }

    @Override
    public void updateActBtnSeparateBgColor(int color, float drawAlpha) {
        if (null != mAdBottomView) {
            Log.d(TAG, "updateActBtnSeparateBgColor color = " + color + ", alpha = " + drawAlpha);
            mAdBottomView.updateActionSeparateBgColor(color, drawAlpha);
        }
    }

    @Override
    public void updateActBtnText(String actionText) {
        // The action text goes to both the bottom bar and the poster, keeping the two action
        // buttons in step.
        if (null != mAdBottomView) {
            Log.d(TAG, "updateActBtnText actionText = " + actionText);
            mAdBottomView.updateActionText(actionText);
        }
        if (mAdPosterView != null) {
            mAdPosterView.updateActionText(actionText);
        }
    }

    @Override
    public void updateActBtnIcon(String url, int placeHolderResId) {
        // The action icon goes to the bottom bar, the end mask and the poster.
        if (null != mAdBottomView) {
            Log.d(TAG, "updateActBtnIcon url = " + url);
            mAdBottomView.updateActionIcon(url, placeHolderResId);
        }
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.updateActionIcon(url, placeHolderResId);
        }
        if (mAdPosterView != null) {
            mAdPosterView.updateActionIcon(url, placeHolderResId);
        }
    }

    /**
     *  更新播完蒙层action的文案
     * @param actionText action文案
     */
    @Override
    public void updateMaskActBtnText(String actionText) {
        if (mQAdPlayerEndMaskView != null) {
            mQAdPlayerEndMaskView.updateActionText(actionText);
        }
    }

    /**
     * 更新底部视图高亮状态
     *
     * @param highLight true代表高亮，false代表不高亮
     */
    public void updateIsHighLight(boolean highLight) {
        if (null != mAdBottomView) {
            mAdBottomView.updateIsHighLight(highLight);
        }
    }

    /**
     * 获取海报图片
     *
     * @return 海报位图，海报视图不存在时返回null
     */
    @Override
    public Bitmap getPosterBitmap() {
        // Returns null when no poster has been built.
        QAdFeedPosterUI adFeedPosterUI = this.getmAdPosterView();
        if (adFeedPosterUI != null) {
            return adFeedPosterUI.getPosterBitmap();
        }
        return null;
    }

    /**
     * 播放器播完后，是否展示播完蒙层
     *
     * @param maskViewVisibility 是否展示播完蒙层
     */
    @Override
    public void setMaskEndVisibility(int maskViewVisibility) {
        // The mask container and the end mask get the same visibility, and the slide-interaction
        // view is shown only while the mask is not visible; e.g. VISIBLE hides the slide view and
        // GONE shows it again.
        if (null != mMaskContainer && null != mQAdPlayerEndMaskView) {
            mMaskContainer.setVisibility(maskViewVisibility);
            mQAdPlayerEndMaskView.setMaskVisibility(maskViewVisibility);
            notifySlideInteractiveHandleVisibility(maskViewVisibility != View.VISIBLE, true);
        }
    }

    /**
     * The not-interested mask shares the mask container with the end mask, so this also changes
     * the container that setMaskEndVisibility controls.
     */
    public void setMaskNoInterestingVisibility(int maskViewVisibility) {
        if (null != mMaskContainer && null != mTopPicNoInterestingMaskView) {
            mMaskContainer.setVisibility(maskViewVisibility);
            mTopPicNoInterestingMaskView.setVisibility(maskViewVisibility);
        }
    }

    /**
     * 设置Card上再营销按钮，是否可展示
     * @param visibility View的展示状态
     */
    @Override
    public void setRemarktingViewVisible(int visibility) {
        // Container and button are changed together, and only when both exist.
        if (null != mRemarkContainer && null != mQAdRemarktingView) {
            mRemarkContainer.setVisibility(visibility);
            mQAdRemarktingView.setVisibility(visibility);
        }
    }

    /**
     * 设置封面 总时长 的展示状态
     */
    @Override
    public void setTotalTimeShow(boolean isShow) {
        if (mAdPosterView != null) {
            mAdPosterView.setTotalTimeShow(isShow);
        }
    }

    @Override
    public void setPlayIconShow(boolean isShow) {
        if (mAdPosterView != null) {
            mAdPosterView.setPlayIconShow(isShow);
        }
    }

    @Override
    public void setPlayIconShow(boolean isShow, boolean isShowMask) {
        // Sets the play icon and the duration mask in one call, with both ignored when no poster
        // exists.
        if (mAdPosterView != null) {
            mAdPosterView.setPlayIconShow(isShow);
            mAdPosterView.setBottomMaskShow(isShowMask);
        }
    }

    /**
     * 设置封面 时长 蒙版的展示状态
     */
    @Override
    public void setBottomMaskShow(boolean isShow) {
        if (mAdPosterView != null) {
            mAdPosterView.setBottomMaskShow(isShow);
        }
    }

    /**
     * 设置素材的主题色
     * @param hasIpThemeColor  true 代表的是有ip素材色， 否则则是无ip或是黑白色
     */
    public void setHasIpThemeColor(boolean hasIpThemeColor) {
        // Only stored here; it takes effect the next time initRootLayout runs for a long-video
        // style.
        this.mHasIpThemeColor = hasIpThemeColor;
    }

    /**
     * 设置右下角角标的显隐
     * @param visibility View的展示状态
     */
    public void setQAdTopLevelPendantViewVisible(int visibility) {
        if (null != mQAdTopLevelPendantView) {
            mQAdTopLevelPendantView.setVisibility(visibility);
        }
    }

    /**
     * 播完蒙层是否可见
     */
    @Override
    public boolean isMaskEndViewVisible() {
        // True only when both the end mask and its container are VISIBLE; the slide-interaction
        // callback uses this to decide about touches.
        return mQAdPlayerEndMaskView != null && mMaskContainer != null && mQAdPlayerEndMaskView.getVisibility() == View.VISIBLE && mMaskContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置播放结束蒙层数据
     *
     * @param endItem 播放结束蒙层数据
     */
    @Override
    public void setMaskEndData(QAdMaskEndItem endItem) {
        if (null != mQAdPlayerEndMaskView) {
            mQAdPlayerEndMaskView.setData(endItem);
        }
    }

    /**
     * 由外部外部触发设置VM皮肤类型
     *
     * @param skinType 设置皮肤类型
     */
    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        // Stored so that a later buildLayout can reapply it, then applied at once to the current
        // sub-views.
        mCurrentSkinType = skinType;
        updateSkinType(skinType);
    }

    public void setOnFeedClickListener(OnFeedClickListener listener) {
        mOnFeedClickListener = listener;
    }

    public OnFeedClickListener getOnFeedClickListener() {
        return mOnFeedClickListener;
    }

    /**
     * Reads mFeedLayoutConfig for the root and headline checks, so it relies on a layout config
     * having been built.
     */
    private void updateSkinType(FeedViewSkinType skinType) {
        if (mRootView != null) {
            setRootViewSkinType(skinType);
        }
        if (null != mAdTopView) {
            mAdTopView.setSkinType(skinType);
        }
        if (null != mAdPosterView) {
            mAdPosterView.setSkinType(skinType);
        }
        if (null != mAdBottomView) {
            mAdBottomView.setSkinType(skinType);
            //设置头条CPA 样式的背景图
            if (QAdFeedUIHelper.isHeadlineFeedStyle(mFeedLayoutConfig.getAdFeedType())) {
                mAdBottomView.setBackground(getResources().getDrawable(R.drawable.qad_headline_bottom_bg));
            }
        }
        if (null != mQAdRemarktingView) {
            mQAdRemarktingView.setSkinType(skinType);
        }
        if (null != mQAdPlayerEndMaskView) {
            mQAdPlayerEndMaskView.setSkinType(skinType);
        }
        if (null != mQAdTopLevelPendantView) {
            mQAdTopLevelPendantView.setSkinType(skinType);
        }
        if (mQAdPlaceHolderView != null) {
            mQAdPlaceHolderView.setSkinType(skinType);
        }
    }

    /**
     * set view root background by new skin type.
     *
     * @param skinType skin type
     */
    private void setRootViewSkinType(FeedViewSkinType skinType) {
        // 暗黑模式仅适配推荐卡片样式
        if (QAdFeedUIHelper.isRecommendCardFeedStyle(mFeedLayoutConfig.getAdFeedType())) {
            // Only recommend-card styles react; DARK and DEFAULT pick their drawables, any other
            // skin type keeps the current background, and the elevation is set to 2dp in all three
            // cases.
            if (skinType == FeedViewSkinType.DARK) {
                mRootView.setBackground(getResources().getDrawable(R.drawable.qad_feed_recommend_card_bg_dark));
            } else if (skinType == FeedViewSkinType.DEFAULT) {
                mRootView.setBackground(getResources().getDrawable(R.drawable.qad_feed_recommend_card_bg));
            }
            mRootView.setElevation(QAdUIUtils.dip2px(2));

        }
    }

    @Override
    public View getAnchorView() {
        // The poster container is exposed as the anchor, matching the geometry the
        // slide-interaction view uses.
        return mMidContainer;
    }

    /**
     * A new listener replaces the field on every call, but it is attached only when the poster
     * image view is a TXImageView whose controller is an AbstractDraweeController.
     */
    public void registerImgListener(QAdFeedDataInfo dataInfo) {
        mImageRequestListener = new NoInterestingImageListener(dataInfo);
        if (mAdPosterView != null && mAdPosterView.getPosterImgView() instanceof TXImageView) {
            TXImageView txImageView = (TXImageView) mAdPosterView.getPosterImgView();
            if (txImageView.getController() instanceof AbstractDraweeController) {
                AbstractDraweeController controller = (AbstractDraweeController) txImageView.getController();
                controller.addControllerListener(mImageRequestListener);
            }
        }
    }

    /**
     * Removes the listener currently held in the field from the poster's present controller; the
     * field itself is kept until the next register replaces it.
     */
    public void unRegisterImgListener() {
        if (mAdPosterView != null && mAdPosterView.getPosterImgView() instanceof TXImageView) {
            TXImageView txImageView = (TXImageView) mAdPosterView.getPosterImgView();
            if (txImageView.getController() instanceof AbstractDraweeController) {
                AbstractDraweeController controller = (AbstractDraweeController) txImageView.getController();
                controller.removeControllerListener(mImageRequestListener);
            }
        }
    }

    /**
     * 绑定无兴趣视图：注册海报图片加载监听，并先隐藏无兴趣蒙层
     */
    private void bindTopPicNoInterestingMaskView(QAdFeedDataInfo itemInfo) {
        // Does nothing without a not-interested mask; otherwise the mask is hidden until shown
        // through setMaskNoInterestingVisibility, and its data is set when the poster image
        // finishes loading.
        if (mTopPicNoInterestingMaskView != null) {
            registerImgListener(itemInfo);
            mTopPicNoInterestingMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * 该类用于监听海报图片的加载状态，加载完成后绑定无兴趣视图的数据
     */
    public class NoInterestingImageListener extends BaseImageRequestListener {

        /**
         * Holds the data bound with it, so a load completing after a later bind would still push
         * this older data unless the listener was removed first, as bindData does.
         */
        private QAdFeedDataInfo qAdFeedInfo;

        public NoInterestingImageListener(QAdFeedDataInfo qAdFeedInfo) {
            this.qAdFeedInfo = qAdFeedInfo;
        }

        @Override
        public void onFinalImageSet(String imageid, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            QAdLog.d(TAG, "onFinalImageSet: " + imageid);
            // The not-interested mask gets its data only when the final poster image is set.
            mTopPicNoInterestingMaskView.setData(qAdFeedInfo);
        }
    }

    private boolean isTiBtTopPicStyle(IFeedLayoutConfig adInnerFeedLayoutConfig) {
        // Feed types 28 and 40 count as this style; a null config does not.
        return adInnerFeedLayoutConfig != null
                && (adInnerFeedLayoutConfig.getAdFeedType() == 28
                        || adInnerFeedLayoutConfig.getAdFeedType() == 40);
    }

    private boolean isTopPicNoInterestingMask() {
        // Decides which mask initMaskLayout puts into the mask container.
        return mTopPicNoInterestingMaskView != null && isTiBtTopPicStyle(mFeedLayoutConfig);
    }

    public void delayExposureAdExtLabelUI(long delayMilliseconds) {
        // Both label methods act only when the bottom view is a recommend dynamic card; for other
        // bottom bars they do nothing.
        View view = this.getBottomView();
        if (view instanceof QAdFeedBottomRecommendDynamicCardUI) {
            QAdFeedBottomRecommendDynamicCardUI dynamicCard = (QAdFeedBottomRecommendDynamicCardUI) view;
            dynamicCard.delayExposureAdExtLabelUI(delayMilliseconds);
        }
    }

    public void pauseDelayExpendAdExtLabelUI() {
        View view = this.getBottomView();
        if (view instanceof QAdFeedBottomRecommendDynamicCardUI) {
            QAdFeedBottomRecommendDynamicCardUI dynamicCard = (QAdFeedBottomRecommendDynamicCardUI) view;
            dynamicCard.pauseDelayExposureAdExtLabelUI();
        }
    }

    public QAdFeedPosterUI getmAdPosterView(){
        return mAdPosterView ;
    }

    private void maybeBuildSlideInteractionView(@Nullable QAdFeedDataInfo asItemInfo) {
        // A null conversion result means the data has no slide interaction, which tears down the
        // proxy, hides the shrink container and drops the layout listener.
        QAdFeedSlideInteractiveItem interactiveItem = QAdFeedInteractionConvert.convertFeedDataInfoToInteractiveItem(asItemInfo, getContext());
        final Context context = getContext();
        if (interactiveItem == null || context == null) {
            QAdLog.i(TAG, "maybeBuildSlideInteractionView: " + "item(" + interactiveItem + ") is null or context(" + context + ") is null");
            mShrinkContainer.setVisibility(GONE);
            if (mInteractiveViewProxy != null) {
                mInteractiveViewProxy.removeInteractiveView();
            }
            mInteractiveViewProxy = null;
            removeGlobalListener();
        } else {
            mShrinkContainer.setVisibility(VISIBLE);
            QAdLog.i(TAG, "maybeBuildSlideInteractionView: real init");
            // An existing proxy is reused and receives the new item, so rebinding a recycled card
            // does not create another proxy.
            QAdFeedSlideInteractiveViewProxy tempViewProxy = mInteractiveViewProxy;
            if (tempViewProxy == null) {
                QAdLog.i(TAG, "maybeBuildSlideInteractionView: create new viewProxy");
                tempViewProxy = new QAdFeedSlideInteractiveViewProxy(
                        context,
                        mShrinkContainer,
                        mInteractiveCallback,
                        mClickProxyView,
                        mGuideProxyView
                );
            }
            tempViewProxy.addSlideInteractiveView(interactiveItem);
            // Positioning waits for a layout pass, because the poster bounds are unknown until
            // then; the listener removes itself once the view is shown.
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            mInteractiveViewProxy = tempViewProxy;
        }
    }

    /**
     * Only the showing flag reaches the proxy, and there is no effect while no proxy exists.
     */
    private void notifySlideInteractiveHandleVisibility(boolean showing, boolean mask) {
        if (mInteractiveViewProxy != null) {
            mInteractiveViewProxy.handleVisibility(showing);
        }
    }

    /**
     * Playback start, error and mute changes have no effect on this card.
     */
    @Override
    public void onPlayStart(AdPlayerData playerInfo) {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    /**
     * Also called from inside the listener once placement succeeds, so it stops running on later
     * layout passes.
     */
    private void removeGlobalListener() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * Bounds that are all zero mean the poster container has not been laid out yet, so the
     * listener waits for a later pass; otherwise it hands the poster's bounds and this card's
     * bounds to the proxy.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = () -> {
        View anchorView = this.mMidContainer;
        if (anchorView == null) {
            QAdLog.w(TAG, "mGlobalLayoutListener: midContainer is null");
            return;
        }
        int left = anchorView.getLeft();
        int top = anchorView.getTop();
        int right = anchorView.getRight();
        int bottom = anchorView.getBottom();
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            // 位置无效，不执行
            QAdLog.w(TAG, "mGlobalLayoutListener rect is invalid");
            return;
        }
        Rect rect = new Rect(left, top, right, bottom);
        Rect containingRect = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
        boolean show = mInteractiveViewProxy != null && mInteractiveViewProxy.showInsideSlideInteractiveView(rect, containingRect);
        // 真正展示 OK 了 清理GlobalListener
        if (show) {
            removeGlobalListener();
        }
    };

    /**
     * Bridges the slide-interaction proxy to this card's state and to the external listeners;
     * every forward checks its listener for null first.
     */
    private final QAdFeedSlideInteractiveViewProxy.FeedInteractiveTouchEventCallback mInteractiveCallback =
            new QAdFeedSlideInteractiveViewProxy.FeedInteractiveTouchEventCallback() {
        @Override
        public boolean isMaskEndViewVisible() {
            return QAdFeedBaseView.this.isMaskEndViewVisible();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (QAdFeedBaseView.this.mTouchListener == null) return;
            QAdFeedBaseView.this.mTouchListener.onTouch(QAdFeedBaseView.this, event);
        }

        @Override
        public void onGestureResult(@NonNull View triggerView, @NonNull HashMap<String, String> inputParam) {
            if (QAdFeedBaseView.this.mIQAdFeedViewListener == null) return;
            QAdFeedBaseView.this.mIQAdFeedViewListener.onGestureResult(triggerView, inputParam);
        }

        @Override
        public void onGestureVisible(boolean visible) {
            // Read once into a local variable, so the show and hide branches use the same listener
            // even if the field changes between them.
            IQADFeedInteractiveListener localListener = QAdFeedBaseView.this.mInteractiveListener;
            if (localListener == null) return;
            if (visible) {
                localListener.onShowGesture();
            } else {
                localListener.onHideGesture();
            }
        }
    };

    /**
     * Stability guard hook for ViewGroup.removeAllViews()
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(final RoundFrameLayout roundFrameLayout) {
        // Each of the three overloads calls ViewHooker.onRemoveAllViews before removing the
        // children, and the one used is picked by the container's declared type; e.g.
        // mMidContainer uses the RoundFrameLayout form, and mTopContainer and
        // mLayoutRecommendCardTop use the FrameLayout form.
        ViewHooker.onRemoveAllViews(roundFrameLayout);
        roundFrameLayout.removeAllViews();
    }


    /**
     * Stability guard hook for ViewGroup.removeAllViews()
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(final RelativeLayout relativeLayout) {
        // Used for the RelativeLayout containers: bottom, right, remark, mask and both pendant
        // containers.
        ViewHooker.onRemoveAllViews(relativeLayout);
        relativeLayout.removeAllViews();
    }

    /**
     * Stability guard hook for ViewGroup.removeAllViews()
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_view_QAdFeedBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(final FrameLayout frameLayout) {
        ViewHooker.onRemoveAllViews(frameLayout);
        // FrameLayout form, used for the top container and the recommend-card top slot.
        frameLayout.removeAllViews();
    }

    /**
     * When the remarketing animation starts, the remarketing container and button are shown, and
     * the install-app string becomes the action text on both the bottom bar and the poster.
     */
    private QAdRemarktingUI.OnRemarktingListener mOnRemarktingListener = new QAdRemarktingUI.OnRemarktingListener() {
        /**
         * 开始播放 上再营销 动画，同时改变button样式
         */
        @Override
        public void startAnimation() {
            QAdFeedBaseView.this.setRemarktingViewVisible(VISIBLE);
            QAdFeedBaseView.this.updateActBtnText(StringUtils.getString(R.string.ad_install_app));
        }
    };

}
