/*
 * Turns a failed request into a numeric code and a fixed message. A disconnected network state
 * wins outright; otherwise the exception's exact class is looked up in a static table, and any
 * class not listed falls back to a generic code. isNetworkError then sorts codes by range, so
 * callers can tell these transport failures apart from HTTP statuses and success.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

class NetworkErrorMapper {

    /**
     * Keyed by exact exception class, filled once in the static block and only read afterward.
     * Because lookup uses getClass(), a subclass not listed here, such as a custom SSLException
     * subtype, does not inherit its parent's entry.
     */
    private static Map<Class, ErrorInfo> errorInfoMap = new HashMap<>();

    static {
        errorInfoMap.put(MalformedURLException.class, new ErrorInfo(-820,"url错误"));
        errorInfoMap.put(ConnectException.class, new ErrorInfo(-824,"连接异常"));
        errorInfoMap.put(SocketTimeoutException.class, new ErrorInfo(-823,"socket超时"));
        errorInfoMap.put(SocketException.class, new ErrorInfo(-825,"socket异常"));
        errorInfoMap.put(SSLHandshakeException.class, new ErrorInfo(-810,"tls握手错误"));
        errorInfoMap.put(SSLKeyException.class, new ErrorInfo(-811,"server/client私钥配置错误"));
        errorInfoMap.put(SSLPeerUnverifiedException.class, new ErrorInfo(-812,"证书认证错误"));
        errorInfoMap.put(SSLProtocolException.class, new ErrorInfo(-813,"SSl协议缺失错误"));
        errorInfoMap.put(SSLException.class, new ErrorInfo(-814,"其他SSL错误"));
        errorInfoMap.put(GeneralSecurityException.class, new ErrorInfo(-815,"client证书生成错误"));
        errorInfoMap.put(ConnectTimeoutException.class, new ErrorInfo(-822,"连接超时"));
        errorInfoMap.put(IOException.class, new ErrorInfo(-826, "其他网络错误"));
    }

    static class ErrorInfo {
        int code;
        String message;

        ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 获取错误对应的错误信息
     */
    static String getErrorMessage(VBTransportNetworkState state, Exception exception) {
        if (state == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
            return "当前没有网络";
        }

        // Exact-class match: an IOException subclass absent from the table gets the fallback
        // message rather than the IOException entry. exception must be non-null here, since only
        // the disconnected case returns before dereferencing it.
        Class exceptionClass = exception.getClass();
        ErrorInfo errorInfo = errorInfoMap.get(exceptionClass);
        if (errorInfo != null) {
            return errorInfo.message;
        }

        return "其他网络错误";
    }

    /**
     * 获取错误对应的错误码
     */
    static int getErrorCode(VBTransportNetworkState state, Exception exception) {
        if (state == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
            return -800;
        }

        // Same lookup as getErrorMessage, so code and message come from the same entry; e.g.
        // SocketTimeoutException gives -823, while an unlisted subclass gives -827.
        Class exceptionClass = exception.getClass();
        ErrorInfo errorInfo = errorInfoMap.get(exceptionClass);
        if (errorInfo != null) {
            return errorInfo.code;
        }

        return -827;
    }

    /**
     * 判断是否是网络问题导致的错误
     */
    static boolean isNetworkError(int retCode) {
        // Accepts -827 to -801: every table code and the -827 fallback pass, while the disconnect
        // code -800, success 0 and HTTP statuses such as 404 do not.
        return retCode >= -827 && retCode < -800;
    }
}
