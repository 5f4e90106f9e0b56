/*
 * Shows a web page inside a title-bar activity and adapts the page chrome to flags carried by the
 * page URL or intent extras. onCreate parses the "url" extra's query into a map and sets the
 * layout flags before super.onCreate, then sets orientation, finds the H5BaseView and gives it the
 * upload handler, the download listener and a lifecycle listener. The page loads only if the URL,
 * after interceptAppendParams, is non-empty and trusted; otherwise the activity finishes.
 * Load-progress messages from the lifecycle listener drive the back/forward bar. Long-pressing an
 * image calls a page script with the touch point.
 */
package com.tencent.submarine.business.webview.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;
import com.tencent.submarine.basic.webview.webclient.H5Utils;
import com.tencent.submarine.business.framework.activity.TitleBarActivity;
import com.tencent.submarine.business.framework.ui.titlebar.IconBackView;
import com.tencent.submarine.business.framework.ui.titlebar.RefreshIconView;
import com.tencent.submarine.business.framework.ui.titlebar.TitleView;
import com.tencent.submarine.business.route.LRouterUtils;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.WebviewHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Retry clicks are not handled here, since onH5RetryClick returns false; downloads requested by
 * the page are handed to an external browser.
 */
public class H5BaseActivity extends TitleBarActivity implements H5BaseView.OnH5RetryClickListener, DownloadListener {

    private static final String TAG = "H5BaseActivity";
    /**
     * These keys are read from both the URL query and the intent extras, and only the exact value
     * "1" turns a flag on.
     */
    private static final String PARAM_HIDE_TITLE_BAR = "hidetitlebar";
    private static final String PARAM_HIDE_STATUE_BAR = "hidestatusbar";
    private static final String PARAM_HIDE_WHEN_ERROR = "hidewhenerror";
    private static final String PARAM_PORTRAIT = "portrait";
    private static final String PARAM_HIDE_NAVIGATION_BAR = "hidenavigationbar";
    private static final String TRUE = "1";
    private static final String FALSE = "0";

    /**
     * Bound only in the trusted-URL branch of onCreate, and showOrHideNavigationBar uses them
     * without null checks, so that branch must have run.
     */
    private View navigationBar;
    private TextView backBtn;
    private TextView forwardBtn;
    /**
     * Null until findWebview runs, and null for good if the layout lacks R.id.h5_view; most
     * methods below check for this.
     */
    public H5BaseView h5View;
    /**
     * Stays empty unless onCreate accepts the URL; reload and getReportPageId read it afterwards.
     */
    public String mUrl = "";
    private H5UploadHandler uploadHandler;
    private boolean hideTitleBar = false;
    private boolean hideStatusBar = false;
    private boolean hideNavigationBar = false;
    private boolean hideWhenError = false;
    private boolean portrait = false;
    /**
     * Read from the "activity_display_anim" extra; the first animation call replaces a null or
     * empty value with "from_right".
     */
    private String animationType;

    /**
     * Reacts only to image hits that have a non-empty URI and a touch point; returning true
     * consumes the long click only when the script was sent.
     */
    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            EventCollector.getInstance().onViewLongClickedBefore(view);
            boolean result = false;
            View webView = h5View.getInnerWebview();
            int type = WebviewHelper.getHitTestResultType(webView);
            if ((type == WebView.HitTestResult.IMAGE_TYPE)
                    || (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                // 图片
                String fileUri = WebviewHelper.getHitTestResultExtra(webView);
                if (!TextUtils.isEmpty(fileUri)) {
                    Point point = WebviewHelper.getTouchPoint(webView);
                    if (point != null) {
                        // 转义后放入js单引号字符串
                        String safeFileUri = fileUri.replace("\\", "\\\\").replace("'", "\\'");
                        // 转成dip
                        StringBuilder checkImage
                                = new StringBuilder("javascript: try{  checkSaveImage("
                                + AppUIUtils.px2dip(Config.getContext(), point.x) + ","
                                + AppUIUtils.px2dip(Config.getContext(), point.y) + "," + "'" + safeFileUri + "'" + ");"
                                + "}catch(e){   console.log(e.name + \' : \' + e.message); }");
                        // Any inner view that is not the Mtt type is cast to the system type.
                        if (webView instanceof CustomMttWebView) {
                            JSApiUtils.loadJavaScript((CustomMttWebView) webView, checkImage.toString());
                        } else {
                            JSApiUtils.loadJavaScript((CustomSysWebView) webView, checkImage.toString());
                        }
                        result = true;
                    }
                }
            }
            // The tracking hooks bracket every long click, even when no image was hit.
            EventCollector.getInstance().onViewLongClicked(view);
            return result;
        }
    };

    public void findWebview() {
        h5View = findViewById(R.id.h5_view);
    }

    /**
     * Runs after super.finish so the exit half of the chosen animation pair applies.
     */
    @Override
    public void finish() {
        super.finish();
        configurationActivityAnimation(false);
    }

    /**
     * Builds a new listener bound to the current h5View on each call; onCreate calls this once.
     */
    public H5BaseActivityLifeCycleListener getH5LifeCycleListener() {
        return new H5BaseActivityLifeCycleListener(h5View, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_h5;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        return null;
    }

    /**
     * A "vrpageid" intent extra wins; otherwise the id comes from mUrl, which is still empty
     * before onCreate accepts a URL and so yields the default id.
     */
    @NonNull
    @Override
    public String getReportPageId() {
        // 优先从intent透传的pageid读
        Intent intent = getIntent();
        if (intent != null) {
            String intentPageId = intent.getStringExtra("vrpageid");
            if (!StringUtils.isEmpty(intentPageId)) {
                return intentPageId;
            }
        }
        return new H5PageReportHandler(mUrl).getPageId();
    }

    /**
     * Needs titleBar and h5View, so call it only after onCreate has set them up.
     */
    public void hideTitleBar() {
        hideTitleBar = true;
        titleBar.setVisibility(View.GONE);
        h5View.setTitleBarHiddenStatus(hideTitleBar);
    }

    /**
     * The title starts as getPageName(), which is empty here, until onReceiveTitle fills in the
     * page title; the close icon finishes the activity instead of going back in web history.
     */
    @Override
    public void initTitleBar() {
        if (titleBar == null) {
            QQLiveLog.e(TAG, new Throwable(), "initTitleBar");
            return;
        }
        titleBar.setTitleView(
                new TitleView(this).setTitleText(getPageName())
        );

        titleBar.setBackView(
                new IconBackView(this).setIcon(R.drawable.icon_black_close)
                        .setOnBackClickListener(view -> {
                            EventCollector.getInstance().onViewClickedBefore(view);
                            finish();
                            EventCollector.getInstance().onViewClicked(view);
                        })
        );
    }

    @Override
    public boolean isNeedTitleBar() {
        // Reads the flag that onCreate sets before it calls super.onCreate.
        return !hideTitleBar;
    }

    public boolean isTrustedUrl(String url) {
        // Null or empty URLs are rejected before the H5Utils check.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return H5Utils.isTrustedUrl(url);
    }

    public void loadUrl(String url) {
        if (h5View != null && !TextUtils.isEmpty(url)) {
            h5View.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 60001 go to the upload handler; every result still reaches
        // super.
        if (requestCode == 60001) {
            if (uploadHandler != null) {
                uploadHandler.onResult(resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the view is missing or refuses, the back press is swallowed and the activity stays
        // open.
        if (h5View == null || !h5View.couldBackPressed()) {
            return;
        }
        h5View.onBackPressed();
        // On the first history entry the activity handles the back press; otherwise the web view
        // steps back one page.
        if (h5View.isFirstPage()) {
            super.onBackPressed();
        } else {
            h5View.back();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This raw URL feeds the layout flags and reportPageCreate, while the URL that is loaded
        // comes from interceptAppendParams.
        String url = getIntent().getStringExtra("url");
        Map<String, String> params = parseParams(url);

        // 页面布局配置
        initPageLayoutConfig(params);
        // Orientation is then set to user landscape, and initActivityConfig may replace it with
        // portrait.
        super.onCreate(savedInstanceState);
        setScreenOrientation();

        // activity配置
        initActivityConfig(params);
        // Built before the view is wired so that both the view and onActivityResult share the same
        // handler.
        uploadHandler = new H5UploadHandler(this);

        findWebview();
        // A missing view leaves the activity open with nothing loaded and no reporting.
        if (h5View == null) {
            QQLiveLog.e(TAG, "onCreate error : h5View == null");
            return;
        }

        h5View.setHideWhenErrorStatus(hideWhenError);
        h5View.setTitleBarHiddenStatus(hideTitleBar);
        h5View.setUploadHandler(uploadHandler);
        h5View.setDownloadListener(this);
        h5View.setH5LifeCycleListener(getH5LifeCycleListener());
        String url_temp = getIntent().getStringExtra("url");
        String url_temp1 = interceptAppendParams(url_temp);
        // An empty or untrusted URL finishes the activity before the navigation bar, long press
        // and reporting are set up.
        if (!Utils.isEmpty(url_temp1) && isTrustedUrl(url_temp1)) {
            mUrl = url_temp1;
            // A subclass returning true keeps mUrl set but skips the first load.
            if (!interceptH5Load()) {
                loadUrl(mUrl);
                SimpleTracer.trace(TAG, "", "mUrl = " + mUrl);
            }

            // The refresh icon reloads whatever page the view is currently showing, not mUrl.
            titleBar.setToolView(new RefreshIconView(this).setClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                refreshPage();
                EventCollector.getInstance().onViewClicked(view);
            }));

            // The bar starts hidden, and progress messages decide later whether to show it.
            navigationBar = findViewById(R.id.navigation_bar);
            navigationBar.setVisibility(View.GONE);
            backBtn = findViewById(R.id.back);
            backBtn.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                h5View.back();
                EventCollector.getInstance().onViewClicked(v);
            });
            forwardBtn = findViewById(R.id.forward);
            forwardBtn.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                h5View.forward();
                EventCollector.getInstance().onViewClicked(v);
            });

            View webview = h5View.getInnerWebview();
            if (webview != null) {
                webview.setOnLongClickListener(mOnLongClickListener);
            }
        } else {
            QQLiveLog.e(TAG, "finish url=" + url_temp1);
            finish();
            return;
        }

        // Only reached for accepted URLs, and the raw intent URL is reported.
        initReport();
        h5View.reportPageCreate(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (h5View != null) {
            // The view is destroyed after the activity's own teardown.
            h5View.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (h5View != null) {
            h5View.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (h5View != null) {
            h5View.resume(true);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used; user agent, disposition, MIME type and length are ignored.
        openBrowserForDownload(url);
    }

    public void refreshPage() {
        if (h5View != null) {
            h5View.reload();
        }
    }

    /**
     * Unlike refreshPage, this goes back to the starting URL and honours interceptH5Load.
     */
    public void reload() {
        if (!interceptH5Load()) {
            loadUrl(mUrl);
        }
    }

    /**
     * 设置返回按键回调
     *
     * @param onBackPressedCallback 返回按键
     */
    public boolean setOnBackPressedHook(OnBackPressedCallback onBackPressedCallback) {
        // Returns false before findWebview has found the view, so the hook is not stored.
        if (h5View == null) {
            return false;
        }
        h5View.setOnBackPressedHook(onBackPressedCallback);
        return true;
    }

    public void setScreenOrientation() {
        // Android SDK 26上不设置界面方向
        if (android.os.Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }

    /**
     * Returns the URL unchanged here; subclasses may append parameters, and the result is still
     * checked for emptiness and trust.
     */
    public String interceptAppendParams(String url) {
        return url;
    }

    public boolean interceptH5Load() {
        return false;
    }

    @Override
    public boolean onH5RetryClick() {
        return false;
    }

    /**
     * Static bridge the inner listener uses to reach the private showOrHideNavigationBar.
     */
    public static void handlePageLoadProgress(H5BaseActivity activity, Message msg) {
        activity.showOrHideNavigationBar(msg);
    }

    private Map<String, String> parseParams(String url) {
        // An empty map makes every flag lookup return null, so only intent extras can turn flags
        // on.
        if (Utils.isEmpty(url)) {
            return new HashMap<>();
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return new HashMap<>();
        }
        return LRouterUtils.getParams(uri);
    }

    private void initPageLayoutConfig(Map<String, String> params) {
        // Each flag is the OR of the URL parameter and the same-named extra, e.g. "hidetitlebar=1"
        // in the URL hides the bar even without the extra, but "hidetitlebar=true" does not.
        this.hideStatusBar = TRUE.equals(params.get(PARAM_HIDE_STATUE_BAR)) || TRUE.equals(
                getIntent().getStringExtra(PARAM_HIDE_STATUE_BAR));
        this.hideTitleBar = TRUE.equals(params.get(PARAM_HIDE_TITLE_BAR)) || TRUE.equals(
                getIntent().getStringExtra(PARAM_HIDE_TITLE_BAR));
        this.hideWhenError = TRUE.equals(params.get(PARAM_HIDE_WHEN_ERROR)) || TRUE.equals(
                getIntent().getStringExtra(PARAM_HIDE_WHEN_ERROR));
        this.hideNavigationBar = TRUE.equals(params.get(PARAM_HIDE_NAVIGATION_BAR)) || TRUE.equals(
                getIntent().getStringExtra(PARAM_HIDE_NAVIGATION_BAR));

        // The fullscreen flag is set before super.onCreate builds the content.
        if (hideStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.animationType = getIntent().getStringExtra("activity_display_anim");
        // Plays the enter half of the animation pair as the activity opens.
        configurationActivityAnimation(true);
    }

    private void initActivityConfig(Map<String, String> params) {
        this.portrait = TRUE.equals(params.get(PARAM_PORTRAIT)) || TRUE.equals(
                getIntent().getStringExtra(PARAM_PORTRAIT));
        // Portrait replaces the landscape request from setScreenOrientation, with the same SDK 26
        // exclusion, and clears both translucent bar flags.
        if (this.portrait && android.os.Build.VERSION.SDK_INT != 26) {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void showOrHideNavigationBar(Message msg) {
        // Messages with arg1 of 40 or less change nothing, so the bar keeps its last state.
        if (msg.arg1 > 40) {
            if (hideNavigationBar) {
                navigationBar.setVisibility(View.GONE);
            } else {
                // With one history entry both buttons are disabled, and a bar that is already
                // visible stays visible; otherwise it is set to GONE.
                if (h5View.isFirstPage() && h5View.isLastPage()) {
                    backBtn.setEnabled(false);
                    forwardBtn.setEnabled(false);
                    if (navigationBar.getVisibility() != View.VISIBLE) {
                        navigationBar.setVisibility(View.GONE);
                    }
                } else if (h5View.isLastPage() && !h5View.isFirstPage()) {
                    backBtn.setEnabled(true);
                    forwardBtn.setEnabled(false);
                    navigationBar.setVisibility(View.VISIBLE);
                } else if (!h5View.isLastPage() && h5View.isFirstPage()) {
                    backBtn.setEnabled(false);
                    forwardBtn.setEnabled(true);
                    navigationBar.setVisibility(View.VISIBLE);
                } else {
                    backBtn.setEnabled(true);
                    forwardBtn.setEnabled(true);
                    navigationBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * isStart picks the enter animation on open and the exit animation on finish, with 0 for the
     * other slot; any value other than the two named ones uses the bottom/top pair.
     */
    private void configurationActivityAnimation(boolean isStart) {
        if (Utils.isEmpty(animationType)) {
            animationType = "from_right";
        }
        switch (animationType) {
            case "from_right":
                // 从右到左动画弹出
                overridePendingTransition(isStart ? R.anim.translate_in_from_right : 0,
                        isStart ? 0 : R.anim.translate_out_from_left);
                break;
            case "from_current":
                // 当前页面渐变
                overridePendingTransition(isStart ? R.anim.fade_in : 0, isStart ? 0 : R.anim.fade_out);
                break;
            default:
                // 从下向上弹出
                overridePendingTransition(isStart ? R.anim.translate_in_from_bottom : 0,
                        isStart ? 0 : R.anim.translate_out_from_top);
                break;
        }
    }

    /**
     * First tries one fixed browser package; if that start fails, the package is cleared so the
     * system chooses a handler, and a second failure is only logged.
     */
    private void openBrowserForDownload(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.browser");
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean started = false;
        try {
            Config.getContext().startActivity(intent);
            started = true;
        } catch (Exception ex) {
            QQLiveLog.e(TAG, ex);
        } finally {
            // 指定浏览器打开失败时，交给系统选择
            if (!started) {
                try {
                    intent.setPackage(null);
                    Config.getContext().startActivity(intent);
                } catch (Throwable tb) {
                    QQLiveLog.e(TAG, tb);
                }
            }
        }
    }

    /**
     * Adds two things to the base listener: progress messages update the navigation bar, and
     * received titles replace the title text.
     */
    public class H5BaseActivityLifeCycleListener extends H5BaseLifeCycleListener {

        public H5BaseActivityLifeCycleListener(@NonNull H5BaseView h5View, @NonNull Context context) {
            super(h5View, context);
        }

        @Override
        public void onPageLoadProgress(Message msg) {
            super.onPageLoadProgress(msg);
            H5BaseActivity.handlePageLoadProgress(H5BaseActivity.this, msg);
        }

        @Override
        public void onReceiveTitle(Message msg) {
            super.onReceiveTitle(msg);
            String title = (String) msg.obj;
            // Empty titles are ignored, so the previous title stays.
            if (titleBar != null && titleBar.getTitleView() != null && !TextUtils.isEmpty(title)) {
                titleBar.getTitleView().setTitleText(title);
            }
        }
    }
}
