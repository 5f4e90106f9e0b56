/*
 * Builds the OkHttp client used for image downloads, with fixed connect, read and write timeouts,
 * optional dispatcher limits and a TLS socket factory. The factory's trust manager runs its own
 * checks first, then hands the chain to the platform's default trust manager. The socket factory
 * and the client share that same trust manager instance, so every server chain goes through
 * checkServerTrusted below. The platform trust manager is looked up once, when the class is
 * initialized.
 */
package com.tencent.qqlive.modules.vb.image.impl.utils;

import android.util.Log;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class VBImageNetworkUtils {
    /**
     * Both timeouts are in milliseconds.
     */
    public static final int CONNECTION_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 30000;

    public static class SSLSocketClient {
        //获取SSLSocketFactory对象
        public static SSLSocketFactory getSSLSocketFactory() {
            // A new context is built on every call. Any failure to create or initialize it becomes
            // a RuntimeException, which propagates out of createOkHttpClient.
            try {

                SSLContext sslContext = SSLContext.getInstance("SSL");
                //第一个参数是授权的密钥管理器，用来授权验证
                //第二个参数是被授权的证书管理器, 用来验证服务器端的证书
                //第三个参数是一个随机数值，可以填写null
                sslContext.init(null, new TrustManager[]{TRUST_MANAGER}, new SecureRandom());
                //通过SslContext获得SSLSocketFactory对象
                return sslContext.getSocketFactory();

            } catch (Exception tr) {
                throw new RuntimeException(tr);
            }

        }
    }

    //系统默认的证书校验器
    private static final X509TrustManager SYSTEM_TRUST_MANAGER = findSystemTrustManager();

    /**
     * Initializing the factory with a null KeyStore selects the platform's default trust store,
     * and the first X509TrustManager found is returned. If there is none, or the lookup fails,
     * null is returned and checkServerTrusted then rejects every server.
     */
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            Log.e("TRUST_MANAGER", "System trust manager unavailable", e);
        }
        return null;
    }

    /**
     * A single shared instance, passed both to the SSL context and to the OkHttp builder.
     */
    private static final X509TrustManager TRUST_MANAGER = new X509TrustManager() {
        private static final String TAG = "TRUST_MANAGER";

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            if (chain != null) {
                if (chain.length > 0) {
                    Log.d("", "checkClientTrusted: " + authType);
                }
            }


        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //通过chain 判断安全性
            Exception exception = null;
            // Prechecks before the platform validation: a null or empty chain, or a null or empty
            // auth type, is rejected first. Then each certificate is logged and its validity dates
            // are checked against the current time.
            try {
                if ((chain == null) || (chain.length == 0)) {
                    throw new CertificateException("Certificate chain is invalid.");
                }

                if ((authType == null) || (authType.length() == 0)) {
                    throw new CertificateException("Authentication type is invalid.");
                }

                // Perform customary SSL/TLS processing.
                Log.d(TAG, "Chain includes " + chain.length + " certificates.");
                for (X509Certificate cert : chain) {
                    Log.d(TAG, "Server Certificate Details:");
                    Log.d(TAG, "---------------------------");
                    String issuerDN = cert.getIssuerDN().toString();
                    Log.d(TAG, "IssuerDN: " + issuerDN);
                    String subjectDN = cert.getSubjectDN().toString();
                    Log.d(TAG, "SubjectDN: " + subjectDN);
                    // Extract the Serial Number of the certificate using the method "getSerialNumber" and print
                    Log.d(TAG, "Serial Number: " + cert.getSerialNumber());
                    // Extract the Certificate Version using the Method "getVersion" from the certificate and print
                    Log.d(TAG, "Version: " + cert.getVersion());
                    // Extract the NotBefore date from the certificate using the method getNotBefore and print
                    Log.d(TAG, "Not before: " + cert.getNotBefore().toString());
                    // Extract the NotAfter date from the certificate using the method getNotAfter and print
                    Log.d(TAG, "Not after: " + cert.getNotAfter().toString());
                    Log.d(TAG, "---------------------------");

                    //检查下证书的有效期
                    cert.checkValidity();
                }

            } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                exception = e;
            } catch (Exception e) {
                exception = e;
            }

            // Every failure above ends here. A CertificateException or one of its subtypes is
            // rethrown as it is, and anything else is wrapped, so callers only ever see a
            // CertificateException.
            if (exception != null) {
                Log.e(TAG, "Certificate error", exception);
                throw exception instanceof CertificateException
                        ? (CertificateException) exception : new CertificateException(exception);
            }

            //交由系统证书库校验证书链
            if (SYSTEM_TRUST_MANAGER == null) {
                // Without a platform trust manager, no chain can pass.
                throw new CertificateException("System trust manager unavailable");
            }
            // Only chains that passed the checks above reach validation against the platform trust
            // store.
            SYSTEM_TRUST_MANAGER.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    };


    public static OkHttpClient createOkHttpClient(int maxRequests, int maxRequestsPerHost) {
        // The limits apply only when both values are positive. For example, (0, 4) leaves both at
        // the Dispatcher's defaults, not just maxRequests.
        Dispatcher dispatcher = new Dispatcher();
        if (maxRequests > 0 && maxRequestsPerHost > 0) {
            dispatcher.setMaxRequests(maxRequests);
            dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
        }
        // OkHttp takes the trust manager that backs the socket factory, and here both are
        // TRUST_MANAGER.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)       //链接超时 15s
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)                //读取超时 30s
                .writeTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)               //写超时 30s
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), TRUST_MANAGER)
                .dispatcher(dispatcher)
                .build();
    }
}
