/*
 * Handles responses that require extra verification before a request can go through. When a
 * request fails with one of two specific error codes, the request and its listener are cached
 * under a key built from the command id and the cache object's hash. A verification web page is
 * then opened through an action URL that carries the server's safe result, the command id and that
 * hash. When the page reports back through updateVerifyStatus, the cache is looked up by the same
 * command and key, a SafeInfo holding the returned key is stored for the command, and the listener
 * is told to proceed. getSafeInfo hands that SafeInfo out once.
 */
package com.tencent.qqlive.commonbase.verify;

import android.text.TextUtils;
import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.commonbase.impl.ActionHelperImpl;
import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 风控验证管理类
 */
public class ServiceVerificationManager {

    public static final String VERIFY_KEY = "verifyResult";
    /**
     * Type written into every SafeInfo that updateVerifyStatus builds.
     */
    public static final int SAFE_INFO_TYPE_VIP = 2;
    public static final int SAFE_INFO_TYPE_VIP_ENTRY = 3;
    private static final String PUBLISH_APP_ID = "YOUR_PUBLISH_APP_ID";
    private static final String CHAT_APP_ID = "YOUR_CHAT_APP_ID";

    /**
     * The base URL already carries a query string, so checkServiceVerification appends its
     * parameters with an ampersand.
     */
    private static final String VERIFY_URL = "https://shield.example/h5/shield-landing?floatLevel=1";

    /**
     * Created eagerly; both maps below live on this one instance, so callers must reach them
     * through getInstance.
     */
    private static ServiceVerificationManager sInstance = new ServiceVerificationManager();

    public static ServiceVerificationManager getInstance() {
        return sInstance;
    }

    /**
     * 验证通过后的SafeInfo，取出一次后即移除
     */
    private SparseArray<SafeInfo> mSafeInfoArray = new SparseArray<SafeInfo>();

    /**
     * Pending requests keyed as "cmd_hash", where hash is the VerifyData object's hashCode; the
     * page returns that hash as requestKey, and getVerifyData rebuilds the same key from it.
     */
    private HashMap<String, VerifyData> mVerifyDataHashMap = new HashMap<String, VerifyData>();

    /**
     * The listener is held weakly, so a cached request does not keep its caller alive;
     * getVerifyListener returns null once the listener has been collected.
     */
    public static class VerifyData {
        public int cmd;
        public Object requestData;
        public WeakReference<ServiceVerificationListener> verifyListenerReference;

        public VerifyData(int cmd, Object requestData, ServiceVerificationListener verifyListener) {
            super();
            this.cmd = cmd;
            this.requestData = requestData;
            this.verifyListenerReference = new WeakReference<ServiceVerificationListener>(verifyListener);
        }

        public ServiceVerificationListener getVerifyListener() {
            if (verifyListenerReference == null) {
                return null;
            }

            return verifyListenerReference.get();
        }
    }

    private ServiceVerificationManager() {

    }

    public interface ServiceVerificationListener {
        /**
         * 验证成功
         * @param requestData
         */
        public void onServiceVerifySuccess(Object requestData);
        /**
         * 验证失败
         * @param errCode 错误码
         * @param requestData 请求实体
         */
       public void onServiceVerifyFail(int errCode, Object requestData);
    }

    /**
     * 错误码为需要验证时，缓存请求并打开验证页面
     *
     * @param errCode
     * @param cmd
     * @param verifyListener
     * @param requestData
     * @param jceStruct
     */
    public void checkServiceVerification(int errCode, int cmd, ServiceVerificationListener verifyListener,
            Object requestData, JceStruct jceStruct) {

        // Only these two error codes start verification; any other code returns without doing
        // anything.
        if (errCode == 3015030 || errCode == 3015031) {

            if (requestData == null) {
                return;
            }

            // SafeResult is read from the ResponseHead below, so a missing head, safeInfo or
            // SafeResult stops here before anything is cached.
            if (!isResponseHeadValid(jceStruct)) {
                return;
            }

            VerifyData requestCache = new VerifyData(cmd, requestData, verifyListener);
            // For example, cmd 123 and a hash of 456789 give the key "123_456789", and
            // requestKey=456789 is put in the page URL.
            String key = cmd+"_"+requestCache.hashCode();
            mVerifyDataHashMap.put(key, requestCache);
            String safeResult = new String(((ResponseHead) jceStruct).safeInfo.SafeResult);
            String targetUrl = VERIFY_URL + "&verifyData=" + URLEncoder.encode(safeResult) + "&cmd=" + cmd + "&requestKey=" + requestCache.hashCode();

            // The finished target URL is encoded a second time because it travels as the url
            // parameter of the app scheme link.
            String userAgentUrl = URLEncoder.encode(targetUrl);
            String url = "txvideo://video.example/Html5Activity?url=" +userAgentUrl;
            Action action = new Action();
            action.url = url;
            ActionHelperImpl.onDoAction(action);

        }
    }
    private boolean isResponseHeadValid(JceStruct jceStruct){
        return (jceStruct instanceof ResponseHead &&
                ((ResponseHead)jceStruct).safeInfo != null &&
                ((ResponseHead)jceStruct).safeInfo.SafeResult != null);

    }
    /**
     * Null-safe forwarder, so a listener that has already been collected is skipped.
     */
    private void onServiceVerifyFail(ServiceVerificationListener verificationListener, int errCode, Object requestData) {
        if (verificationListener != null) {
            verificationListener.onServiceVerifyFail(errCode, requestData);
        }
    }

    private void onServiceVerifySuccess(ServiceVerificationListener verificationListener, Object requestData) {
        if (verificationListener != null) {
            verificationListener.onServiceVerifySuccess(requestData);
        }
    }

    /**
     * Returns the SafeInfo for cmd at most once: it is removed on the first read, so a second call
     * returns null until another verification succeeds.
     */
    public SafeInfo getSafeInfo(int cmd) {
        SafeInfo safeInfo = mSafeInfoArray.get(cmd);
        if (safeInfo != null) {
            mSafeInfoArray.remove(cmd);
        }
        return safeInfo;
    }

    /**
     * An empty requestKey gives null; otherwise the key is rebuilt as cmd_requestKey, matching the
     * format that checkServiceVerification stored.
     */
    private VerifyData getVerifyData(int cmd , String requestKey) {
        if (TextUtils.isEmpty(requestKey)) {
            return null;
        }
        String key = cmd+"_"+requestKey;
        VerifyData verifyData = mVerifyDataHashMap.get(key);

        return verifyData;
    }

    /**
     * Takes values sent back by the verification page. An empty safekey or an unknown cmd and
     * requestKey pair does nothing. The SafeInfo is stored before the listener is called, so a
     * listener that resends right away can pick it up through getSafeInfo.
     */
    public void updateVerifyStatus(int cmd, String requestKey, String safekey) {
        if (TextUtils.isEmpty(safekey)) {
            return;
        }
        VerifyData verifyData = getVerifyData(cmd , requestKey);
        if (verifyData == null) {
            return;
        }

        SafeInfo safeInfo = new SafeInfo();
        safeInfo.type = SAFE_INFO_TYPE_VIP;
        safeInfo.SafeKey = safekey;
        mSafeInfoArray.put(cmd, safeInfo);

        onServiceVerifySuccess(verifyData.getVerifyListener(), verifyData.requestData);
    }
}
