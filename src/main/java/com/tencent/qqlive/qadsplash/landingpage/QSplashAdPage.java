/*
 * Builds the splash ad's web landing page on top of AdCorePage. addTitleBar takes a title bar from
 * the configured service handler or falls back to a default one, then wires its exit, right and
 * back views to this page's onClick. Each view carries a ViewTag, and onClick dispatches on that
 * tag rather than on the view itself. updateRightImgButton retags the right button between SHARE
 * and REFRESH as sharing and network allow, so the same button can trigger either action. The
 * report listener forwards mind pings to the splash report handler.
 */
package com.tencent.qqlive.qadsplash.landingpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.qqlive.qadcore.view.QADCommonLPTitleBar;
import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 开屏的落地页
 */
@SuppressLint("ViewConstructor")
public class QSplashAdPage extends AdCorePage {
    private static final String TAG = "[Splash]QSplashAdPage";

    /**
     * Null until addTitleBar runs; updateRightImgButton returns early while it is still null.
     */
    private QADCommonLPTitleBar mCommonLPTitleBar;

    /**
     * Title text padding captured once in addTitleBar; invalidateTitleView doubles the left and
     * right value while the back button shows, e.g. 12 px becomes 24 px on each side.
     */
    private int paddingLROfTitleTextView;
    private int paddingTBOfTitleTextView;

    public QSplashAdPage(Context context,
                         AdCorePageListener listener,
                         boolean isIndependentActivity,
                         boolean useSafeInterface,
                         QADServiceHandler serviceHandler) {
        super(context, listener, isIndependentActivity, useSafeInterface, serviceHandler);

        // Every splash page clears the in-player flag right after the base constructor has run.
        setInPlayer(false);
    }

    @Override
    public void addTitleBar() {
        try {
            // A host may supply its own bar through the service handler; when there is no handler
            // or it returns null, a default bar is built and init() is called on it.
            if (QADUtilsConfig.getServiceHandler() != null) {
                mCommonLPTitleBar = QADUtilsConfig.getServiceHandler().customTitleBar(mContext);
            } else {
                QAdLog.d(TAG, "getTadServiceHandler is null");
            }
            if (mCommonLPTitleBar == null) {
                QAdLog.d(TAG, "create common titleBar instance failed");
                mCommonLPTitleBar = new QADCommonLPTitleBar(mContext);
                mCommonLPTitleBar.init();
            }
            // All five views are used below, so if any is missing the bar is never added and the
            // title, buttons and loading view stay unset.
            if ((mCommonLPTitleBar.getTitleBar() == null) || (mCommonLPTitleBar.getExitView() == null) || mCommonLPTitleBar.getTitleView() == null || mCommonLPTitleBar.getRefreshAndShareButton() == null || mCommonLPTitleBar.getBackButton() == null) {
                QAdLog.d(TAG, "create titleBar failed");
                return;
            }
            mCommonLPTitleBar.getTitleBar().setId(99);
            // The bar's height is given in dp and converted to pixels; the bar spans the full
            // width and is pinned to the top.
            RelativeLayout.LayoutParams titleBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AdCoreUtils.dip2px(mCommonLPTitleBar.getTitleBarHeightInDp()));
            titleBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mCommonLPTitleBar.setVisibility(View.VISIBLE);
            addView(mCommonLPTitleBar.getTitleBar(), titleBarLayoutParams);

            // All title bar views share this page as their click listener, so the tag is what lets
            // onClick tell them apart.
            mCommonLPTitleBar.getExitView().setTag(ViewTag.EXIT);
            mCommonLPTitleBar.getExitView().setOnClickListener(this);

            mTitleView = mCommonLPTitleBar.getTitleView();
            // Read before any padding change, so invalidateTitleView always scales from the bar's
            // own values.
            paddingLROfTitleTextView = mTitleView.getPaddingLeft();
            paddingTBOfTitleTextView = mTitleView.getPaddingTop();

            // The right button starts out as refresh; updateRightImgButton may later retag it as
            // SHARE.
            mImgBtnRight = mCommonLPTitleBar.getRefreshAndShareButton();
            mImgBtnRight.setTag(ViewTag.REFRESH);
            mImgBtnRight.setOnClickListener(this);

            mImgBtnPrevious = mCommonLPTitleBar.getBackButton();
            mImgBtnPrevious.setTag(ViewTag.BACK);
            mImgBtnPrevious.setOnClickListener(this);

            mLoadingView = mCommonLPTitleBar.getTitleBarLoadingView();
        } catch (Throwable e) {
            // Any exception leaves the bar partly wired and is only logged.
            QAdLog.d(TAG, "addTitleBar failed");
        }
    }

    @Override
    public void onClick(View v) {
        // The collector calls bracket the whole dispatch, so clicks are reported even for views
        // without a ViewTag.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getTag() != null && v.getTag() instanceof ViewTag) {
            switch ((ViewTag) v.getTag()) {
                case EXIT:
                    // The listener is told about the close before the page goes away.
                    if (mAdPageListener != null) {
                        mAdPageListener.onCloseButtonClicked();
                    }
                    // In its own activity the page finishes that activity; embedded, it only
                    // closes the landing view.
                    if (isIndependentActivity) {
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    } else {
                        closeLandingView();
                    }
                    break;
                case ERROR_REFRESH:
                    QAdLog.v(TAG, "errorRefreshBtn onClick");
                    // Error-page refresh and the title bar refresh both reload the web view.
                    reloadWebView();
                    break;
                case REFRESH:
                    QAdLog.v(TAG, "refreshImgBtn onClick");
                    reloadWebView();
                    break;
                case BACK:
                    if (mWebViewWrapper == null) {
                        break;
                    }
                    // When the error page is showing, back dismisses it and restores the web view
                    // and last title instead of navigating. If there is no history, the back
                    // button is hidden, and invalidateTitleView then drops the title padding back
                    // to its base value.
                    if (mLnrError != null && mLnrError.isShown()) { // 页面加载错误-->隐藏错误页面
                        mLnrError.setVisibility(View.GONE);
                        if (!mWebViewWrapper.canGoBack()) {
                            mImgBtnPrevious.setVisibility(View.GONE);
                            invalidateTitleView();
                        }
                        if (mTitleView != null) {
                            mTitleView.setText(mLastTitle);
                        }
                        if (mWebViewWrapper.getWebview() != null) {
                            mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
                        }
                    } else {
                        mWebViewWrapper.goBack();
                    }
                    break;
                case SHARE:
                    QAdLog.d(TAG, "用户有操作");
                    // Marks that the user has acted. Share info is fetched from the page only when
                    // none is set, and the panel opens only if some was found.
                    userHasOp = true;
                    if (shareInfo == null) {
                        QAdLog.v(TAG, "share info is null while share button is clicked, get shareInfo from web page.");
                        shareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
                    }
                    QAdLog.v(TAG, "shareImgBtn onClick");
                    if (shareInfo != null) {
                        QAdLog.d(TAG, "shareInfo, title: " + shareInfo.getTitle() + ", subTitle: " + shareInfo.getSubtitle() + ", url: " + shareInfo.getUrl() + ", logo: " + shareInfo.getLogo());
                        mJsBridge.showSharePanel(shareInfo.getTitle(), shareInfo.getSubtitle(), shareInfo.getUrl(), shareInfo.getLogo(), true, null);
                    }
                    break;
                default:
                    break;
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void openCanvasAd(String url) {
        QAdLog.d(TAG, "openCanvasAd, url: " + url + ", oid: " + oid + ", soid: " + soid);
        QADCanvasActionHandler.openCanvasActivity(mContext, url, oid, soid, 101);
    }

    @Override
    public void setReportListener() {
        // Exceptions are ignored; only mind pings do any work.
        reportListener = new ReportListener() {
            @Override
            public void onException(Throwable throwable, String errorCode) {

            }

            @Override
            public void onMindPing(String oid, String type) {
                QAdLog.d(TAG, "onMindPing, oid: " + oid + ", type: " + type);
                QADSplashAdLoader qAdSplashAdLoader = QADSplashHelper.getQAdSplashAdLoader();
                IQADSplashViewReportHandler reportHandler = QADSplashHelper.getQAdSplashReportHandler();
                if (qAdSplashAdLoader != null && reportHandler != null) {
                    // The type string is parsed as a decimal int. The report runs only when both
                    // the splash loader and the report handler exist.
                    reportHandler.doWisdomReport(Integer.parseInt(type), qAdSplashAdLoader);
                }
            }
        };
    }

    @Override
    public void updateRightImgButton(boolean isShare, View view, boolean show) {
        if (mCommonLPTitleBar == null || view == null) {
            QAdLog.v(TAG, "updateRightImgButton failed");
            return;
        }
        // Sharing is offered only when it is requested and the network is up. For example, isShare
        // true while offline gives the refresh image and a REFRESH tag, so a click reloads instead
        // of sharing.
        boolean isNetworkAvailable = AdCoreSystemUtil.isNetworkAvailable();
        boolean canShare = isShare && isNetworkAvailable;
        QAdLog.d(TAG, "updateRightImgButton, isShare: " + isShare + ", isNetworkAvailable: " + isNetworkAvailable + ", canShare: " + canShare);
        mCommonLPTitleBar.switchRefreshAndShareImage(canShare);
        view.setTag(canShare ? ViewTag.SHARE : ViewTag.REFRESH);
        // isShown also checks ancestors, so a view under a hidden parent is set VISIBLE again even
        // if it already was.
        if (show) {
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.isShown()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void invalidateTitleView() {
        // Does nothing until addTitleBar has set all three views.
        if (mImgBtnPrevious == null || mTitleView == null || mImgBtnRight == null) {
            return;
        }
        if (mImgBtnPrevious.isShown()) {
            mTitleView.setPadding(paddingLROfTitleTextView * 2, paddingTBOfTitleTextView, paddingLROfTitleTextView * 2, paddingTBOfTitleTextView);
        } else {
            mTitleView.setPadding(paddingLROfTitleTextView, paddingTBOfTitleTextView, paddingLROfTitleTextView, paddingTBOfTitleTextView);
        }
        mTitleView.invalidate();
    }

    /**
     * Click identities stored as view tags and switched on in onClick.
     */
    public enum ViewTag {
        EXIT,
        REFRESH,
        SHARE,
        BACK,
        ERROR_REFRESH,
    }
}
