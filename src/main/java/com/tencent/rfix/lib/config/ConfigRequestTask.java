/*
 * Builds a config-pull request from the app parameters and cached state, POSTs it as JSON over
 * HttpURLConnection, parses the reply and hands the result to the callback. run drives the order
 * createRequest, then fetchConfig, then callback.onResponse. createRequest reads the cookie and
 * the last client-info MD5 from the callback's cache, and asks for a forced rematch when a freshly
 * computed MD5 differs. The encryption flag lives in the SharedPreferences file
 * "rfix_config_encrypt": it is read when a request is built and overwritten from each parsed
 * response's nextEncrypted, so each reply decides how the next request is sent.
 */
package com.tencent.rfix.lib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.rfix.loader.debug.RFixDebug;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchFileUtils;
import com.tencent.rfix.loader.utils.PatchMD5Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import jr.HttpConnectionUtils;

import com.tencent.rfix.lib.RFixParams;

import zq.ConfigCache;
import zq.ConfigResponse;
import zq.LightInteractiveView;

/**
 * The task of the config pull send to the server.
 */
public class ConfigRequestTask implements Runnable {

    private static final String TAG = "RFix.ConfigRequestTask";

    public final Context context;
    public final boolean autoUpdate;
    public final RFixParams configInfo;
    public final LightInteractiveView callback;

    /**
     * constructors.
     *
     * @param context    context.
     * @param autoUpdate is the auto update.
     * @param configInfo the config param.
     * @param callback   the callback use for config to update.
     */
    public ConfigRequestTask(Context context, boolean autoUpdate, RFixParams configInfo, LightInteractiveView callback) {
        this.context = context;
        this.autoUpdate = autoUpdate;
        this.configInfo = configInfo;
        this.callback = callback;
    }

    /**
     * get the forceRematch flag.
     *
     * @param last          the request.
     * @param ClientInfoMD5 old client info md5
     * @return is forceRematch.
     */
    public final boolean isForceRematch(ConfigRequest last, String ClientInfoMD5) {
        // Side effect: the new digest is stored on the request, so the request's fields must
        // already be set before this call, as createRequest does. TextUtils.equals treats two
        // nulls as equal, so a null cached MD5 (no cache yet) forces a rematch whenever a digest
        // is produced.
        last.clientInfoMD5 = PatchMD5Utils.getMD5(last.buildClientInfo().toString().getBytes());
        RFixLog.i(TAG, String.format("forceRematch lastClientInfoMD5=%s newClientInfoMD5=%s",
                ClientInfoMD5, last.clientInfoMD5));
        return !TextUtils.equals(ClientInfoMD5, last.clientInfoMD5);
    }

    public final boolean isConfigEncrypted() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("rfix_config_encrypt", Context.MODE_PRIVATE);
        // With no stored value, as on a first run, the default true makes requests encrypted.
        return sharedPreferences.getBoolean("key_config_encrypt", true);
    }

    /**
     * Build a request via input parameters.
     *
     * @return The request.
     */
    public ConfigRequest createRequest() {
        String cookie = null;
        String clientInfoMD5 = null;
        // The cache may be null, in which case the cookie and MD5 stay null and the request
        // carries no cookie.
        ConfigCache configCache = callback.getCache();
        if (configCache != null) {
            cookie = configCache.cookie;
            clientInfoMD5 = configCache.lastClientInfoMd5;
        }
        ConfigRequest last = new ConfigRequest();
        last.uin = configInfo.userId;
        last.appId = configInfo.appId;
        last.appKey = configInfo.appKey;
        last.appVersion = RFixParams.getAppVersion(context, configInfo);
        last.osType = 1;
        last.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Must run after appVersion and osVersion are set, because the digest is built from the
        // request's client info.
        boolean forceRematch = isForceRematch(last, clientInfoMD5);
        ConfigRequest.Type type = new ConfigRequest.Type();
        type.type = 1;
        type.cookie = cookie;
        type.forceRematch = forceRematch;
        last.addType(type);

        last.encrypted = isConfigEncrypted();

        // The test environment is chosen by a debug switch, not by RFixParams.
        last.useTestEnv = RFixDebug.isChecked("key_config_test_env");
        return last;
    }

    /**
     * Build a response from the server.
     *
     * @param request The request object of the user.
     * @return The response object of the pull.
     */
    public ConfigResponse fetchConfig(ConfigRequest request) {
        // Request url
        if (request == null) {
            // A null response reaches run, which logs it and never calls the callback.
            return null;
        }
        URL requestURL;
        String responseText = null;
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        int responseCode = 0;
        int errCode = 0;
        Exception exception = null;
        ConfigResponse response = null;
        try {
            requestURL = new URL(request.getSpec());
            conn = (HttpURLConnection) requestURL.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            // Both timeouts are 15 seconds; a timeout is caught below and becomes error code
            // -1001.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            out = conn.getOutputStream();
            // requestBody
            request.httpBody = request.getHttpBody(context);
            // The body is kept on the request, and run attaches the request to the response, so
            // the sent bytes stay reachable from the result.
            out.write(request.httpBody);
            // request
            responseCode = conn.getResponseCode();
            RFixLog.i(TAG, String.format("getConfigResponse requestURL=%s", requestURL.getHost()));
            RFixLog.i(TAG, String.format("getConfigResponse responseCode=%s", responseCode));
            // On a non-200 status, responseText stays null but parse is still called with it; if
            // parse returns null, the -1002 error response below keeps the HTTP status. On 200,
            // responseCode is reset to 0.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // http status code invalid
                errCode = -1002;
            } else {
                // only a failed status code is reported with a failed response
                responseCode = 0;
                // response
                in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    // Every line, including the last, gets "\r\n" appended, so the text differs
                    // from the raw body in its line endings.
                    sb.append("\r\n");
                }
                responseText = sb.toString();
            }
            // parse
            response = ConfigResponse.parse(responseText, request.encrypted, context);
        } catch (SocketTimeoutException e) {
            // socket timeout
            errCode = -1001;
            RFixLog.e(TAG, "getConfigResponse timeout!", e);
            exception = e;
        } catch (Exception e) {
            // request failed
            errCode = -1009;
            RFixLog.e(TAG, "getConfigResponse fail!", e);
            exception = e;
        } finally {
            // Runs on success and on failure, so the connection and both streams are released even
            // after a timeout.
            HttpConnectionUtils.disconnect(conn);
            PatchFileUtils.closeQuietly(out);
            PatchFileUtils.closeQuietly(in);
        }
        // remember whether the next request should be encrypted
        if (response != null) {
            // Only a parsed response updates the flag; failed requests leave the previous setting
            // in place.
            setConfigEncrypt(response.nextEncrypted);
        }

        // A 200 reply that parse turns into null leaves errCode at 0, so null is returned. A
        // timeout before the status arrives gives errorCode -1001 and responseCode 0.
        if (response == null && errCode != 0) {
            response = new ConfigResponse();
            response.errorCode = errCode;
            response.errorMessage = "http request fail.";
            response.responseCode = responseCode;
        }
        if (response != null) {
            // Parsed and synthesized responses alike carry the caught exception and the raw text,
            // both null on a clean 200.
            response.exception = exception;
            response.responseText = responseText;
        }
        return response;
    }

    public final void setConfigEncrypt(boolean isNextEncrypted) {
        RFixLog.i(TAG, "setConfigEncrypt isNextEncrypted=" + isNextEncrypted);
        SharedPreferences sharedPreferences = context.getSharedPreferences("rfix_config_encrypt", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // apply writes asynchronously, so the new value is in memory at once but may not yet be on
        // disk.
        edit.putBoolean("key_config_encrypt", isNextEncrypted).apply();
    }

    @Override
    public void run() {
        try {
            // prepare
            ConfigRequest request = createRequest();
            // config pull
            ConfigResponse response = fetchConfig(request);
            if (response == null) {
                RFixLog.e(TAG, "ConfigUpdateTask config response is null!");
                return;
            }
            // The request and autoUpdate are attached here so the callback can see what was sent
            // and how to proceed.
            response.request = request;
            response.autoUpdate = autoUpdate;
            // auto process patch
            callback.onResponse(response);
        } catch (Exception exception) {
            // This also catches exceptions thrown from callback.onResponse, so a failing callback
            // is only logged.
            RFixLog.e(TAG, "ConfigUpdateTask exception!", exception);
        }
    }


}
