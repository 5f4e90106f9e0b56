/*
 * Sends watch records to a trace endpoint, either one record as a GET query string or a list of
 * records as a POST body, and signals the result through AttaHttpCallback. Both paths build each
 * record's fields with buildUrlByVBWatchRecord. The test or release endpoint and credentials are
 * chosen through the IApp proxy's isTestEnv flag. No request is made unless a non-empty user id is
 * available from AccountManager.
 */
package com.tencent.submarine.business.watchrecord.model;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.http.HttpRequestManager;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观看记录上报请求model
 */
public class WatchRecordUploadRequestModel {

    private final static String TAG = "WatchRecordUploadRequestModel";

    private static final String ATTA_DOMAIN_TEST = "YOUR_TEST_ATTA_ID";
    private static final String ATTA_TOKEN_TEST = "YOUR_TEST_ATTA_TOKEN";
    private static final String ATTA_DOMAIN_RELEASE = "YOUR_RELEASE_ATTA_ID";
    private static final String ATTA_TOKEN_RELEASE = "YOUR_RELEASE_ATTA_TOKEN";

    /* 生产环境上报的的静态url */
    private static final String ATTA_SERVER_RELEASE = "https://trace.example/kv?attaid=" + ATTA_DOMAIN_RELEASE + "&token=" + ATTA_TOKEN_RELEASE;
    /* 测试环境上报的静态url */
    private static final String ATTA_SERVER_TEST = "https://trace.example/kv?attaid=" + ATTA_DOMAIN_TEST + "&token=" + ATTA_TOKEN_TEST;


    private final static String ATTA_TYPE_KEY = "Atta-Type";
    private final static String ATTA_TYPE_VALUE = "batch-report";

    /**
     * Resolved once, when the instance is created, so a later change to the test flag does not
     * change this URL for the same instance.
     */
    private final String mRequestUrl = getAttaServerUrl();


    /**
     * Sends nothing and calls no callback when the record is null or invalid or there is no user
     * id, so callers must not wait on a callback in those cases.
     */
    public void sendRequest(final VBWatchRecord vbWatchRecord, final AttaHttpCallback attaHttpCallback) {
        if (vbWatchRecord != null && vbWatchRecord.isValid() && !TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            String userId = AccountManager.getInstance().getUserId();
            // The result looks like base + "&vuid=" + encoded user id + "&record_id=...&lid=...",
            // and every field ends with the "&_dc=" random suffix.
            String fullRequestUrl = mRequestUrl + "&" + PARAMS_USER_KEY + "=" + encodeValue(userId) + "&" + buildUrlByVBWatchRecord(vbWatchRecord);
            HttpRequestManager.getInstance().sendGetRequest(fullRequestUrl, (requestId, errCode, errMsg, x) -> {
                // Any errCode other than 0 counts as a failure and is traced first; onFail always
                // receives null, so the error code reaches callers only through the trace.
                if (errCode == 0) {
                    if (attaHttpCallback != null) {
                        attaHttpCallback.onSuccess();
                    }
                    return;
                }

                SimpleTracer.trace(TAG, "", "watchRecordUploadRequest onFailure()  errorCode : " + errCode);
                if (attaHttpCallback != null) {
                    attaHttpCallback.onFail(null);
                }
            });
        }
    }

    /**
     * Posts the whole list in one request to the base URL, with the credentials in the body rather
     * than the query. An empty list or a missing user id sends nothing and calls no callback.
     */
    public void sendRequest(final List<VBWatchRecord> vbWatchRecords, final AttaHttpCallback attaHttpCallback) {
        if (!Utils.isEmpty(vbWatchRecords) && !TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            HttpRequestManager.getInstance().sendPostRequest(mRequestUrl, generatePostParams(vbWatchRecords), generatePostHeader(), (requestId, errCode, errMsg, x) -> {
                QQLiveLog.i(TAG, "sendRequest:" + errCode);
                if (attaHttpCallback == null) {
                    return;
                }

                if (errCode == 0) {
                    attaHttpCallback.onSuccess();
                } else {
                    attaHttpCallback.onFail(null);
                }
            });
        }
    }

    private static final String PARAMS_USER_KEY = "vuid";
    private static final String PARAMS_ATTAID_KEY = "attaid";
    private static final String PARAMS_TOKEN_KEY = "token";
    private static final String PARAMS_TYPE_KEY = "type";
    private static final String PARAMS_TYPE_VALUE = "batch";
    private static final String PARAMS_VERSION_KEY = "version";
    private static final String PARAMS_DATA_KEY = "data";
    private static final String DEFAULT_SCHEME = "https://trace.example/kv?";

    /**
     * Each value goes through String.valueOf before encoding, so a null field is sent as the text
     * "null", and numbers are sent in decimal form. The trailing _dc value from Math.random is not
     * encoded, and it makes each built string different.
     */
    private String buildUrlByVBWatchRecord(VBWatchRecord record) {
        StringBuilder builder = new StringBuilder(1024);

        builder.append("record_id=").append(encodeValue(record.recordId)).append("&")
                .append("lid=").append(encodeValue(record.lid)).append("&")
                .append("cid=").append(encodeValue(record.cid)).append("&")
                .append("vid=").append(encodeValue(record.vid)).append("&")
                .append("play_progress=").append(encodeValue(record.videoTime)).append("&")
                .append("play_datetime=").append(encodeValue(record.viewDate)).append("&")
                .append("play_actual_time=").append(encodeValue(record.totalWatchTime)).append("&")
                .append("pid=").append(encodeValue(record.pid)).append("&")
                .append("plid=").append(encodeValue(record.plid)).append("&")
                .append("from_context=").append(encodeValue(record.fromContext)).append("&")
                .append("record_type=").append(encodeValue(record.recordType)).append("&")
                .append("hd=").append(encodeValue(record.iHD)).append("&")
                .append("play_from=").append(encodeValue(record.playFrom)).append("&")
                .append("_dc=").append(Math.random());

        return builder.toString();
    }

    /**
     * UTF-8 is always supported on Java, so the fallback that returns the raw text is not reached
     * in practice.
     */
    private static String encodeValue(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    // 批量上报参数
    private Map<String, String> generatePostParams(List<VBWatchRecord> vbWatchRecords) {
        // The body has six keys: attaid, token, type=batch, version set to the current time in
        // milliseconds, vuid, and data.
        final Map<String, String> param = new HashMap<>(6);

        param.put(PARAMS_ATTAID_KEY, isTest() ? ATTA_DOMAIN_TEST : ATTA_DOMAIN_RELEASE);
        param.put(PARAMS_TOKEN_KEY, isTest() ? ATTA_TOKEN_TEST : ATTA_TOKEN_RELEASE);
        param.put(PARAMS_TYPE_KEY, PARAMS_TYPE_VALUE);
        param.put(PARAMS_VERSION_KEY, System.currentTimeMillis() + "");
        param.put(PARAMS_USER_KEY, AccountManager.getInstance().getUserId());

        String[] urls = generateStringArrayByVBWatchRecordList(vbWatchRecords);
        // Arrays.toString joins the entries as "[a, b]" with ", " between them. A slot left null
        // for an invalid record appears as "null". For example, one valid record and one invalid
        // record give "[record_id=..., null]".
        param.put(PARAMS_DATA_KEY, Arrays.toString(urls));

        return param;
    }

    /**
     * The array has the same length as the list, so entries keep their list positions; null or
     * invalid records leave a null slot instead of being removed.
     */
    private String[] generateStringArrayByVBWatchRecordList(List<VBWatchRecord> records) {
        String[] values = new String[records.size()];
        for (int index = 0; index < records.size(); index++) {
            VBWatchRecord record = records.get(index);
            if (record != null && record.isValid()) {
                values[index] = buildUrlByVBWatchRecord(record);
            }
        }

        return values;
    }

    private Map<String, String> generatePostHeader() {
        final Map<String, String> header = new HashMap<>(1);
        header.put(ATTA_TYPE_KEY, ATTA_TYPE_VALUE);
        return header;
    }

    private String getAttaServerUrl() {
        return isTest() ? ATTA_SERVER_TEST : ATTA_SERVER_RELEASE;
    }

    /**
     * Returns false, and so selects release, when no IApp implementation is registered in
     * ProxyContainer.
     */
    private boolean isTest() {
        /* 是否是测试模式 */
        IApp app = ProxyContainer.get(IApp.class);
        if (app != null) {
            return app.isTestEnv();
        }
        return false;
    }

    public interface AttaHttpCallback {
        void onFail(String errMsg);

        void onSuccess();
    }
}
