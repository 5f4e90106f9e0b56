/*
 * Exposes native features to an ad page in a web view and sends results back to that page. At
 * construction, the public methods marked AdBasicInterface are indexed by a parameter-type
 * signature. Methods also marked AdSafeInterface are indexed only when the bridge is safe. A stub
 * script naming the same methods is stored in an intercept map that handleInterceptRequest serves
 * for the import key. The stub turns each page call into a JSON description passed to prompt, the
 * shape invokeJavascriptInterface takes: it matches the signature, converts arguments, invokes
 * reflectively and answers with a code/result envelope. Login, share, scan, microphone and coupon
 * results return through listener callbacks that run script via injectJavaScript, which does
 * nothing until the page calls mraidLoaded.
 */
package com.tencent.qqlive.qadcore.js;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.QADActivityService;
import com.tencent.qqlive.qadcore.service.QADLoginService;
import com.tencent.qqlive.qadcore.service.QADShareService;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADExtraService;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadcore.wechatcommon.AdWXCardItem;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponResp;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Javascript bridge entry
 */
public class AdCoreJsBridge implements QADActivityService.OnRequestPermissionListener, QADLoginService.IQAdLoginStatusListener, QADShareService.IQAdShareCallback,
    IDsrStatusListener, QADExtraService.QAdScanListener {
    private static final String TAG = "AdCoreJsBridge";
    /**
     * Envelope returned to the page for each bridged call; the stub's invokeAndroid parses it and
     * throws unless code is 200.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    /**
     * Filled as bridge object, queue index, keep flag, then an argument list whose items each
     * start with a comma, giving for example MraidBridge.invokeJSCallback(3, 0 ,"ok");
     */
    private static final String CALLBACK_JS_FORMAT = "%s.invokeJSCallback(%d, %d %s);";
    /**
     * Folder under external storage that destory deletes entirely.
     */
    public static final String FOLDER_RECORD = "h5_record";
    public static final String PATH_DIV = File.separator;

    /**
     * Never null: the constructor rejects a null handler, and many bridged methods call it without
     * checking.
     */
    protected Handler handler;
    /**
     * May be null; login, scan and share entry points check it before use.
     */
    protected AdCoreServiceHandler adServiceHandler;

    protected AdWebViewWrapper webViewWrapper;
    protected String shareData = null;

    /**
     * Priority of the stored share data, starting at -1 so that any first call with a type of 0 or
     * more is accepted.
     */
    protected int shareType = -1; // 以小顾大
    /**
     * Last document.readyState reported by the page; isPageReady compares it case-insensitively.
     */
    protected String lastPageState = "";
    /**
     * Set only by mraidLoaded, which the injected stub calls as its last step; until then
     * injectJavaScript drops every script.
     */
    protected boolean mraidReady = false;
    /**
     * Decides whether AdSafeInterface methods are exported, and gates login events and login
     * cookie updates.
     */
    protected boolean isSafe = false; // 是否是安全域名

    /**
     * True when the last scanQRCode call passed the type default, so onScanSuccess opens the
     * scanned content natively.
     */
    private boolean defaultScanAction = false; // 是否是默认扫码动作JS不处理
    private String shareCallback = null;
    private String scanCallback = null;
    private String loginCallback = null;

    private JSCallbackFun shareCallbackFun = null;

    /**
     * Signature string, such as vibrate_[LN_N, mapped to the method that invokeJavascriptInterface
     * calls for it. Overloads keep separate keys because their parameter suffixes differ.
     */
    private Map<String, Method> jsMap = new HashMap<String, Method>();
    /**
     * URL fragment mapped to the script text served for any request whose URL contains that
     * fragment. It holds the stub under the import key and, after a recording, the audio script
     * under MIC_AUDIO_URL.
     */
    private Map<String, String> interceptResonpses = new HashMap<String, String>();
    /**
     * Makes stop run its teardown at most once.
     */
    private boolean isStopped = false;

    /**
     * Global name the stub is installed under, and the base of the import key; an empty name
     * yields an empty stub script.
     */
    private String injectedName;

    /**
     * Rejects a null handler before storing anything. Construction then runs initDelegate, so an
     * overriding subclass version runs before that subclass's own field initializers.
     */
    public AdCoreJsBridge(String injectedName, boolean isSafe, Handler handler,
        AdCoreServiceHandler adServiceHandler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler null");
        }
        this.handler = handler;
        this.isSafe = isSafe;
        this.adServiceHandler = adServiceHandler;
        this.injectedName = injectedName;
        this.handler = handler;
        initDelegate();
    }

    /**
     * Order matters: getInjectScript lists the names found in jsMap, so the map must be filled
     * before the stub is generated and stored under the import key.
     */
    protected void initDelegate() {
        initJsMap(isSafe, AdBasicInterface.class);
        interceptResonpses.put(getImportKey(), getInjectScript()); // 注入JS
    }

    /**
     * getMethods returns public methods, including inherited and subclass ones, so subclasses can
     * export further methods with the same annotations. A method marked AdSafeInterface is indexed
     * only when isSafe is true; every other annotated method is always indexed.
     */
    protected void initJsMap(boolean isSafe, Class<? extends Annotation> clsAnnotation) {
        Method[] methods = this.getClass().getMethods();
        // handle all js methods' signature and cache them and map them.
        for (Method method : methods) {
            if (method.isAnnotationPresent(clsAnnotation)) {
                if (!method.isAnnotationPresent(AdSafeInterface.class) || (method.isAnnotationPresent(AdSafeInterface.class) && isSafe)) {
                    String methodSign = genJavaMethodSign(method);
                    jsMap.put(methodSign, method);
                }
            }
        }
    }

    /**
     * Resets share state so the next setShareData of any type from 0 upward is accepted again.
     */
    public void clear() {
        this.shareType = -1;
        this.shareData = null;
    }

    /**
     * Keeps only data of equal or higher priority. Because && binds tighter than ||, a stored null
     * is always replaced, even by an empty string. Otherwise the new data must differ and be
     * non-blank. Example: after a call with type 100, the image script's calls with type 1 change
     * nothing, since 1 is below 100.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void setShareData(int type, String shareData) {
        QAdLog.debug(TAG, "setShareData,type: " + type + ", shareData: " + shareData);

        if (shareData == null) {
            shareData = "";
        }

        if (type >= this.shareType) {
            this.shareType = type;
            if (this.shareData == null || !this.shareData.equals(shareData) && !TextUtils.isEmpty(shareData.trim())) {
                this.shareData = shareData;
                QAdLog.info(TAG, "update share data:" + shareData);
            }
        }
    }

    /**
     * Uses type 100, above the type 1 sent by the share script, so this thumbnail wins. It then
     * replays the last page state so the handler hears page-ready again if the page had already
     * loaded.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void setShareData(String thumbUrl) {
        this.setShareData(100, thumbUrl);
        this.updatePageState(this.lastPageState);
    }

    /**
     * Records the state even when it is not ready, so later isPageReady checks see it. The handler
     * is notified each time a ready state arrives, not only on the first.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void updatePageState(String state) {
        this.lastPageState = state;

        if (this.isPageReady()) {
            handler.notifyPageReady();
        }

    }
    
    /**
     * Answers the page callback with '0' when both isWeixinInstalled and isWXAppSupportAPI are
     * true, '1' when only the first is, and '2' when the first is false. With an empty callback
     * name nothing is sent.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void checkWXAppInstallStatus(String cb) {
    	if (ProductFlavorHandler.isWeixinInstalled()) {
    		if (ProductFlavorHandler.isWXAppSupportAPI()) {
    			if (!TextUtils.isEmpty(cb)) {
        			injectJavaScript(cb + "('0')");
        		}
    			
    		} else {
    			if (!TextUtils.isEmpty(cb)) {
        			injectJavaScript(cb + "('1')");
        		}
    		}
    	} else {
    		if (!TextUtils.isEmpty(cb)) {
    			injectJavaScript(cb + "('2')");
    		}
    	}
    }

    /**
     * Expects cardsInfo to be a JSON array text. When it is empty, fails to parse or has no items,
     * no request is sent and the callback is never called.
     */
    @AdJavascriptInterface
    @AdBasicInterface
	public void openWxByCardIds(String cardsInfo, final String callback) {
		QAdLog.debug(TAG, "openWxByCardIds, cardsInfo: " + cardsInfo);
		if (!TextUtils.isEmpty(cardsInfo)) {
			JSONArray cardsInfoJsonArray = null;
			try {
				cardsInfoJsonArray = new JSONArray(cardsInfo);
			} catch (JSONException e) {
				QAdLog.error(TAG,
						"openWxByCardIds, parse cardsInfo to JSONArray error."
								+ e.getMessage());
			}
			if (cardsInfoJsonArray != null && cardsInfoJsonArray.length() > 0) {
				ProductFlavorHandler.sendCouponReq(cardsInfoJsonArray,
						new WechatCouponCallback() {

							@Override
							public void onCallback(WechatCouponResp response) {
								QAdLog.debug(TAG,
										"sendCouponResopnse onCallback: "
												+ response);
								// Joins the ids of cards whose state is 1 with commas. For cards
								// a, b and c with states 1, 0 and 1 the result is a,c once the
								// trailing comma is removed.
								List<AdWXCardItem> cardArrary = response.cardArrary;
								StringBuffer cardIdBuffer = new StringBuffer();
								if (cardArrary != null) {
									for (AdWXCardItem wx : cardArrary) {
										QAdLog.debug(TAG,
												"sendCouponResopnse WXCardItem: "
														+ wx.cardId + ", "
														+ wx.cardState);
										if (wx.cardState == 1) {
											cardIdBuffer.append(wx.cardId)
													.append(",");
										}
									}
									// The handler hears about coupons only when at least one card
									// had state 1. A null card list skips this and reports an
									// empty cardId.
									if (cardIdBuffer.length() > 0) {
										cardIdBuffer.deleteCharAt(cardIdBuffer
												.length() - 1);
										if (handler != null) {
											handler.onGetWechatCoupon();
										}
									}
								}
								// 回调h5的js方法
								JSONObject postData = new JSONObject();
								try {
									postData.put("errmsg", response.errCode);
									postData.put("cardId",
											cardIdBuffer.toString());
								} catch (JSONException e) {
									QAdLog.error(TAG,
											"sendCouponResopnse gen callback params error."
													+ e.getMessage());
								}
								QAdLog.debug(
										TAG,
										"sendCouponResopnse, js callback param: "
												+ postData.toString());
								// The JSON is put inside single quotes, so the page callback
								// receives it as a string to parse.
								injectJavaScript(callback + "('"
										+ postData.toString() + "')");
							}
						});
			}
		}
	}

	/**
	 * Forwards the URL unchanged.
	 */
	@AdJavascriptInterface
	@AdBasicInterface
	public void openCanvasAd(String url) {
		if (handler != null) {
			handler.openCanvasAd(url);
		}
	}
    
    public String getShareData() {
        return shareData;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * 检查页面是否已经加载完毕 return true页面加载完成/FALSE页面未完成
     */
    public boolean isPageReady() {
        // Ready means the DOM has been parsed ("interactive") or the whole page has loaded
        // ("complete"); "loading" or an empty state counts as not ready.
        return ("interactive".equalsIgnoreCase(this.lastPageState)
                || "complete".equalsIgnoreCase(this.lastPageState));
    }

    /**
     * 获取注入的JS
     */
    public String getInjectShareScript() {
        // A non-empty URL from the player config is returned in place of the built-in script.
        String jsUrl = "";
        if (AdConfigManager.getInstance().getPlayerConfig() != null) {
            jsUrl = AdConfigManager.getInstance().getPlayerConfig().url;
        }
        if (!TextUtils.isEmpty(jsUrl)) {
            return jsUrl;
        }

        // The fallback script reports the page state once, then scans the page's images 100 ms
        // later, so that setShareData receives an image URL or an empty string.
        StringBuilder jsBuilder = new StringBuilder();
        jsBuilder.append("if (!window.WeixinJSBridge1) {");
        jsBuilder.append("window.WeixinJSBridge1 = {};");
        jsBuilder.append("}");
        jsBuilder.append("window.WeixinJSBridge1.shareData = {};");
        jsBuilder.append("window.WeixinJSBridge1.init = function() {");
        jsBuilder.append("console.log('mraid:share init');");
        jsBuilder.append("window.WeixinJSBridge1.updatePageState();");
        jsBuilder.append("setTimeout(function() {");
        jsBuilder.append("WeixinJSBridge1.analyseImages();");
        jsBuilder.append("},100);");
        jsBuilder.append("};");
        jsBuilder.append("window.WeixinJSBridge1.analyseImages = function() {");
        jsBuilder.append("var results = [];");
        jsBuilder.append("var allImgs = document.getElementsByTagName('img');");
        jsBuilder.append("console.log('mraid:total imgs:' + allImgs.length);");
        jsBuilder.append("if (!allImgs || allImgs.length == 0) {");
        jsBuilder.append("WeixinJSBridge1.setShareData(1, '');");
        jsBuilder.append("}");
        // Looks at no more than the first 100 img elements, reloading each into a fresh Image so
        // that its loaded size can be read.
        jsBuilder.append("for (var i = 0; i < allImgs.length && i < 100; i++) {");
        jsBuilder.append("img = allImgs[i];");
        jsBuilder.append("var newImg = new Image();");
        jsBuilder.append("newImg.onload = function() {");
        jsBuilder.append("this.isLoaded = true;");
        jsBuilder.append("console.log('mraid:img load:' + this.isLoaded);");
        jsBuilder.append("var loadedCount = 0;");
        // Each load rescans the list in document order and stops at the first image not yet
        // loaded. The first loaded image is therefore picked only when every earlier one has
        // finished.
        jsBuilder.append("for (var j = 0; j < results.length; j++) {");
        jsBuilder.append("var res = results[j];");
        jsBuilder.append("console.log('mraid:img res:' + res.isLoaded + '-' + res.src);");
        jsBuilder.append("if (!res.isLoaded) {");
        jsBuilder.append("break;");
        jsBuilder.append("}");
        jsBuilder.append("loadedCount++;");
        jsBuilder.append("console.log('mraid:res imgs:' + res.width + '-' + res.height);");
        // Only images wider and taller than 290 pixels qualify. The first one found is sent as
        // type 1 share data, which setShareData(int, String) ranks below the thumbnail's type 100.
        jsBuilder.append("if (res.width > 290 && res.height > 290) {");
        jsBuilder.append("var obj = {};");
        jsBuilder.append("obj.img_url = res.src;");
        jsBuilder.append("WeixinJSBridge1.setShareData(1, JSON.stringify(obj));");
        jsBuilder.append("break;");
        jsBuilder.append("}");
        // When every scanned image has loaded and none qualified, an empty string is sent so the
        // native side still receives a type 1 answer.
        jsBuilder.append("if (loadedCount == results.length) {");
        jsBuilder.append("WeixinJSBridge1.setShareData(1, '');");
        jsBuilder.append("}");
        jsBuilder.append("}");
        jsBuilder.append("};");
        jsBuilder.append("newImg.src = img.src;");
        jsBuilder.append("results.push(newImg);");
        jsBuilder.append("}");
        jsBuilder.append("};");
        jsBuilder.append("window.WeixinJSBridge1.setShareData = function(type, data) {");
        // Builds the call description with single-quoted strings, which the org.json parser
        // accepts. Each send also reports the page state again.
        jsBuilder.append("var exp = \"{'method':'setShareData','types':['number','string'],'args':[\" + type + \",'\" + data + \"']}\"");
        jsBuilder.append(";console.log('mraid sharedata:type:' + type + ' exp:' + exp);");
        jsBuilder.append("prompt(exp);");
        jsBuilder.append("window.WeixinJSBridge1.updatePageState();");
        jsBuilder.append("};");
        jsBuilder.append("window.WeixinJSBridge1.updatePageState = function() {");
        jsBuilder.append("var exp = \"{'method':'updatePageState','types':['string'],'args':['\" + document.readyState + \"']}\";");
        jsBuilder.append("console.log('mraid updatePageState:state:' + exp);");
        jsBuilder.append("prompt(exp);");
        jsBuilder.append("};");
        // Starts the script as soon as it is evaluated.
        jsBuilder.append("window.WeixinJSBridge1.init();");
        return jsBuilder.toString();
    }
    
    /**
     * Required before any script can reach the page; a null wrapper is rejected.
     */
    public void setWebView(AdWebViewWrapper webWrapper) {
        if (webWrapper == null) {
            throw new IllegalArgumentException("webView null");
        }
        this.webViewWrapper = webWrapper;
    }

    /**
     * Every native-to-page message goes through here. Scripts sent before mraidLoaded, or with no
     * web view set, are dropped without queueing, so callbacks that fire early are lost.
     */
    protected void injectJavaScript(String javascript) {
        if (mraidReady) {
            if (webViewWrapper != null) {
                AdWebViewHelper.injectJavaScript(webViewWrapper, javascript);
            }
        }
    }

    public boolean isMraidReady() {
        return this.mraidReady;
    }

    /**
     * Called by the injected stub's last statement. It opens the gate that injectJavaScript
     * checks.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void mraidLoaded() {
        this.mraidReady = true;
    }

    /**** QAdScanListener ****/
    @Override
    public void onScanSuccess(QADExtraService.QAdScanInfo info) {
        // A null scan result counts as an empty string. In default mode, http and https URLs open
        // through viewMore and anything else goes to handleIntentUri; the page then receives
        // 'success' instead of the content. Otherwise the page receives the raw scanned text.
        String scanInfo = "";
        if (info != null && info.data != null) {
            scanInfo = info.data;
        }
        if (this.defaultScanAction) {
            if (scanInfo.startsWith("http://") || scanInfo.startsWith("https://")) {
                handler.viewMore(scanInfo);
            } else {
                handler.handleIntentUri(scanInfo);
            }
            fireScanFinished("");
        } else {
            fireScanFinished(scanInfo);
        }
    }

    @Override
    public void onScanFail(int scanType, String errMsg) {
        fireScanFailed(errMsg);
    }

    @Override
    public void onScanCancel() {
        fireScanCancel();
    }

    // /////////////////////////登录///////////////////////////////////////////////
    @Override
    public void onLoginFinish(boolean login, int loginResultType, int errCode, String cookiesInfo) {
        // Ignored unless login is true. Account info is refreshed from the service first. An
        // errCode of 0 reports success with the user info; any other code reports failure, passing
        // cookiesInfo as the reason.
        if (!login) {
            return;
        }
        updateAccountInfo("");
        String userInfo = getLoginUserInfo();
        if (errCode == 0) {
            fireLoginSuccess(loginResultType, userInfo);
        } else {
            fireLoginFailed(cookiesInfo);
        }
    }

    @Override
    public void onLogoutFinish(boolean logout, int type, int errCode) {
        if (!logout) {
            return;
        }
        // An empty argument makes updateAccountInfo read the current status from the service,
        // which after logout clears the stored cookie.
        updateAccountInfo("");
        fireLoginFailed("user logout");
    }

    @Override
    public void onLoginCancel(boolean cancel, int type) {
        if (!cancel) {
            return;
        }
        updateAccountInfo("");
        fireLoginFailed("user cancel");
    }

    // ///////////////////////////////////////////////////////////////////////////////
    public void stop() {
        // The destroyed event goes out before the flag is set, while the page can still receive
        // it. Recording is stopped only if startMic has set at least one callback name.
        if (isStopped) {
            return;
        }
        // 通知destroyed事件
        fireDestroyedEvent();
        // 停止语音识别
        if (!TextUtils.isEmpty(micRecordFailedCallback) || !TextUtils.isEmpty(micVolumeCallback)
                || !TextUtils.isEmpty(micRecordCallback)) {
            DsrManager.getInstance().stopRecord(false);
        }
        if (vib != null) {
            vib.cancel();
            vib = null;
        }

        isStopped = true;
    }

    /**
     * Deletes every file in the record folder, not just those from this bridge.
     */
    public void destory() {
        stop();
        // delete record files
        File f = new File(AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD + PATH_DIV);
        AdCoreUtils.deleteFile(f);
    }

    /**
     * Serves a stored script when the URL contains one of the keys. With several matching keys,
     * which one wins follows HashMap order, which is unspecified. The text is encoded as UTF-8
     * bytes; no match returns null.
     */
    public InputStream handleInterceptRequest(String url) {
        if (TextUtils.isEmpty(url) || interceptResonpses == null || interceptResonpses.size() <= 0) {
            return null;
        }
        try {
            for (Map.Entry<String, String> entry : interceptResonpses.entrySet()) {
                // Entries with empty script text are skipped, so the search continues to other
                // keys.
                if (url.indexOf(entry.getKey()) > -1 && !TextUtils.isEmpty(entry.getValue())) {
                    return new ByteArrayInputStream(entry.getValue().getBytes("UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            QAdLog.error(TAG, "generate inject js error: " + e);
        }
        return null;
    }

    /**************** Event ********************/
    public void fireLoginStatusChanged(String info) {
        // Only safe bridges send this event. JSONObject.quote turns the JSON into a JS string
        // literal for the page.
        if (isSafe) {
            injectJavaScript("window.mraidview.fireEvent('loginStatusChange'," + JSONObject.quote(info) + ");");
        }
    }

    public void fireDestroyedEvent() {
        injectJavaScript("window.mraidview.fireEvent('destroyed');");
    }

    public void fireReadyEvent() {
        injectJavaScript("window.mraidview.fireEvent('ready');");
    }

    /**
     * The info goes inside single quotes unescaped, so the page receives it as a string property
     * named after the property argument.
     */
    public void firePropertyEvent(String property, String info) {
        injectJavaScript("window.mraidview.fireEvent('property', {" + property + ":'" + info + "'});");
    }

    /**
     * notify web app info
     */
    public void fireSetAppContext(Context context) {
        // The context must be an Activity, because the package lookup casts it to one and that
        // cast failure is not caught here. The result arrives as a JSON string in the
        // setAppContext property, which the stub evaluates and returns from getAppContext.
        JSONObject object = new JSONObject();
        try {
            object.put("ip", AdCoreSystemUtil.getLocalIpAddress());
            PackageManager pm = context.getPackageManager();
            String appname = context.getApplicationInfo().loadLabel(pm).toString();
            object.put("appName", appname);
            try {
                PackageInfo packageInfo = pm.getPackageInfo(((Activity) context).getApplication().getPackageName(), 0);

                object.put("appVersion", packageInfo.versionName);
                object.put("buildVersion", packageInfo.versionCode);
                object.put("installTime", packageInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                QAdLog.error(TAG, e.getMessage());
            }
            object.put("TadChid", AdCoreSetting.getChid());
            object.put("device", "android");
            object.put("deviceVersion", Build.VERSION.RELEASE);
            object.put("androidVersion", Build.VERSION.SDK_INT);
            object.put("deviceInfo", AdCoreUtils.getDeviceInfo());
            object.put("domain", AdCoreSetting.CLIENT_DOMAIN);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        firePropertyEvent("setAppContext", object.toString());
    }

    // 进入后台
    public void fireApplicationResignActive() {
        // Calls the page's leaveApp hook inside try/catch, so pages that do not define window.main
        // throw nothing.
        StringBuilder jsBuilder = new StringBuilder();
        jsBuilder.append("try{");
        jsBuilder.append("window.main.leaveApp();");
        jsBuilder.append("}catch(e){}");
        injectJavaScript(jsBuilder.toString());
    }

    // 进入前台
    public void fireApplicationBecomeActive() {
        // Calls the page's backToApp hook inside try/catch, so pages that do not define
        // window.main throw nothing.
        StringBuilder jsBuilder = new StringBuilder();
        jsBuilder.append("try{");
        jsBuilder.append("window.main.backToApp();");
        jsBuilder.append("}catch(e){}");
        injectJavaScript(jsBuilder.toString());
    }

    /**
     * SDK支持的API列表
     * 
     * @return
     */
    public String[] getSupportedApis() {
        // Returns plain method names, one per indexed signature, so each vibrate overload adds
        // another vibrate entry.
        String[] apis = new String[jsMap.size()];
        int i = 0;
        for (Map.Entry<String, Method> entry : jsMap.entrySet()) {
            apis[i] = entry.getValue().getName();
            i++;
        }
        return apis;
    }

    /**
     * For an injected name of mraid the key is mraid.js, so any request URL containing mraid.js is
     * answered with the stub.
     */
    public String getImportKey() {
        return this.injectedName + ".js";
    }

    /**
     * Its String return value goes back to the page through getReturn as the result of the prompt
     * call.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public String getUserKey() {
        return handler.getUserKey();
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void getParams(String cb) {
        // The params text goes inside single quotes unescaped; a null from the handler is sent as
        // an empty string.
        String params = "";
        if (handler.getParams() != null) {
            params = handler.getParams();
        }

        injectJavaScript(cb + "('" + params + "')");
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void getRichdata(String cb) {
        // Extracts only the richdata value from the handler's params text, sending an empty string
        // when params are null.
        String richdata = "";
        if (handler.getParams() != null) {
            richdata = AdCoreUtils.getValueFromLink(handler.getParams(), "richdata");
        }

        injectJavaScript(cb + "('" + richdata + "')");
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void setObjectViewable(int pageIndex, boolean viewable) {
        handler.setObjectViewable(pageIndex, viewable);
    }

    // 登录/////////////////////////////
    @AdJavascriptInterface
    @AdBasicInterface
    @AdSafeInterface
    public void showLoginPanel(String from, String cb) {
        // Keeps cb so that fireLoginSuccess and fireLoginFailed can answer it later. Without a
        // service the page is told of failure at once, though only safe bridges send anything.
        if (adServiceHandler == null) {
            fireLoginFailed("internal error");
            return;
        }
        loginCallback = cb;
        adServiceHandler.showLoginPanel(handler.getActivity(), from);
    }

    @AdJavascriptInterface
    @AdBasicInterface
    @AdSafeInterface
    public void getLoginStatus(String cb) {
        // Stores the account's cookie and uin natively, but removes the cookie field before the
        // JSON reaches the page. A status that fails to parse is sent as an empty string.
        String accoutInfo = "";
        if (adServiceHandler != null && adServiceHandler.getLoginStatus() != null) {
            accoutInfo = adServiceHandler.getLoginStatus();
        }

        updateAccountInfo(accoutInfo);

        String jsonStr = "";
        if (!TextUtils.isEmpty(accoutInfo)) {
            try {
                JSONObject origin = new JSONObject(accoutInfo);
                if (origin.has("cookie")) {
                    origin.remove("cookie");
                }
                jsonStr = origin.toString();
            } catch (JSONException e) {
                QAdLog.error(TAG, e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(cb)) {
            injectJavaScript(cb + "('" + jsonStr + "')");
        }
    }

    // 扫一扫 /////////////////////////////////////
    @AdJavascriptInterface
    @AdBasicInterface
    public void scanQRCode(String type, String cb) {
        // Matches default without regard to case to choose native handling of the result in
        // onScanSuccess. The callback is kept for the fireScan methods.
        if (adServiceHandler == null) {
            return;
        }
        this.scanCallback = cb;

        this.defaultScanAction = type.equalsIgnoreCase("default");
        adServiceHandler.scanQRCode(handler.getActivity(), this);
    }

    // 分享///////////////////////////////////
    @AdJavascriptInterface
    @AdBasicInterface
    public void shareToWXFriend(String url, String imgUrl, String summary, String title, String cb) {
        // Registers this bridge for the service's share callback, which answers cb through
        // onShareCallback. The first argument to shareTo selects the share target.
        if (adServiceHandler == null) {
            return;
        }
        this.shareCallback = cb;
        adServiceHandler.registerShareListener(this);
        AdShareInfo info = new AdShareInfo(title, url, imgUrl, summary);
        adServiceHandler.shareTo(2, handler.getActivity(), info);
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void shareToWXTimeLine(String url, String imgUrl, String summary, String title, String cb) {
        // Same flow as shareToWXFriend, passing 3 to shareTo instead of 2.
        if (adServiceHandler == null) {
            return;
        }
        this.shareCallback = cb;
        adServiceHandler.registerShareListener(this);
        AdShareInfo info = new AdShareInfo(title, url, imgUrl, summary);
        adServiceHandler.shareTo(3, handler.getActivity(), info);
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void showSharePanel(String url, String imgUrl, String summary, String title, String cb) {
        // Page-facing form; hideExtra is always false here.
        this.showSharePanel(url, imgUrl, summary, title, false, cb);
    }

    /**
     * The hideExtra argument is not passed on to the service.
     */
    public void showSharePanel(String url, String imgUrl, String summary, String title, boolean hideExtra, String cb) {
        if (adServiceHandler == null) {
            return;
        }
        this.shareCallback = cb;
        adServiceHandler.registerShareListener(this);
        AdShareInfo info = new AdShareInfo(title, url, imgUrl, summary);
        adServiceHandler.showSharePanel(handler.getActivity(), info);
    }

    /**
     * Keeps a page function handle in place of a callback name. onShareCallback uses it only when
     * no string callback is stored.
     */
    public void showSharePanel(String url, String imgUrl, String summary, String title, JSCallbackFun jsCallbackFun) {
        if (adServiceHandler == null) {
            return;
        }
        this.shareCallbackFun = jsCallbackFun;
        adServiceHandler.registerShareListener(this);
        AdShareInfo info = new AdShareInfo(title, url, imgUrl, summary);
        adServiceHandler.showSharePanel(handler.getActivity(), info);
    }

    // 震动
    private Vibrator vib;

    /**
     * Stores the vibrator so stop can cancel it. The duration is in milliseconds.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void vibrate(int milliseconds) {
        vib = (Vibrator) AdCoreUtils.CONTEXT.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void vibrate(long[] pattern) {
        // A repeat of -1 plays the pattern once.
        vibrate(pattern, -1);
    }

    /**
     * Follows the Android Vibrator pattern rules: alternating off and on durations starting with a
     * delay, where repeat is the index to loop from or -1 for no loop.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void vibrate(long[] pattern, int repeat) {
        vib = (Vibrator) AdCoreUtils.CONTEXT.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }

    // 麦克风
    private String micRecordFailedCallback;
    /**
     * Page function given the current input volume, and the reason recording asks for volume
     * updates at all.
     */
    private String micVolumeCallback;
    /**
     * Page function that receives the recognized text or the base64 audio. An empty name makes
     * stop requests skip delivering the recording.
     */
    private String micRecordCallback;
    /**
     * Chooses between sending audio for recognition and returning raw base64 audio.
     */
    boolean needAudioReco = false;

    /**
     * The three arguments are page function names. When the permission is missing, recording
     * resumes in onRequestPermissionResult once it is granted.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void startMic(String error, String volume, String recoFile, boolean needAudioReco) {
        this.micRecordFailedCallback = error;
        this.micVolumeCallback = volume;
        this.micRecordCallback = recoFile;
        this.needAudioReco = needAudioReco;

        if (adServiceHandler.checkPermission(AdCoreUtils.CONTEXT, Manifest.permission.RECORD_AUDIO)) {
            startRecord();
        } else {
            adServiceHandler.requestPermission(handler.getActivity(), Manifest.permission.RECORD_AUDIO, this);
        }
    }

    /**
     * Results for other permissions are ignored. A denial is reported through the error callback
     * set by startMic.
     */
    @Override
    public void onRequestPermissionResult(String permissionName, boolean isGranted, boolean hasShownDialog) {
        if (!permissionName.equals(Manifest.permission.RECORD_AUDIO)) {
            QAdLog.info(TAG, "onRequestPermissionResult, permission not match, return.");
            return;
        }

        if (isGranted) {
            startRecord();
        } else {
            invokeRecordError(micRecordFailedCallback, "Cannot record: no record permission!");
        }
    }

    @Override
    public void onRequestPermissionEverDeny(String permissionName) {
        QAdLog.info(TAG, "onRequestPermissionEverDeny, permission = " + permissionName);
    }

    /**
     * Resets inline delivery for each new recording. The listener must be registered before
     * recording starts so that no status is missed. Volume updates are requested only when a
     * volume callback exists.
     */
    private void startRecord() {
        useInjectReturn = false;
        DsrManager.getInstance().setDsrStatusListener(this);
        DsrManager.getInstance().prepareRecord();
        DsrManager.getInstance().startRecord(!TextUtils.isEmpty(micVolumeCallback));

        if (needAudioReco) {
            DsrManager.getInstance().startAuthorization();
        }
    }

    /**
     * The message goes inside double quotes unescaped.
     */
    protected void invokeRecordError(String errCb, String msg) {
        injectJavaScript(errCb + "(\"" + msg + "\")");
    }

    /**
     * When true, recorded audio reaches the page through a script fetched from MIC_AUDIO_URL
     * instead of inline script.
     */
    boolean useInjectReturn = false;

    /**
     * Sets the delivery mode before stopping, since onRecordSuccess reads it when the audio
     * arrives.
     */
    private void stopMicrophone(boolean useInject) {
        useInjectReturn = useInject;
        DsrManager.getInstance().stopRecord(!TextUtils.isEmpty(micRecordCallback));
    }

    /**
     * Stops with inline delivery of the audio.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void endMic() {
        stopMicrophone(false);
    }

    /**
     * Passing true delivers the audio through the intercepted script URL.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void endMic(boolean useInject) {
        stopMicrophone(useInject);
    }

    /**
     * Sends an unquoted JS boolean to the page callback.
     */
    @AdJavascriptInterface
    @AdBasicInterface
    public void hasApp(String appName, String cb) {
        boolean hasApp = AdCoreUtils.isAppInstalled(AdCoreUtils.CONTEXT, appName);
        injectJavaScript(cb + "(" + (hasApp ? "true" : "false") + ")");
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void openApp(String appName) {
        AdCoreUtils.startApp(handler.getActivity(), appName);
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void removeRichAd() {
        handler.adRemoveRichAd();
    }

    @AdJavascriptInterface
    @AdBasicInterface
    public void viewMore(String viewUrl) {
        handler.viewMore(viewUrl);
    }

    // ///////////////////////JS///////////////////////////////

    // 注入JS
    public String getInjectScript() {
        // An empty injected name throws inside the try, so the error is logged and only the text
        // built so far, which is empty, is returned.
        StringBuilder injectJs = new StringBuilder();
        try {
            if (TextUtils.isEmpty(this.injectedName)) {
                throw new Exception("injected name can not be null");
            }

            injectJs.append("(function(){");
            // Installs the stub under the chosen global name and makes extend point back to the
            // stub itself.
            injectJs.append(("var mraidstub = window.$NAME$ = {};$NAME$.extend = mraidstub;").replace("$NAME$",
                    this.injectedName));
            injectJs.append(
                    ("$NAME$.EVENTS = {READY: 'ready', LOGIN_STATUS_CHANGE : 'loginStatusChange'};").replace("$NAME$",
                            this.injectedName));
            // Chains the assignments as stub.a = stub.b = ... = function(){}; so every indexed
            // name starts as one shared empty function.
            Iterator<Map.Entry<String, Method>> it = jsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Method> entry = it.next();
                injectJs.append("mraidstub.");
                injectJs.append(entry.getValue().getName());
                injectJs.append(" = ");
            }

            injectJs.append("function(){};");
            // 添加对调用的支持
            injectJs.append("var MraidBridge=window.MraidBridge={queue:[],"
                    + "invokeJSCallback:function(){var d=Array.prototype.slice.call(arguments,0);var c=d.shift();var e=d.shift();this.queue[c].apply(this,d);if(!e){delete "
                    + "this.queue[c]}}};");
            // Records each argument's type after the method name, naming arrays array. Each
            // function argument is stored in the queue and replaced by its queue index, which
            // invokeJavascriptInterface turns into a JSCallbackFun.
            injectJs.append("MraidBridge.invokeAndroid=function(){var f=Array.prototype.slice.call(arguments,0);var e=[];for(var h=1;h<f.length;h++){var c=f[h];var j=typeof "
                    + "c;if(j==\"object\"&&c instanceof Array){e[e.length]=\"array\";}else{e[e.length]=j;}if(j==\"function\"){var d=MraidBridge.queue.length;" + "MraidBridge.queue[d]=c;f[h]=d}}");
            // Sends the name, types and arguments as JSON through prompt. The answer is parsed as
            // the code/result envelope, and any code other than 200 throws in the page.
            injectJs.append("var methodname = f.shift();" + "var exp = JSON.stringify(({method: methodname,types: e,args: f}));" + "var g=JSON.parse(prompt(exp));"
                    + "if(g.code!=200){throw\"MraidBridge" + " call error, code:\"+g.code+\", message:\"+g.result}return g.result};");
            // 匹配所有对象
            injectJs.append("Object.getOwnPropertyNames(mraidstub).forEach(function(d){var c=mraidstub[d];if(typeof c===\"function\"){mraidstub[d]=function(){return "
                    + "MraidBridge.invokeAndroid.apply(mraidstub,[d].concat(Array.prototype.slice.call(arguments,0)))}}});");

            // Keeps one listener per event, so a later addEventListener for the same event
            // replaces the earlier listener.
            injectJs.append(
                    "var readyListener; var loginListener; var appContext; mraidstub.getAppContext = function(){return appContext;};mraidstub.addEventListener = function(event, "
                            + "listener){if (event == mraid.EVENTS['READY']) {readyListener = listener;}if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE']) {"
                            + "loginListener = listener;}};");
            // Handles the events fired from native code: setAppContext text is evaluated into
            // appContext, and the ready and loginStatusChange listeners are called with no
            // arguments.
            injectJs.append("window.mraidview = {};mraidview.fireEvent = function(event,args) {if (event == 'property' && args['setAppContext']!= undefined) {appContext = eval('(' "
                    + "+ args['setAppContext'] + ')');}if (event == mraid.EVENTS['READY'] && readyListener != undefined) {readyListener.apply();}if (event == "
                    + "mraid.extend.EVENTS['LOGIN_STATUS_CHANGE'] && loginListener != undefined) {" + "loginListener.apply();}};");

            // Tells native code the stub is live, which opens the gate in injectJavaScript.
            injectJs.append("mraidstub.mraidLoaded();})();");

            // Global helper that loads a script by URL through a new script tag; onRecordSuccess
            // uses it to fetch the audio script.
            injectJs.append(
                    "function loadscript(url){ console.log('loadscript:' + url); var script = document.createElement('script'); script.setAttribute('type','text/javascript');"
                            + " script.setAttribute('src',url); document.body.appendChild(script); }");

        } catch (Exception ex) {
            QAdLog.error(TAG, "init js error:" + ex.getMessage());
        }
        return injectJs.toString();
    }

    /**
     * Handle for a page function that the stub put in its queue, identified by its queue index.
     */
    public class JSCallbackFun {

        private int callbackIndex;

        public JSCallbackFun(int callbackIndex) {
            this.callbackIndex = callbackIndex;
        }

        public int getCallbackIndex() {
            return callbackIndex;
        }

        /**
         * String arguments are quoted as JSON string literals and all others use their string
         * form. The keep flag is always 0, so the page deletes the queued function after this
         * single call.
         */
        public void applyJSCallBackFunction(Object... params) {
            if (webViewWrapper == null) {
                QAdLog.error(TAG, "no web view to invoke js callback!");
                return;
            }

            StringBuilder paramsBuilder = new StringBuilder();

            for (Object param : params) {
                paramsBuilder.append(",");
                boolean isString = param instanceof String;
                if (isString) {
                    paramsBuilder.append(JSONObject.quote((String) param));
                } else {
                    paramsBuilder.append(String.valueOf(param));
                }
            }
            String js = String.format(CALLBACK_JS_FORMAT, "MraidBridge", this.callbackIndex, 0,
                    paramsBuilder.toString());
            QAdLog.debug("JsCallBack", js);
            injectJavaScript(js);
        }

    }

    // 注解
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.METHOD })
    public @interface AdBasicInterface {
    }

    /**
     * Methods carrying this are indexed only on a bridge constructed with isSafe true.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.METHOD })
    public @interface AdSafeInterface {
    }

    /**
     * initJsMap does not check this annotation; exposure depends only on AdBasicInterface and
     * AdSafeInterface.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.METHOD })
    public @interface AdJavascriptInterface {
    }

    /**
     * Builds the key that jsMap stores, using the same suffixes invokeJavascriptInterface derives
     * from the page's types. For example, setShareData(int, String) gives setShareData_N_S and
     * vibrate(long[], int) gives vibrate_[LN_N. All numeric primitives share _N, so overloads that
     * differ only in numeric type collide and the later one wins.
     */
    private String genJavaMethodSign(Method method) {
        StringBuffer signature = new StringBuffer(method.getName());
        Class<?>[] params = method.getParameterTypes();

        for (Class<?> clsLoop : params) {
            if (clsLoop == String.class) {
                signature.append("_S");
            } else if (clsLoop == String[].class) {
                signature.append("_[LS");
            } else if (clsLoop == long[].class) {
                signature.append("_[LN");
            } else if (clsLoop == int.class || clsLoop == long.class || clsLoop == float.class
                    || clsLoop == double.class) {
                signature.append("_N");
            } else if (clsLoop == boolean.class) { // boolean
                signature.append("_B");
            } else if (clsLoop == JSONObject.class) { // json
                signature.append("_O");
            } else if (clsLoop == JSCallbackFun.class) {
                signature.append("_F");
            } else {
                // 无需知道
                signature.append("_P");
            }
        }
        return signature.toString();
    }

    // ///////////////////////////调用native
    /**
     * 调用Javascript接口
     */
    public String invokeJavascriptInterface(String args) {
        // Returns the envelope string for the prompt call. Bad JSON, reflection failures and
        // exceptions thrown by the method become code 500 with a message, and missing method,
        // types or args keys also fail as JSON errors.
        if (TextUtils.isEmpty(args)) {
            return getReturn(args, 500, "call data empty");
        }
        try {
            JSONObject json = new JSONObject(args);
            String methodName = json.getString("method");
            JSONArray typesArray = json.getJSONArray("types");
            JSONArray ps = json.getJSONArray("args");
            StringBuffer signature = new StringBuffer(methodName);

            // Arguments are matched to types by position.
            int maxTimes = typesArray.length();
            Object[] params = new Object[maxTimes];
            // 数字参数的位置（每位为下标+1），找到方法后按实际参数类型转换
            int numIndex = 0;
            for (int i = 0; i < maxTimes; i++) {
                String type = typesArray.optString(i);
                if ("string".equals(type)) {
                    signature.append("_S");
                    params[i] = ps.isNull(i) ? null : ps.getString(i);
                } else if ("number".equals(type)) {
                    signature.append("_N");
                    // Packs positions as decimal digits holding index plus one. Types string,
                    // number, number give 0*10+2=2 and then 2*10+3=23, so this covers number
                    // arguments in positions 0 through 8.
                    numIndex = numIndex * 10 + i + 1;
                } else if ("boolean".equals(type)) {
                    signature.append("_B");
                    params[i] = ps.getBoolean(i);
                } else if ("object".equals(type)) {
                    signature.append("_O");
                    params[i] = ps.isNull(i) ? null : ps.getJSONObject(i);
                } else if ("array".equals(type)) {
                    if (ps.isNull(i)) {
                        params[i] = null;
                        continue;
                    }

                    // ["413754995","1297785749"]
                    String value = ps.getString(i);
                    // Reads the array's string form, strips the leading [" and trailing "], and
                    // splits on ",". ["12","34"] becomes the long array 12, 34. When any part
                    // fails to parse as a long, the parts stay a String array and the signature
                    // switches to _[LS.
                    if (value.length() > 3) {
                        String[] split = value.substring(2, value.length() - 2).split("\",\"");
                        try {
                            long[] realParam = new long[split.length];
                            for (int j = 0; j < split.length; j++) {
                                realParam[j] = Long.parseLong(split[j]);
                            }
                            signature.append("_[LN");
                            params[i] = realParam;
                        } catch (Exception e) {
                            signature.append("_[LS");
                            params[i] = split;
                        }
                    } else {
                        signature.append("_[LS");
                        params[i] = null;
                    }
                } else if ("function".equals(type)) {
                    signature.append("_F");
                    // The page sends the queue index in place of the function.
                    params[i] = new JSCallbackFun(ps.getInt(i));
                } else {
                    signature.append("_P");
                }
            }

            Method method = null;
            String signatureStr = signature.toString();
            method = jsMap.get(signatureStr);
            // 对象参数找不到时按字符串参数再匹配
            if (method == null) {
                method = jsMap.get(signatureStr.replace("_O", "_S"));
            }
            if (method == null) {
                return getReturn(args, 500, "not found method(" + signatureStr + ") with valid parameters");
            }

            // Number values are converted only now, because the target's declared type (int, long
            // or otherwise double) decides the conversion.
            if (numIndex > 0) {
                Class<?>[] paramsType = method.getParameterTypes();
                while (numIndex > 0) {
                    // Reads the lowest digit. 23 gives 23-20-1=2, then 2 gives 2-0-1=1, so
                    // positions 2 and 1 are filled.
                    int i = numIndex - numIndex / 10 * 10 - 1;
                    Class<?> c = paramsType[i];
                    if (c == int.class) {
                        params[i] = ps.getInt(i);
                    } else if (c == long.class) {
                        params[i] = Long.parseLong(ps.getString(i));
                    } else {
                        params[i] = ps.getDouble(i);
                    }
                    numIndex = numIndex / 10;
                }
            }

            // 运行方法
            Object result = method.invoke(this, params);

            // A void method returns null, giving {"code": 200, "result": null}.
            return getReturn(args, 200, result);
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                return getReturn(args, 500, "method execute error:" + e.getCause().getMessage());
            }
            return getReturn(args, 500, "method execute error:" + e.getMessage());
        } catch (JSONException e) {
            if (e.getCause() != null) {
                return getReturn(args, 500, "method execute error:" + e.getCause().getMessage());
            }
            return getReturn(args, 500, "method execute error:" + e.getMessage());
        } catch (IllegalAccessException e) {
            if (e.getCause() != null) {
                return getReturn(args, 500, "method execute error:" + e.getCause().getMessage());
            }
            return getReturn(args, 500, "method execute error:" + e.getMessage());
        }
    }

    /**
     * 返回结果封装标准返回
     * 
     * @param json
     * @param code
     * @param result
     * @return <p>
     *         Example:<code>{"code": 200, "result": "data"}</code> <br>
     *         Example:<code>{"code": 500, "result": null}</code> <br>
     */
    private String getReturn(String json, int code, Object result) {
        String returnStr;

        // Strings become JSON string literals, while numbers, booleans and JSONObjects use their
        // text form. Any other type becomes the bare word undefined, which the page's JSON.parse
        // cannot read.
        if (result == null) {
            returnStr = "null";
        } else if (result instanceof String) {
            returnStr = JSONObject.quote((String) result);
        } else if (result instanceof Integer || result instanceof Long || result instanceof Boolean
                || result instanceof Float || result instanceof Double || result instanceof JSONObject) {
            returnStr = String.valueOf(result);
        } else {
            returnStr = "undefined";
            QAdLog.error(TAG, "UnSupported return format");
        }

        String back = String.format(RETURN_RESULT_FORMAT, code, returnStr);
        QAdLog.debug(TAG, injectedName + " call json: " + json + " result:" + back);
        return back;
    }

    // 分享
    @Override
    public void onShareCallback(int shareTo, int code) {
        // 回调
        if (webViewWrapper == null) {
            // Only logs; the callbacks below still go through injectJavaScript, which checks the
            // wrapper itself.
            QAdLog.error(TAG, "no web view to invoke js callback!");
        }

        // Only codes 0 through 4 are reported to the page; every code still reaches the handler
        // below when JsCompat names an action for it.
        switch (code) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4: {
            JSONObject result = new JSONObject();
            try {
                // A shareTo of -1 leaves out the type field.
                if (shareTo != -1) { // 未定类型不填type
                    result.put("type", JsCompat.convertShareType(shareTo));
                }
                result.put("response", JsCompat.convertShareAction(code));
                // A stored callback name takes precedence over a function handle.
                if (shareCallback != null) {
                    injectJavaScript(shareCallback + "('" + result.toString() + "')");
                } else if (shareCallbackFun != null) {
                    shareCallbackFun.applyJSCallBackFunction(result.toString());
                }
            } catch (JSONException e) {
                QAdLog.error(TAG, e);
            }
        }
            break;
        default:
            break;
        }

        // valueOf throws unless the JsCompat strings exactly match the ShareAction and ShareItem
        // constant names. An empty item name is passed as null.
        String actionName = JsCompat.convertShareAction(code);
        if (!TextUtils.isEmpty(actionName)) {
            String itemName = JsCompat.convertShareType(shareTo);
            handler.callbackShareStatus(AdServiceListener.ShareAction.valueOf(actionName),
                    TextUtils.isEmpty(itemName) ? null : AdServiceListener.ShareItem.valueOf(itemName));
        }
    }

    private void updateAccountInfo(String accountInfo) {
        // An empty argument means the current status is read from the service; if it is still
        // empty nothing changes.
        if (TextUtils.isEmpty(accountInfo) && adServiceHandler != null) {
            accountInfo = adServiceHandler.getLoginStatus();
        }
        if (TextUtils.isEmpty(accountInfo)) {
            return;
        }
        try {
            JSONObject acc = new JSONObject(accountInfo);
            String accCookie = "";
            // A missing isLogin key throws and skips all updates. When isLogin is false the stored
            // cookie becomes empty, which is how logout clears it.
            boolean isLogin = acc.getBoolean("isLogin");
            if (isLogin && acc.getString("cookie") != null) {
                accCookie = acc.getString("cookie");
            }
            AdCoreStore.getInstance().setLoginCookie(accCookie);
            AdCoreUtils.handleLoginCookie(accCookie);

            String uin = "";
            // The info value is read as text and parsed again as JSON; the uin resets to empty
            // when it is absent.
            if (acc.has("info")) {
                String oInfo = acc.getString("info");
                if (oInfo != null && !TextUtils.isEmpty(oInfo)) {
                    JSONObject jsonInfo = new JSONObject(oInfo);
                    uin = jsonInfo.optString("uin", "");
                }
            }
            AdCoreStore.getInstance().setUin(uin);

            // Only safe bridges push the cookie to the handler; the store and AdCoreUtils get it
            // either way.
            if (isSafe) {
                handler.updateLoginCookie(accCookie);
            }
        } catch (JSONException e) {
            QAdLog.error(TAG, e.getMessage());
        }
    }

    /**
     * An empty result, as in default scan mode, is reported as 'success'. Otherwise the scanned
     * text is sent quoted.
     */
    protected void fireScanFinished(String result) {
        if (!TextUtils.isEmpty(scanCallback)) {
            if (TextUtils.isEmpty(result)) {
                injectJavaScript(scanCallback + "('success')");
            } else {
                injectJavaScript(scanCallback + "(" + JSONObject.quote(result) + ")");
            }
        }
    }

    /**
     * Prefixes the error with scan failed: and quotes it, so it reaches the page as one string.
     */
    protected void fireScanFailed(String error) {
        if (!TextUtils.isEmpty(scanCallback)) {
            injectJavaScript(scanCallback + "(" + JSONObject.quote("scan failed:" + error) + ")");
        }
    }

    protected void fireScanCancel() {
        if (!TextUtils.isEmpty(scanCallback)) {
            injectJavaScript(scanCallback + "('scan cancel')");
        }
    }

    /**
     * Nothing happens on an unsafe bridge. The panel's callback gets 'success' and then the login
     * event carries the status, account type and user info.
     */
    protected void fireLoginSuccess(int accountType, String userInfo) {
        if (!isSafe) {
            return;
        }

        if (loginCallback != null) {
            injectJavaScript(loginCallback + "('success')");
        }

        JSONObject result = new JSONObject();
        try {
            result.put("status", "success");
            result.put("isLogin", true);
            result.put("accountFrom", JsCompat.convertLoginType(accountType));
            result.put("info", userInfo);
        } catch (JSONException e) {
            QAdLog.error(TAG, e.getMessage());
        }
        fireLoginStatusChanged(result.toString());
    }

    /**
     * Nothing happens on an unsafe bridge. The panel's callback gets 'failed' and then the login
     * event carries the reason with isLogin false.
     */
    protected void fireLoginFailed(String reason) {
        if (!isSafe) {
            return;
        }

        if (loginCallback != null) {
            injectJavaScript(loginCallback + "('failed')");
        }

        JSONObject result = new JSONObject();
        try {
            result.put("status", "failed");
            result.put("errorMessage", reason);
            result.put("isLogin", false);
        } catch (JSONException e) {
            QAdLog.error(TAG, e.getMessage());
        }
        fireLoginStatusChanged(result.toString());
    }

    // --------------------- 录音回调函数 -----------------------------
    @Override
    public void onAuthorized(boolean isSuccess) {
    }

    /**
     * For recognition, the audio goes to DsrManager only after authorization has succeeded;
     * otherwise the error callback receives token failed.
     */
    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam record, byte[] data) {
        if (needAudioReco) {
            if (DsrManager.getInstance().isAuthorized()) {
                DsrManager.getInstance().doThinking(record, data);
            } else {
                invokeRecordError(micRecordFailedCallback, "token failed");
            }
        } else {
            if (data != null && data.length != 0) {
                // NO_WRAP keeps the base64 on one line, so it fits inside a single JS string
                // literal.
                String base64Record = Base64.encodeToString(data, Base64.NO_WRAP);

                if (TextUtils.isEmpty(base64Record)) {
                    invokeRecordError(micRecordFailedCallback, "Cannot record: error reading record file!");
                }

                // Send Record data encode base64
                if (useInjectReturn) {
                    // Overwrites any previous audio script, so the page's loadscript request for
                    // this URL is answered by handleInterceptRequest with the latest recording.
                    String injectJs = "var data = \"" + base64Record + "\";" + micRecordCallback + "(data);";
                    interceptResonpses.put(MIC_AUDIO_URL, injectJs);
                    injectJavaScript("loadscript(\"" + MIC_AUDIO_URL + "\")");
                } else {
                    injectJavaScript(micRecordCallback + "(\"" + base64Record + "\")");
                }
            } else {
                invokeRecordError(micRecordFailedCallback, "Cannot record: error reading record file!");
            }
        }

    }

    /**
     * Sends the service's message to the error callback; the error code is not passed on.
     */
    @Override
    public void onRecordFailed(String errorCode, String msg) {
        invokeRecordError(micRecordFailedCallback, msg);
    }

    /**
     * Fake script URL used only as an intercept key; requests containing it are answered from
     * interceptResonpses.
     */
    private static final String MIC_AUDIO_URL = "http://audiodata.js";

    /**
     * Only the first recognition result's text is sent, inside double quotes; no results or empty
     * text becomes an error.
     */
    @Override
    public void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> result) {
        String re = "";
        if (result != null && result.size() > 0) {
            re = result.get(0).text;
        }
        if (!TextUtils.isEmpty(re)) {
            injectJavaScript(micRecordCallback + "(\"" + re + "\")");
        } else {
            invokeRecordError(micRecordFailedCallback, "empty recognize result");
        }
    }

    @Override
    public void onDsrFailed(String errCode, String des) {
        invokeRecordError(micRecordFailedCallback, des);
    }

    /**
     * Formats the volume to two decimals, so 0.5 is sent as callback(0.50).
     */
    @Override
    public void onDsrVolumeUpdate(double volume) {
        injectJavaScript(String.format(micVolumeCallback + "(%.2f)", volume));

    }

    /**
     * Stops the same way endMic does; the audio is delivered only when a record callback was set.
     */
    @Override
    public void onRecordTimeOut() {
        DsrManager.getInstance().stopRecord(!TextUtils.isEmpty(micRecordCallback));
    }

    /**
     * Reads the status from the environment's service handler rather than adServiceHandler. The
     * info object is returned as JSON text, or an empty string when it is missing or the status
     * does not parse.
     */
    private String getLoginUserInfo() {
        String loginInfo = AdEnvironment.getServiceHandler().getLoginStatus();
        try {
            JSONObject loginJson = new JSONObject(loginInfo);
            JSONObject userInfo = loginJson.optJSONObject("info");
            if (userInfo != null) {
                return userInfo.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Host-side operations the bridge needs: navigation, the current activity, ad parameters,
     * cookies, and page-ready, coupon and share notifications.
     */
    public interface Handler {

        boolean handleIntentUri(String intentUri);

        void viewMore(String url);

        Activity getActivity();

        String getUserKey();

        void setObjectViewable(int pageIndex, boolean viewable);

        String getParams();

        void updateLoginCookie(String cookie);

        void adRemoveRichAd();

        void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item);

        void notifyPageReady();
        
        void onGetWechatCoupon();
        
        void openCanvasAd(String url);
    }
}
