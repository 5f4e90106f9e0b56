/*
 * Lets an object report a home URL string; CarrierJsApi implements it.
 */
package com.tencent.videolite.android.business.webview.carrier.jsapi;

public interface GetJsHomeUrl {

    String getJsHomeUrl();

}
