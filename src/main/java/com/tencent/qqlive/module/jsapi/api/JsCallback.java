/*
 * Sends a Java value back to a JavaScript callback identified by an integer index, through either
 * a webview feature or a JavascriptEvaluator held weakly. applyIfNeedEncode turns the value into
 * text, URL-encodes it on the webview path, and may split it into pages of mPageSize characters.
 * It then either runs a callback script for each page or passes the pieces straight to the
 * evaluator's "callback". A callback that is not permanent accepts one apply, so
 * setPermanent(true) must come first for repeated replies.
 */
package com.tencent.qqlive.module.jsapi.api;

import android.net.Uri;

import com.tencent.qqlive.module.jsapi.JSAPILog;
import com.tencent.qqlive.module.jsapi.export.ReportHelper;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JsCallback {
    public static final String TAG = "JSAPI-CALLBACK";
    /**
     * Arguments are the injected name, callback index, permanent flag, encoded flag, content,
     * has-more flag and page index; the try/catch keeps a JavaScript error from escaping the page.
     */
    private static final String CALLBACK_JS_FORMAT = "javascript:try {%s.callback(%d, %d ,%b ," +
            "%s, %b, %d);}catch(e){}";
    /**
     * 131072 characters; a negative pageSize falls back to this, while 0 is kept and means no
     * paging.
     */
    private static final int DEFAULT_SIZE = 1024 * 64 * 2; //default page size is 65536 * 2
    /**
     * 0 or 1, sent to JavaScript with every page so it can tell whether more replies may follow.
     */
    private int mIsPermanent;
    private int mPageSize = DEFAULT_SIZE;
    private int mIndex;
    private String mInjectedName;
    private ArrayList<Page> mPages = new ArrayList<>();
    private boolean mCouldGoOn = true;

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }

    /**
     * Weak references keep a pending callback from holding the webview or evaluator alive; each
     * constructor sets only one of the two.
     */
    private WeakReference<IWebViewFeature> mWebViewRef;
    private WeakReference<JavascriptEvaluator> mJavascriptEvaluatorRef;


    public JsCallback(IWebViewFeature feature, String injectName, int index, int pageSize) {
        mWebViewRef = new WeakReference<IWebViewFeature>(feature);
        mInjectedName = injectName;
        mIndex = index;
        mPageSize = pageSize;
        if (mPageSize < 0) {
            mPageSize = DEFAULT_SIZE;
        }
    }

    public JsCallback(JavascriptEvaluator evaluator, String injectName, int index, int pageSize) {
        mJavascriptEvaluatorRef = new WeakReference<>(evaluator);
        mInjectedName = injectName;
        mIndex = index;
        mPageSize = pageSize;
        if (mPageSize < 0) {
            mPageSize = DEFAULT_SIZE;
        }
    }

    private void execJs(String script) {
        // The webview path comes first; a load failure is reported with a label that says whether
        // a TBS core was in use, and a collected reference drops the script silently.
        if (mWebViewRef != null) {
            IWebViewFeature webViewFeature = mWebViewRef.get();
            if (webViewFeature != null) {
                boolean isTbsCore = webViewFeature.isTbsCore();
                try {
                    webViewFeature.loadJavaScript(script);
                } catch (Exception e) {
                    ReportHelper.reportJsCallBackFail("JsCallBack_call",
                            isTbsCore ? "JsCallBack js_mttWebView_load_error:" + e.toString() : "JsCallBack js_webView_load_error:" + e.toString());
                    e.printStackTrace();
                }
            }
        } else if (mJavascriptEvaluatorRef != null) {
            JavascriptEvaluator javascriptEvaluator = mJavascriptEvaluatorRef.get();
            if (javascriptEvaluator != null) {
                try {
                    javascriptEvaluator.evaluateJavascript(script);
                } catch (Exception e) {
                    ReportHelper.reportJsCallBackFail("JsCallBack_call",
                            "JsCallBack js_eval_load_error:" + e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only for a callback built with an evaluator that is still reachable.
     */
    private boolean isVn() {
        if (mWebViewRef != null) {
            IWebViewFeature feature = mWebViewRef.get();
            return false;
        } else if (mJavascriptEvaluatorRef != null) {
            JavascriptEvaluator javascriptEvaluator = mJavascriptEvaluatorRef.get();
            return javascriptEvaluator != null;
        }
        return false;
    }

    /**
     * Passes the pieces as arguments to the object's "callback" function instead of building a
     * script string.
     */
    private void loadVnJs(String js, int index, int p, boolean encoded, String json, boolean hasMore, int page) {
        JavascriptEvaluator javascriptEvaluator = mJavascriptEvaluatorRef.get();
        if (javascriptEvaluator != null) {
            try {
                javascriptEvaluator.call(js, "callback", index, p, encoded, json, hasMore, page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void apply (Object obj) throws JsCallbackException {
        applyIfNeedEncode(true, obj);
    }

    public void applyIfNeedEncode(boolean encode,Object obj) throws JsCallbackException {
        // Fails when neither target is still reachable.
        if ((mWebViewRef == null || mWebViewRef.get() == null) && (mWebViewRef == null || mWebViewRef.get() == null) && (mJavascriptEvaluatorRef == null || mJavascriptEvaluatorRef.get() == null)) {
            throw new JsCallbackException("the WebView related to the JsCallback has been recycled");
        }
        if (!mCouldGoOn) {
            throw new JsCallbackException("the JsCallback isn't permanent,cannot be called more than once");
        }

        boolean isVn = isVn();
        // vn 不做URL编码
        boolean shouldEncode = !isVn;
        boolean isDoubleEncode = false;
        // Below KitKat, TBS cores in version codes 36200 to 36499 or 36541 and up get the text
        // encoded twice.
        if (!JSApiUtils.hasKitKat() && mWebViewRef != null && mWebViewRef != null && mWebViewRef.get() != null && mWebViewRef.get().isTbsCore()) {
            int versionCode = mWebViewRef.get().getTbsCoreVersion();
            // 4.4以下且为特定版本的tbs内核时需要二次编码
            isDoubleEncode = (versionCode >= 36200 && versionCode < 36500) || versionCode >= 36541;
        }
        StringBuilder builder = new StringBuilder();
        String content = null;
        boolean isString = false;
        if (obj instanceof String) {
            isString = true;
        }
        // Updated before sending, so a callback that is not permanent is used up even if delivery
        // fails.
        mCouldGoOn = mIsPermanent > 0;
        if (mPageSize <= 0) {
            if (shouldEncode) {
                if (isDoubleEncode) {
                    builder.append(Uri.encode(Uri.encode(String.valueOf(obj))));
                } else {
                    builder.append(Uri.encode(String.valueOf(obj)));
                }
            } else {
                builder.append(String.valueOf(obj));
            }
            // On the webview path a string value is wrapped in quotes so the encoded text is a
            // JavaScript string literal inside the script.
            content = isString && !isVn ? (shouldEncode ? ("\"" + builder.toString() + "\"") : ("'" + builder.toString() + "'")) : String.valueOf(builder.toString());
            if (!isVn) {
                String script = String.format(CALLBACK_JS_FORMAT, mInjectedName, mIndex, mIsPermanent, shouldEncode, content, false, 0);
                try {
                    JSAPILog.i(TAG, script);
                } catch (Exception e) {
                }
                execJs(script);
            } else {
                loadVnJs(mInjectedName, mIndex, mIsPermanent, shouldEncode, content, false, 0);
            }

        } else {
            String json = String.valueOf(obj);
            // Integer division plus 0.5, then rounded: length 300000 with 131072 per page gives 2,
            // then 3 pages ending at 131072, 262144 and 300000. An empty value still sends one
            // empty page.
            int pageSize = Math.round(json.length() / mPageSize + 0.5F);
            int allLen = json.length();
            int endIndex;
            String page = null;
            mPages.clear();
            for (int i = 0; i < pageSize; i++) {
                // The last page is clipped to the text length.
                endIndex = (i + 1) * mPageSize < allLen ? ((i + 1) * mPageSize) : allLen;
                page = json.substring(i * mPageSize, endIndex);
                if (shouldEncode) {
                    if (isDoubleEncode) {
                        page = Uri.encode(Uri.encode(page));
                    } else {
                        page = Uri.encode(page);
                    }
                }
                if (isString && !isVn) {
                    page = shouldEncode ? ("\"" + page + "\"") : (isString ? ("'" + page + "'") : String.valueOf(page));
                }
                // hasNext is true on all pages but the last, which tells JavaScript when to stop
                // joining.
                mPages.add(new Page(i < pageSize - 1, page, i));
            }

            // All pages are built first, then sent in order.
            for (Page p : mPages) {
                if (isVn) {
                    loadVnJs(mInjectedName, mIndex, mIsPermanent, shouldEncode, p.content.toString(), p.hasNext, p.pageIndex);
                } else {
                    String script = String.format(CALLBACK_JS_FORMAT, mInjectedName, mIndex, mIsPermanent, shouldEncode, p.content, p.hasNext, p.pageIndex);
                    try {
                        JSAPILog.i(TAG, script);
                    } catch (Exception e) {
                    }
                    execJs(script);
                }
            }
        }
    }

    /**
     * Must be called before apply to allow more than one reply.
     */
    public void setPermanent(boolean isPermanent) {
        mIsPermanent = isPermanent ? 1 : 0;
    }

    /**
     * One slice of a paged reply: its text, its position and whether more follow.
     */
    public static class Page {
        public boolean hasNext;
        public String content;
        public int pageIndex;

        public Page(boolean hasMore, String content, int pageIndex) {
            hasNext = hasMore;
            this.content = content;
            this.pageIndex = pageIndex;
        }
    }


}
