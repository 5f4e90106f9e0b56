/*
 * Performs one blocking HTTP DNS fetch through the shared OkHttp client and returns the HTTP code
 * with the parsed host mapping. A missing parameter or URL gives a result with code -100 and no
 * network call. Exceptions are turned into a code by VBHttpResultCode, using the network state
 * read before the call. A wake lock is held for the call, and it is released, along with closing
 * the response, in finally.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class VBHttpDnsRequest {
    private static final String TAG = "VBIPExchanger_VBHttpDnsRequest";

    private final VBHttpDnsParser mVBHttpDnsParser;
    public VBHttpDnsRequestParam mVBHttpDnsRequestParam;
    private final VBHttpResult mParamEmptyResult;
    private final IVBNetStateService mVBNetStateService;

    public VBHttpDnsRequest(final VBHttpDnsRequestParam param) {
        mVBHttpDnsRequestParam = param;
        mVBHttpDnsParser = new VBHttpDnsParser();
        // One shared -100 result reused by both early returns.
        mParamEmptyResult = new VBHttpResult<>(-100, null);
        mVBNetStateService = RAFT.get(IVBNetStateService.class);
    }

    /**
     * Blocks on network I/O, so it must run off the main thread.
     */
    @WorkerThread()
    public VBHttpResult sendRequestSync(boolean enableHttps, final List<String> domains) {
        if (mVBHttpDnsRequestParam == null) {
            VBExchangerLog.e(TAG, "sendRequestSync fail, request param empty");
            return mParamEmptyResult;
        }

        final String httpUrl = mVBHttpDnsRequestParam.getUrl(enableHttps, domains);
        if (TextUtils.isEmpty(httpUrl)) {
            VBExchangerLog.e(TAG, "sendRequestSync fail, url empty");
            return mParamEmptyResult;
        }

        int httpCode;
        // Captured before the request so error mapping reflects the network at the start.
        NetTypeState activeNetState = mVBNetStateService.getActiveNetTypeState();
        PowerManager.WakeLock wakeLock = VBWakeLockHelper.acquire();
        Map<String, IPAddressList> hostToIPMapping = null;
        Response response = null;
        try {
            Request request = new Request.Builder().url(httpUrl).build();
            Call call = VBOkHttpClient.getInstance().getHttpClient().newCall(request);
            VBExchangerLog.i(TAG, "sendRequestSync start");
            response = call.execute();
            VBExchangerLog.i(TAG, "sendRequestSync end response:" + response);
            // Non-200 codes are kept, and the body is still decrypted and parsed.
            httpCode = response.code();

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                VBExchangerLog.e(TAG, "sendRequestSync fail, responseBody empty");
                // Returning here still closes the response and releases the wake lock through
                // finally.
                return new VBHttpResult<>(httpCode, null);
            }

            // The body is decrypted before parsing; a null parse result leaves the mapping null
            // next to the HTTP code.
            String httpDnsResponse = mVBHttpDnsRequestParam.decryptIPParam(responseBody.string());
            hostToIPMapping = mVBHttpDnsParser.parseHttpDnsResponse(httpDnsResponse);
        } catch (Exception e) {
            // On an exception the mapping stays null and the code comes from the error mapping.
            httpCode = VBHttpResultCode.parseErrorCode(activeNetState, e);
            e.printStackTrace();
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    VBExchangerLog.e(TAG, "close response fail:", e);
                }
            }
            VBWakeLockHelper.release(wakeLock);
        }
        VBExchangerLog.i(TAG, "sendRequestSync result code:" + httpCode);
        return new VBHttpResult<>(httpCode, hostToIPMapping);
    }
}
