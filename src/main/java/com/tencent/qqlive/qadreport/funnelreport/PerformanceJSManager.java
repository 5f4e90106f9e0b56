/*
 * Process-wide holder of a downloaded JavaScript performance script and the operations that run it
 * inside a web page. init starts an asynchronous download; the listener stores the result, and on
 * failure schedules one more download job after delayTime that has no listener. replaceStartTime
 * rewrites the click-time placeholder. injectPerformanceJS evaluates the script,
 * reInjectPerformanceJS checks that the page-side function exists and injects again if not, and
 * getPerformanceResult calls that function. All evaluation goes through an IEvaluateJSProxy built
 * by getEvaluateProxy; when the proxy or script is missing, each operation answers at once with an
 * empty or false value.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import android.webkit.ValueCallback;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadconfig.adinfo.QAdLandingPageConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 第三方网页性能数据采集的逻辑
 */

public class PerformanceJSManager {
    /**
     * Script ready to inject. It stays null until a download succeeds, and the inject, re-inject
     * and result calls all treat null as nothing to run.
     */
    private String mJSContent;
    // Downloaded script as received, with its placeholders still in place.
    private String mJSTemplate;
    /**
     * Call expression evaluated to read the collected data; it only works once the injected script
     * has defined this function.
     */
    private static final String PERFORMANCE_RESULT_JS = "__TG_GET_PAGE_PERFORMANCE__()";
    /**
     * Evaluates to the string "true" when the injected script's function exists in the page.
     */
    private static final String INJECT_RESULT_JS = "typeof __TG_GET_PAGE_PERFORMANCE__ === \"function\"";
    private static final String TAG = "PerformanceJSManager";
    private static final String CLICK_TIME = "__CLICK_TIME__";
    /**
     * Lazily created singleton; getInstance creates it with double-checked locking on a class
     * lock.
     */
    private static PerformanceJSManager mInstance;

    private long delayTime = 1000;//下载失败后延迟1000ms重试

    private PerformanceJSManager() {

    }

    public static PerformanceJSManager getInstance() {
        if (mInstance == null) {
            synchronized (FunnelReportManager.class) {
                if (mInstance == null) {
                    mInstance = new PerformanceJSManager();
                }
            }
        }
        return mInstance;
    }

    //从线上下载对应资源，重试时不再监听结果
    public synchronized void downloadJS(long delay, boolean isRetry) {
        // Once a download has stored content, further calls do nothing.
        if (mJSContent != null) {
            return;
        }
        String url = QAdLandingPageConfig.sPerformanceJsUrl.get();

        PerformanceJSDownloadJob downloadJob;
        // The retry job has no listener, so its result and errors reach nobody, and the retry
        // chain stops after one attempt.
        if (isRetry) {
            downloadJob = new PerformanceJSDownloadJob(url, null);
        } else {
            downloadJob = new PerformanceJSDownloadJob(url, listener);
        }
        // Runs on the I/O pool after delay milliseconds; init passes 0, so there is no wait.
        QAdThreadManager.INSTANCE.execIoDelay(downloadJob, delay);
    }

    //主动获取注入后的第三方性能数据
    public void getPerformanceResult(IEvaluateJSProxy jsProxy, final EvaluateJSCallback<String> callback) {
        // Single-element array so the anonymous callback can write the value; the empty string is
        // kept when the page returns a non-String.
        final String[] result = new String[]{""};
        if (jsProxy == null || mJSContent == null) {
            if (callback != null) {
                callback.onReceiveValue(result[0]);
            }
            return;
        }
        jsProxy.evaluateJavascript(PERFORMANCE_RESULT_JS, new EvaluateJSCallback() {
            @Override
            public void onReceiveValue(Object value) {
                if (value instanceof String) {
                    result[0] = (String) value;
                }
                callback.onReceiveValue(result[0]);
            }
        });
    }

    //初始化操作，需要提前将js下载下来。
    public void init() {
        downloadJS(0, false);
    }

    //向网页中注入对应监听脚本
    public void injectPerformanceJS(IEvaluateJSProxy jsProxy, final EvaluateJSCallback callback) {
        if (jsProxy == null || mJSContent == null) {
            if (callback != null) {
                callback.onReceiveValue("");
            }
            return;
        }
        // The whole script text is evaluated, and its result is passed through unchanged; callers
        // treat only the string "true" as success.
        jsProxy.evaluateJavascript(mJSContent, new EvaluateJSCallback() {
            @Override
            public void onReceiveValue(Object value) {
                QAdLog.d(TAG, "value=" + value);
                if (callback != null) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }

    //判断第三方注入结果是否存在，如果不存在，则需要重新注入一次。
    public void reInjectPerformanceJS(final IEvaluateJSProxy jsProxy, final IReInjectCallback callback) {
        // Both flags start false, which is what the callback receives when nothing can be
        // evaluated.
        final boolean[] isReInject = new boolean[]{false};
        final boolean[] isSuccess = new boolean[]{false};
        if (jsProxy == null || mJSContent == null) {
            if (callback != null) {
                callback.onReInject(isReInject[0], isSuccess[0]);
            }
            return;
        }
        jsProxy.evaluateJavascript(INJECT_RESULT_JS, new EvaluateJSCallback<Object>() {
            @Override
            public void onReceiveValue(Object value) {
                // 如果存在則不需要再次注入，否則再重新注入一次
                if (value == null || !"true".equals(value)) {
                    isReInject[0] = true;
                    injectPerformanceJS(jsProxy, new EvaluateJSCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            if (value instanceof String) {
                                isSuccess[0] = "true".equals(value);
                            } else {
                                isSuccess[0] = false;
                            }
                            if (callback != null) {
                                callback.onReInject(isReInject[0], isSuccess[0]);
                            }
                        }
                    });
                } else {
                    // The function is already present, so the outcome is reported as not
                    // re-injected but successful.
                    isReInject[0] = false;
                    isSuccess[0] = true;
                    if (callback != null) {
                        callback.onReInject(isReInject[0], isSuccess[0]);
                    }
                }
            }
        });
    }

    /**
     * Used by the first download only. onFinish sets both the template and the injectable copy, so
     * injection works even if replaceStartTime is never called.
     */
    public PerformanceJSDownloadJob.IDownloadListener listener = new PerformanceJSDownloadJob.IDownloadListener() {
        @Override
        public void onFinish(byte[] js) {
            // new String(js) decodes the bytes with the platform default charset.
            mJSTemplate = new String(js);
            mJSContent = mJSTemplate;
        }

        @Override
        public void onError(int errorCode) {
            QAdLog.e(TAG, "errorCode=" + errorCode);
            //如果下载失败了，延迟后重试一次
            downloadJS(delayTime, true);
        }
    };

    /**
     * Wraps an AdWebViewWrapper and gives it both a platform ValueCallback and a
     * com.tencent.smtt.sdk one, either of which forwards the string. A null view yields null,
     * which every operation treats as nothing to evaluate.
     */
    public static IEvaluateJSProxy getEvaluateProxy(final AdWebViewWrapper webView) {
        if (webView == null) {
            return null;
        } else {
            return new IEvaluateJSProxy() {
                @Override
                public void evaluateJavascript(String script, final EvaluateJSCallback callback) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Same wrapping for a CustomWebView, with the same two callback types and the same null
     * handling.
     */
    public static IEvaluateJSProxy getEvaluateProxy(final CustomWebView webView) {
        if (webView == null) {
            return null;
        } else {
            return new IEvaluateJSProxy() {
                @Override
                public void evaluateJavascript(String script, final EvaluateJSCallback callback) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * 替换js内容中脚本参数，目前仅支持替换__CLICK_TIME__
     */
    public void replaceStartTime(long time) {
        // Replaces every occurrence, e.g. time 1234 turns "__CLICK_TIME__" into "1234". Each call
        // starts again from the downloaded script, so later calls apply their own time. It must run
        // after the download and before injection to reach the page.
        if (mJSTemplate != null) {
            // replaceAll treats CLICK_TIME as a regex, but it holds only letters and underscores,
            // so it matches literally; the digit-only replacement has no special characters
            // either.
            mJSContent = mJSTemplate.replaceAll(CLICK_TIME, Long.toString(time));
        }
    }

    //js-webview交互的回调
    public interface EvaluateJSCallback<T> {
        void onReceiveValue(T value);
    }

    //是否重新注入的回调
    public interface IReInjectCallback {
        /**
         * 是否重新注入
         *
         * @param isReInject 是否执行了第二次注入的操作
         * @param isSuccess  第二次注入成功还是失败
         */
        void onReInject(boolean isReInject, boolean isSuccess);
    }

    /**
     * 封装的js-webview交互的代理类
     */
    public interface IEvaluateJSProxy {
        /**
         * callback may be null; the proxies built by getEvaluateProxy skip it in that case.
         */
        void evaluateJavascript(String script, EvaluateJSCallback callback);
    }
}
