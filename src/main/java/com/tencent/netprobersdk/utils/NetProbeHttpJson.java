/*
 * Performs one JSON HTTP exchange and packs the outcome into an HttpJsonRsp. request runs prepare,
 * connect, write and read in that order against the connection and streams kept in fields; close
 * then releases whatever was opened, and the exchange is logged. Exceptions thrown by those steps
 * are caught: they become CODE_EXCEPTION, a non-200 status is stored as errCode, and a body over
 * maxReadSize becomes CODE_TOO_LONG. Each instance holds a single response object, so it serves
 * one request; the static requestJson helpers build a fresh instance per call.
 */
package com.tencent.netprobersdk.utils;

import com.tencent.netprobersdk.NetProberLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Request NetProber Server interface
 */
public class NetProbeHttpJson {
    /**
     * Local result codes are zero or negative, so they stay distinct from an HTTP status stored in
     * errCode by read.
     */
    public static final int CODE_SUCC = 0;
    public static final int CODE_EXCEPTION = -1;
    public static final int CODE_TOO_LONG = -2;
    private static final int DEFAULT_CONN_TIMEOUT = 5000;
    private static final int DEFAULT_READ_TIMEOUT = 5000;
    private static final String TAG = "NetProbe/HttpJson";
    private String url;
    private String postData;
    private Map<String, String> reqHeaders;
    /**
     * Connection and stream fields are set by the steps of request and kept so close can release
     * each one that was opened.
     */
    private HttpURLConnection httpUrlConnection;
    private int contentLen;

    private DataOutputStream dos;
    private DataInputStream dis;
    private ByteArrayOutputStream bos;
    private BufferedInputStream bis;
    private HttpJsonRsp jsonRsp = new HttpJsonRsp();
    private boolean forceReadToEnd;
    private static final int MAX_READ_SIZE = 1 * 1024 * 1024;
    private int maxReadSize = MAX_READ_SIZE;

    public NetProbeHttpJson(String url, String postData,
                            Map<String, String> reqHeaders, boolean forceReadToEnd) {
        this.url = url;
        this.postData = postData;
        this.reqHeaders = reqHeaders;
        this.forceReadToEnd = forceReadToEnd;
    }

    /**
     * Closes only the resources that were created, and disconnects the connection after its
     * streams.
     */
    public void close() {
        try {
            if (dos != null) {
                dos.close();
            }
            if (bos != null) {
                bos.close();
            }
            if (bis != null) {
                bis.close();
            }
            if (dis != null) {
                dis.close();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void connect() throws IOException {
        // prepare must run first, since it creates httpUrlConnection.
        httpUrlConnection.connect();

    }

    public void prepare() throws IOException {
        URL postUrl = new URL(url);
        httpUrlConnection = (HttpURLConnection) postUrl.openConnection();
        // An empty postData selects GET with no output stream; otherwise POST with a JSON content
        // type.
        httpUrlConnection.setRequestMethod(BaseUtil.isEmpty(postData) ? "GET"
                : "POST");
        httpUrlConnection.setConnectTimeout(DEFAULT_CONN_TIMEOUT);
        httpUrlConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
        httpUrlConnection.setUseCaches(false);
        httpUrlConnection.setDoInput(true);
        httpUrlConnection.setDoOutput(BaseUtil.isEmpty(postData) ? false : true);

        if (!BaseUtil.isEmpty(postData)) {
            httpUrlConnection.setRequestProperty("Content-Type",
                    "application/json;charset=utf-8");
        }
        httpUrlConnection.setRequestProperty("Accept", "application/json");

        // Caller headers are applied after the defaults, so a key such as Accept replaces the
        // default value.
        if (reqHeaders != null) {
            for (Map.Entry<String, String> entry : reqHeaders.entrySet()) {
                httpUrlConnection.setRequestProperty(entry.getKey(),
                        entry.getValue());
            }
        }

        httpUrlConnection.setInstanceFollowRedirects(true);
    }

    public void read() throws IOException {

        int code = httpUrlConnection.getResponseCode();
        // Only status 200 reads a body; any other status is copied into errCode and rspJsonStr
        // stays empty.
        if (code == 200) {
            if (forceReadToEnd) {
                readToEnd();
            } else {
                contentLen = httpUrlConnection.getContentLength();

                // A declared length strictly between 0 and maxReadSize is read into one exact
                // buffer. An unknown length (-1), zero, or a length at or above the limit falls
                // back to the bounded loop.
                if (contentLen > 0 && contentLen < maxReadSize) {
                    readByContent();
                } else {
                    readToEnd();
                }
            }
        } else {
            jsonRsp.errCode = code;

        }

    }

    public void readByContent() throws IOException {
        byte[] buff = new byte[contentLen];
        dis = new DataInputStream(httpUrlConnection.getInputStream());
        dis.readFully(buff);
        // Decodes with the platform default charset.
        jsonRsp.rspJsonStr = new String(buff);
        jsonRsp.errCode = CODE_SUCC;

    }

    public void readToEnd() throws IOException {
        bis = new BufferedInputStream(httpUrlConnection.getInputStream());
        bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int i = 0;

        int len = 0;
        while ((i = bis.read(buf)) != -1) {
            bos.write(buf, 0, i);
            len += i;
            // The check runs after each write, so up to one buffer past the limit is held. With
            // the 1 MiB default, 256 full 4096-byte reads reach exactly 1048576 and continue. A
            // 257th read exceeds the limit and stops with CODE_TOO_LONG, while an EOF at that
            // point succeeds.
            if (len > maxReadSize) {
                break;
            }
        }
        // the stream was fully read only if the loop ended at EOF
        boolean readAll = i == -1;
        if (readAll) {
            byte[] rspBuf = bos.toByteArray();
            jsonRsp.rspJsonStr = new String(rspBuf);
            jsonRsp.errCode = CODE_SUCC;
        } else {
            jsonRsp.errCode = CODE_TOO_LONG;
        }

    }

    public void setMaxReadSize(int maxReadSize) {
        // Values outside 1 byte to 500 MiB are ignored, and the previous limit stays.
        if (maxReadSize > 0 && maxReadSize <= 500 * 1024 * 1024) {
            this.maxReadSize = maxReadSize;
        }
    }

    public HttpJsonRsp request() {
        try {
            prepare();
            connect();
            write();
            read();
        } catch (Throwable t) {
            // errMsg carries only the exception's simple class name, for example
            // "SocketTimeoutException".
            jsonRsp.errCode = CODE_EXCEPTION;
            jsonRsp.errMsg = "" + t.getClass().getSimpleName();
        } finally {
            close();
            NetProberLogger.i(TAG, "req:" + url + "\n" + postData + "\n"
                    + "rsp:" + "\n" + jsonRsp);
        }
        return jsonRsp;
    }

    public void write() throws IOException {
        // GET requests send no body, so no output stream is opened.
        if (BaseUtil.isEmpty(postData)) {
            return;
        }
        dos = new DataOutputStream(httpUrlConnection.getOutputStream());
        dos.write(postData.getBytes());
        dos.flush();
    }

    public static HttpJsonRsp requestJson(String url, String postData,
                                          Map<String, String> reqHeaders, boolean forceReadToEnd) {
        NetProbeHttpJson phj = new NetProbeHttpJson(url, postData, reqHeaders,
                forceReadToEnd);
        return phj.request();
    }

    public static HttpJsonRsp requestJson(String url, String postData,
                                          Map<String, String> reqHeaders) {
        return requestJson(url, postData, reqHeaders, false);
    }

    public static class HttpJsonRsp {
        public int errCode = CODE_SUCC;
        public String errMsg = "";
        public String rspJsonStr = "";

        public HttpJsonRsp() {
        }

        public HttpJsonRsp(int errCode, String errMsg, String rspJsonStr) {
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.rspJsonStr = rspJsonStr;
        }

        @Override
        public String toString() {
            return "errCode:" + errCode + ",errMsg:" + errMsg
                    + ",rspJsonStr:" + rspJsonStr;
        }
    }

}
