package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.PowerManager;

import androidx.annotation.WorkerThread;

import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 发送NAC请求
 */
class VBNacRequest {

    private static final String TAG = "VBIPExchanger_VBNacRequest";
    private final VBNacRequestParam mVBNacRequestParam;
    private final VBHttpResult mParamEmptyResult;
    private final IVBNetStateService mVBNetStateService;
    private final VBNacResultParser mVBNacResultParser;

    public VBNacRequest(VBNacRequestParam vbNacRequestParam) {
        mVBNacRequestParam = vbNacRequestParam;
        // One shared -100 result, returned for a missing parameter object or a request that could
        // not be built.
        mParamEmptyResult = new VBHttpResult<>(
                -100, null);

        mVBNetStateService = RAFT.get(IVBNetStateService.class);

        mVBNacResultParser = new VBNacResultParser();
    }

    @WorkerThread
    public VBHttpResult sendRequestSync(List<String> domains) {
        if (mVBNacRequestParam == null) {
            VBExchangerLog.e(TAG,
                    "sendRequestSync fail, request param empty");
            return mParamEmptyResult;
        }

        Request nacRequest = mVBNacRequestParam.generateNacRequest(domains);
        if (nacRequest == null) {
            VBExchangerLog.e(TAG,
                    "sendRequestSync fail, nacRequest empty");
            return mParamEmptyResult;
        }

        // Read before the call, so the error code reflects the network state at send time.
        NetTypeState netTypeState = mVBNetStateService.getActiveNetTypeState();
        PowerManager.WakeLock wakeLock = VBWakeLockHelper.acquire();
        Response response = null;
        Map<String, NacIPAddressList> result = null;
        VBNacIPCache.NacIPAddressInfo addressInfo = VBNacIPCache.getInstance().exchange();

        // The address is attached as a tag keyed by NacIPAddressInfo.class; without one the
        // request goes out untagged.
        if (addressInfo != null) {
            nacRequest = nacRequest.newBuilder()
                    .tag(VBNacIPCache.NacIPAddressInfo.class, addressInfo)
                    .build();
        }

        int errorCode;
        try {
            final Call call = VBOkHttpClient.getInstance().getHttpClient()
                    .newCall(nacRequest);
            VBExchangerLog.i(TAG, "sendRequestSync start");
            response = call.execute();
            VBExchangerLog.i(TAG, "sendRequestSync end response:" + response);

            errorCode = response.code();
            ResponseBody body = response.body();
            if (body == null) {
                VBExchangerLog.e(TAG,
                        "sendRequestSync fail, responseBody empty");
                // The finally block still runs, so the response is closed and the wake lock
                // released on this path too.
                return new VBHttpResult<>(errorCode, null);
            }

            String responseStr = body.string();
            result = mVBNacResultParser.parseNacResponse(responseStr);
        } catch (Exception ex) {
            //如果解析错误，返回客户端错误
            errorCode = VBHttpResultCode.parseErrorCode(netTypeState, ex);
            // Only connect errors rotate the cached address, and only when one was attached to
            // this request.
            if (VBHttpResultCode.isConnectError(errorCode)
                    && addressInfo != null) {
                VBNacIPCache.getInstance().connectFailWithIP(addressInfo.mAddress,
                        addressInfo.mVersionStamp);
            }
            ex.printStackTrace();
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
        VBExchangerLog.i(TAG, "sendRequestSync result code:" + errorCode);
        // result stays null after any exception. That includes a parse failure after the HTTP code
        // was read, since errorCode is then replaced.
        return new VBHttpResult<>(errorCode, result);
    }
}
