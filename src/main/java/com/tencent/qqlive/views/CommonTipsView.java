/*
 * Shows one of several full-area tip states in place of content: a loading spinner, an error, a
 * network error, a warning, or an empty-data notice, tracked in mStatus. Public show methods
 * funnel into private showWarningView or showErrorView overloads that set mStatus and visibility
 * and call dealImgView to pick the image for that status; the message-only overloads also split
 * the text at its first newline into a title and subtitle. Error views register a connectivity
 * listener, which is released when loading is turned off. Button actions and the check-network
 * page go through a static ICommonTips installed by setCommonTips.
 */
package com.tencent.qqlive.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tencent.qqlive.commonmodules.R;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebTipView;
import com.tencent.qqlive.ona.error.ErrorCodeHelper;
import com.tencent.qqlive.ona.error.IErrorPage;
import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.ona.protocol.jce.MarkLabel;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.universal.struct.channelbiz.biz.config.feeds.TipsInfo;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.Utils;

/**
 * Vertical, centered container whose content is inflated from layout_tips_view; background, UI
 * style and whether it starts in loading come from the commonTip styleable attributes.
 */
public class CommonTipsView extends NestedScrollingChild2View implements IErrorPage, IVBWebTipView {

    /** 默认的UI风格 **/
    public static final int COMMON_UI_STYLE = 0;
    /** Doki风格的UI **/
    public static final int DOKI_UI_STYLE = 1;

    /**
     * Shared by every instance; setCommonTips must run before a non-null error message with code
     * -803 is shown or an action with a url is clicked, since those paths use it without a null
     * check.
     */
    private static ICommonTips sCommonTips;
    private static final String TAG = "CommonTipsView";
    /**
     * Values stored in mStatus; the is...View queries group them, with VIEW_NETWORK_ERROR counting
     * as an error and VIEW_EMPTY_DATA_WARN as a warning.
     */
    public static final int VIEW_GONE = 0;
    public static final int VIEW_LOAD = 1;
    public static final int VIEW_ERROR = 2;
    public static final int VIEW_WARN = 3;
    public static final int VIEW_NETWORK_ERROR = 4;
    // 空数据提示语展示
    public static final int VIEW_EMPTY_DATA_WARN = 5;

    /**
     * Pixel heights given to the Lottie view per status in the Doki style; any status other than
     * network error or empty data uses ERROR_HEIGHT.
     */
    private static final int EMPTY_DATA_HEIGHT = AppUtils.dpToPx(150.0f);
    private static final int ERROR_HEIGHT = AppUtils.dpToPx(160.0f);
    private static final int NETWORK_ERROR_HEIGHT = AppUtils.dpToPx(200.0f);
    /**
     * Fallback 300dp by 200dp size used by setImageLayout, a 3:2 ratio that its capped branch also
     * keeps.
     */
    private static final int IMAGE_DEFAULT_HEIGHT = AppUtils.dpToPx(200.0f);
    private static final int IMAGE_DEFAULT_WIDTH = AppUtils.dpToPx(300.0f);

    public static final String VIEW_NONETWORK = "1";
    public static final String VIEW_ERRORCODE = "2";
    public static final String VIEW_EMPTY = "0";

    private TextView actionView;
    private ImageView mLoadingBg;
    public ImageView mCommonImgView;

    private VBLottieAnimationView mLottieImgView;
    private Context context;
    private View mCommonTipsView;
    /**
     * Current tip state, one of the VIEW_ constants; each show method sets it before laying out
     * the children, and dealImgView reads it to choose the image.
     */
    private int mStatus = VIEW_GONE;
    private LoadingView loadingView;
    private TextView sttView;
    private TextView titleView;
    private int mMainColor;
    private int mSubColor;
    /**
     * An error view registers for connectivity changes only when this is set; its onConnectivity
     * is posted through HandlerUtils once the network comes back.
     */
    private OnConnectivityListener onConnectivityListener;
    /**
     * Created lazily on the first registration and then reused, so unregNetworkChangeListener
     * removes the same instance that was registered.
     */
    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener;
    /**
     * Read from the startLoading attribute, defaulting to true, so a view inflated without it
     * starts in the loading state.
     */
    private boolean mStartLoading;
    // 0为默认ui风格， 1为Doki ui 风格
    private int mUiStyle;

    /**
     * Receives the thumbnail requested in showWarningView(MarkLabel); cancel and failure fall back
     * to the selector_comm_tips drawable.
     */
    private ImageCacheRequestListener getBitmapCallBack = new ImageCacheRequestListener() {

        @Override
        public void requestCancelled(String requestKey) {
            // 资源图片or默认图片
            mCommonImgView.setImageResource(R.drawable.selector_comm_tips);
        }

        @Override
        public void requestCompleted(final RequestResult result) {
            // Applying the bitmap and resizing is posted to the view's own queue so the view
            // changes run on its UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    mCommonImgView.setImageBitmap(result.mBitmap);
                    LayoutParams params = (LayoutParams) mCommonImgView.getLayoutParams();
                    if (params != null)
                    {
                        // Width is the portrait screen width minus a themed spacing, and the
                        // height keeps the bitmap aspect ratio: for a width of 900 px and a 600 by
                        // 400 bitmap, height is 400 * 900 / 600 = 600.
                        params.width = AppUIUtils.getVerticalScreenWidth() - AppUIUtils.getCurrentDimensionPixelSize(new int[]{R.attr.spacedp_144}, 288);
                        params.height = result.mBitmap.getHeight() * params.width / result.mBitmap.getWidth();
                        mCommonImgView.setLayoutParams(params);
                    }
                }
            });
        }

        @Override
        public void requestFailed(String requestKey) {
            mCommonImgView.setImageResource(R.drawable.selector_comm_tips);
        }

    };

    /**
     * Makes the localized check_network phrase inside the message clickable so it opens the check
     * page for err. Nothing changes when the message is null, network checking is disabled, or the
     * phrase is absent; only its first occurrence is linked.
     */
    private void addCheckNetworkClickSpan(String message, TextView sttView, final int err) {
        if (message == null || !sCommonTips.checkNetworkEnable())
        {
            return;
        }

        SpannableString ss = new SpannableString(message);
        String checknet = getResources().getString(R.string.check_network);
        int start = message.indexOf(checknet);
        if (start >= 0)
        {
            int end = start + checknet.length();
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    sCommonTips.openCheckPage(err);
                }

                /**
                 * 更新一下状态,使用超链接颜色并去掉下划线
                 */
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // The clickable span and an orange colour cover the same range; LinkMovementMethod is
            // needed for the TextView to deliver touches to the span.
            ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregrandSpet = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            ss.setSpan(foregrandSpet, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sttView.setText(ss);
            sttView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Hides the action button and stops the spinner, then shows the image that matches mStatus.
     * With forceClose, or while loading or gone, both image views are hidden instead.
     */
    private void dealImgView(boolean forceClose) {
        actionView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
        if (!forceClose && mStatus != VIEW_LOAD && mStatus != VIEW_GONE) {
            // These defaults cover VIEW_ERROR and VIEW_WARN; only network error and empty data
            // swap in their own drawable, Lottie height and animation file.
            int defaultResId = R.drawable.comm_tips_error_n;
            int lottieHeight = ERROR_HEIGHT;
            String lottieName = "lottie_error.json";
            switch (mStatus) {
                case VIEW_NETWORK_ERROR:
                    defaultResId = R.drawable.comm_tips_network;
                    lottieHeight = NETWORK_ERROR_HEIGHT;
                    lottieName = "lottie_networkerror.json";
                    break;
                case VIEW_EMPTY_DATA_WARN:
                    defaultResId = R.drawable.empty_none;
                    lottieHeight = EMPTY_DATA_HEIGHT;
                    lottieName = "lottie_emptydata.json";
                    break;
                default:
                    break;
            }
            // Style 1 (DOKI_UI_STYLE) plays a looping Lottie animation sized for the status, with
            // its images read from the images asset folder; any other style shows the static
            // drawable.
            if (mUiStyle == 1) {
                mCommonImgView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mLottieImgView.getLayoutParams();
                layoutParams.height = lottieHeight;
                mLottieImgView.setLayoutParams(layoutParams);
                mLottieImgView.setVisibility(View.VISIBLE);
                mLottieImgView.setImageAssetsFolder("images");
                mLottieImgView.setAnimation(lottieName);
                mLottieImgView.loop(true);
                mLottieImgView.playAnimation();
            } else {
                mCommonImgView.setVisibility(View.VISIBLE);
                mLottieImgView.setVisibility(View.GONE);
                // A decoding OutOfMemoryError is logged and the image is left as it was instead of
                // crashing the screen.
                try {
                    mCommonImgView.setImageResource(defaultResId);
                } catch (OutOfMemoryError oom) {
                    QQLiveLog.e("commonTipsView", oom);
                }
            }
        } else {
            mCommonImgView.setVisibility(View.GONE);
            mLottieImgView.setVisibility(View.GONE);
        }
    }

    /**
     * Styled attributes are read before inflating because mStartLoading must be known when
     * intViews applies the initial state; the TypedArray is recycled once read.
     */
    private void init(Context mContext, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        context = mContext;
        setPadding(AppUIUtils.getCurrentDimensionPixelSize(new int[]{R.attr.spacedp_10}, 20), 0, AppUIUtils.getCurrentDimensionPixelSize(new int[]{R.attr.spacedp_10}, 20), 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.commonTip);
        if (typedArray.hasValue(R.styleable.commonTip_CustomBackgroud)) {
            setBackgroundResource(typedArray.getResourceId(R.styleable.commonTip_CustomBackgroud, R.color.transparent));
        } else {
            setBackgroundResource(R.color.transparent);
        }
        mUiStyle = typedArray.getInt(R.styleable.commonTip_uiStyle, COMMON_UI_STYLE);
        mStartLoading = typedArray.getBoolean(R.styleable.commonTip_startLoading, true);
        typedArray.recycle();
        // Inflating with attachToRoot true returns the root, so mCommonTipsView is this container
        // itself and the children are looked up inside it.
        mCommonTipsView = LayoutInflater.from(mContext).inflate(R.layout.layout_tips_view, this, true);
        mMainColor = context.getResources().getColor(R.color.skin_c1);
        mSubColor = context.getResources().getColor(R.color.skin_c2);
        intViews();
        setNestedScrollingEnabled(false);
    }

    /**
     * Binds the child views and then applies the initial loading state, so it must run after
     * inflation and after mStartLoading is read.
     */
    private void intViews() {
        loadingView = (LoadingView) mCommonTipsView.findViewById(R.id.view_4_loading);
        mLoadingBg = (ImageView) mCommonTipsView.findViewById(R.id.loading_bg);
        titleView = (TextView) mCommonTipsView.findViewById(R.id.title_text);
        sttView = (TextView) mCommonTipsView.findViewById(R.id.stt_text);
        actionView = (TextView) mCommonTipsView.findViewById(R.id.action_btn);
        mCommonImgView = (ImageView) mCommonTipsView.findViewById(R.id.common_img_view);
        mLottieImgView = (VBLottieAnimationView) mCommonTipsView.findViewById(R.id.lottie_img_view);
        showLoadingView(mStartLoading);
    }

    /**
     * Does nothing unless a connectivity listener has been set. Only onConnected reacts; changes
     * between networks and disconnects are ignored.
     */
    private void regNetworkChangeListener(){
        if (onConnectivityListener == null){
            return;
        }
        if(connectivityChangeListener == null){
            connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
                @Override
                public void onConnected(APN pOldApn) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            onConnectivityListener.onConnectivity();
                        }
                    });
                }

                @Override
                public void onConnectivityChanged(APN pOldApn, APN pNewApn) {

                }

                @Override
                public void onDisconnected(APN pOldApn) {

                }
            };
        }
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }

    /**
     * A message containing a newline is split at its first newline, for example "No data\nPull to
     * refresh" gives title "No data" and subtitle "Pull to refresh"; without a newline the whole
     * text is the subtitle, and an empty message hides both text views.
     */
    private void showWarningView(int btnState, String message, boolean forceClose) {
        mStatus = btnState;
        setVisibility(View.VISIBLE);
        int index;
        dealImgView(forceClose);
        if (!Utils.isEmpty(message)) {
            index = message.indexOf('\n');
            sttView.setVisibility(View.VISIBLE);
            if (index != -1) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(message.substring(0, index));
                sttView.setText(message.substring(index + 1));
            } else {
                titleView.setVisibility(View.GONE);
                sttView.setText(message);
            }
        } else {
            titleView.setVisibility(View.GONE);
            sttView.setVisibility(View.GONE);
        }
    }

    /**
     * Same title and subtitle split as the warning path, then for code -803 links the
     * check-network phrase, and finally registers for connectivity changes so the owner can retry
     * when the network returns.
     */
    private void showErrorView(int state, int err, String message, boolean forceClose) {
        mStatus = state;
        setVisibility(View.VISIBLE);
        int index;
        dealImgView(forceClose);
        if (!Utils.isEmpty(message)) {
            index = message.indexOf('\n');
            if (index != -1) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(message.substring(0, index));
                message = message.substring(index + 1);
            } else {
                titleView.setVisibility(View.GONE);
            }
            sttView.setText(message);
            sttView.setVisibility(View.VISIBLE);

            if (err == -803) { // 拉去QQ拦截码,加点击事件
                // The span is built from the subtitle only, after the title line was stripped, so
                // the phrase must lie after the first newline to be linked.
                addCheckNetworkClickSpan(message, sttView, err);
            }
        } else {
            titleView.setVisibility(View.GONE);
            sttView.setVisibility(View.GONE);
        }
        regNetworkChangeListener();
    }

    private void showWarningView(int state, String message) {
        showWarningView(state, message, false);
    }

    public static void setCommonTips(ICommonTips commonTips)
    {
        sCommonTips = commonTips;
    }

    /**
     * Skipped when no connectivity listener is set, matching the registration guard.
     */
    private void unregNetworkChangeListener()
    {
        if (onConnectivityListener == null)
        {
            return;
        }
        if (connectivityChangeListener != null)
        {
            NetworkMonitor.getInstance().unregister(connectivityChangeListener);
        }
    }

    public CommonTipsView(Context context1) {
        super(context1);
        init(context1, null);
    }

    public CommonTipsView(Context context1, AttributeSet attrs) {
        super(context1, attrs);
        init(context1, attrs);
    }

    public CommonTipsView(Context context1, AttributeSet attrs, int defStyle) {
        super(context1, attrs, defStyle);
        init(context1, attrs);
    }

    /**
     * The whole view becomes the retry target, so a click anywhere on it reaches the listener.
     */
    public void addOnRetryClickListener(View.OnClickListener onRertyListener) {
        setOnClickListener(onRertyListener);
    }

    public int getStatus() {
        return mStatus;
    }

    public void hideLoadingBg()
    {
        mLoadingBg.setVisibility(View.GONE);
    }

    public boolean isEmptyDataErrorView() {
        return mStatus == VIEW_EMPTY_DATA_WARN;
    }

    public boolean isErrorView() {
        if (mStatus == VIEW_ERROR || mStatus == VIEW_NETWORK_ERROR) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGoneView() {
        return mStatus == VIEW_GONE;
    }

    public boolean isLoadingView() {
        return mStatus == VIEW_LOAD;
    }

    public boolean isWarningView() {
        return mStatus == VIEW_WARN || mStatus == VIEW_EMPTY_DATA_WARN;
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != loadingView) {
            loadingView.stopLoading();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Caps the image width at maxWidth when it is positive and the current width exceeds it, with
     * height two thirds of it (900 gives 600); every other case, including a width already under
     * the cap, resets to the default 300dp by 200dp.
     */
    public void setImageLayout(int maxWidth) {
        LayoutParams params = (LayoutParams) mCommonImgView.getLayoutParams();
        if (params == null)
        {
            return;
        }
        if (maxWidth > 0 && params.width > maxWidth)
        {
            params.width = maxWidth;
            params.height = maxWidth * 2 / 3;
        }
        else
        {
            params.width = IMAGE_DEFAULT_WIDTH;
            params.height = IMAGE_DEFAULT_HEIGHT;
        }
        mCommonImgView.setLayoutParams(params);
    }

    /**
     * While an error is displayed, setting a listener also marks this container selected and
     * focused, or the Lottie view when the container is not shown.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        if (isErrorView()) {
            if (mCommonTipsView.isShown()) {
                mCommonTipsView.setSelected(true);
                mCommonTipsView.requestFocus();
            } else if (mLottieImgView.isShown()) {
                mLottieImgView.setSelected(true);
                mLottieImgView.requestFocus();
            }
        }
    }

    public void setOnConnectivityListener(OnConnectivityListener onConnectivityListener) {
        this.onConnectivityListener = onConnectivityListener;
    }

    public void setTextColor(int textColor) {
        setTextColor(textColor, textColor);
    }

    /**
     * Applied at once to the title and subtitle; before any call these hold skin_c1 and skin_c2
     * from init.
     */
    public void setTextColor(int mainColor, int subColor) {
        mMainColor = mainColor;
        mSubColor = subColor;
        titleView.setTextColor(mMainColor);
        sttView.setTextColor(mSubColor);
    }

    /**
     * Takes effect on the next show call, since dealImgView reads mUiStyle only when a state is
     * displayed.
     */
    public void setUiStyle(int style) {
        mUiStyle = style;
    }

    /**
     * Hiding with GONE also stops the spinner animation; INVISIBLE leaves it running.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            if (null != loadingView) {
                loadingView.stopLoading();
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * A non-empty text shows the button and switches the state to VIEW_WARN; an empty text only
     * hides the button. Each click is reported to EventCollector before and after, and reaches
     * sCommonTips only when the action has a non-empty url.
     */
    public void showActionButton(String btnTxt, final Action action) {
        if (!TextUtils.isEmpty(btnTxt)) {
            setVisibility(View.VISIBLE);
            mStatus = VIEW_WARN;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(btnTxt);
            actionView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View pView) {
                    EventCollector.getInstance().onViewClickedBefore(pView);
                    if (action != null && !TextUtils.isEmpty(action.url)) {
                        sCommonTips.doAction(action, getContext());
                    }
                    EventCollector.getInstance().onViewClicked(pView);
                }
            });
        } else {
            actionView.setVisibility(View.GONE);
        }
    }
    
    public void showEmptyDataWarningView(@StringRes int resId) {
        showEmptyDataWarningView(Utils.getString(resId));
    }

    public void showEmptyDataWarningView(@StringRes int resId, boolean forceClose) {
        showWarningView(VIEW_EMPTY_DATA_WARN, Utils.getString(resId), forceClose);
    }
    
    public void showErrorView(@StringRes int resId) {
        showErrorView(-1, Utils.getString(resId));
    }

    public void showLoadingBg()
    {
        mLoadingBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingView(final boolean startLoading) {
        // May be called from a background thread: there the work is posted through HandlerUtils
        // and any exception it throws is logged rather than propagated.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        showLoadingViewInMainThread(startLoading);
                    } catch (Exception e) {
                        QQLiveLog.e(TAG, e);
                    }
                }
            });
        } else {
            showLoadingViewInMainThread(startLoading);
        }
    }

    /**
     * Hides every child, then either enters VIEW_LOAD with the spinner running or hides the whole
     * view as VIEW_GONE and unregisters the connectivity listener. Returns early while the image
     * views are not bound.
     */
    public void showLoadingViewInMainThread(boolean startLoading) {
        if (mCommonImgView == null || mLottieImgView == null){
            return;
        }
        mCommonImgView.setVisibility(GONE);
        mLottieImgView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        sttView.setVisibility(GONE);
        actionView.setVisibility(GONE);
        if (startLoading) {
            mStatus = VIEW_LOAD;
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
            setVisibility(View.VISIBLE);
        }
        else {
            loadingView.setVisibility(GONE);
            loadingView.stopLoading();
            setVisibility(GONE);
            mStatus = VIEW_GONE;
            unregNetworkChangeListener();
        }
    }

    public void showNetworkErrorView(String message) {
        showErrorView(VIEW_NETWORK_ERROR, -1, message, false);
    }

    /**
     * 根据 tips type 展示不同的tips
     * @param tipsInfo
     */
    public void showTips(@NonNull TipsInfo tipsInfo) {
        // Type 3 is empty data, using the three-argument form when a subtitle exists; 1 is a
        // generic error, 2 a network error, 0 shows nothing, and any other value is only logged.
        int tipsType = tipsInfo.tipsType();
        QQLiveLog.i(TAG, "showTips: TipsType=" + tipsType);
        if (tipsType == 3) {
            if (Utils.isEmpty(tipsInfo.tipsSubtitle())) {
                showEmptyDataWarningView(tipsInfo.tipsTitle());
            } else {
                showEmptyDataWarningView(tipsInfo.tipsTitle(), tipsInfo.tipsSubtitle(), tipsInfo.iconRes());
            }
        } else if (tipsType == 1) {
            showErrorView(tipsInfo.tipsTitle());
        } else if (tipsType == 2) {
            showNetworkErrorView(tipsInfo.tipsTitle());
        } else if (tipsType == 0) {
            QQLiveLog.i(TAG, "showTips: 不做展示的类型");
        } else {
            QQLiveLog.e(TAG, "showTips: 非法的类型");
        }
    }
    
    public void showWarningView(@StringRes int resId, @DrawableRes int defaultReId) {
        showWarningView(Utils.getString(resId), defaultReId);
    }
    
    public void showEmptyDataWarningView(String msg) {
        showWarningView(VIEW_EMPTY_DATA_WARN, msg);
    }
    
    public void showErrorView(String message) {
        showErrorView(VIEW_ERROR, -1, message, false);
    }
    
    public void showWarningView(String title, String stt, @DrawableRes int defaultReId) {
        showWarningView(VIEW_WARN, title, stt, defaultReId);
    }
    
    public void showEmptyDataWarningView(String title, String stt, @DrawableRes int defaultReId) {
        showWarningView(VIEW_EMPTY_DATA_WARN, title, stt, defaultReId);
    }

    @Override
    public void showErrorView(int statusCode, String message) {
        showErrorView(VIEW_ERROR, statusCode, message, false);
    }

    public void showErrorView(int statusCode, String message, boolean forceClose) {
        showErrorView(VIEW_ERROR, statusCode, message, forceClose);
    }

    @Deprecated
    public void showErrorView(String message, @DrawableRes int defaultReId, int statusCode) {
        showErrorView(VIEW_ERROR, statusCode, message, false);
        // The drawable is applied only when the static image is visible, so in the Doki style it
        // has no effect.
        if (mCommonImgView.getVisibility() == VISIBLE) {
            mCommonImgView.setImageResource(defaultReId);
        }
    }

    public void showErrorView(@StringRes int resId, @DrawableRes int defaultReId) {
        showErrorView(context.getString(resId), defaultReId);
    }

    public void showErrorView(String message, @DrawableRes int defaultReId) {
        showErrorView(message, defaultReId, 0);
    }

    /**
     * Sets the drawable after the warning state is shown; on OutOfMemoryError the memory manager
     * is notified instead.
     */
    public void showWarningView(String message, @DrawableRes int defaultReId) {
        showWarningView(VIEW_WARN, message);
        try {
            mCommonImgView.setImageResource(defaultReId);
        } catch (OutOfMemoryError oom) {
            MemoryWarningManager.getInstance().SystemOutOfMemory();
        }
    }

    public void showErrorView(int statusCode, String message, String nonetWorkMsg) {
        // Codes that ErrorCodeHelper treats as internal show the network error view with
        // nonetWorkMsg; all others show the generic error with message.
        if (ErrorCodeHelper.isInternalError(statusCode)) {
            showNetworkErrorView(nonetWorkMsg);
        } else {
            showErrorView(message);
        }
    }
    
    /**
     * A null label hides the view. A minorText longer than 20 characters is split into two lines
     * near its middle, then the texts are shown and the label image is fetched into
     * getBitmapCallBack.
     */
    public void showWarningView(MarkLabel markLabel) {
        if (markLabel == null) {
            showLoadingView(false);
            return;
        }
        String rightText = markLabel.minorText;
        int halfLen = 0;
        if (!TextUtils.isEmpty(rightText)) {
            halfLen = rightText.length();
        }
        // The cut starts one past the rounded-up half because the loop decrements before cutting:
        // for 25 characters it starts at 14 and the first cut is at 13, leaving 13 and 12
        // characters.
        int middlePoints = (int)Math.ceil(halfLen/2.0) + 1;

        if (halfLen > 20){
            String p1 = null;
            String p2 = null;
            // Each pass moves the cut one character left while the second line would start with
            // punctuation; if it reaches 0 the first part is empty and the whole text stays on one
            // line.
            do {
                middlePoints--;
                p1 = markLabel.minorText.substring(0, middlePoints);
                p2 = markLabel.minorText.substring(middlePoints, halfLen);
            } while (middlePoints > 0 && !TextUtils.isEmpty(p2) && p2.matches("[、。，？！.,?!].*"));//避免第二行以标点符号开头
            if (TextUtils.isEmpty(p1)) {
                rightText = p2;
            } else if (!TextUtils.isEmpty(p2)) {
                rightText = p1 + '\n' + p2;
            }
        }
        showWarningView(markLabel.primeText, rightText);
        //显示网络图
        ImageCacheManager.getInstance().getThumbnail(markLabel.markImageUrl, getBitmapCallBack);
    }
    
    /**
     * Joins title and subtitle with a newline, or uses whichever is non-empty, and hands the
     * result to the split path, which separates them again into the two text views.
     */
    public void showWarningView(String title, String stt) {
        mStatus = VIEW_WARN;
        setVisibility(View.VISIBLE);
        String innerTitle = TextUtils.isEmpty(title) ? stt : 
                                TextUtils.isEmpty(stt)? title :
                                    title + '\n' + stt;
        dealImgView(false);
        showWarningView(VIEW_WARN, innerTitle);
    }

    /**
     * Sets title and subtitle directly without splitting, then replaces the static image with
     * defaultReId after dealImgView has applied its own default.
     */
    private void showWarningView(int state, String title, String stt, @DrawableRes int defaultReId) {
        mStatus = state;
        setVisibility(View.VISIBLE);
        dealImgView(false);
        if (!Utils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(stt)) {
            sttView.setVisibility(View.VISIBLE);
            sttView.setText(stt);
        } else {
            sttView.setVisibility(View.GONE);
        }
        mCommonImgView.setImageResource(defaultReId);
    }

    /**
     * Host callbacks installed via setCommonTips: opening the network check page for a status
     * code, running a button action, and whether the check-network link is offered.
     */
    public interface ICommonTips
    {
        void openCheckPage(int statusCode);
        void doAction(Action action, Context context);
        boolean checkNetworkEnable();
    }

    /**
     * Called after the device reconnects while an error view is registered.
     */
    public interface OnConnectivityListener {

        void onConnectivity();
    }
}
