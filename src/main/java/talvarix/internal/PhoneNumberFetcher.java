/*
 * Fetches the phone number for a SIM through IPC command 2860 and turns the outcome into a
 * PhoneResponse with a numeric error code. fetchPhoneNumber records the IP and rejects an empty
 * one, then calls requestPhoneNumber. requestPhoneNumber sends the request and blocks up to 20
 * seconds on a latch for the callback. From a successful reply, the JSON fields result, mobile and
 * imsi are parsed and reported through ReportUploader, and the number is returned with a leading
 * 86 stripped.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机号相关请求
 */

public final class PhoneNumberFetcher {
    /**
     * Static, so every instance shares it and the empty-IP report goes out at most once.
     */
    public static boolean sPhoneErrLOG2Rep = false;  // 仅记录一次

    /**
     * 获取手机号码
     *
     * @param simImsi 当前SIM卡IMSI
     * @param ip  当前IP
     * @return 结果描述
     */
    public final PhoneResponse fetchPhoneNumber(String simImsi, String ip) {
        try {
            // The IP is stored as LAST_IP before validation, so an empty IP also overwrites the
            // previous value.
            ResultStore.getInstance().getStorage().putString(CacheKeys.LAST_IP, ip);
            PhoneResponse.Builder retBuilder = new PhoneResponse.Builder();
            retBuilder.pip = ip;
            // 检测IP地址，不能为空
            if (TextUtils.isEmpty(ip)) {
                // 仅记录一次
                if (!sPhoneErrLOG2Rep) {
                    SdkEnv.getAppContext();
                    // The report message lists each network info entry as key:value followed by a
                    // semicolon.
                    Map<String, String> netTypeMap = NetworkConfig.getNetworkInfoMap();
                    ResultHolder ret = new ResultHolder();
                    ret.state = -20008;
                    Set<String> keys = netTypeMap.keySet();
                    for (String key : keys) {
                        ret.message += key + ":" + netTypeMap.get(key) + ";";
                    }
                    ReportUploader.report(ret);
                    sPhoneErrLOG2Rep = true;
                    Logger.logVerbose("PhoneNumberFetcher", ret.message);
                }
                // An empty IP always yields -20008, whether or not a report was sent.
                return new PhoneResponse(-20008);
            }

            // 发起网络请求，获取手机号
            PhoneRequestResult result = requestPhoneNumber(ip, simImsi);
            // A transport failure passes its PhoneRequestResult code through, with the raw IPC
            // error kept in retBuilder.errorCode.
            if (result.errorCode != 0) {
                retBuilder.errorCode = result.responseCode;
                return new PhoneResponse(result.errorCode, retBuilder);
            } else {
                SignedResult cspR = result.response;
                // 请求结果为空
                if (cspR == null) {
                    return new PhoneResponse(-20010, retBuilder);
                }
                // A non-zero ret gives -20010, except -2, which maps to -20014; a missing response
                // or empty data also gives -20010.
                if (cspR.ret == -2) {
                    return new PhoneResponse(-20014, retBuilder);
                } else if (cspR.ret != 0) {
                    return new PhoneResponse(-20010, retBuilder);
                } else if (TextUtils.isEmpty(cspR.data)) {
                    return new PhoneResponse(-20010, retBuilder);
                } else {
                    String mobileJson = result.response.data;
                    JSONObject resObj = new JSONObject(mobileJson);
                    // getInt throws JSONException when result, resp_type or resp_code is missing,
                    // which ends in -20007.
                    int code = resObj.getInt("result");
                    int resType = resObj.getInt("resp_type");
                    int respCode = resObj.getInt("resp_code");
                    String phone = null;
                    if (!resObj.isNull("mobile")) {
                        phone = resObj.getString("mobile");
                    }
                    // 保存最近的IMSI
                    if (!resObj.isNull("imsi")) {
                        String imsi = resObj.getString("imsi");
                        ResultStore.getInstance().setLastImsi(imsi);
                    } else {
                        ResultStore.getInstance().setLastImsi(null);
                    }

                    // 处理手机号, 去掉前缀"86"
                    final String PREFIX = "86";
                    // The prefix is stripped only when the number is longer than 2 characters; for
                    // example, 86 followed by 11 digits becomes the 11 digits, while "86" alone
                    // stays as it is.
                    if (!TextUtils.isEmpty(phone) && phone.length() > 2) {
                        if (phone.startsWith(PREFIX)) {
                            phone = phone.substring(PREFIX.length());
                        }
                    }

                    // 上报手机号消息
                    ResultHolder ret = new ResultHolder();
                    ret.phone = phone;
                    ret.state = code;
                    ret.errorCode = resType;
                    ret.subCode = respCode;
                    ret.mode = 2;
                    ReportUploader.report(ret);
                    if (code != 0) {
                        return new PhoneResponse(-20015, retBuilder);
                    }

                    // Success can carry a null phone when mobile was absent or null.
                    return new PhoneResponse(phone, retBuilder);
                }
            }
        } catch (JSONException jEx) {
            // Parsing failures map to -20007 and any other exception to -20001, both without
            // retBuilder.
            return new PhoneResponse(-20007);
        } catch (Exception ex) {
            return new PhoneResponse(-20001);
        }
    }

    /**
     * 获取手机号码
     */
    public final PhoneRequestResult requestPhoneNumber(String ip, final String imsi) {
        final PhoneRequestResult result = new PhoneRequestResult();
        // Starting at -20006 means a send that throws, or a callback that never arrives, reports
        // that code.
        result.errorCode = -20006;
        NetworkInfo2 nwParams = new NetworkInfo2();
        nwParams.pip = ip;
        nwParams.imsi = imsi;

        final CountDownLatch latch = new CountDownLatch(1);
        try {
            ServiceLocator.get(IpcChannel.class).sendMessage(2860, nwParams,
                    new SignedResult(), 0, new ResponseCallback() {
                        @Override
                        public void onResponse(int seq, int generalErr, int subErr, JceStruct2 resp) {
                            // Success needs error 0 and a SignedResult. Errors from -1 to -20 map
                            // to -20006 and every other value to -20013; for example, -25, or
                            // error 0 with a null response, gives -20013.
                            if ((generalErr == 0) && (resp != null && (resp instanceof SignedResult))) {
                                result.errorCode = 0;
                                result.response = (SignedResult) resp;
                            } else if ((generalErr < 0) && (generalErr >= -20)) {
                                result.errorCode = -20006;
                            } else {
                                result.errorCode = -20013;
                            }
                            // The raw IPC error is kept for fetchPhoneNumber, which copies it into
                            // retBuilder on failure.
                            result.responseCode = generalErr;
                            latch.countDown();
                        }
                    });
        } catch (Exception ex) {
            latch.countDown();
            return result;
        }
        try {
            // The await result is ignored, so after a timeout the method returns whatever result
            // holds at that moment, normally -20006.
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            // 超时则返回默认的错误码
        }
        return result;
    }

    public final class PhoneRequestResult {

        /**
         * Set only when the callback reports success.
         */
        public SignedResult response;
        public int errorCode;
        /**
         * Raw generalErr from the IPC callback.
         */
        public int responseCode;

        @Override
        public String toString() {
            StringBuilder contentBuilder = new StringBuilder();
            contentBuilder.append("err:");
            contentBuilder.append(errorCode);
            contentBuilder.append(", phoneNumber:");
            contentBuilder.append(response);
            return contentBuilder.toString();
        }
    }

}
