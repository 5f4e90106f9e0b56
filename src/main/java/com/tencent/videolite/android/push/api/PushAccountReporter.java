/*
 * Reports a push channel registration to a stats endpoint and turns the request's outcome into a
 * registration result for PushConnectionManager. reportAccount posts the work to the config's
 * executor. There, buildQueryParams builds the query from PushConfig values, the registration id
 * and an optional extra fragment, and the config's RequestSender sends it. SimplePushContext must
 * be initialised first, because both methods read its config.
 */
package com.tencent.videolite.android.push.api;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.utils.UrlCodec;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.request.ResultCallback;

public class PushAccountReporter {

    public static void reportAccount(final String regId, final PushConnectType type, final String run) {
        // The request is built and sent on the executor from getEnvironment, so the caller returns
        // at once and the result arrives later through the callback.
        SimplePushContext.getInstance().getConfig().getEnvironment().post(new Runnable() {
            @Override
            public void run() {
                final PushConfig config = SimplePushContext.getInstance().getConfig();
                String urlContent = buildQueryParams(regId, type, run);
                // The debug flag picks the test or the live report path. The query from
                // buildQueryParams starts with '&', so it comes directly after '?'.
                String url = "https://stats.notify.example/"
                        + (SimplePushContext.getInstance().getConfig().isDebug() ? "ureportTest" : "ureport")
                        + "/reportmiid?" + urlContent;
                config.getRequester().send(url, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        PushConnectionManager.getInstance().onRegisterSuccess(type, regId);
                    }

                    @Override
                    public void onFailure(String error) {
                        PushConnectionManager.getInstance().onRegisterFailed(type, error);
                    }
                });
                // 只记录地址，不记录带设备标识和regid的参数
                TraceLog.trace("PushAccountManager", "", "register account sendRequest"
                        + url.substring(0, url.indexOf('?')));
            }
        });

    }


    /**
     * Each parameter is written with a leading '&'. Only regId is URL-encoded, and a null encoding
     * becomes an empty value. A non-empty run is appended as raw query text and gets a '&' if it
     * lacks one: run "a=1" ends the string with "&a=1", while "&a=1" is added unchanged. A null or
     * empty run adds nothing.
     */
    private static String buildQueryParams(String regId, PushConnectType type, String run) {
        PushConfig config = SimplePushContext.getInstance().getConfig();
        StringBuilder builder = new StringBuilder();
        builder.append("&thirdtype=").append(type.getValue());
        builder.append("&appid=").append(config.getAppId());
        builder.append("&guid=").append(config.getGuid());
        String encodedRegId = UrlCodec.encode(regId);
        builder.append("&regid=").append(encodedRegId == null ? "" : encodedRegId);
        builder.append("&appver=").append(config.getAppVersion());
        builder.append("&imei=").append(config.getImei());
        builder.append("&imsi=").append(config.getImsi());
        builder.append("&osver=").append(Build.VERSION.RELEASE);

        if (!TextUtils.isEmpty(run)) {
            if (!run.startsWith("&")) {
                builder.append("&");
            }
            builder.append(run);
        }
        return builder.toString();
    }


}
