/*
 * Builds the five-element bar for an ad download. initView inflates the bar into the parent,
 * underlines the permission and privacy links and positions the bar for the current orientation.
 * Tapping a link in portrait opens a full-screen dialog, which is remembered. In landscape, the
 * Callback is asked to open the half landing page, and a landscape page with a title, close button
 * and WebView is inflated into the half-page container. onOrientationChanged re-runs the layout
 * styling and, on switching to portrait, dismisses the remembered dialog.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadcommon.splitpage.h5.AdHalfPageHelper;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QQLiveFiveElementController extends QAdDownloadFiveElementController {

    private static final String TAG = "QQLiveFiveElementController";

    private static final int ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;

    private static class WEB_VIEW_PERSON_AOP_METHOD_HOOK_HELPER {

        @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
        @HookCaller(value = "loadUrl")
        @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
        static void loadUrlWithHook(WebView webView, String url) {
            // The stability hooker is attached and told about the URL before the real load starts.
            WebViewHooker.startWebViewHook(webView);
            WebViewHooker.onLoadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    private static class DIALOG_PERSON_AOP_METHOD_HOOK_HELPER {

        @HookCaller(value = "show")
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip(value = {
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
        static void showWithHook(QAdFiveElementDialog dialog) {
            try {
                // Delegates to the dialog's own show, which requests portrait after the dialog
                // appears. Any failure is rethrown after the optional dialog info collection.
                dialog.show();
            } catch (Throwable e) {
                boolean enable = StabilityGuardConfig.enableWindowTokenHook();
                if (enable) {
                    WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
                }
                throw e;
            }
        }

    }

    private static class VIEWGROUP_PERSON_AOP_METHOD_HOOK_HELPER {
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        @HookCaller(value = "removeAllViews")
        static void removeAllViewsWithHook(ViewGroup viewGroup) {
            // The hooker is notified before the children are removed.
            ViewHooker.onRemoveAllViews(viewGroup);

            viewGroup.removeAllViews();
        }
    }

    public QQLiveFiveElementController(ViewGroup parentView, AppDownloadChannelInfo channelInfo) {
        super(parentView, channelInfo);
    }

    /**
     * Set by the host. When it is null, landscape links still inflate the page, but nothing opens
     * or closes the half page.
     */
    private Callback mCallback;

    /**
     * Holds only the most recent portrait dialog. It is never cleared here, so it may refer to a
     * dialog that was already dismissed.
     */
    private QAdFiveElementDialog mDialog;

    @Override
    public void initView() {
        // With attachToRoot true, the inflater returns mParentView itself, so the lookups below
        // search the whole parent. The application context supplies the theme.
        View view = LayoutInflater.from(QADUtilsConfig.getAppContext())
            .inflate(R.layout.qad_pdd_download_five_element_layout, mParentView, true);

        mAppNameTv = view.findViewById(R.id.app_name);
        mAuthorNameTv = view.findViewById(R.id.author_name);
        mVersionNameTv = view.findViewById(R.id.version_name);
        mPermissionTv = view.findViewById(R.id.permissions_txt);
        mPermissionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyAgreementTv = view.findViewById(R.id.privacy_agreement_txt);
        mPrivacyAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mFiveElementLayout = view.findViewById(R.id.five_ele_layout);
        // Must follow the view lookups, since the styling needs mFiveElementLayout.
        initLayoutParams();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void showPermissionList() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Titles come from string resources, not channel data; only the URL is taken from
        // mChannelInfo.
        boolean isPortrait = isPortrait();
        String title = Utils.getString(R.string.qad_five_element_dialog_permission_title);
        if (isPortrait) {
            QAdFiveElementDialog dialog = new QAdFiveElementDialog(activity);
            dialog.setTitle(title);
            dialog.setUrl(mChannelInfo.permissionsUrl);
            DIALOG_PERSON_AOP_METHOD_HOOK_HELPER.showWithHook(dialog);
            mDialog = dialog;
        } else {
            // The host opens the half page first, and then the landscape page is inflated into its
            // container.
            openHalfLandPage();
            showHalfLandView(title, mChannelInfo.permissionsUrl, false);
        }
    }

    @Override
    public void showPrivacyAgreement() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isPortrait = isPortrait();
        String title = Utils.getString(R.string.qad_five_element_dialog_privacy_title);
        if (isPortrait) {
            QAdFiveElementDialog dialog = new QAdFiveElementDialog(activity);
            dialog.setTitle(title);
            dialog.setUrl(mChannelInfo.privacyAgreementUrl);
            DIALOG_PERSON_AOP_METHOD_HOOK_HELPER.showWithHook(dialog);
            mDialog = dialog;
        } else {
            openHalfLandPage();
            showHalfLandView(title, mChannelInfo.privacyAgreementUrl, false);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The guard skips restyling before initView has run. Only
        // Configuration.ORIENTATION_PORTRAIT (1) counts as portrait; landscape (2) and undefined
        // (0) both take the landscape branch.
        super.onOrientationChanged(orientation);
        if (mParentView == null || mFiveElementLayout == null) {
            return;
        }
        if (orientation == ORIENTATION_PORTRAIT) {
            // Rotating back to portrait closes the last portrait dialog, whose dismiss also
            // restores the activity's saved orientation.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            initPortraitLayout();
        } else {
            initLandscapeLayout();
        }
    }

    private void initLayoutParams() {
        if (isPortrait()) {
            initPortraitLayout();
        } else {
            initLandscapeLayout();
        }
    }

    private void initPortraitLayout() {
        if (mFiveElementLayout == null || mFiveElementLayout.getLayoutParams() == null) {
            return;
        }
        // The cast requires the bar's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFiveElementLayout.getLayoutParams();
        // In portrait the bar is a full-width strip of height d17, flush with the bottom, with
        // centered content on a black_30 background.
        layoutParams.height = mFiveElementLayout.getResources().getDimensionPixelSize(R.dimen.d17);
        layoutParams.setMarginStart(0);
        layoutParams.bottomMargin = 0;
        layoutParams.gravity = Gravity.BOTTOM;
        mFiveElementLayout.setLayoutParams(layoutParams);
        mFiveElementLayout.setGravity(Gravity.CENTER);
        mFiveElementLayout.setBackgroundColor(
            mFiveElementLayout.getContext().getResources().getColor(R.color.black_30));
    }

    private void initLandscapeLayout() {
        if (mFiveElementLayout == null || mFiveElementLayout.getLayoutParams() == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFiveElementLayout.getLayoutParams();
        // In landscape the bar is inset by d10 from the start and bottom edges, transparent and
        // start-aligned. The height is not reset, so a bar first styled in portrait keeps the d17
        // height.
        layoutParams.setMarginStart(mFiveElementLayout.getResources().getDimensionPixelSize(R.dimen.d10));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        layoutParams.bottomMargin = mFiveElementLayout.getResources().getDimensionPixelSize(R.dimen.d10);
        mFiveElementLayout.setLayoutParams(layoutParams);
        mFiveElementLayout.setBackgroundResource(R.color.transparent);
        mFiveElementLayout.setGravity(Gravity.START);
    }

    private boolean isPortrait() {
        // Defaults to portrait when the parent view or its context is missing. Every call logs the
        // result.
        boolean isPortrait = true;
        if (mParentView != null && mParentView.getContext() != null) {
            isPortrait = mParentView.getContext().getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT;
        }
        QAdLog.i(TAG, "isPortrait=" + isPortrait);
        return isPortrait;
    }

    private void openHalfLandPage() {
        if (mCallback == null) {
            return;
        }
        mCallback.openHalfLandPage(true);
    }

    private void showHalfLandView(String title, String url, boolean portrait) {
        Activity activity = getActivity();
        // Only FragmentActivity hosts can take the half page; otherwise nothing is shown.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // A null container ends the call without inflating anything.
        ViewGroup contentView = AdHalfPageHelper.adjustHalfLandingContainer((FragmentActivity) activity,
                Configuration.ORIENTATION_PORTRAIT, portrait);
        if (contentView == null) {
            return;
        }
        // Clearing first means a second tap replaces the previous page instead of stacking another
        // page on top.
        VIEWGROUP_PERSON_AOP_METHOD_HOOK_HELPER.removeAllViewsWithHook(contentView);
        int layoutId;
        if (portrait) {
            layoutId = R.layout.qad_five_ele_dialog_layout;
        } else {
            layoutId = R.layout.qad_five_ele_dialog_layout_landscape;
        }
        View view = LayoutInflater.from(QADUtilsConfig.getAppContext()).inflate(layoutId, contentView, true);
        TextView titleTv = view.findViewById(R.id.title);
        ImageView closeTv = view.findViewById(R.id.close_btn);
        WebView webView = view.findViewById(R.id.web_view);
        titleTv.setText(title);
        // Click reporting wraps the handler. The portrait variant removes its own page. The
        // landscape variant leaves its views in place and asks the host to close the half page;
        // those views are cleared on the next open.
        closeTv.setOnClickListener(v->{
            EventCollector.getInstance().onViewClickedBefore(v);
            if (portrait) {
                VIEWGROUP_PERSON_AOP_METHOD_HOOK_HELPER.removeAllViewsWithHook(contentView);
            } else if (mCallback != null) {
                mCallback.openHalfLandPage(false);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        // The WebView is configured before the load so the client sees the first page start.
        initWebView(webView);
        WEB_VIEW_PERSON_AOP_METHOD_HOOK_HELPER.loadUrlWithHook(webView, url);
    }

    private void initWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // 使用软件绘制
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings webViewSets = webView.getSettings();
        webViewSets.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webViewSets.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                QAdLog.i(TAG, "shouldOverrideUrlLoading url=" + url);
                // Returning false keeps every navigation inside this WebView; URLs are only
                // logged.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The reporting script injector is told about the page before the base handling
                // runs.
                JsInjector.getInstance().onPageStarted(view);

                super.onPageStarted(view, url, favicon);
            }

            @HookClass(scope = Scope.LEAF, value = "android.webkit.WebViewClient")
            @HookImpl(value = "onRenderProcessGone", mayCreateSuper = true)
            @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
            public boolean onRenderProcessGoneWithHook(WebView view, RenderProcessGoneDetail detail) {
                // The base result is ignored. Returning true tells the system the app handled the
                // render-process loss, so the app process is not killed, though this WebView can
                // no longer be used.
                super.onRenderProcessGone(view, detail);
                return true;
            }

            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The platform callback simply forwards to the hooked method.
                return onRenderProcessGoneWithHook(view, detail);
            }
        });
    }

    public interface Callback {

        /**
         * Called with true when a landscape link opens the half page, and with false from the
         * landscape close button.
         */
        void openHalfLandPage(boolean open);
    }
}
