/*
 * Downloads one file over HTTP and checks it against an expected MD5 before handing the bytes to a
 * listener. run calls download, decodeResponse and verifyMD5 in that order, and each step may
 * write mResultCode. Afterwards run calls exactly one of onFinish or onError on the same thread.
 * mResultCode is public and keeps the last code set, so it can be read after run returns.
 */
package com.tencent.qqlive.qadsplash.dynamic.data;

import com.tencent.qqlive.qadcore.util.QAdHttpClientUtil;
import com.tencent.qqlive.qadsplash.dynamic.utils.QAdDrUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Request;
import okhttp3.Response;

public class QAdDownloadTask implements Runnable {
    private final static String TAG = "QAdDownloadTask";

    private static final int HTTP_STATUS_SUCCESS = 200;
    private static final int BFFER_LENGTH = 16 * 1024;

    private IDownloadListener mDownloadlistener;
    private String mURL;
    private String mVerifyValue;
    /**
     * Starts at -1, and only a matching MD5 sets it to 0, so 0 means the bytes were read and
     * verified.
     */
    public int mResultCode = -1;

    public QAdDownloadTask(String url, String value, IDownloadListener listener) {
        mURL = url;
        mVerifyValue = value;
        mDownloadlistener = listener;
    }

    @Override
    public void run() {
        Response response = null;
        byte[] bytes = null;
        try {
            response = download();
            bytes = decodeResponse(response);
            verifyMD5(bytes, mVerifyValue);
        } catch (IOException ex) {
            // Transport failures override any code an earlier step set: 103 for a socket timeout,
            // 104 for any other IOException and 106 for any other exception.
            if (ex instanceof SocketTimeoutException) {
                mResultCode = 103;
            } else {
                mResultCode = 104;
            }
        } catch (Exception ex) {
            mResultCode = 106;
        } finally {
            // Closing the body here also covers the non-200 case, where decodeResponse returns
            // without ever opening the stream.
            if (response != null) {
                try {
                    response.body().close();
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
            }
        }

        // A read error inside decodeResponse returns null without setting a code, and verifyMD5
        // skips null data, so that case reaches onError with the initial -1.
        boolean success =  mResultCode == 0 && bytes != null && bytes.length > 0;
        if (success) {
            mDownloadlistener.onFinish(bytes);
        } else {
            mDownloadlistener.onError(mResultCode);
        }
    }


    private Response download() throws IOException {
        Request.Builder request = new Request.Builder();
        request.url(mURL);

        return QAdHttpClientUtil.getHttpClient().newCall(request.build()).execute();
    }

    private byte[] decodeResponse(Response response) {
        if (response == null) {
            mResultCode = 111;
            return null;
        }

        // Any status other than exactly 200 sets 112 and skips reading the body.
        if (HTTP_STATUS_SUCCESS != response.code()) {
            mResultCode = 112;
            return null;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            is = response.body().byteStream();
            byte[] buffer = new byte[BFFER_LENGTH];

            int count = 0;
            // Copies the body in 16 KB chunks until read returns -1. An empty body yields a
            // zero-length array, which run reports through onError with code 0 even when its MD5
            // matched.
            while (-1 != (count = is.read(buffer, 0, BFFER_LENGTH))) {
                bos.write(buffer, 0, count);
            }
            bos.flush();
            return bos.toByteArray();
        } catch (Exception ex) {
            QAdLog.e(TAG, ex);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException ex) {
                    QAdLog.e(TAG, ex);
                }

                try {
                    bos.close();
                } catch (IOException ex) {
                    QAdLog.e(TAG, ex);
                }
            }
        }

        return null;
    }

    private void verifyMD5(byte[] data, String targetMd5) {
        if (data == null) {
            return;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] b = md5.digest(data);
            String resultMd5 = QAdDrUtils.toHexString(b, "");

            QAdLog.d(TAG, "targetMd5=" + targetMd5 + ", resultMd5: " + resultMd5);
            // The comparison is exact, so targetMd5 must be in the same hex form that toHexString
            // produces with an empty separator. A null target also ends in 113.
            if (resultMd5.equals(targetMd5)) {
                mResultCode = 0;
            } else {
                mResultCode = 113;
            }

        } catch (NoSuchAlgorithmException e) {
            mResultCode = 113;
            QAdLog.e(TAG, e);
        }
    }

    public interface IDownloadListener {
        void onFinish(byte[] data);

        void onError(int errCode);
    }
}
