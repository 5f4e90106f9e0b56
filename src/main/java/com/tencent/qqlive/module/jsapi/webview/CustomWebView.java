/*
 * Wraps one of two web engines, the platform android.webkit.WebView or the smtt SDK WebView, in a
 * FrameLayout and forwards browser operations to whichever one is active. The constructor fixes a
 * core type once, creates the matching inner view, and installs a JS-injecting chrome client when
 * loadJsApiInterface supplies an API. Nearly every public method reads mCoreType and routes to the
 * MTT view or the system view, doing nothing or returning false, 0 or null when that view is
 * absent. Client setters store what they install, so the attach methods can reapply those clients
 * to a replacement inner view. Page loads and removeAllViews pass through static helpers that
 * notify stability hookers before performing the real call on the same object.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Picture;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.jsapi.R;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;
import com.tencent.qqlive.module.jsapi.export.ReportData;
import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
import com.tencent.qqlive.module.jsapi.websettings.SmttWebSettings;
import com.tencent.qqlive.module.jsapi.websettings.AndroidWebSettings;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;
import java.util.UUID;

/**
 * webview容器：统一管理系统webview、mtt webview
 */
public class CustomWebView extends FrameLayout {
    private static final String Tag = "CustomWebView";
    /**
     * 使用系统webview
     */
    public static final int CORE_TYPE_SYSTEM = 0;
    /**
     * 使用mtt webview
     */
    public static final int CORE_TYPE_MTT = 1;
    /**
     * 未知
     */
    public static final int CORE_TYPE_NULL = -1;
    /**
     * {@link #CORE_TYPE_SYSTEM} or {@link #CORE_TYPE_MTT} or {@link #CORE_TYPE_NULL}
     */
    public static int default_core_type = CORE_TYPE_SYSTEM;
    /***
     * debug 模式，默认 false
     */
    public static boolean isDebug = false;

    /**
     * Fixed by initWebView and changed afterwards only by attachMttWebView or attachSysWebView.
     * The if/else forwarders send any value other than CORE_TYPE_MTT, including CORE_TYPE_NULL, to
     * the system view. initWebView does the same when it picks which view to build.
     */
    private int mCoreType = CORE_TYPE_NULL;

    /**
     * initWebView creates only one of the two views, and the other stays null unless attached
     * later. That is why every forwarder null-checks the view for the active core before
     * delegating.
     */
    private WebView mMttWebView;
    private android.webkit.WebView mSysWebView;
    /**
     * JS API 注入
     */
    private BaseJsApi mWebAppInterface;

    /**
     * Kept so attachSysWebView can reapply it to a replacement system view. destroy sets it back
     * to null.
     */
    private android.webkit.WebViewClient mSysWebViewClient;
    /**
     * Holds either an InjectedChromeClient carrying the JS bridge or any client passed to
     * setWebChromeClient. hasJSInjected and setJSRunInvisible act only when it is the injected
     * type.
     */
    private android.webkit.WebChromeClient mSysChromeClient;

    /**
     * Kept so attachMttWebView can reapply it to a replacement MTT view. destroy sets it back to
     * null.
     */
    private WebViewClient mMttWebViewClient;
    /**
     * MTT counterpart of mSysChromeClient. It stays null when no JS API existed at construction
     * and no client was set afterwards.
     */
    private WebChromeClient mMttChromeClient;


    /**
     * Passes CORE_TYPE_NULL, so the core comes from the static default_core_type as it is at this
     * moment.
     */
    public CustomWebView(Context context) {
        super(context);
        initWebView(context, null, CORE_TYPE_NULL);
    }

    /**
     * A coreType of 0 or 1 is used directly. Any other value, such as -1 or 5, falls back to
     * default_core_type.
     */
    public CustomWebView(Context context, int coreType) {
        super(context);
        initWebView(context, null, coreType);
    }

    /**
     * The XML coretype attribute picks the core. default_core_type is used when the attribute is
     * absent.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context, attrs, CORE_TYPE_NULL);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context, attrs, CORE_TYPE_NULL);
    }

    /**
     * The core type must be settled before the inner view is built. loadJsApiInterface and
     * loadJsCallJavaFactory run from inside the superclass constructor chain, so subclass
     * overrides execute before any subclass field initialisers have run.
     */
    private void initWebView(Context context, AttributeSet attrs, int coreType) {
        // Each construction replaces the reporting user id with a new random UUID with its dashes
        // removed. The 36-character UUID string becomes 32 hex digits.
        ReportData.setUserId(UUID.randomUUID().toString().replaceAll("-", ""));
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        if (null != attrs) {
            // Reads the coretype attribute. When it is missing, CORE_TYPE_NULL is kept so the
            // steps below can fill it in.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomWebView);
            if (null != ta) {
                mCoreType = ta.getInt(R.styleable.CustomWebView_coretype, CORE_TYPE_NULL);
            }
            ta.recycle();
        }
        // Example: XML coretype 1 with a constructor argument of 0 gives 0, because the argument
        // overrides only when it is 0 or 1. An argument of -1 leaves the XML value of 1 in place.
        if (coreType == CORE_TYPE_MTT || coreType == CORE_TYPE_SYSTEM) {
            mCoreType = coreType; //构造参数 coreType 优先级高于 xml 属性
        }
        // Reached when neither source chose a core, for example both were -1. If default_core_type
        // is itself -1, mCoreType stays -1 and the else branch below builds a system view.
        if (mCoreType == CORE_TYPE_NULL) {
            mCoreType = default_core_type;
        }
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Both loaders return null in this class. Subclasses override them to supply the bridge
        // API and the factory that the injected chrome clients receive.
        mWebAppInterface = loadJsApiInterface();
        IJsCallJavaFactory factory = loadJsCallJavaFactory();
        // MTT branch: build the custom MTT view, empty the container, then add the view so the
        // container holds exactly one web view.
        if (mCoreType == CORE_TYPE_MTT) {
            mMttWebView = new CustomMttWebView(context);
            // Children are cleared through the hook helper, so ViewHooker is notified before
            // anything is removed.
            INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
            addView(mMttWebView, params);
            // With no JS API, no chrome client is installed and mMttChromeClient stays null.
            // hasJSInjected then returns false until setJsApiInterface installs one.
            if (null != mWebAppInterface) {
                mMttChromeClient = new MttInjectedChromeClient(context, "TenvideoJSBridge", mWebAppInterface, factory);
                mMttWebView.setWebChromeClient(mMttChromeClient);
            }
        } else {
            // System branch, also taken for an unresolved -1 core. It mirrors the MTT steps with
            // the platform view and InjectedChromeClient.
            mSysWebView = new CustomSysWebView(context);
            INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
            addView(mSysWebView, params);
            if (null != mWebAppInterface) {
                mSysChromeClient = new InjectedChromeClient(context, "TenvideoJSBridge", mWebAppInterface, factory);
                mSysWebView.setWebChromeClient(mSysChromeClient);
            }
        }
    }

    /**
     * Returns the inner view's handler instead of the container's own. The result is null when the
     * view for the active core is missing.
     */
    @Override
    public Handler getHandler() {
        Handler ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getHandler();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getHandler();
            }
        }
        return ret;
    }
//*****************************below system and mtt base api.*************************************************

    /**
     * 是否可以后退
     **/
    public boolean canGoBack() {
        // The result defaults to false when the active inner view is null. The other query
        // forwarders below follow the same fallback pattern with false, 0 or null.
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.canGoBack();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.canGoBack();
            }
        }
        return ret;
    }

    /**
     * 以当前的index为起始点前进或者后退到历史记录中指定的steps
     * 如果steps为负数则为后退,正数则为前进
     **/
    public boolean canGoBackOrForward(int steps) {
        // Example: steps = -2 asks whether the history holds an entry two pages back.
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.canGoBackOrForward(steps);
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.canGoBackOrForward(steps);
            }
        }
        return ret;
    }

    /**
     * 是否可以前进
     **/
    public boolean canGoForward() {
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.canGoForward();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.canGoForward();
            }
        }
        return ret;
    }

    /**
     * 是否可以放大
     **/
    public boolean canZoomIn() {
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.canZoomIn();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.canZoomIn();
            }
        }
        return ret;
    }

    /**
     * 是否可以缩小
     **/
    public boolean canZoomOut() {
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.canZoomOut();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.canZoomOut();
            }
        }
        return ret;
    }

    /**
     * 创建快照(截图)
     **/
    public Picture capturePicture() {
        // Stays null when the active inner view is missing. Otherwise the engine's own snapshot is
        // returned as is.
        Picture ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.capturePicture();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.capturePicture();
            }
        }
        return ret;
    }

    /**
     * 清空缓存
     **/
    public void clearCache(boolean includeDiskFiles) {
        // The flag is passed unchanged to whichever engine is active. Only that engine's cache is
        // affected, not the other core's.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.clearCache(includeDiskFiles);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.clearCache(includeDiskFiles);
            }
        }
    }

    /**
     * 清空文档输入域完全自动填充时的保存信息
     **/
    public void clearFormData() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.clearFormData();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.clearFormData();
            }
        }
    }

    /**
     * 清空浏览记录
     **/
    public void clearHistory() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.clearHistory();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.clearHistory();
            }
        }
    }

    /**
     * 清空SSL缓存信息
     **/
    public void clearSslPreferences() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.clearSslPreferences();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.clearSslPreferences();
            }
        }
    }

    /**
     * 清空此View的内容(View不再可见)
     **/
    public void clearView() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.clearView();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.clearView();
            }
        }
    }

    /**
     * 计算view偏移位置
     */
    @Override
    public void computeScroll() {
        // Overrides the container's scroll computation so the inner view's computeScroll runs
        // instead.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.computeScroll();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.computeScroll();
            }
        }
    }

    /**
     * 销毁不再使用当前web内核
     **/
    public void destroy() {
        // Client references are dropped first, so a later attach call does not reapply them. Only
        // the active view is destroyed, and the container keeps that child and its core type.
        mMttWebViewClient = null;
        mSysWebViewClient = null;
        mMttChromeClient = null;
        mSysChromeClient = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.destroy();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.destroy();
            }
        }
    }

    /**
     * 执行JS代码
     **/
    public void evaluateJavascript(String script, ValueCallback<String> valueCallback, com.tencent.smtt.sdk.ValueCallback mttValueCallback) {
        // Only the callback matching the active core is used, and the other is ignored. On the
        // system core below API 19 (KITKAT) the script is not run and valueCallback is never
        // invoked.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.evaluateJavascript(script, mttValueCallback);
            }
        } else {
            if (null != mSysWebView && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mSysWebView.evaluateJavascript(script, valueCallback);
            }
        }
    }

    /**
     * 查找所有相关文本内容,匹配的将会在阅读视图中以特别的颜色高亮显示，直到调用clearMatches清理或进入新的当前视图为止
     *
     * @param text
     * @return
     */
    public int findAll(String text) {
        // Returns the match count from the active engine, or 0 when its view is missing.
        int ret = 0;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.findAll(text);
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.findAll(text);
            }
        }
        return ret;
    }

    /**
     * 查找所有相关文本内容,匹配的将会在阅读视图中以特别的颜色高亮显示，直到调用clearMatches清理或进入新的当前视图为止
     *
     * @param text
     */
    public void findAllAsync(String text) {
        if (getCoreType() == CORE_TYPE_MTT) {
            // Both branches require API 16 (JELLY_BEAN), including the MTT view.
            if (null != mMttWebView && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mMttWebView.findAllAsync(text);
            }
        } else {
            if (null != mSysWebView && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mSysWebView.findAllAsync(text);
            }
        }
    }

    /**
     * 获取当前焦点
     *
     * @return
     */
    @Override
    public View findFocus() {
        // Reports focus as found inside the inner view. Returns null when the active view is
        // missing.
        View ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.findFocus();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.findFocus();
            }
        }
        return ret;
    }

    /**
     * 渲染阅读视图中查找到的文本,如果已调用findAll或findAllAsync
     *
     * @param forward 向前还是向后查询
     */
    public void findNext(boolean forward) {
        // Moves through matches found by an earlier findAll or findAllAsync on the same engine.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.findNext(forward);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.findNext(forward);
            }
        }
    }

    @Deprecated
    public void freeMemory() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.freeMemory();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.freeMemory();
            }
        }
    }

    /**
     * Height is reported by whichever engine is active. It defaults to 0 when that view is
     * missing.
     */
    public int getContentHeight() {
        int ret = 0;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getContentHeight();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getContentHeight();
            }
        }
        return ret;
    }

    /**
     * 获取内容宽度
     */
    public int getContentWidth() {
        // Only the MTT core is queried. With any other core the width stays 0.
        int ret = 0;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getContentWidth();
            }
        }
        return ret;
    }

    /**
     * {@link #CORE_TYPE_SYSTEM} or {@link #CORE_TYPE_MTT} or {@link #CORE_TYPE_NULL}
     */
    public int getCoreType() {
        // Every routing decision in this class reads the core through this getter.
        return mCoreType;
    }

    /**
     * 路径链接
     */
    public WebView.HitTestResult getHitTestResult() {
        // A system result is wrapped in the smtt HitTestResult type, so callers get one type for
        // both cores. A new wrapper is built on each call.
        WebView.HitTestResult ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getHitTestResult();
            }
        } else {
            if (null != mSysWebView) {
                ret = new WebView.HitTestResult(mSysWebView.getHitTestResult());
            }
        }
        return ret;
    }

    /**
     * 注入：JsApi
     *
     * @return
     */
    public BaseJsApi getJsApi() {
        // Whatever loadJsApiInterface or setJsApiInterface last stored. It may be null.
        return mWebAppInterface;
    }

    public WebView.HitTestResult getMttHitTestResult() {
        // Null unless the MTT core is active. Unlike getHitTestResult, it never wraps a system
        // result.
        WebView.HitTestResult ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getHitTestResult();
            }
        }
        return ret;
    }

    /**
     * 获取加载页面原始URL
     */
    public String getOriginalUrl() {
        // Returns null when the active inner view is missing. The value comes straight from that
        // engine.
        String ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getOriginalUrl();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getOriginalUrl();
            }
        }
        return ret;
    }

    /**
     * 获取加载进度
     */
    public int getProgress() {
        int ret = 0;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getProgress();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getProgress();
            }
        }
        return ret;
    }

    /**
     * 获取当前页面缩放级别
     */
    public float getScale() {
        float ret = 0;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getScale();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getScale();
            }
        }
        return ret;
    }

    /**
     * 获取webView配置管理类
     *
     * @return
     */
    public WebSettingsApi getSettings() {
        // Each engine's settings are wrapped in the shared WebSettingsApi type, with a new wrapper
        // on every call. The active inner view must exist, because it is used here without a null
        // check.
        WebSettingsApi ret;
        if (getCoreType() == CORE_TYPE_MTT) {
            ret = new SmttWebSettings(mMttWebView.getSettings());
        } else {
            ret = new AndroidWebSettings(mSysWebView.getSettings());
        }
        return ret;
    }

    public android.webkit.WebView.HitTestResult getSysHitTestResult() {
        // Tests for CORE_TYPE_SYSTEM explicitly. With mCoreType = -1 it returns null, although the
        // if/else forwarders send that case to the system view.
        android.webkit.WebView.HitTestResult ret = null;
        if (getCoreType() == CORE_TYPE_SYSTEM) {
            if (null != mSysWebView) {
                ret = mSysWebView.getHitTestResult();
            }
        }
        return ret;
    }

    /**
     * 获取网页标题
     */
    public String getTitle() {
        String ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getTitle();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getTitle();
            }
        }
        return ret;
    }

    /**
     * 获取加载页面当前URL
     */
    public String getUrl() {
        String ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.getUrl();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.getUrl();
            }
        }
        return ret;
    }

    /**
     * 是否可见
     */
    @Override
    public int getVisibility() {

        // Reports the container's visibility, which setVisibility keeps equal to the inner view's.
        return super.getVisibility();
    }

    /**
     * {@link #CORE_TYPE_SYSTEM} -> getWebView() < android.webkit.WebView >
     * {@link #CORE_TYPE_MTT} -> getWebView() < WebView >
     */
    public View getWebView() {
        // Callers must cast according to getCoreType(). MTT gives the smtt WebView and any other
        // value gives the android.webkit.WebView; either may be null.
        View ret = null;
        if (getCoreType() == CORE_TYPE_MTT) {
            ret = mMttWebView;
        } else {
            ret = mSysWebView;
        }
        return ret;
    }

    /**
     * 后退
     */
    public void goBack() {
        // History navigation goes only to the active engine. The inactive view, if one exists,
        // keeps its own history untouched.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.goBack();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.goBack();
            }
        }
    }

    /**
     * 以当前的index为起始点前进或者后退到历史记录中指定的steps
     * 如果steps为负数则为后退,正数则为前进
     */
    public void goBackOrForward(int steps) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.goBackOrForward(steps);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.goBackOrForward(steps);
            }
        }
    }

    /**
     * 前进
     */
    public void goForward() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.goForward();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.goForward();
            }
        }
    }

    /**
     * view 、js加载完成标识
     *
     * @return
     */
    public boolean hasJSInjected() {
        // Checks both core values explicitly, so a core of -1 yields false. It is also false
        // whenever the active chrome client is not the injected type, for example after
        // setWebChromeClient installed a plain client.
        if (mCoreType == CORE_TYPE_MTT) {
            if (mMttChromeClient instanceof MttInjectedChromeClient) {
                return ((MttInjectedChromeClient) mMttChromeClient).hasJSInjected();
            }
        }
        if (mCoreType == CORE_TYPE_SYSTEM) {
            if (mSysChromeClient instanceof InjectedChromeClient) {
                return ((InjectedChromeClient) mSysChromeClient).hasJSInjected();
            }
        }
        return false;
    }

    /**
     * 加载页面
     *
     * @param data     页面数据
     * @param mimeType MIME 类型
     * @param encoding 网页编码
     */
    public void loadData(String data, String mimeType, String encoding) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.loadData(data, mimeType, encoding);
            }
        } else {
            if (null != mSysWebView) {
                // System loads go through the static helper, which starts WebViewHooker before
                // loading. This helper, unlike the URL-based ones, reports no URL.
                INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadData(mSysWebView,
                        data, mimeType, encoding);
            }
        }
    }

    /**
     * 加载页面
     *
     * @param baseUrl    页面基础URL
     * @param data       页面数据
     * @param mimeType   MIME 类型
     * @param encoding   网页编码
     * @param historyUrl 历史堆栈记录
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        } else {
            if (null != mSysWebView) {
                // The hooker receives baseUrl as the loaded URL before the data itself is loaded.
                INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadDataWithBaseUrl(mSysWebView,
                        baseUrl, data, mimeType, encoding, historyUrl);
            }
        }
    }

    /**
     * 加载页面
     */
    public void loadUrl(String url) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                // The MTT path only reports the URL through onX5LoadUrl. startWebViewHook is
                // called for system views only.
                INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onX5LoadUrl(mMttWebView,
                        url);
            }
        } else {
            if (null != mSysWebView) {
                INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(mSysWebView,
                        url);
            }
        }
    }

    /**
     * 加载页面
     */
    public void loadUrl(String url, Map<String, String> header) {
        // Same routing as the single-argument loadUrl, with the header map passed through
        // unchanged.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onX5LoadUrl(mMttWebView,
                        url, header);
            }
        } else {
            if (null != mSysWebView) {
                INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(mSysWebView,
                        url, header);
            }
        }
    }

    /**
     * 当前UI暂停
     */
    public void onPause() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.onPause();
            }
        } else {
            // The system pause is skipped below API 11 (HONEYCOMB). The MTT view is paused with no
            // version check.
            if (null != mSysWebView && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                mSysWebView.onPause();
            }
        }
    }

    /**
     * 当前UI恢复
     */
    public void onResume() {
        // Any Exception from either engine's resume is printed and swallowed, so the caller never
        // sees it.
        try {
            if (getCoreType() == CORE_TYPE_MTT) {
                if (null != mMttWebView) {
                    mMttWebView.onResume();
                }
            } else {
                if (null != mSysWebView && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    mSysWebView.onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自由滑动
     *
     * @param top
     * @return
     */
    public boolean pageDown(boolean top) {
        // Returns whether the engine scrolled, or false when the active view is missing.
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.pageDown(top);
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.pageDown(top);
            }
        }
        return ret;
    }

    /**
     * 自由滑动
     *
     * @param top
     * @return
     */
    public boolean pageUp(boolean top) {
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.pageUp(top);
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.pageUp(top);
            }
        }
        return ret;
    }

    /**
     * 暂停所有Timer
     */
    public void pauseTimers() {
        // On the platform WebView, pauseTimers affects every WebView in the process, not only this
        // one.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.pauseTimers();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.pauseTimers();
            }
        }
    }

    /**
     * 重新加载当前页面
     */
    public void reload() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.reload();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.reload();
            }
        }
    }

    /**
     * 删除注入的JS
     *
     * @param name
     */
    public void removeJavascriptInterface(String name) {
        // Removes the named interface from the active engine only. An interface with the same name
        // on the inactive view stays.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.removeJavascriptInterface(name);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.removeJavascriptInterface(name);
            }
        }
    }

    /**
     * 恢复所有Timer
     */
    public void resumeTimers() {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.resumeTimers();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.resumeTimers();
            }
        }
    }

    /**
     * 设置视图可视范围位置 x y
     */
    @Override
    public void scrollTo(int x, int y) {
        // Overrides the container's scrollTo so the call moves the inner view's content. The
        // container's own scroll position is not changed.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.scrollTo(x, y);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.scrollTo(x, y);
            }
        }
    }

    /**
     * 设置下载监听
     *
     * @param downloadListener
     */
    public void setDownLoadListener(final DownloadListener downloadListener) {
        // The smtt listener type is used for both cores. For the system view it is adapted by an
        // anonymous platform listener that forwards all five arguments unchanged.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.setDownloadListener(downloadListener);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.setDownloadListener(new android.webkit.DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                        downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
                    }
                });
            }
        }
    }

    /**
     * Reaches the feature object held by the active injected chrome client. Nothing happens if
     * that client is not the injected type or if its feature object is not a WebViewFeatureImpl.
     */
    public void setJSRunInvisible(boolean value) {
        IWebViewFeature webView = null;
        if (getCoreType() == CORE_TYPE_SYSTEM && mSysChromeClient instanceof InjectedChromeClient) {
            webView = ((InjectedChromeClient) mSysChromeClient).getWebView();
        } else if (getCoreType() == CORE_TYPE_MTT && mMttChromeClient instanceof MttInjectedChromeClient) {
            webView = ((MttInjectedChromeClient) mMttChromeClient).getWebView();
        }
        if (webView instanceof WebViewFeatureImpl) {
            ((WebViewFeatureImpl) webView).setJSRunInvisible(value);
        }
    }

    /**
     * 注入 JS
     *
     * @param webAppInterface
     */
    public void setJsApiInterface(BaseJsApi webAppInterface) {
        // Stored before anything else so setWebChromeClient, called below, attaches this API to
        // the injected client. When the current client is already injected, the API is attached
        // here and then attached again by setWebChromeClient. Otherwise a new injected client
        // replaces any plain one.
        this.mWebAppInterface = webAppInterface;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                // With debug enabled, logs that a plain client will be replaced. Replacement
                // happens whether or not debug is on.
                if (isDebug && null != mMttChromeClient && !(mMttChromeClient instanceof MttInjectedChromeClient)) {
                    Log.e(Tag, "The WebChromClient will be replace by InjectedChromeClient when setJsApiInterface");
                }
                IJsCallJavaFactory factory = loadJsCallJavaFactory();
                if (null != mMttChromeClient && mMttChromeClient instanceof MttInjectedChromeClient) {
                    ((MttInjectedChromeClient) mMttChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
                } else {
                    mMttChromeClient = new MttInjectedChromeClient(getContext(), "TenvideoJSBridge", mWebAppInterface, factory);
                }
                // Because of the field's static type this resolves to the smtt overload, which
                // also attaches a WebViewFeatureImpl wrapping this container.
                setWebChromeClient(mMttChromeClient);
            }
        } else {
            if (null != mSysWebView) {
                if (isDebug && null != mSysChromeClient && !(mSysChromeClient instanceof InjectedChromeClient)) {
                    Log.e(Tag, "The WebChromClient will be replace byInjectedChromeClient when setJsApiInterface ");
                }
                IJsCallJavaFactory factory = loadJsCallJavaFactory();
                if (null != mSysChromeClient && mSysChromeClient instanceof InjectedChromeClient) {
                    ((InjectedChromeClient) mSysChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
                } else {
                    mSysChromeClient = new InjectedChromeClient(getContext(), "TenvideoJSBridge", mWebAppInterface, factory);
                }
                // Resolves to the platform overload. It installs the client, attaches a
                // WebViewFeatureImpl and reattaches the API.
                setWebChromeClient(mSysChromeClient);
            }
        }
    }

    /**
     * 设置可滚动方法回调
     *
     * @param callback
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Only the custom view classes built in initWebView accept the callback. A view supplied
        // through an attach method that is not one of them ignores it without any error.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView && mMttWebView instanceof CustomMttWebView) {
                ((CustomMttWebView) mMttWebView).setOnScrollChangedCallback(callback);
            }
        } else {
            if (null != mSysWebView && mSysWebView instanceof CustomSysWebView) {
                ((CustomSysWebView) mSysWebView).setOnScrollChangedCallback(callback);
            }
        }
    }

    @Override
    public void setScrollBarStyle(int style) {
        // The style is applied to the container first and then to the active inner view.
        super.setScrollBarStyle(style);
         if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView ) {
                mMttWebView.setScrollBarStyle(style);
            }
        } else {
            if (null != mSysWebView ) {
                mSysWebView.setScrollBarStyle(style);
            }
        }
    }

    /**
     * 设置可滚动方法回调
     */
    public void setScrollByCallBack(OverScrollByCallBack callBack) {
        // Like setOnScrollChangedCallback, this takes effect only when the active view is one of
        // the custom subclasses.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView && mMttWebView instanceof CustomMttWebView) {
                ((CustomMttWebView) mMttWebView).setScrollByCallBack(callBack);
            }
        } else {
            if (null != mSysWebView && mSysWebView instanceof CustomSysWebView) {
                ((CustomSysWebView) mSysWebView).setScrollByCallBack(callBack);
            }
        }
    }

    /**
     * 是否可见
     *
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility) {
        // The inner view is updated before the container, so both report the same visibility when
        // the call returns.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.setVisibility(visibility);
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.setVisibility(visibility);
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * core webview chrome client
     *
     * @param webChromeClient
     */
    public void setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
        // Ignored unless the system core is active and its view exists. In that case the client is
        // not stored either, so a later attachSysWebView will not reapply it.
        if (getCoreType() != CORE_TYPE_SYSTEM || mSysWebView == null) {
            return;
        }

        if (isDebug && null != this.mSysChromeClient && mSysChromeClient instanceof InjectedChromeClient) {
            Log.e(Tag, "InjectedChromeClient will be replaced and ");
        }

        // Replaces any injected client. If the new one is not an InjectedChromeClient,
        // hasJSInjected returns false from now on.
        this.mSysChromeClient = webChromeClient;
        mSysWebView.setWebChromeClient(this.mSysChromeClient);

        // An injected client receives a WebViewFeatureImpl wrapping this container, which
        // setJSRunInvisible later reaches. It also receives the current JS API when one exists.
        if (mSysChromeClient instanceof InjectedChromeClient) {
            ((InjectedChromeClient) mSysChromeClient).attachWebView(new WebViewFeatureImpl(this));

            if (mWebAppInterface != null) {
                ((InjectedChromeClient) mSysChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
            }
        }
    }

    /**
     * 设置 web view client
     *
     * @param webViewClient
     */
    public void setWebViewClient(android.webkit.WebViewClient webViewClient) {
        // Ignored for the MTT core. The client is stored only when the system view exists, and
        // attachSysWebView reapplies it later.
        if (getCoreType() != CORE_TYPE_SYSTEM) {
            return;
        }
        if (null != mSysWebView) {
            this.mSysWebViewClient = webViewClient;
            mSysWebView.setWebViewClient(this.mSysWebViewClient);
        }
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        // Stops only the active engine. A load running in an inactive attached view is not
        // affected.
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                mMttWebView.stopLoading();
            }
        } else {
            if (null != mSysWebView) {
                mSysWebView.stopLoading();
            }
        }
    }

    /**
     * 缩放
     *
     * @param zoomFactor
     */
    public void zoomBy(float zoomFactor) {
        // Returns at once for the MTT core. On the system core zoomBy needs API 21 (LOLLIPOP) and
        // is skipped below that.
        if (getCoreType() == CORE_TYPE_MTT) {
            return;
        }

        if (null != mSysWebView) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mSysWebView.zoomBy(zoomFactor);
            }
        }
    }

    /**
     * 方法放大
     *
     * @return
     */
    public boolean zoomIn() {
        // Returns whether the engine zoomed, or false when the active view is missing.
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.zoomIn();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.zoomIn();
            }
        }
        return ret;
    }

    /**
     * 方法缩小
     *
     * @return
     */
    public boolean zoomOut() {
        boolean ret = false;
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                ret = mMttWebView.zoomOut();
            }
        } else {
            if (null != mSysWebView) {
                ret = mSysWebView.zoomOut();
            }
        }
        return ret;
    }

    /**
     * Listeners are registered only on the custom view classes. A plain view supplied through an
     * attach method ignores them.
     */
    public void addOnTouchListener(OnTouchListener onTouchListener) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView && mMttWebView instanceof CustomMttWebView) {
                ((CustomMttWebView) mMttWebView).addOnTouchListener(onTouchListener);
            }
        } else {
            if (null != mSysWebView && mSysWebView instanceof CustomSysWebView) {
                ((CustomSysWebView) mSysWebView).addOnTouchListener(onTouchListener);
            }
        }
    }

//******************************below attach system or mtt web view.************************************************

    /**
     * attach mtt webview
     *
     * @param mttWebView
     */
    public void attachMttWebView(WebView mttWebView) {
        // Replaces the inner view and switches to the MTT core even if the system core was active.
        // The previous view is removed from the container but not destroyed, and mSysWebView still
        // refers to it.
        if (mttWebView != null) {
            if (isDebug && getCoreType() == CORE_TYPE_SYSTEM) {
                Log.e(Tag, " attachMttWebView() will switch coreType to X5 ");
            }

            mMttWebView = mttWebView;

            INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
            // The view is added with its own layout params, or the container's defaults if it has
            // none. initWebView's explicit MATCH_PARENT params are not used here.
            addView(mttWebView);
            // The core is switched only after the new view is in place. From here on, routing
            // sends calls to mMttWebView.
            mCoreType = CORE_TYPE_MTT;

            // Clients stored earlier are reapplied. A client set while no MTT view existed was
            // never stored, so nothing is reapplied in that case.
            if (mMttChromeClient != null) {
                mMttWebView.setWebChromeClient(mMttChromeClient);
            }

            if (mMttWebViewClient != null) {
                mMttWebView.setWebViewClient(mMttWebViewClient);
            }

        }
    }

    /**
     * Mirror of attachMttWebView. It switches to the system core, removes the current child and
     * reapplies the stored system clients.
     */
    public void attachSysWebView(android.webkit.WebView sysWebView) {
        if (sysWebView != null) {
            if (isDebug && getCoreType() == CORE_TYPE_MTT) {
                Log.e(Tag, " attachSysWebView() will switch coreType to system webview ");
            }

            mSysWebView = sysWebView;
            INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
            addView(sysWebView);
            mCoreType = CORE_TYPE_SYSTEM;

            if (mSysChromeClient != null) {
                mSysWebView.setWebChromeClient(mSysChromeClient);
            }

            if (mSysWebViewClient != null) {
                mSysWebView.setWebViewClient(mSysWebViewClient);
            }
        }
    }

    /**
     * Subclass hook, called from the constructor and again from setJsApiInterface. Returning null
     * passes a null factory to the injected chrome clients.
     */
    public IJsCallJavaFactory loadJsCallJavaFactory() {
        return null;
    }

    /**
     * Subclass hook, called only from the constructor. A null result means initWebView installs no
     * chrome client.
     */
    public BaseJsApi loadJsApiInterface() {
        return null;
    }

    /**
     * MTT overload. It is ignored for other cores or when no MTT view exists, and only then is the
     * client left unstored.
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (null != mMttWebView) {
                this.mMttWebViewClient = webViewClient;
                mMttWebView.setWebViewClient(this.mMttWebViewClient);
            }
        }
    }

    /**
     * Ignored unless the MTT core is active and its view exists.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (getCoreType() != CORE_TYPE_MTT || mMttWebView == null) {
            return;
        }

        if (isDebug && null != this.mMttChromeClient && mMttChromeClient instanceof MttInjectedChromeClient) {
            Log.e(Tag, "MttInjectedChromeClient will be replaced and ");
        }

        // Replaces any injected client. If the new one is not a MttInjectedChromeClient,
        // hasJSInjected returns false from now on.
        this.mMttChromeClient = webChromeClient;
        mMttWebView.setWebChromeClient(mMttChromeClient);
        if (mMttChromeClient instanceof MttInjectedChromeClient) {
            ((MttInjectedChromeClient) mMttChromeClient).attachWebView(new WebViewFeatureImpl(this));
            if (mWebAppInterface != null) {
                ((MttInjectedChromeClient) mMttChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
            }
        }
    }

    //******************************stabilityguard hooks: route webview loads and removeAllViews through the hookers.***

    @HookCaller("loadData")
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadData(android.webkit.WebView view,
            String data, String mimeType, String encoding) {
        // Each helper below stands in for one call: it notifies a hooker, then makes the original
        // call on the same view with the same arguments. Here startWebViewHook runs before
        // loadData, and no URL is reported.
        WebViewHooker.startWebViewHook(view);
        view.loadData(data, mimeType, encoding);
    }

    @HookCaller("loadDataWithBaseURL")
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadDataWithBaseUrl(android.webkit.WebView view,
            String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The order is start the hook, report baseUrl as the URL, then load the data.
        WebViewHooker.startWebViewHook(view);
        WebViewHooker.onLoadUrl(view, baseUrl);
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @HookCaller("loadUrl")
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(android.webkit.WebView view,
            String url) {
        // Starts the hook and reports the URL before the platform loadUrl runs.
        WebViewHooker.startWebViewHook(view);
        WebViewHooker.onLoadUrl(view, url);
        view.loadUrl(url);
    }

    @HookCaller("loadUrl")
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(android.webkit.WebView view,
            String url, Map headers) {
        // Same sequence as the single-argument version. The headers are passed on as a raw Map.
        WebViewHooker.startWebViewHook(view);
        WebViewHooker.onLoadUrl(view, url);
        view.loadUrl(url, headers);
    }

    @HookCaller("loadUrl")
    @HookClass(scope = Scope.ALL_SELF, value = "com.tencent.smtt.sdk.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onX5LoadUrl(WebView view,
            String url) {
        // The smtt path has no startWebViewHook step. Only the URL is reported before loading.
        WebViewHooker.onX5LoadUrl(view, url);
        view.loadUrl(url);
    }

    @HookCaller("loadUrl")
    @HookClass(scope = Scope.ALL_SELF, value = "com.tencent.smtt.sdk.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onX5LoadUrl(WebView view,
            String url, Map headers) {
        // Reports the URL, then loads with the headers passed through unchanged.
        WebViewHooker.onX5LoadUrl(view, url);
        view.loadUrl(url, headers);
    }

    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_CustomWebView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(CustomWebView view) {
        // ViewHooker is notified before the children are removed. initWebView and both attach
        // methods call this so the container ends up holding only the new inner view.
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
    }

}
