/*
 * Shows an ad landing page as a full-size RelativeLayout overlay: a title bar with close, back,
 * title, a refresh/share button and a progress strip, above a pull-down content view that hosts a
 * web view. The constructor builds the views and, when H5 is supported, a JS bridge that the web
 * clients and this class share. loadWebView then creates the web view wrapper and sets up cookies,
 * the user agent, the web clients and downloads before loading. Page events come back through the
 * on* methods and are forwarded to the intercept listener. Closing runs either closePage, doClose,
 * an optional slide-down and then removeSelf, or a plain activity finish. removeSelf tears
 * everything down once per attach, guarded by hasRemovedSelf, and reports the close through the
 * page listener or local broadcasts.
 */
package com.tencent.qqlive.qadcore.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewProviderFactoryHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.service.AdCoreQuality;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.util.QAdTouchChecker;
import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.utility.StorageFileUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 落地页视图
 *
 */
public class AdCorePage extends RelativeLayout implements View.OnClickListener,
        AdCoreJsBridge.Handler {
    /**
     * Title text shown from buildTitleView until the page supplies its own title.
     */
    public static final String TEXT_LOADING = "正在载入...";
    /**
     * View id given to the toolbar; the content view and the error layer are laid out BELOW this
     * id, so it must stay unique inside this layout.
     */
    public static final int TitleId = 99;
    /**
     * Values for the "landing_broadcast_notify_type" extra: CLOSING is sent from doClose, and
     * QUALITY and CLOSED from removeSelf. Each is sent only when there is no page listener and
     * isInPlayer is true.
     */
    public static final int BROADCAST_TYPE_CLOSED = 1;
    public static final int BROADCAST_TYPE_QUALITY = 2;
    public static final int BROADCAST_TYPE_CLOSING = 3;
    /**
     * Values for mErrorType. showErrorPage picks its image and title from these, and ERROR_BLOCK
     * also makes the reload handler skip reloading.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BLOCK = 2;
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_L = 1002;
    public static final int MESSAGE_AUTO_DISMISS_LOADING = 1003;
    /**
     * Id of the left close-button container; buildPreviousTitleButton anchors the back button
     * RIGHT_OF this id.
     */
    public static final int leftButtonId = 105;
    private static final String TAG = "AdCorePage";
    private static final int ANIM_DURATION = 200;
    private static final String TEXT_EXCEPTION = "该页面无法正常访问";
    private static final String TEXT_EXCEPTION_TITLE = "推广页面";
    private static final String SCHEMA_TXVIDEO = "txvideo";
    private static final String SCHEMA_TENVIDEO2 = "tenvideo2";
    private static final String SCHEMA_QQLIVE = "qqlive";
    private static final int WebViewId = 101;

    /**
     * Sent by reloadWebView and handled by mHandler, which reloads the web view unless the block
     * error layer is showing.
     */
    private static final int MESSAGE_RELOAD_PAGE = 1000;

    /**
     * Screen orientation captured each time the page is attached to a window.
     */
    public int originOrientation;
    public AdCoreServiceHandler adServiceHandler;
    /**
     * File-upload callbacks and camera path; releaseUploadMsg clears all three so a later upload
     * starts from a clean state.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    public String mCameraFilePath;
    public AdCoreQuality mAdQuality;
    public ReportListener reportListener;
    public RelativeLayout mToolbarLayout;
    public AdCorePullDownContentView mContentView;
    public LinearLayout mLnrError;
    /**
     * Starts as a network error; only blockUrl switches it to ERROR_BLOCK in this class.
     */
    public int mErrorType = ERROR_NETWORK;
    public AdCoreJsBridge mJsBridge = null;
    public Context mContext;
    /**
     * Set false in onAttachedToWindow and true in onDetachedFromWindow.
     */
    public boolean isDetached;
    public boolean isLoadFinished;
    public AdCorePageListener mAdPageListener;
    public AdCorePageInterceptListener mInterceptListener;
    public ImageView mLoadingView;
    public TextView mTitleView;
    public View mImgBtnRight;
    /**
     * Set directly by setShareInfo, or lazily by validateShareInfo, which stores the synthesized
     * info only while this is still null.
     */
    public AdShareInfo shareInfo = null;
    public String oid;
    public String soid;
    /**
     * Title restored when the back button hides the error layer.
     */
    public String mLastTitle;
    public AdWebViewWrapper mWebViewWrapper;
    public View mImgBtnPrevious;
    /**
     * Becomes true on any touch of the web view or on a share click; exposed through isUserHasOp.
     */
    public boolean userHasOp = false;
    public boolean isIndependentActivity;

    /**
     * Holds a user agent passed to appendUserAgentString before the web view exists; prepareCookie
     * appends it later if it is not already present.
     */
    private String externalUserAgent;
    /**
     * Raw map passed to the VR click reports for the close and share buttons.
     */
    private Map mVrReportMap;
    private ImageView mImgError;
    /**
     * Full-size params placed BELOW the title bar; built in initView and used only to add the
     * error layer.
     */
    private RelativeLayout.LayoutParams mParamsBlock;
    private String mUrl;
    private String adReportKey;
    private String adReportParams;
    private String requestId;
    /**
     * Set only by closeLandingView; removeSelf calls onLandingViewClosed only when this is true,
     * so a direct doClose call skips that callback.
     */
    private boolean isNormalClosed = false;
    /**
     * Makes removeSelf run at most once per attach; both attach methods reset it, and
     * hasLandingView reports its inverse.
     */
    private boolean hasRemovedSelf = false;
    /**
     * When true and no page listener is set, close and quality events go out as local broadcasts
     * instead.
     */
    private boolean isInPlayer = true;
    /**
     * Volatile flags updated from touch handling. maxViewReplaceEnable holds whether the latest
     * event was classed as a click, while mHasClicked stays true once any click is seen.
     */
    private volatile boolean maxViewReplaceEnable = false;
    private volatile boolean mHasClicked = false;
    /**
     * Shared by dispatchTouchEvent and the web view's touch listener, so both classify events with
     * the same checker state.
     */
    private final QAdTouchChecker mTouchChecker = new QAdTouchChecker();

    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the page.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            // Defensive guard; message is never null when delivered through normal sendMessage
            // calls.
            if (message == null) {
                return;
            }
            switch (message.what) {
                case MESSAGE_RELOAD_PAGE: {
                    // Clears the bridge's state before reloading so the reloaded page starts from
                    // an empty bridge.
                    if (mJsBridge != null) {
                        mJsBridge.clear();
                    }
                    // An intercepted URL is not reloaded. Only the delayed
                    // MESSAGE_AUTO_DISMISS_LOADING is posted, and its case below just breaks.
                    if (mLnrError != null && mLnrError.isShown()
                            && mErrorType == ERROR_BLOCK) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 2000);
                        break;
                    }
                    if (mWebViewWrapper != null) {
                        // onPageRefresh is reported only when reload() returns without throwing;
                        // any failure is logged and the page is left as it is.
                        try {
                            mWebViewWrapper.reload();
                            onPageRefresh();
                        } catch (Throwable e) {
                            QAdLog.e(TAG, e.getMessage());
                        }
                    }
                    break;
                }
                case MESSAGE_AUTO_DISMISS_LOADING: {
                    break;
                }
                default: {
                    QAdLog.i(TAG, "msg.what:" + message.what + " is unknown");
                    break;
                }
            }
        }
    };

    /**
     * Order matters: the JS bridge must exist before initialize so later setup can pass it along,
     * and it may stay null when H5 is unsupported. Every later use of mJsBridge checks for null.
     */
    public AdCorePage(Context context, AdCorePageListener adPageListener,
                      boolean isIndependentActivity, boolean isFullScreen,
                      AdCoreServiceHandler adServiceHandler) {
        super(context);
        mContext = context;
        mAdPageListener = adPageListener;
        this.isIndependentActivity = isIndependentActivity;
        this.adServiceHandler = adServiceHandler;
        if (AdCoreUtils.isH5Supported()) {
            // The bridge is registered as a login-status listener here and unregistered in
            // doClose, so each page registers and unregisters exactly once.
            mJsBridge = new AdCoreJsBridge("mraid", isFullScreen, this, adServiceHandler);
            if (adServiceHandler != null) {
                adServiceHandler.registerLoginStatusListener(mJsBridge);
            }
        }
        initialize();
        setReportListener();
    }

    /**
     * Starts WebViewProviderFactoryHooker on API 21 and up before the real sync; prepareCookie and
     * updateLoginCookie sync through this method.
     */
    @HookCaller(value = "sync")
    @HookClass(scope = Scope.SELF, value = "android.webkit.CookieSyncManager")
    @Skip(value = "com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cookie.CookieSyncManagerWeaver")
    public static void syncCookieManager(CookieSyncManager syncManager) {
        if (Build.VERSION.SDK_INT >= 21) {
            WebViewProviderFactoryHooker.startHook();
        }
        syncManager.sync();
    }

    /**
     * Calls ViewHooker.onRemoveView before the real removal. The three overloads differ only in
     * the static type of the group, and removeSelf and the attach methods pick them.
     */
    @HookCaller(value = "removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewSafely(ViewGroup viewGroup,
                                        View child) {
        ViewHooker.onRemoveView(viewGroup, child);
        viewGroup.removeView(child);
    }

    @HookCaller(value = "removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewSafely(AdCorePage viewGroup,
                                        View child) {
        ViewHooker.onRemoveView(viewGroup, child);
        viewGroup.removeView(child);
    }

    @HookCaller(value = "removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewSafely(AdCorePullDownContentView viewGroup,
                                        View child) {
        ViewHooker.onRemoveView(viewGroup, child);
        viewGroup.removeView(child);
    }

    /**
     * Creates and shows the dialog in one step. Any exception goes to SimpleTracer and null is
     * returned; showSaveImageDialog ignores the result.
     */
    @HookCaller(value = "show")
    @HookClass(scope = Scope.SELF, value = "android.app.AlertDialog$Builder")
    @Skip(value = {"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static AlertDialog showAlertDialog(AlertDialog.Builder builder) {
        Log.d("CommonWeaver", "hookAlertDialog$Builder show");
        try {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return alertDialog;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "AlertDialog$Builder.show", "", e);
        }
        return null;
    }

    /**
     * Exceptions from startActivity, such as no activity handling the intent, go to SimpleTracer
     * instead of reaching the caller; doDownLoadStart launches through this.
     */
    @HookCaller(value = "startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip(value = {"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void startActivitySafely(Activity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    /**
     * Replaces any earlier listener. Mind pings go to the wisdom reporter with an empty third
     * argument, and exceptions go to QAdReporter with their position.
     */
    public void setReportListener() {
        reportListener = new ReportListener() {

            @Override
            public void onMindPing(String pOid, String pReportId) {
                QAdAdxWisdomReporter.reportWisdom(pReportId, pOid, "");
            }

            @Override
            public void onException(Throwable exception,
                                    String position) {
                QAdReporter.reportException(exception, position, "");
            }
        };
    }

    /**
     * Builds the error layer once and adds it below the title bar using mParamsBlock, which
     * initView always sets in the constructor. Later calls reuse the layer and only swap the image
     * and title for the current mErrorType.
     */
    public void showErrorPage() {
        if (mLnrError == null) {
            // 创建
            mLnrError = new LinearLayout(mContext);
            mLnrError.setGravity(Gravity.CENTER);
            mLnrError.setOrientation(LinearLayout.VERTICAL);

            mImgError = new ImageView(mContext);

            TextView errorTextView = new TextView(mContext);
            errorTextView.setGravity(Gravity.CENTER);
            errorTextView.setText(TEXT_EXCEPTION);
            errorTextView.setTextColor(Color.rgb(103, 110, 117));
            // Text size is 36 raw pixels, so it is not scaled by screen density.
            errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mLnrError.addView(mImgError, params);

            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 75;

            mLnrError.addView(errorTextView, params);

            // 添加到层中
            addView(mLnrError, mParamsBlock);
        }

        // A network error clears the title. A block error sets the fixed title, hides the web view
        // and shows the back button, which can hide this layer again.
        if (mErrorType == ERROR_NETWORK) {
            if (mTitleView != null) {
                mTitleView.setText(null);
            }
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(
                    "images/adsdk_network_error.png", 1.0F));
        } else {
            if (mTitleView != null) {
                mTitleView.setText(TEXT_EXCEPTION_TITLE);
            }
            // On a first load blocked by blockUrl, mWebViewWrapper is still null because blockUrl
            // runs before creation, so this branch is skipped.
            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                mWebViewWrapper.getWebview().setVisibility(GONE);
                if (mImgBtnPrevious != null) {
                    mImgBtnPrevious.setVisibility(VISIBLE);
                }
            }
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(
                    "images/adsdk_intercept_error.png", 1.0F));
        }
        mLnrError.setVisibility(VISIBLE);
    }

    /**
     * Always true here, so addTitleBar always adds the boundary line and the progress strip; an
     * override returning false leaves mLoadingView null, and updateProgress tolerates that.
     */
    public boolean showLoading() {
        return true;
    }

    /**
     * No-argument overload called from initView; it sets a white page background.
     */
    public void setBackgroundColor() {
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * The content view fills everything below the title bar; initWebViewStyle later puts the web
     * view inside it.
     */
    private void addContentView() {
        mContentView = new AdCorePullDownContentView(mContext);
        RelativeLayout.LayoutParams rllp;

        rllp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.BELOW, TitleId);
        addView(mContentView, rllp);
    }

    /**
     * Builds a toolbar 45dp tall, with the close container on the left, the centered title, the
     * right button and the back button. The back button is anchored RIGHT_OF leftButtonId, which
     * buildLeftTitleButtons assigns. initTitleBarColor is an empty hook called last.
     */
    public void addTitleBar() {
        RelativeLayout.LayoutParams layoutParams = null;

        // 工具栏
        mToolbarLayout = new RelativeLayout(mContext);
        mToolbarLayout.setId(TitleId);
        setTitleBackgroundColor();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (45F * AdCoreUtils.sDensity));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mToolbarLayout, layoutParams);

        // 加载进度条
        if (showLoading()) {
            // 轮廓线
            View boundaryView = new TextView(mContext);
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) (1F * AdCoreUtils.sDensity));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            boundaryView.setBackgroundColor(0x21000000);
            mToolbarLayout.addView(boundaryView, layoutParams);
            // 加载进度条
            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xffff7000);
            // The progress strip starts at zero width; updateProgress sets its width as a share of
            // the page width.
            layoutParams = new RelativeLayout.LayoutParams(0, (int) (2F * AdCoreUtils.sDensity));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mToolbarLayout.addView(mLoadingView, layoutParams);
        }
        // 左侧按钮列表
        RelativeLayout leftButtonsLayout = new RelativeLayout(mContext);
        buildLeftTitleButtons(leftButtonsLayout);
        // Example at density 2.0: margin = 24px and the left container is 48x48px, with a 24dp
        // icon centered inside it.
        int closeImgBtnMargin = (int) (12F * AdCoreUtils.sDensity);
        int sizeL = closeImgBtnMargin * 2;
        layoutParams = new RelativeLayout.LayoutParams(sizeL, sizeL);
        layoutParams.leftMargin = closeImgBtnMargin;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mToolbarLayout.addView(leftButtonsLayout, layoutParams);

        // 标题
        FrameLayout titleViewLayout = buildTitleView();
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 88dp margins on both sides keep the centered title clear of the buttons on either edge.
        layoutParams.leftMargin = (int) (88F * AdCoreUtils.sDensity);
        layoutParams.rightMargin = (int) (88F * AdCoreUtils.sDensity);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mToolbarLayout.addView(titleViewLayout, layoutParams);

        // 右侧按钮列表
        LinearLayout rightButtonsLayout = new LinearLayout(mContext);
        rightButtonsLayout.setGravity(Gravity.CENTER_VERTICAL);
        buildRightTitleButtons(rightButtonsLayout);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, closeImgBtnMargin, 0);
        mToolbarLayout.addView(rightButtonsLayout, layoutParams);

        // The back button is added last and starts hidden (see buildPreviousTitleButton).
        buildPreviousTitleButton();

        initTitleBarColor();
    }

    public void setTitleBackgroundColor() {
        if (mToolbarLayout != null) {
            mToolbarLayout.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * The close image is not clickable, so taps go to the larger container. The click handler
     * closes the page first and then sends the "close" VR report.
     */
    public void buildLeftTitleButtons(RelativeLayout layout) {
        ImageButton imgBtnClose = createImageButton("images/adsdk_close.png");
        RelativeLayout.LayoutParams layoutParams = null;
        imgBtnClose.setClickable(false);
        int contentSize = (int) (24f * AdCoreUtils.sDensity);
        layoutParams = new RelativeLayout.LayoutParams(contentSize,
                contentSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(imgBtnClose, layoutParams);
        layout.setId(leftButtonId);

        // 左侧按钮点击事件
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                closePage();
                QAdVrExposedClickUtils.doClickVrReport(mVrReportMap, AdCorePage.this, "close", null);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * The title is single-line and ellipsized at the end inside a FrameLayout; its color comes
     * from setTitleTextColor, which subclasses can override.
     */
    public FrameLayout buildTitleView() {
        FrameLayout titleLayout = new FrameLayout(mContext);

        // 标题
        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mTitleView.getPaint().setFakeBoldText(true);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(TEXT_LOADING);
        setTitleTextColor();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        titleLayout.addView(mTitleView, layoutParams);
        return titleLayout;
    }

    public void setTitleTextColor() {
        if (mTitleView != null) {
            mTitleView.setTextColor(0xff222222);
        }
    }

    /**
     * The back button serves two purposes. If the error layer is visible, it hides the layer,
     * restores the web view and mLastTitle, and hides itself when there is no history. Otherwise
     * it steps the web view back.
     */
    public void buildPreviousTitleButton() {
        mImgBtnPrevious = createImageButton("images/adsdk_back.png");
        final int CLOSE_IMGBUTTON_CONTENT_SIZE = (int) (24 * AdCoreUtils.sDensity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CLOSE_IMGBUTTON_CONTENT_SIZE, CLOSE_IMGBUTTON_CONTENT_SIZE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, leftButtonId);
        int margin_left = (int) (12 * AdCoreUtils.sDensity);
        layoutParams.setMargins(margin_left, 0, 0, 0);
        mToolbarLayout.addView(mImgBtnPrevious, layoutParams);
        mImgBtnPrevious.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                    if (mLnrError != null && mLnrError.isShown()) {
                        mLnrError.setVisibility(GONE);
                        if (!mWebViewWrapper.canGoBack()) {
                            hidePreviousButton();
                        }
                        if (mTitleView != null) {
                            mTitleView.setText(mLastTitle);
                        }
                        mWebViewWrapper.getWebview().setVisibility(VISIBLE);
                    } else {
                        mWebViewWrapper.goBack();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        hidePreviousButton();
    }

    /**
     * The right button starts hidden with tag false. onClick reads the Boolean tag: true means
     * share and false means refresh. updateRightImgButton changes the icon, the tag and the
     * visibility together.
     */
    public void buildRightTitleButtons(LinearLayout layout) {
        mImgBtnRight = createImageButton("images/ad_refresh.png");
        mImgBtnRight.setVisibility(GONE);
        mImgBtnRight.setOnClickListener(this);
        mImgBtnRight.setTag(false);

        final int REFRESH_IMGBUTTON_CONTENT_SIZE = (int) (24 * AdCoreUtils.sDensity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                REFRESH_IMGBUTTON_CONTENT_SIZE, REFRESH_IMGBUTTON_CONTENT_SIZE);
        layout.addView(mImgBtnRight, layoutParams);
    }

    /**
     * Loads the icon from assets at scale 1.0 as the button background over a transparent color.
     */
    public ImageButton createImageButton(String assetPath) {
        ImageButton imageButton = new ImageButton(mContext);
        imageButton.setBackgroundColor(0);
        imageButton.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(assetPath, 1.0F));
        return imageButton;
    }

    /**
     * AdCoreUtils.initParams runs before any view is built.
     */
    private void initialize() {
        /** 更新配置 */
        AdCoreUtils.initParams(mContext);

        /** 初始化布局 */
        initView();
    }

    /** 初始化View */
    private void initView() {
        this.setBackgroundColor();
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        addTitleBar();
        addContentView();

        // Saved for the lazily built error layer, so it overlays the content area and not the
        // toolbar.
        mParamsBlock = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mParamsBlock.addRule(RelativeLayout.BELOW, TitleId);
    }

    /*
     * WebView具体配置
     */

    public void loadWebView(String url) {
        mUrl = url;
        QAdLog.i(TAG, "loadWebView url: " + mUrl);
        if (blockUrl(mUrl)) {
            return;
        }
        if (mAdQuality != null) {
            mAdQuality.startLoadLp();
        }
        updateProgress(0);
        FunnelReportManager.getInstance().onWebViewInitBegin(1);
        try {
            mWebViewWrapper = AdWebViewWrapper.create(mContext, true);
        } catch (Throwable e) {
            QAdLog.w(TAG, "init AdWebView failed: " + e.toString());
        }

        // If wrapper creation fails or throws, the funnel is reported as failed and the page
        // closes itself.
        if (mWebViewWrapper == null) {
            FunnelReportManager.getInstance().onWebViewInitEnd(false);
            closePage();
            return;
        }

        // Setup comes before loadUrl so the user agent, cookies and clients already apply to the
        // first request. prepareCookie relies on the wrapper being created.
        initWebViewStyle();
        prepareCookie(mUrl);
        setWebViewClient();
        setWebChromeClient();
        mWebViewWrapper.setDownloadListener(new AdWebViewWrapper.AdDownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimeType, long contentLength) {
                doDownLoadStart(url);
            }
        });

        FunnelReportManager.getInstance().onWebViewInitEnd(true);
        // Android 4.4 (API 19) 上先加载一个空白页
        if (Build.VERSION.SDK_INT == 19) {
            mWebViewWrapper.loadUrl("about:blank");
        }
        mWebViewWrapper.loadUrl(mUrl);
        if (mContentView != null) {
            // The pull-down hint reads "page provided by <domain>", using the domain taken from
            // the loaded URL.
            mContentView.setPullDownText("网页由 " + AdCoreUtils.getDomain(mUrl) + " 提供");
        }
        if (mWebViewWrapper.getWebview() != null) {
            setWebViewListener();
        }
    }

    /**
     * The touch listener marks user activity and updates the click flag, then returns false so the
     * web view still handles the event. A long press on an image whose hit URL is http(s) offers
     * to save it.
     */
    private void setWebViewListener() {
        mWebViewWrapper.getWebview().setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                QAdLog.i(TAG, "onTouch用户有操作");
                userHasOp = true;
                boolean isClick = mTouchChecker.isClick(event);
                QAdLog.i(TAG, "onTouch: isClick=" + isClick);
                setMaxViewReplaceEnable(isClick);
                return false;
            }
        });

        mWebViewWrapper.getWebview().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventCollector.getInstance().onViewLongClickedBefore(v);
                boolean isHitTestResultInImageOrImageAnchor = mWebViewWrapper.isHitTestResultInImageOrImageAnchor();
                QAdLog.i(TAG, "onLongClick, isHitTestResultInImageOrImageAnchor: " + isHitTestResultInImageOrImageAnchor);
                if (isHitTestResultInImageOrImageAnchor) {
                    String hitTestResultExtra = mWebViewWrapper.getHitTestResultExtra();
                    if (AdCoreUtils.isHttpUrl(hitTestResultExtra)) {
                        QAdLog.i(TAG, "onLongClick, hit: " + hitTestResultExtra);
                        showSaveImageDialog(hitTestResultExtra);
                    }
                }
                EventCollector.getInstance().onViewLongClicked(v);
                return false;
            }
        });
    }

    /**
     * Enables cookies, including third-party cookies on API 21 and up, then builds the user agent.
     * For example, the base UA becomes "<base> TadChid/<chid> AppVersion/<ver>", plus "
     * <external>" when externalUserAgent is set and not already contained. Login cookies for URLs
     * that pass isQQDomain, the stored cookies for the suffix host and a final sync follow.
     */
    private void prepareCookie(String url) {
        CookieSyncManager syncManager = CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();// 获取cookie管理类
        cookieManager.setAcceptCookie(true);// 允许接受cookie
        if (mWebViewWrapper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0之后需要额外设置
            mWebViewWrapper.setAcceptThirdPartyCookies(true);
        }
        syncManager.startSync();

        StringBuffer userAgent = new StringBuffer();
        String ua = mWebViewWrapper != null ? mWebViewWrapper.getUserAgentString() : "";
        userAgent.append(ua);
        userAgent.append(" TadChid/" + AdCoreSetting.getChid());
        try {
            String appVersionName = QAdBuildInfoUtil.getAppVersionName();
            if (!TextUtils.isEmpty(appVersionName)) {
                userAgent.append(" AppVersion/").append(appVersionName);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        if (!TextUtils.isEmpty(externalUserAgent)) {
            // The contains check keeps the external UA from being appended twice when it is
            // already in the base string.
            boolean isExternalUaExists = userAgent.toString().contains(externalUserAgent);
            if (!isExternalUaExists) {
                userAgent.append(" " + externalUserAgent);
            }
            QAdLog.i(TAG, "prepareCookie, current ua: " + userAgent + ", externalUserAgent: " + externalUserAgent + ", isExternalUaExists: " + isExternalUaExists);
        }
        mWebViewWrapper.setUserAgentString(userAgent.toString());
        // 对于每次加载QQ域名的链接的cookie,需要走登录的cookie进行注入
        if (AdCoreUtils.isQQDomain(url)) {
            updateLoginCookie(AdCoreStore.getInstance().getLoginCookie());
        }
        setLCookie(cookieManager, url);
        syncCookieManager(syncManager);
    }

    /**
     * Copies stored cookies and soid to the ".l.qq.com" cookie domain, but only for hosts ending
     * with that suffix; a host equal to the suffix without its leading dot fails the check. URI
     * parse errors and other failures are logged and skipped.
     */
    private void setLCookie(CookieManager cookieManager, String link) {
        try {
            if (TextUtils.isEmpty(link)) {
                return;
            }
            URI uri = new URI(link);
            String domain = uri.getHost();
            if (TextUtils.isEmpty(domain) || !domain.endsWith(".l.qq.com")) {
                return;
            }
            List<HttpCookie> list = QADCoreCookie.getInstance().getCookieListByUri(uri);
            if (!AdCoreUtils.isEmpty(list)) {
                for (HttpCookie httpCookie : list) {
                    if (httpCookie != null) {
                        cookieManager.setCookie(".l.qq.com", httpCookie.getName() + "=" + httpCookie.getValue() + ";");
                    }
                }
            }
            if (!TextUtils.isEmpty(this.soid)) {
                cookieManager.setCookie(".l.qq.com", "soid=" + this.soid + ";");
            }
        } catch (Throwable th) {
            QAdLog.e(TAG, th.getMessage());
        }

    }

    /**
     * Handler回调函数
     *
     */
    @Override
    public String getParams() {
        return null;
    }

    @Override
    public String getUserKey() {
        return AdCoreUtils.getUserData(requestId);
    }

    @Override
    public boolean handleIntentUri(String intentUri) {
        closePage();
        return QADLandPageServiceAdapter.handleIntentUri(mContext, intentUri, true);
    }

    @Override
    public void viewMore(final String url) {
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().post(new Runnable() {
                @Override
                public void run() {
                    if (mWebViewWrapper != null) {
                        mWebViewWrapper.loadUrl(url);
                    }
                }
            });
        }
    }

    @Override
    public void adRemoveRichAd() {

    }

    @Override
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else {
            return (Activity) getRootView().getContext();
        }
    }

    /**
     * 取消上传文件，
     * 当一次上传文件无论成功或者失败，需要释放掉mUploadMessage
     * 当上次上传文件失败，重新上传的时候，需要释放mUploadMessage
     */
    public void releaseUploadMsg() {
        mUploadMessage = null;
        mCameraFilePath = null;
        mUploadCallbackAboveL = null;
    }

    /**
     * Only logs the viewability change.
     */
    @Override
    public void setObjectViewable(int objectId, boolean isViewable) {
        QAdLog.i(TAG, "mraid uiNumber:" + objectId + " viewable:" + isViewable);
    }

    public void initTitleBarColor() {

    }

    @Override
    public void updateLoginCookie(String cookie) {
        if (AdCoreUtils.isQQDomain(mUrl)) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] items = cookie.split(";");
                for (String item : items) {
                    CookieManager.getInstance().setCookie(mUrl, item
                            + ";domain=.qq.com;path=/");
                }
            }
            syncCookieManager(CookieSyncManager.getInstance());
        }
    }

    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction type, AdServiceListener.ShareItem item) {
        switch (type) {
            case shareClicked:
                switch (item) {
                    case refresh:
                        reloadWebView();
                        break;
                    default:
                        if (!TextUtils.isEmpty(oid) && reportListener != null) {
                            reportListener.onMindPing(oid, "10233");
                        }
                        break;
                }
                break;
            default:
                // 默认不上报
                break;
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);

        if (v.getTag() != null && v.getTag() instanceof Boolean) {
            if ((Boolean) v.getTag()) {
                QAdLog.i(TAG, "用户有操作");
                userHasOp = true;

                AdShareInfo info = shareInfo;
                if (info == null || isShareInfoEmpty(info)) {
                    info = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle,
                            mWebViewWrapper);
                }
                if (info != null && !isShareInfoEmpty(info) && mJsBridge != null) {
                    QAdLog.v(TAG, "shareImgBtn onClick");
                    mJsBridge.showSharePanel(info.getTitle(), info.getSubtitle(), info.getUrl(),
                            info.getLogo(), true, null);
                    QAdVrReportParams qadVrReportParams = new QAdVrReportParams.Builder().build();
                    qadVrReportParams.addReportParam("share_type", "page");
                    QAdVrExposedClickUtils.doClickVrReport(mVrReportMap, this, "share", qadVrReportParams);
                } else {
                    QAdLog.v(TAG, "share info is null while share button is clicked.");
                }
            } else {
                QAdLog.v(TAG, "refreshImgBtn onClick");
                reloadWebView();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Queues the reload and redraws the right button: a share icon when shareInfo is non-empty,
     * otherwise refresh. The button is visible only when adServiceHandler is set.
     */
    public void reloadWebView() {
        mHandler.sendEmptyMessage(MESSAGE_RELOAD_PAGE);
        updateRightImgButton(!isShareInfoEmpty(shareInfo), mImgBtnRight, true);
    }

    /**
     * In an independent activity this only finishes the activity found by QADUtil; otherwise it
     * runs closeLandingView, which sets isNormalClosed and calls doClose.
     */
    private void closePage() {
        if (isIndependentActivity) {
            Activity activity = QADUtil.getActivity(mContext, this);
            if (activity != null) {
                activity.finish();
            }
        } else {
            closeLandingView();
        }
    }

    public boolean isUserHasOp() {
        return userHasOp;
    }

    /**
     * Slides the page up from one full height below to its place in 200ms; fillAfter keeps it at
     * the end position.
     */
    public void popupFromBottom() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    public void closeLandingView() {
        isNormalClosed = true;
        doClose();
    }

    @Override
    public void openCanvasAd(String html) {
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public void setAdReportKey(String adReportKey) {
        this.adReportKey = adReportKey;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public void setAdReportParams(String adReportParams) {
        this.adReportParams = adReportParams;
    }

    @Override
    public void notifyPageReady() {
        QAdLog.i(TAG, "notifyPageReady");
        if (mJsBridge != null) {
            int shareType = mJsBridge.getShareType();
            QAdLog.i(TAG, "notifyPageReady, shareType: " + shareType);
            if (shareType > -1) {
                QAdLog.i(TAG, "notifyPageReady, " + String.valueOf(mImgBtnRight != null ? mImgBtnRight.getTag() : ""));
                if (mImgBtnRight != null && mImgBtnRight.getTag() != null && validateShareInfo()) {
                    updateRightImgButton(true, mImgBtnRight, true);
                }
            }
        }
    }

    public void onApplicationBecomeActive(Enum<AdCoreBaseMraidAdView.ActiveType> activeType) {
        QAdLog.i(TAG, "onApplicationBecomeActive");
        if (mJsBridge != null) {
            mJsBridge.fireApplicationBecomeActive();
        }
    }

    public void onApplicationResignActive(Enum<AdCoreBaseMraidAdView.ActiveType> activeType) {
        QAdLog.i(TAG, "onApplicationResignActive");
        if (mJsBridge != null) {
            mJsBridge.fireApplicationResignActive();
        }
    }

    private boolean blockUrl(String url) {
        if (AdCoreUtils.isIntercepted(url)) {
            mErrorType = ERROR_BLOCK;
            showErrorPage();
            return true;
        }
        return false;
    }

    /**
     * Notifies the listener, or broadcasts CLOSING when in player, then detaches the bridge from
     * the service handler and destroys it. The slide-down removal is used for overlays; an
     * independent activity is removed at once. In the animated case the quality durations are
     * published before removeSelf calls exit; in the immediate case, after.
     */
    public void doClose() {
        if (mAdPageListener != null) {
            mAdPageListener.onLandingViewWillClose();
        } else if (isInPlayer) {
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSING);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }
        if (adServiceHandler != null) {
            adServiceHandler.unregisterLoginStatusListener(mJsBridge);
            adServiceHandler.unregisterShareListener(mJsBridge);
        }
        if (mJsBridge != null) {
            mJsBridge.destory();
        }

        if (!isIndependentActivity) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(ANIM_DURATION);
            animation.setFillAfter(true);
            startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                // removeSelf runs when the slide-down finishes; its hasRemovedSelf guard absorbs
                // any second call.
                public void onAnimationEnd(Animation arg0) {
                    removeSelf();
                }

                public void onAnimationRepeat(Animation arg0) {

                }

                public void onAnimationStart(Animation arg0) {

                }
            });
        } else {
            removeSelf();
        }
        if (mAdQuality != null) {
            QAdLandPageInfoPublisher.notifyAllListeners(new QAdLandPageInfoPublisher.LandPageInfo(
                    mAdQuality.getLpLoadDuration(), mAdQuality.getLpStayDuration()));
        }
    }

    /**
     * Runs once per attach. It stops quality tracking and may broadcast QUALITY, detaches this
     * view and the web view, removes the error layer, blanks and destroys the web view, stops
     * cookie sync, then reports the close by callback or by the CLOSED broadcast.
     */
    private void removeSelf() {
        if (hasRemovedSelf) {
            return;
        }
        QAdLog.i(TAG, "doRemove");
        hasRemovedSelf = true;

        if (mAdQuality != null) {
            mAdQuality.exit();
            if (mAdPageListener == null && isInPlayer) {
                Intent intent = new Intent();
                intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_QUALITY);
                intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
                intent.putExtra("landing_broadcast_quality", mAdQuality);
                sendLocalBroadcast(intent);
            }
        }

        // 借用ViewGroup对象，去掉this的引用
        if (getParent() != null) {
            try {
                removeViewSafely((ViewGroup) getParent(), this);
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        // The web view is taken out of the content view before it is destroyed, so the content
        // view holds no reference to it.
        if (mContentView != null) {
            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                // 借用ViewGroup对象，去掉mWebView的引用
                try {
                    removeViewSafely(mContentView, mWebViewWrapper.getWebview());
                } catch (Throwable e) {
                    QAdLog.e(TAG, e.getMessage());
                }
            }
        }
        try {
            // Any failure here, including when the error layer was never built, is caught and
            // logged.
            removeViewSafely(this, mLnrError);
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }

        // History is cleared and about:blank is loaded before destroy.
        if (mWebViewWrapper != null) {
            mWebViewWrapper.removeAllViews();
            mWebViewWrapper.clearHistory();
            mWebViewWrapper.loadUrl("about:blank");
            mWebViewWrapper.destroy();
        }

        try {
            CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
            cookieSyncManager.stopSync();
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }

        // The callback fires only when the close went through closeLandingView.
        if (mAdPageListener != null && isNormalClosed) {
            mAdPageListener.onLandingViewClosed();
        }

        if (mAdPageListener == null && isInPlayer) {
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSED);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        QAdLog.i(TAG, "onVisibilityChanged: " + visibility);
        if (visibility == View.INVISIBLE) {
            onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.BACKGROUND);
        } else if (visibility == View.VISIBLE) {
            onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.BACKGROUND);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
        originOrientation = Utils.getScreenOrientation(getContext());
        if (mWebViewWrapper != null) {
            try {
                mWebViewWrapper.setJavaScriptEnabled(true);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        isDetached = true;
        if (mWebViewWrapper != null) {
            try {
                mWebViewWrapper.setJavaScriptEnabled(false);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * On confirm, the save runs on the IO thread. Below API 29 it needs the write-storage
     * permission. The file goes to the app's DCIM files directory on API 29 and up, otherwise to
     * DCIM under external storage. The result toast is posted to the UI thread.
     */
    private void showSaveImageDialog(final String url) {
        showAlertDialog(new AlertDialog.Builder(mContext)
                .setMessage("是否要保存图片？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QAdThreadManager.INSTANCE.execIo(new Runnable() {

                            // When path pre-calling is on, the external storage directory is
                            // cached in EnvironmentPathHooker after the first lookup; otherwise
                            // Environment is asked each time.
                            @HookCaller(value = "getExternalStorageDirectory")
                            @HookClass(value = "android.os.Environment")
                            @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
                            public File getExternalStorageDirectoryHooked() {
                                if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
                                    return Environment.getExternalStorageDirectory();
                                } else {
                                    if (EnvironmentPathHooker.externalStorageDirectory == null) {
                                        EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
                                    }
                                    return EnvironmentPathHooker.externalStorageDirectory;
                                }
                            }

                            // When pre-calling is on, the base files directory is cached once
                            // under double-checked locking on externalFilesDirLock. A non-null
                            // type is then appended through buildPath.
                            @HookCaller(value = "getExternalFilesDir")
                            @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
                            @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
                            public File getExternalFilesDirHooked(Context receiver,
                                                                         String type) {
                                if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
                                    return receiver.getExternalFilesDir(type);
                                } else {
                                    if (ContextPathHooker.externalFilesDir == null) {
                                        synchronized (ContextPathHooker.externalFilesDirLock) {
                                            if (ContextPathHooker.externalFilesDir == null) {
                                                ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                                            }
                                        }
                                    }
                                    if (type != null) {
                                        return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
                                    } else {
                                        return ContextPathHooker.externalFilesDir;
                                    }
                                }
                            }

                            @Override
                            public void run() {
                                final String toastMsg;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                                        && !AdCoreUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    toastMsg = "没有存储权限，请授予权限后重试";
                                } else {
                                    // The name is the last path segment, for example ".../p/a.jpg"
                                    // gives "a.jpg"; StorageFileUtils.refactorImagePath then
                                    // produces the stored path.
                                    String imageName = url.substring(url.lastIndexOf('/') + 1, url.length());
                                    String imagePath = StorageFileUtils.refactorImagePath(imageName);
                                    String fileName;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        fileName = getExternalFilesDirHooked(mContext, Environment.DIRECTORY_DCIM) + File.separator + imagePath;
                                    } else {
                                        fileName = getExternalStorageDirectoryHooked().getPath() + File.separator + "DCIM" + File.separator + imagePath;
                                    }
                                    QAdLog.i(TAG, "onLongClick, filePath: " + fileName);
                                    // Result codes: 1 means saved, after which the file is scanned
                                    // into the media store; -1 means the file already exists;
                                    // anything else is a failure.
                                    int result = AdCoreUtils.imageUrlToFile(url, fileName);
                                    if (result == 1) {
                                        StorageFileUtils.scanFile(mContext, fileName);
                                        toastMsg = "图片保存成功";
                                    } else if (result == -1) {
                                        toastMsg = "图片已经存在";
                                    } else {
                                        toastMsg = "图片保存失败";
                                    }
                                }
                                AdCoreUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(QADUtilsConfig.getAppContext(), toastMsg, Toast.LENGTH_LONG).show();
                                    }
                                }, 0);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Empty input is ignored. With a live web view, the UA is appended once unless already
     * contained. Before the web view exists, the value is stored for prepareCookie, and a later
     * call overwrites an earlier stored one.
     */
    public void appendUserAgentString(String externalUa) {
        QAdLog.i(TAG, "appendUserAgentString, ua: " + externalUa);
        if (TextUtils.isEmpty(externalUa)) {
            return;
        }
        if (mWebViewWrapper != null) {
            StringBuffer userAgent = new StringBuffer();
            userAgent.append(mWebViewWrapper.getUserAgentString());
            boolean isExternalUaExists = userAgent.toString().contains(externalUa);
            if (!isExternalUaExists) {
                userAgent.append(" " + externalUa);
                mWebViewWrapper.setUserAgentString(userAgent.toString());
                QAdLog.i(TAG, "appendUserAgentString success, ua: " + userAgent);
            }
        } else {
            externalUserAgent = externalUa;
        }
    }

    /**
     * The chrome client factory is chosen by the wrapper's isX5 flag, and both variants share the
     * bridge and this page.
     */
    private void setWebChromeClient() {
        boolean isX5 = mWebViewWrapper.isX5();
        AdCoreWebViewHelper.setJsWebChromeClient(mWebViewWrapper, mJsBridge, isX5
                ? AdCoreWebViewHelper.createAppPageWebChromeClient(mJsBridge, this)
                : AdCoreWebViewHelper.createAdCorePageWebChromeClient(mJsBridge, this));
    }

    /**
     * The web view client is chosen the same way as the chrome client, by isX5.
     */
    private void setWebViewClient() {
        boolean isX5 = mWebViewWrapper.isX5();
        mWebViewWrapper.setWebViewClient(isX5
                ? AdCoreWebViewHelper.createAppPageWebViewClient(mJsBridge, this)
                : AdCoreWebViewHelper.createAdCorePageWebViewClient(mJsBridge, this));
    }

    /**
     * Places the wrapper into the content view at full size, enables built-in zoom and overlays
     * the scrollbars inside the content.
     */
    private void initWebViewStyle() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (mContentView != null && mWebViewWrapper != null) {
            mContentView.setWebview(mWebViewWrapper, params);
        }
        mWebViewWrapper.setBuiltInZoomControls(true);
        if (mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }
    }

    /**
     * Resets hasRemovedSelf so a new removeSelf can run, removes the page from this parent, then
     * adds it full-size. If it already has a different parent, addView throws; that is caught and
     * reported under "attachToCurrentActivity", and the slide-up still runs.
     */
    public void attachTo(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        hasRemovedSelf = false;
        try {
            removeViewSafely(parent, this);
            parent.addView(this, rllp);
            if (mAdPageListener != null) {
                mAdPageListener.onLandingViewPresented();
            }
        } catch (Exception e) {
            if (reportListener != null) {
                reportListener.onException(e, "attachToCurrentActivity");
            }
        }
        if (!isIndependentActivity) {
            popupFromBottom();
        }
    }

    /**
     * Like attachTo, but adds the page as activity content. If mContext is not an Activity, the
     * ClassCastException is caught and reported in the same way.
     */
    public void attachToCurrentActivity() {
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        hasRemovedSelf = false;
        try {
            Activity activity = (Activity) mContext;
            if (getParent() != null) {
                removeViewSafely((ViewGroup) getParent(), this);
            }
            activity.addContentView(this, rllp);
            if (mAdPageListener != null) {
                mAdPageListener.onLandingViewPresented();
            }
        } catch (Exception e) {
            if (reportListener != null) {
                reportListener.onException(e, "attachToCurrentActivity");
            }
        }
        if (!isIndependentActivity) {
            popupFromBottom();
        }
    }

    public boolean isAllowJump(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        if (!QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewBlockAppJump) {
            QAdLog.i(TAG, "isAllowJump -> allow app jump(block config is close): " + link);
            return true;
        } else {
            ArrayList<String> enableJumpSchemes = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().landingViewAppWhitelist;
            QAdLog.i(TAG, "isAllowJump -> enableJumpSchemes: " + enableJumpSchemes);
            if (!AdCoreUtils.isEmpty(enableJumpSchemes)) {
                for (String enableJumpScheme : enableJumpSchemes) {
                    if (link.startsWith(enableJumpScheme)) {
                        QAdLog.i(TAG, "isAllowJump -> allow app jump(block scheme - '" + enableJumpScheme + "'): " + link);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when the link's "tadmindclick" parameter equals "true" exactly.
     */
    public boolean isMindClick(String link) {
        return "true".equals(AdCoreUtils.getValueFromLink(link, "tadmindclick"));
    }

    /**
     * Empty URLs are ignored. On the alternate store path the URL goes to QADExtraServiceAdapter;
     * otherwise it is opened with an ACTION_VIEW intent, and nothing happens when no activity is
     * found.
     */
    public void doDownLoadStart(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Google play渠道跳转到Google play
            if (QAdAppConfigManager.getInstance().isForGoogle()) {
                QADExtraServiceAdapter.gotoGooglePlay(getActivity(), url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    Activity activity = QADUtil.getActivity(mContext, this);
                    if (activity == null) {
                        return;
                    }
                    startActivitySafely(activity, intent);
                } catch (Throwable th) {
                    QAdLog.e(TAG, th);
                }
            }
        }
    }

    /**
     * Sends mind ping 16001, but only when oid is set and a report listener exists.
     */
    public void doMindPing() {
        if (!TextUtils.isEmpty(oid) && reportListener != null) {
            reportListener.onMindPing(oid, "16001");
        }
    }

    public void showPreviousButton() {
        if (mImgBtnPrevious != null) {
            mImgBtnPrevious.setVisibility(VISIBLE);
        }
    }

    public void hidePreviousButton() {
        if (mImgBtnPrevious != null) {
            mImgBtnPrevious.setVisibility(GONE);
        }
    }

    public String makeNativeUrl(String link) {
        boolean isSelfUrl = isSelfSchema(link);
        if (!isAllowJump(link) && !isSelfUrl) {
            return null;
        }
        if (!isSelfUrl || link.contains("sender=self")) {
            return link;
        }
        // 给跳转到视频外的url 打上是自己的app的标记
        return link + "&sender=self";
    }

    /**
     * Consults the intercept listener only when it accepts the URL; null lets the web view load it
     * normally.
     */
    public WebResourceResponse interceptMttRequest(String url) {
        if (mInterceptListener != null && mInterceptListener.shouldIntercept(url)) {
            return mInterceptListener.onMttWebInterceptRequest(url);
        }
        return null;
    }

    /**
     * System web view counterpart of interceptMttRequest, with the same decision rule.
     */
    public android.webkit.WebResourceResponse interceptSysRequest(String url) {
        if (mInterceptListener != null && mInterceptListener.shouldIntercept(url)) {
            return mInterceptListener.onSysWebInterceptRequest(url);
        }
        return null;
    }

    /**
     * Null, or all four fields empty, counts as empty; a single non-empty field is enough to count
     * as present.
     */
    private boolean isShareInfoEmpty(AdShareInfo info) {
        if (info == null) {
            return true;
        }
        return TextUtils.isEmpty(info.getLogo()) && TextUtils.isEmpty(info.getSubtitle())
                && TextUtils.isEmpty(info.getTitle()) && TextUtils.isEmpty(info.getUrl());
    }

    /**
     * Sets the icon and the Boolean tag that onClick reads. The button is shown only when
     * isChecked is true and adServiceHandler is set; otherwise it is hidden.
     */
    public void updateRightImgButton(boolean isShareImg, View rightImgBtn, boolean isChecked) {
        if (rightImgBtn == null) {
            return;
        }
        rightImgBtn.setBackgroundDrawable(AdCoreUtils
                .drawableFromAssets(isShareImg ? "images/ad_share.png" : "images/ad_refresh.png",
                        1.0F));
        rightImgBtn.setTag(isShareImg);
        if (isChecked && adServiceHandler != null) {
            if (!rightImgBtn.isShown()) {
                rightImgBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (rightImgBtn.isShown()) {
                rightImgBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefix test against the three self schemas; null is never a self link.
     */
    private boolean isSelfSchema(String link) {
        return link != null && (link.startsWith(SCHEMA_TXVIDEO)
                || link.startsWith(SCHEMA_TENVIDEO2)
                || link.startsWith(SCHEMA_QQLIVE));
    }

    public boolean isMaxViewReplaceEnable() {
        return maxViewReplaceEnable;
    }

    public void setMaxViewReplaceEnable(boolean maxViewReplaceEnable) {
        this.maxViewReplaceEnable = maxViewReplaceEnable;
    }

    /**
     * Always false in this class.
     */
    public boolean maxView() {
        return false;
    }

    public void setInPlayer(boolean inPlayer) {
        isInPlayer = inPlayer;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSoid() {
        return soid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    /**
     * Clamps progress to 0..100 and notifies the listener even when there is no progress strip.
     * For example, a width of 1080px at progress 40 gives a 432px strip. Before layout getWidth()
     * is 0, so the strip stays empty, and it is hidden at 100.
     */
    public void updateProgress(int newProgress) {
        QAdLog.d(TAG, "newProgress: " + newProgress);
        if (newProgress < 0) {
            newProgress = 0;
        }
        if (newProgress > 100) {
            newProgress = 100;
        }
        onPageProgress(newProgress);
        if (mLoadingView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mLoadingView.getLayoutParams();
        layoutParams.width = getWidth() * newProgress / 100;
        mLoadingView.setLayoutParams(layoutParams);
        invalidate();
        if (newProgress >= 100) {
            mLoadingView.setVisibility(INVISIBLE);
        } else {
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * This and the following page callbacks only forward to mInterceptListener and do nothing when
     * it is null.
     */
    public void onPageProgress(int newProgress) {
        if (mInterceptListener != null) {
            mInterceptListener.onPageProgress(newProgress);
        }
    }

    public void onPageStarted(String url, Bitmap favicon) {
        if (mInterceptListener != null) {
            mInterceptListener.onPageStarted(url, favicon);
        }
    }

    public void onPageError(int errorCode) {
        QAdLog.i(TAG, "errorCode = " + errorCode);
        if (mInterceptListener != null) {
            mInterceptListener.onPageError(errorCode);
        }
    }

    public void onPageFinished(String url) {
        if (mInterceptListener != null) {
            mInterceptListener.onPageFinished(url);
        }
    }

    public void onPageRefresh() {
        if (mInterceptListener != null) {
            mInterceptListener.onPageRefresh();
        }
    }

    /**
     * Unlike doMindPing, this sends ping 100624 without checking that oid is set.
     */
    @Override
    public void onGetWechatCoupon() {
        QAdLog.i(TAG, "onGetWechatCoupon, reportListener: " + reportListener);
        if (reportListener != null) {
            reportListener.onMindPing(oid, "100624");
        }
    }

    public QADHalfAdPage.QADHalfAdPageEventListener getPageEventListener() {
        return null;
    }

    /**
     * Sends the intent with the fixed "landing_broadcast_action" action through
     * LocalBroadcastManager, so only receivers in this process get it.
     */
    private void sendLocalBroadcast(Intent intent) {
        intent.setAction("landing_broadcast_action");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public boolean hasLandingView() {
        QAdLog.d(TAG, "hasLandingView " + !hasRemovedSelf);
        return !hasRemovedSelf;
    }

    public AdCoreQuality getAdQuality() {
        return mAdQuality;
    }

    /**
     * Creates a new quality tracker with the shown time, index and current requestId. It must be
     * called before loadWebView for startLoadLp to run, and a later setRequestId also updates
     * reqId.
     */
    public void needStatQuality(long adShownTime, int adIndex) {
        mAdQuality = new AdCoreQuality();
        mAdQuality.setAdDidShownTime(adShownTime);
        mAdQuality.index = adIndex;
        mAdQuality.reqId = requestId;
    }

    public Map getVrReportMap() {
        return mVrReportMap;
    }

    public void setVrReportMap(Map vrReportMap) {
        mVrReportMap = vrReportMap;
    }

    public boolean hasClicked() {
        return mHasClicked;
    }

    public void setHasClicked(boolean hasClicked) {
        mHasClicked = hasClicked;
    }

    /**
     * Every event passes through the touch checker before children see it. A click sets the sticky
     * mHasClicked flag, and the event is always dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isClick = mTouchChecker.isClick(ev);
        QAdLog.i(TAG, "dispatchTouchEvent: isClick=" + isClick);
        setMaxViewReplaceEnable(isClick);
        if (isClick) {
            setHasClicked(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Also copies a non-empty id into an existing quality tracker.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        if (!TextUtils.isEmpty(requestId) && mAdQuality != null) {
            mAdQuality.reqId = requestId;
        }
    }

    public String getCameraFilePath() {
        return this.mCameraFilePath;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return this.mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return this.mUploadCallbackAboveL;
    }

    /**
     * Implemented by setReportListener; the two methods carry mind pings and exceptions from this
     * page.
     */
    public interface ReportListener {
        void onMindPing(String oid, String reportId);

        void onException(Throwable exception, String position);
    }

    /**
     * 从js及页面信息合成shareinfo，标题和链接都不为空时视为可用；
     * 若当前没有shareInfo，则保存合成结果
     */
    public boolean validateShareInfo() {
        AdShareInfo info = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
        if (info == null) {
            return false;
        }
        boolean isValidate = !TextUtils.isEmpty(info.getTitle()) && !TextUtils.isEmpty(info.getUrl());

        if (isValidate && shareInfo == null) {
            shareInfo = info;
            QAdLog.i(TAG, "validateShareInfo, shareInfo from js, shareInfo: " + shareInfo);
        }
        return isValidate;
    }

    public void setInterceptListener(AdCorePageInterceptListener listener) {
        mInterceptListener = listener;
    }

    /**
     * The share icon is shown when the info is non-empty, or always when the all-share config
     * switch is on. For example, null info with the switch on still shows the share icon.
     */
    public void setShareInfo(AdShareInfo info) {
        shareInfo = info;
        boolean isShow = !isShareInfoEmpty(shareInfo);
        if (QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewAllShare) {
            isShow = true;
        }
        AdCorePage.this.updateRightImgButton(isShow, mImgBtnRight, true);
    }
}
