/*
 * Downloads the text at one URL on whatever thread runs it and hands the bytes to a listener. run
 * calls download to execute a blocking request through the shared OkHttp client.
 * getResponseContent then drains the body into a byte array, and failures along the way are
 * recorded as a numeric code in mResultCode. Once the response body is closed, the listener gets
 * onFinish with the bytes when the code is still 0 and the array is non-empty, and onError with
 * the code otherwise. A null listener makes the job finish without telling anyone.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import com.tencent.qqlive.qadcore.util.QAdHttpClientUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 监测脚本下载任务
 */
public class PerformanceJSDownloadJob implements Runnable {

    //网络请求相关
    private final static String TAG = "PerformanceJSDownloadJob";
    private final static int HTTP_STATUS_SUCCESS = 200;
    /**
     * Read chunk size is 16 KiB, i.e. 16384 bytes per read call.
     */
    private final static int BFFER_LENGTH = 1024 * 16;

    private String mURL;

    /**
     * 0 means no failure so far. Codes set here are 103 for a timeout, 104 for other I/O errors,
     * 106 for any other exception, 111 for a null response and 112 for a non-200 status. run never
     * resets it, so running the same instance again starts from the previous code.
     */
    public int mResultCode = 0;


    public PerformanceJSDownloadJob(String mURL, IDownloadListener downloadlistener) {
        this.mURL = mURL;
        this.mDownloadlistener = downloadlistener;
    }

    /**
     * Blocking call; its IOException, including SocketTimeoutException, propagates to run, which
     * maps it to a code.
     */
    private Response download() throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(mURL);
        OkHttpClient httpClient = QAdHttpClientUtil.getHttpClient();
        Request request = requestBuilder.build();
        return httpClient.newCall(request).execute();
    }

    /**
     * Returns null on any failure. A null response or non-200 status also sets mResultCode, but a
     * read exception is only logged and leaves the code unchanged, so run detects that case by the
     * null result.
     */
    private byte[] getResponseContent(Response response) {
        if (null == response) {
            mResultCode = 111;
            return null;
        }
        // Any other status, including other 2xx codes such as 204, yields 112.
        if (HTTP_STATUS_SUCCESS != response.code()) { // 只处理返回码为200
            mResultCode = 112;
            return null;
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        InputStream innerStream = null;
        try {
            //返回数据
            innerStream = response.body().byteStream();
            byte[] buffer = new byte[BFFER_LENGTH];
            int len;
            // read returns -1 at end of stream; each pass copies only the len bytes actually read,
            // not the whole buffer.
            while ((len = innerStream.read(buffer, 0, BFFER_LENGTH)) != -1) {
                byteStream.write(buffer, 0, len);
            }
            byteStream.flush();
            return byteStream.toByteArray();
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        } finally {
            if (null != innerStream) {
                try {
                    innerStream.close();
                } catch (IOException e) {
                    QAdLog.e(TAG, e);
                }
            }
            try {
                byteStream.close();
            } catch (IOException e) {
                QAdLog.e(TAG, e);
            }
        }
        return null;
    }

    @Override
    public void run() {
        Response response = null;
        byte[] result = null;
        try {
            response = download();
            result = getResponseContent(response);
        } catch (IOException e) {
            if (e instanceof SocketTimeoutException) {
                mResultCode = 103;
            } else {
                mResultCode = 104;
            }
        } catch (Exception e) {
            mResultCode = 106;
        } finally {
            // The body is closed on every path where a response exists, even though
            // getResponseContent already closed its byte stream.
            if (null != response){
                try {
                    response.body().close();
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
            }
        }
        if (mDownloadlistener == null) {
            return;
        }
        // An empty body with code 0 still ends in onError(0).
        if (mResultCode != 0 || result == null || result.length <= 0) {
            mDownloadlistener.onError(mResultCode);
        } else {
            mDownloadlistener.onFinish(result);
        }
    }

    /**
     * 下载结束后返回数据。mResultCode作为错误返回码
     */
    private IDownloadListener mDownloadlistener;

    public interface IDownloadListener {
        /**
         * 下载完成后的回调
         * @param js js脚本内容
         */
        void onFinish(byte[] js);
        /**
         * 下载失败的回调
         * @param errorCode 下载失败的错误码
         */
        void onError(int errorCode);
    }

}
