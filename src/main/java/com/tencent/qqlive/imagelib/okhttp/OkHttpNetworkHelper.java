/*
 * Builds the OkHttp client that the image pipeline's OkHttp network fetcher uses, with fixed
 * timeouts and a socket factory whose TLS context carries one custom X509 trust manager. A new
 * client, context and trust manager are built on each call, so nothing is cached between fetchers.
 * When a server presents its chain, the trust manager first rejects an empty chain or auth type.
 * It then logs each certificate and checks its validity dates, and only after that passes the
 * chain to the platform's default trust manager. Any failure surfaces as a CertificateException,
 * which makes the handshake fail.
 */
package com.tencent.qqlive.imagelib.okhttp;

import android.util.Log;

import java.security.GeneralSecurityException;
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

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

import okhttp3.OkHttpClient;

public final class OkHttpNetworkHelper {
    private OkHttpNetworkHelper() {
    }

    public static OkHttpNetworkFetcher createFetcher(){
        // Each call builds a fresh client through getOkHttpClient, so two fetchers never share one
        // client object.
        return new OkHttpNetworkFetcher(getOkHttpClient());
    }

    public static OkHttpClient getOkHttpClient(){
        // Connecting may take up to 10 s, and each read or write up to 20 s.
        return new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .build();
    }

    public static class SSLSocketClient {
        private static final String TAG = "SSLSocketClient";

        public static SSLSocketFactory getSSLSocketFactory() {
            try {
                // Key managers are passed as null, so trust decisions come only from the single
                // manager returned by getTrustManager.
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, getTrustManager(), new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                // Wrapping the failure unchecked means getOkHttpClient and createFetcher throw
                // instead of returning a client without this TLS setup.
                throw new RuntimeException(e);
            }
        }

        // The platform's trust manager, backed by the system's trusted CAs
        private static X509TrustManager getDefaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trust store, and
                // the loop returns the first X509 manager it offers.
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup or init failures are converted so that callers handle only
                // CertificateException.
                throw new CertificateException(e);
            }
            // Reached only when the factory offers no X509TrustManager at all.
            throw new CertificateException("No default X509TrustManager available.");
        }

        private static TrustManager[] getTrustManager() {
            return new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) {
                            if (chain != null && chain.length > 0) {
                                Log.d("", "checkClientTrusted: " + authType);
                            }
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // Holds whichever check fails first, so that a single log-and-rethrow
                            // path below handles every failure.
                            Exception error = null;

                            // Perform customary SSL/TLS checks
                            try {
                                // A null or empty chain is rejected before any logging, so the
                                // loop below always has at least one certificate.
                                if (chain == null || chain.length == 0) {
                                    throw new CertificateException("Certificate chain is invalid.");
                                }

                                if (authType == null || authType.length() == 0) {
                                    throw new CertificateException("Authentication type is invalid.");
                                }

                                Log.d(TAG, "Chain includes " + chain.length + " certificates.");

                                // Log some details of the server certificate
                                for (X509Certificate cert : chain) {
                                    // checkValidity throws on the first certificate outside its
                                    // dates, so later certificates in the chain are neither logged
                                    // nor checked.
                                    Log.d(TAG, "Server Certificate Details:");
                                    Log.d(TAG, "---------------------------");
                                    Log.d(TAG, "IssuerDN: " + cert.getIssuerDN().toString());
                                    Log.d(TAG, "SubjectDN: " + cert.getSubjectDN().toString());
                                    Log.d(TAG, "Serial Number: " + cert.getSerialNumber());
                                    Log.d(TAG, "Version: " + cert.getVersion());
                                    Log.d(TAG, "Not before: " + cert.getNotBefore().toString());
                                    Log.d(TAG, "Not after: " + cert.getNotAfter().toString());
                                    Log.d(TAG, "---------------------------");

                                    // Perform validity check
                                    cert.checkValidity();
                                }
                            } catch (CertificateExpiredException ex) {
                                error = ex;
                            } catch (CertificateNotYetValidException ex) {
                                // The device date is before the date in which the certificate is valid
                                error = ex;
                            } catch (Exception ex) {
                                // Any other exception, including unchecked ones from the logging
                                // calls, ends up here and still blocks the connection.
                                error = ex;
                            }

                            // Only when every date check passes does control reach the platform
                            // check below, and that check can still reject the chain.
                            if (error != null) {
                                Log.e(TAG, "Certificate error", error);
                                // CertificateExceptions are rethrown unchanged, while any other
                                // exception is wrapped to fit the declared throws clause.
                                throw error instanceof CertificateException
                                        ? (CertificateException) error : new CertificateException(error);
                            }

                            // Verify the chain against the system's trusted CAs
                            getDefaultTrustManager().checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };
        }
    }
}
