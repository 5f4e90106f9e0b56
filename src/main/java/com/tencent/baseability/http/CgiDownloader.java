/*
 * Adapts the SDK's CGI and download hooks onto HttpAbility: doCgiReq unpacks the request Bundle
 * and picks GET or POST, and onDownload hands the file transfer to HttpAbility.downloadFile.
 */
package com.tencent.baseability.http;

import android.os.Bundle;
import android.util.Log;

import com.tencent.commoninterface.DownloadCallback;
import com.tencent.intervideo.nowproxy.CustomCgi;
import com.tencent.intervideo.nowproxy.CustomizedDownloader;
import com.tencent.qqinterface.CommonCallback;

public class CgiDownloader extends CustomizedDownloader implements CustomCgi {

    /**
     * Eagerly created shared instance returned by getInstance.
     */
    public static CgiDownloader instance = new CgiDownloader();

    public static CgiDownloader getInstance() {
        return instance;
    }

    @Override
    public void doCgiReq(Bundle bundle, CommonCallback<Bundle> callback) {
        String url = bundle.getString("url");
        String params = bundle.getString("params");
        String reqType = bundle.getString("req_type");
        String cookie = bundle.getString("cookie");

        Log.i("NowSdk|DefaultHttp", "doCgiReq-----params = " + params
                + "reqType = " + reqType + "url = " + url);

        // Only the exact string "Get" selects GET; any other value, including a missing req_type,
        // is sent as POST with params as the form body.
        if ("Get".equals(reqType)) {
            Log.i("NowSdk|DefaultHttp", "doCgiReq----Use Get Method");
            // HttpAbility posts its result to the main looper, so callback.onResult runs on the
            // main thread on both branches.
            HttpAbility.instance.httpGetSimple(url, cookie, params, new HttpCallback() {
                @Override
                public void onResult(Bundle bundle) {
                    callback.onResult(bundle);
                }
            });
        } else {
            Log.i("NowSdk|DefaultHttp", "doCgiReq----Use Post Method");

            HttpAbility.instance.httpPost(url, cookie, params, new HttpCallback() {
                @Override
                public void onResult(Bundle bundle) {
                    Log.i("NowSdk|DefaultHttp", "doCgiReq----result = " + bundle.getString("result"));
                    callback.onResult(bundle);
                }
            });
        }
    }

    @Override
    public void onDownload(boolean isMultiThread, String url, String path, Bundle bundle, DownloadCallback callback) {
        // The transfer runs on the file thread handler; progress and the final result reach
        // callback on the main thread.
        HttpAbility.instance.downloadFile(url, path, callback);

    }
}
