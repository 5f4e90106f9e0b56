/*
 * Exposes methods to web pages by delegating to two helpers built in the constructor. The
 * @UnicomJsApiMethod auth and invoke overloads all go to one WebJsInterface, so a successful auth
 * carries over to later invoke calls on this instance. getCarrierInfos, getCarrierEnableState and
 * getJsHomeUrl go to a CarrierJsInterface. invoke can only reach a handler after
 * registerUnicomInterface has been called.
 */
package com.tencent.videolite.android.business.webview.carrier.jsapi;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.UnicomJsApiMethod;
import com.tencent.videolite.android.business.webview.carrier.js.CarrierJsInterface;
import com.tencent.videolite.android.business.webview.carrier.js.UnicomInterface;
import com.tencent.videolite.android.business.webview.carrier.js.WebJsInterface;
import com.tencent.videolite.android.webview.H5CommonJsApi;

public class CarrierJsApi extends H5CommonJsApi implements GetJsHomeUrl {

    /**
     * There is one instance per CarrierJsApi, so its authentication flag lasts as long as this
     * object.
     */
    private WebJsInterface unicomWebJsInterface;
    private CarrierJsInterface carrierJsInterface;

    public CarrierJsApi(Activity context) {
        super(context);
        unicomWebJsInterface = new WebJsInterface();
        carrierJsInterface = new CarrierJsInterface();
    }

    @UnicomJsApiMethod
    public int auth(String str, String str2) {
        return unicomWebJsInterface.auth(str, str2);
    }

    @UnicomJsApiMethod
    public String invoke(String str) {
        return unicomWebJsInterface.invoke(str);
    }

    @UnicomJsApiMethod
    public String invoke(String str, String arg) {
        return unicomWebJsInterface.invoke(str, arg);
    }

    @UnicomJsApiMethod
    public String invoke(String str, String arg0, String arg1) {
        return unicomWebJsInterface.invoke(str, arg0, arg1);
    }

    public void registerUnicomInterface(UnicomInterface unicomInterface) {
        // Does not touch the authentication state held by the helper.
        unicomWebJsInterface.registerUnicomInterface(unicomInterface);
    }

    @JsApiMethod
    public void getCarrierInfos(JsCallback callback) {
        carrierJsInterface.getCarrierInfos(callback);
    }

    @JsApiMethod
    public void getCarrierEnableState(JsCallback callback) {
        carrierJsInterface.getCarrierEnableState(callback);
    }


    @Override
    public String getJsHomeUrl() {
        return carrierJsInterface.getJsHomeUrl();
    }
}
