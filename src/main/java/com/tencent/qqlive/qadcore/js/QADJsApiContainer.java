/*
 * Exposes a chosen set of JS API objects to a web page and serves the script that binds them. The
 * nested Builder creates the container and always registers the basic API, and its enable methods
 * add others. build() hands over the map and triggers initDelegate. initDelegate reflects over
 * each API's annotated methods into a signature-keyed table, then stores the generated stub script
 * under "<injected name>.js" in mInterceptResponses. Page requests then reach
 * handleInterceptRequest, which returns that script or the bundled mraid.js asset. stop() and
 * destroy() tear down the APIs, so build() must run before requests are intercepted.
 */
package com.tencent.qqlive.qadcore.js;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.jsapi.QADBasicJsApi;
import com.tencent.qqlive.qadcore.js.jsapi.QADDeviceJsApi;
import com.tencent.qqlive.qadcore.js.jsapi.QADJsApi;
import com.tencent.qqlive.qadcore.js.jsapi.QADLogicJsApi;
import com.tencent.qqlive.qadcore.js.jsapi.QADRouteJsApi;
import com.tencent.qqlive.qadcore.js.jsapi.QADUIJsApi;
import com.tencent.qqlive.qadcore.js.jsapi.QADUserJsApi;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One container serves one bridge: the constructor attaches it to the given QADJsBridge, which
 * then forwards its readiness, share and API queries here.
 */
public class QADJsApiContainer implements InterceptRequestListener{

    private static final String TAG = "QADJsApiContainer";
    /** js api集合 */
    private HashMap<String, QADJsApi> mJsApiMap;
    /** java方法集合 */
    private HashMap<String, JsMethod> mJsMethodMap;
    /** 是否是mraid使用 */
    private boolean mMraidUsed;
    /** 注入名 */
    private String mInjectedName;
    /** 是否safe注入 */
    private boolean mIsSafe;
    /** 拦截请求 */
    private Map<String, String> mInterceptResponses = new HashMap<>();
    /** jsbridge */
    private QADJsBridge mJsBridge;
    /** 上下文 */
    private AdCoreMraidJsBridge.Handler mHandler;
    /** qad basic js api */
    public static final String JS_API_BASIC = "QADBasicJsApi";
    /** qad device js api */
    public static final String JS_API_DEVICE = "QADDeviceJsApi";
    /** qad logic js api */
    public static final String JS_API_LOGIC = "QADLogicApi";
    /** qad route js api */
    public static final String JS_API_ROUTE = "QADRouteJsApi";
    /** qad ui js api */
    public static final String JS_API_UI = "QADUIJsApi";
    /** qad user js api */
    public static final String JS_API_USER = "QADUserJsApi";
    /** 是否停止 */
    public boolean mIsStopped = false;
    /** 路径分割符 **/
    public final static String PATH_DIV = File.separator;
    /** 文件夹:供h5调用 **/
    public final static String FOLDER_RECORD = "h5_record";

    /**
     * The container exists from the Builder's constructor onward, so every API built here gets the
     * same instance. Because build() installs this builder's own map, APIs enabled after build()
     * still land in the container's map, but their methods are not scanned until initJsMethodMap
     * runs again.
     */
    public static class Builder {
        private boolean mIsSafe;
        /**
         * Public, so callers can reach the container before build(), while its API map is still
         * the empty one made in its constructor.
         */
        public QADJsApiContainer mJsApiContainer;
        private QADJsBridge mJsBridge;
        private AdCoreServiceHandler mServiceHandler;
        private AdCoreMraidJsBridge.Handler mHandler;
        private HashMap<String, QADJsApi> mJsApiMap = new HashMap<>();
        public Builder(String injectedName, boolean isSafe, QADJsBridge jsBridge, AdCoreServiceHandler serviceHandler, AdCoreMraidJsBridge.Handler handler) {
            this.mIsSafe = isSafe;
            this.mJsBridge = jsBridge;
            this.mServiceHandler = serviceHandler;
            this.mHandler = handler;
            // Created before any API so that the basic, user and device APIs can receive a
            // reference to it.
            this.mJsApiContainer = new QADJsApiContainer(injectedName, isSafe, jsBridge, handler);
            // The basic API is always present under JS_API_BASIC; updatePageState,
            // getLastPageState and isPageReady cast this entry.
            mJsApiMap.put(JS_API_BASIC, new QADBasicJsApi(mJsApiContainer, mServiceHandler, mHandler, jsBridge, isSafe));
        }

        public QADJsApiContainer build() {
            // setJsApiMap runs initDelegate, so the method table and the inject script are built
            // from exactly the APIs enabled up to this point.
            mJsApiContainer.setJsApiMap(mJsApiMap);
            return mJsApiContainer;
        }

        /**
         * Calling any enable method twice replaces the earlier instance under the same key.
         */
        public Builder enableUserJsApi() {
            mJsApiMap.put(JS_API_USER, new QADUserJsApi(mJsApiContainer, mServiceHandler, mHandler, mJsBridge, mIsSafe));
            return this;
        }

        public Builder enableDeviceJsApi() {
            mJsApiMap.put(JS_API_DEVICE, new QADDeviceJsApi(mJsApiContainer, mServiceHandler, mHandler, mJsBridge, mIsSafe));
            return this;
        }

        public Builder enableUIJsApi() {
            // The UI, route and logic APIs are built without a container reference, unlike the
            // basic, user and device APIs.
            mJsApiMap.put(JS_API_UI, new QADUIJsApi(mServiceHandler, mJsBridge, mHandler, mIsSafe));
            return this;
        }

        public Builder enableRouteJsApi() {
            mJsApiMap.put(JS_API_ROUTE, new QADRouteJsApi(mServiceHandler, mJsBridge, mHandler, mIsSafe));
            return this;
        }

        public Builder enableLogicJsApi() {
            mJsApiMap.put(JS_API_LOGIC, new QADLogicJsApi(mServiceHandler, mJsBridge, mHandler, mIsSafe));
            return this;
        }

        /**
         * Adds the five optional APIs; their keys are distinct, so the order of the calls does not
         * matter.
         */
        public Builder enableALLJsApi () {
            enableDeviceJsApi();
            enableLogicJsApi();
            enableRouteJsApi();
            enableUIJsApi();
            enableUserJsApi();
            return this;
        }
    }

    private QADJsApiContainer() {

    }

    private QADJsApiContainer(String injectedName, boolean isSafe, QADJsBridge jsBridge, AdCoreMraidJsBridge.Handler handler) {
        mInjectedName = injectedName;
        this.mIsSafe = isSafe;
        this.mJsBridge = jsBridge;
        this.mHandler = handler;
        mJsApiMap = new HashMap<>();
        mJsMethodMap = new HashMap<>();
        // jsBridge must be non-null here, and the container attaches itself even if build() is
        // never called.
        mJsBridge.attachJsApiContainer(this);
    }

    /*
     * 根据方法名和参数类型生成方法签名
     */
    private String genJavaMethodSign(Method method) {
        // Encodes parameter types after the name. For example, setShareData(int, String) becomes
        // "setShareData_N_S". All numeric primitives share "_N", so foo(int) and foo(long) produce
        // the same key, and the later one put wins.
        StringBuffer sb = new StringBuffer(method.getName());
        for (Class<?> param : method.getParameterTypes()) {
            if (param == String.class)
                sb.append("_S");
            else if (param == String[].class)
                sb.append("_[LS");
            else if (param == long[].class)
                sb.append("_[LN");
            else if (param == Integer.TYPE || param == Long.TYPE
                    || param == Float.TYPE || param == Double.TYPE)
                sb.append("_N");
            else if (param == Boolean.TYPE)
                sb.append("_B");
            else if (param == JSONObject.class)
                sb.append("_O");
            else if (param == AdCoreJsBridge.JSCallbackFun.class)
                sb.append("_F");
            else
                sb.append("_P"); // others, may have error
        }
        return sb.toString();
    }

    /*
     * 遍历api和其方法并做缓存
     */
    private void extraMethod(QADJsApi api) {
        // A null API is skipped, so a missing map entry adds no methods.
        if (api == null) {
            return;
        }
        // getMethods returns public methods only, including inherited ones, so annotated public
        // methods on superclasses are exposed too.
        Method[] methods = api.getClass().getMethods();
        for (Method method : methods) {
            if ((method.isAnnotationPresent(AdBasicInterface.class) || method
                    .isAnnotationPresent(AdJavascriptInterface.class))) {
                // Methods marked AdSafeInterface are left out unless the container was built with
                // isSafe true.
                if (method.isAnnotationPresent(AdCoreJsBridge.AdSafeInterface.class) && !mIsSafe) {
                    continue;
                }
                String sign = genJavaMethodSign(method);
                // An equal signature from another API overwrites the earlier entry, so the map's
                // iteration order decides which object handles that call.
                mJsMethodMap.put(sign, new JsMethod(api, method));
                // 给javascript注入接口需要检查@AdJavascriptInterface加到了哪个类的哪个方法上
                if (method.isAnnotationPresent(AdJavascriptInterface.class)) {
                    // Set once any AdJavascriptInterface method is found and never reset; it
                    // switches handleInterceptRequest to the mraid path.
                    mMraidUsed = true;
                }
            }
        }
    }

    private void setJsApiMap(HashMap<String, QADJsApi> JsApiMap) {
        // The builder's map instance itself becomes the container's map, replacing the empty one
        // from the constructor.
        this.mJsApiMap = JsApiMap;
        initDelegate();
    }

    // -------------------------------InterceptRequestListener-------------------------------

    @Override
    public InputStream handleInterceptRequest(String url) {
        // The choice rests on mMraidUsed, which is false until initJsMethodMap has found an
        // AdJavascriptInterface method.
        if (isMraidUsed()) {
            return mraidHandleInterceptRequest(url);
        }
        return adCoreHandleInterceptRequest(url);
    }

    public InputStream adCoreHandleInterceptRequest(String url) {
        try {
            if (!TextUtils.isEmpty(url) && mInterceptResponses != null
                    && mInterceptResponses.size() > 0) {
                Set<Map.Entry<String, String>> set = mInterceptResponses
                        .entrySet();
                for (Map.Entry<String, String> entry : set) {
                    if (url.indexOf(entry.getKey()) > -1
                            && !TextUtils.isEmpty(entry.getValue())) {
                        return new ByteArrayInputStream(entry.getValue()
                                .getBytes("UTF-8"));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            QAdLog.e(TAG, "generate inject js error: " + e);
        }
        return null;
    }

    /**
     * A URL that ends exactly with the import key gets the bundled asset js/mraid.js instead of
     * the generated script. A URL with a query string after the key fails endsWith, so it reaches
     * the substring match in the fallback.
     */
    public InputStream mraidHandleInterceptRequest(String url) {
        InputStream responseStream = null;
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(getImportKey())
                    && url.endsWith(getImportKey())) {
                // Any exception, including a null activity or a missing asset, is only logged, and
                // the fallback below still runs.
                responseStream = mHandler.getActivity().getAssets().open("js/mraid.js");
            }
        } catch (Exception e) {
            QAdLog.e("AdCoreMraidJsBridge", e);
        }
        if (responseStream == null) {
            return adCoreHandleInterceptRequest(url);
        }
        return responseStream;
    }

    /**
     * 停止逻辑
     */
    public void stop() {
        // mIsStopped makes repeated calls no-ops; in the shown code only the public field can
        // reset it.
        if (mIsStopped) {
            return;
        }
        if (mJsBridge != null) {
            // The destroyed event is fired before the APIs stop, and QADJsBridge drops it unless
            // the logic API reports mraid ready.
            mJsBridge.fireDestroyedEvent();
        }

        Collection<QADJsApi> jsApis = mJsApiMap.values();
        for (QADJsApi jsApi : jsApis) {
            jsApi.onStop();
        }
        mIsStopped = true;

    }

    /**
     * 清除跟用户关联的数据
     */
    public void clear() {
        // The user API exists only if enableUserJsApi was called; otherwise nothing is cleared.
        QADUserJsApi userJsApi = (QADUserJsApi) mJsApiMap.get(JS_API_USER);
        if (userJsApi != null) {
            userJsApi.clear();
        }
    }

    /**
     * 清除逻辑
     */
    public void destroy() {
        // Stops the APIs first, then deletes the folder whose path is the plain concatenation of
        // the storage path, "h5_record" and the separator.
        stop();
        File deleteFolder = new File(AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD + PATH_DIV);
        AdCoreUtils.deleteFile(deleteFolder);
    }

    /**
     * 更新页面状态
     * @param appContext 状态json
     */
    public void updatePageState(String appContext) {
        QADBasicJsApi basicJsApi = (QADBasicJsApi) mJsApiMap.get(JS_API_BASIC);
        if (basicJsApi != null) {
            basicJsApi.updatePageState(appContext);
        }
    }

    /**
     * 获取上次页面状态
     * @return 页面状态json
     */
    public String getLastPageState() {
        QADBasicJsApi basicJsApi = (QADBasicJsApi) mJsApiMap.get(JS_API_BASIC);
        if (basicJsApi != null) {
            return basicJsApi.getLastPageState();
        }
        // Empty string rather than null when no basic API is registered.
        return "";
    }

    /**
     * 页面是否准备好
     * @return 页面是否准备好
     */
    public boolean isPageReady() {
        QADBasicJsApi basicJsApi = (QADBasicJsApi) mJsApiMap.get(JS_API_BASIC);
        if (basicJsApi != null) {
            return basicJsApi.isPageReady();
        }
        return false;
    }

    /**
     * 初始化代理
     */
    public void initDelegate() {
        // Must run before getInjectScript, which emits one stub per entry of the method table.
        initJsMethodMap();
        // For injected name "mraid" this stores the script under "mraid.js". A second call
        // re-scans the APIs, overwrites equal signatures and replaces the script.
        mInterceptResponses.put(getImportKey(), getInjectScript());
    }

    /**
     * 获取分享数据
     * @return 分享数据json
     */
    public String getShareData() {
        QADUserJsApi userJsApi = (QADUserJsApi) mJsApiMap.get(JS_API_USER);
        if (userJsApi != null) {
            return userJsApi.getShareData();
        }
        return null;
    }

    /**
     * 获取分享类型
     * @return 分享类型
     */
    public int getShareType() {
        QADUserJsApi userJsApi = (QADUserJsApi) mJsApiMap.get(JS_API_USER);
        if (userJsApi != null) {
            return userJsApi.getShareType();
        }
        // -1 is the same value as QADJsBridge.DEFAULT_SHARE_TYPE.
        return -1;
    }

    /**
     * 初始化java方法映射集合
     */
    public void initJsMethodMap() {
        Set<Map.Entry<String, QADJsApi>> jsApiSet = mJsApiMap.entrySet();
        for (Map.Entry<String, QADJsApi> jsApiEntry : jsApiSet) {
            extraMethod(jsApiEntry.getValue());
        }
    }

    /**
     * mraid是否存在
     * @return 是否存在js调用java的方法
     */
    public boolean isMraidUsed() {
        return mMraidUsed;
    }

    /**
     * 是否是安全注入
     * @return 是否是安全注入
     */
    public boolean isSafe() {
        return mIsSafe;
    }

    /**
     * 注入的类名
     * @return 注入的类名
     */
    public String getInjectedName() {
        return mInjectedName;
    }

    /**
     * 注入标志<br>
     * 如 mraid.js
     * @return 注入标志
     */
    public String getImportKey() {
        // "mraid" gives "mraid.js", and a null name gives "null.js".
        return mInjectedName + ".js";
    }

    /**
     * mraid是否准备好
     * @return mraid是否准备好
     */
    public boolean isMraidReady() {
        // False whenever the logic API was not enabled, which also blocks every injection in
        // QADJsBridge.injectJavaScript.
        QADLogicJsApi logicJsApi = (QADLogicJsApi) mJsApiMap.get(JS_API_LOGIC);
        if (logicJsApi != null) {
            return logicJsApi.isMraidReady();
        }
        return false;
    }

    /**
     * 需要注入的js
     * @return 注入代码
     */
    public String getInjectScript() {
        // Builds an immediately invoked script that creates window.<name> with its EVENTS, adds
        // stubs for the exposed methods, a prompt-based call bridge, listener hooks and
        // window.mraidview.fireEvent, and then calls mraidLoaded. A global loadscript helper
        // follows outside that function.
        StringBuilder injectBuilder = new StringBuilder();
        try {
            // An empty name skips everything, so the method logs and returns an empty string.
            if (TextUtils.isEmpty(mInjectedName)) {
                throw new Exception("injected name can not be null");
            }

            injectBuilder.append("(function(){");
            // inited namespace
            String nameSpaceTemplate = "var mraidstub = window.$NAME$ = {};$NAME$.extend = mraidstub;";
            injectBuilder.append(nameSpaceTemplate.replace("$NAME$", mInjectedName));
            String eventTemplate = "$NAME$.EVENTS = {READY: 'ready', LOGIN_STATUS_CHANGE : 'loginStatusChange'};";
            injectBuilder.append(eventTemplate.replace("$NAME$", mInjectedName));
            Set<Map.Entry<String, JsMethod>> methodSet = mJsMethodMap.entrySet();
            // Emits a chained assignment, for example "mraidstub.a = mraidstub.b = function(){};",
            // so every name first shares one dummy function and is wrapped further down. Overloads
            // repeat a name harmlessly.
            for (Map.Entry<String, JsMethod> methodEntry : methodSet) {
                injectBuilder.append("mraidstub.");
                injectBuilder.append(methodEntry.getValue().getMethod().getName());
                injectBuilder.append(" = ");
            }
            // add dummy functions
            injectBuilder.append("function(){};");
            // encode and prompt real exception to java
            injectBuilder.append("var MraidBridge=window.MraidBridge={queue:[],invokeJSCallback:function(){var d=Array.prototype.slice.call(arguments,0);var c=d.shift();var e=d.shift();this.queue[c].apply(this,d);if(!e){delete this.queue[c]}}};");
            // Records each argument's typeof, using "array" for arrays, and swaps each function
            // argument for its index in MraidBridge.queue. For example, foo("a", 3, fn) with an
            // empty queue sends {method:"foo", types:["string","number","function"],
            // args:["a",3,0]}. Java answers later through invokeJSCallback(index, keep, args...),
            // and a falsy keep removes the callback.
            injectBuilder.append("MraidBridge.invokeAndroid=function(){var f=Array.prototype.slice.call(arguments,0);var e=[];for(var h=1;h<f.length;h++){var c=f[h];var j=typeof c;if(j==\"object\"&&c instanceof Array){e[e.length]=\"array\";}else{e[e.length]=j;}if(j==\"function\"){var d=MraidBridge.queue.length;MraidBridge.queue[d]=c;f[h]=d}}");
            // The call is sent as the text of prompt(), and the reply must parse as JSON with code
            // 200; any other code throws in the page with the returned result as the message.
            injectBuilder.append("var methodname = f.shift();var exp = JSON.stringify(({method: methodname,types: e,args: f}));var g=JSON.parse(prompt(exp));if(g.code!=200){throw\"MraidBridge call error, code:\"+g.code+\", message:\"+g.result}return g.result};");
            // route every stub function through MraidBridge.invokeAndroid
            injectBuilder.append("Object.getOwnPropertyNames(mraidstub).forEach(function(d){var c=mraidstub[d];if(typeof c===\"function\"){mraidstub[d]=function(){return MraidBridge.invokeAndroid.apply(mraidstub,[d].concat(Array.prototype.slice.call(arguments,0)))}}});");
            // add event listener
            String mraidEventListenerJs = "var readyListener; var loginListener; var appContext; " +
                    "mraidstub.getAppContext = function(){return appContext;};" +
                    "mraidstub.addEventListener = function(event, listener){" +
                    "if (event == mraid.EVENTS['READY']) {readyListener = listener;}" +
                    "if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE']) {loginListener = listener;}" +
                    "};";
            // Each event holds only one listener, so a later addEventListener for the same event
            // replaces the earlier one.
            injectBuilder.append(mraidEventListenerJs);
            // fire mraid event and set properties
            injectBuilder.append("window.mraidview = {};" +
                    "mraidview.fireEvent = function(event,args) {" +
                    "if (event == 'property' && args['setAppContext']!= undefined) {appContext = eval('(' + args['setAppContext'] + ')');}" +
                    "if (event == mraid.EVENTS['READY'] && readyListener != undefined) {readyListener.apply();}" +
                    "if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE'] && loginListener != undefined) {loginListener.apply();}" +
                    "};");
            // call native ready event
            injectBuilder.append("mraidstub.mraidLoaded();})();");

            // load javascript
            injectBuilder.append("function loadscript(url){ " +
                    "console.log('loadscript:' + url); " +
                    "var script = document.createElement('script'); " +
                    "script.setAttribute('type','text/javascript'); " +
                    "script.setAttribute('src',url); " +
                    "document.body.appendChild(script); " +
                    "}");

        } catch (Exception e) {
            // On failure, whatever was appended before the exception is still returned.
            QAdLog.e(TAG, "init js error:" + e.getMessage());
        }
        return injectBuilder.toString();
    }

    /**
     * 分享相关的js注入代码
     * @return 分享相关的js注入代码
     */
    public String getInjectShareScript() {
        // The configured rich-media share script wins when non-empty. Otherwise the built-in
        // script preloads up to 100 page images and reports the first loaded one wider and taller
        // than 290 as share type 1. It reports empty data when there are no images or none
        // qualify, and passes document.readyState through updatePageState.
        String shareJs = "";

        if (QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
            shareJs = QAdCommonConfigManager.shareInstance().getRichMediaConfig().shareScript;
        }
        if (TextUtils.isEmpty(shareJs)) {
            shareJs = "if (!window.WeixinJSBridge1) {" +
                    "window.WeixinJSBridge1 = {};" +
                    "}" +
                    "window.WeixinJSBridge1.shareData = {};" +
                    "window.WeixinJSBridge1.init = function() {" +
                    "console.log('mraid:share init');" +
                    "window.WeixinJSBridge1.updatePageState();" +
                    "setTimeout(function() {" +
                    "WeixinJSBridge1.analyseImages();" +
                    "},100);" +
                    "};" +
                    "window.WeixinJSBridge1" +
                    ".analyseImages = function() {" +
                    "var results = [];" +
                    "var allImgs = document.getElementsByTagName('img');" +
                    "console.log('mraid:total imgs:' + " +
                    "allImgs.length);" +
                    "if (!allImgs || allImgs.length == 0) {" +
                    "WeixinJSBridge1.setShareData(1, '');" +
                    "}" +
                    "for (var i = 0; i < allImgs.length && i < 100; i++) {" +
                    "img = allImgs[i];" +
                    "var newImg = new Image();" +
                    "newImg.onload = function() {" +
                    "this.isLoaded = true;" +
                    "console.log('mraid:img load:' + " +
                    "this.isLoaded);" +
                    "var loadedCount = 0;" +
                    "for (var j = 0; j < results.length; j++) {" +
                    "var res = results[j];" +
                    "console.log('mraid:img res:' + " +
                    "res.isLoaded + '-' + " +
                    "res.src);" +
                    "if (!res.isLoaded) {" +
                    "break;" +
                    "}" +
                    "loadedCount++;" +
                    "console.log('mraid:res imgs:' + " +
                    "res.width + '-' + res.height);" +
                    "if (res.width > 290 && res.height > 290) {" +
                    "var obj = {};" +
                    "obj.img_url = res.src;" +
                    "WeixinJSBridge1.setShareData(1, JSON.stringify(obj));" +
                    "break;" +
                    "}" +
                    "if (loadedCount == results.length) {" +
                    "WeixinJSBridge1.setShareData(1, '');" +
                    "}" +
                    "}" +
                    "};" +
                    "newImg.src = " +
                    "img.src;" +
                    "results.push(newImg);" +
                    "}" +
                    "};" +
                    "window.WeixinJSBridge1.setShareData = function(type, data) {" +
                    "var exp = \"{'method':'setShareData','types':['number','string'],'args':[\" + type + \",'\" + data + \"']}\";" +
                    "console.log('mraid sharedata:type:' + type + ' exp:' + exp);" +
                    "prompt(exp);" +
                    "window.WeixinJSBridge1.updatePageState();" +
                    "};" +
                    "window.WeixinJSBridge1.updatePageState = function() {" +
                    "var exp = \"{'method':'updatePageState','types':['string'],'args':['\" + document.readyState + \"']}\";" +
                    "console.log('mraid updatePageState:state:' + exp);" +
                    "prompt(exp);" +
                    "};" +
                    "window.WeixinJSBridge1.init();";
        }
        // Never null: either the configured script or the built-in one.
        return shareJs;
    }

    /**
     * js接口集合
     * @return 当前js接口集合
     */
    public HashMap<String, QADJsApi> getJsApiMap() {
        // Returns the live map, so changes made by callers affect the container.
        return mJsApiMap;
    }

    /**
     * java方法集合
     * @return 当前java方法集
     */
    public HashMap<String, JsMethod> getJsMethodMap() {
        return mJsMethodMap;
    }

    /**
     * 获取支持的API的方法名
     * @return 支持的API数组
     */
    public String[] getSupportedApis() {
        // One slot per signature, so overloads with different signatures give repeated names.
        String[] supportedApis = new String[mJsMethodMap.size()];
        Set<Map.Entry<String, JsMethod>> entries = mJsMethodMap.entrySet();
        int i = 0;
        for (Map.Entry<String, JsMethod> entry : entries) {
            supportedApis[i] = entry.getValue().getMethod().getName();
            i ++;
        }
        return supportedApis;
    }

    /**
     * 获取拦截的回复值
     * @return 拦截的回复值
     */
    public Map<String, String> getInterceptResponses() {
        // Returns the live map; entries added by callers are served by
        // adCoreHandleInterceptRequest.
        return mInterceptResponses;
    }
}
