/*
 * Maps a network state and a request exception to a negative error code, with 200 for success.
 * parseErrorCode checks the network first: no connection, then unvalidated. After that it looks
 * the exception's exact class up in a static table, where an IOException whose message is
 * "canceled" overrides the table. isConnectError then classifies codes by numeric range to decide
 * retries.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 请求返回码
 */
class VBHttpResultCode {

    private static final String TAG = "VBIPExchanger_VBHttpResultCode";
    private static final String CANCEL = "canceled";
    /**
     * 请求成功
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * 请求被抛弃
     */
    public static final int CODE_ABANDON = -110;

    /**
     * 参数错误
     */
    public static final int CODE_PARAM_ERROR = -100;

    /**
     * 网络失效
     */
    public static final int CODE_NETWORK_INVALIDATED = -200;

    /**
     * 请求取消
     */
    public static final int CODE_CANCEL = -500;

    /**
     * 网络不可用
     */
    public static final int CODE_NETWORK_UNAVAIABLE = -800;

    /**
     * TLS握手错误
     */
    public static final int CODE_HTTP_SSLHANDSHAKEERR = -810;
    /**
     * server/client私钥配置错误
     */
    public static final int CODE_HTTP_SSLKEYERR = -811;
    /**
     * 证书认证错误
     */
    public static final int CODE_HTTP_SSLPEERUNVERIFIEDERR = -812;
    /**
     * SSl协议缺失错误
     */
    public static final int CODE_HTTP_SSLPROTOCOLERR = -813;
    /**
     * 其他SSL错误
     */
    public static final int CODE_HTTP_SSLERR = -814;
    /**
     * client 证书生成错误
     */
    public static final int CODE_HTTP_GENERALSECURITYERR = -815;
    /**
     * URL错误
     */
    public static final int CODE_HTTP_MALFORMEDURLERR = -820;
    /**
     * 连接异常
     */
    public static final int CODE_HTTP_CONNECTERR = -824;
    /**
     * Socket异常
     */
    public static final int CODE_HTTP_SOCKETERR = -825;
    /**
     * 其他网络错误
     */
    public static final int CODE_HTTP_IOERR = -826;
    /**
     * HTTP异常
     */
    public static final int CODE_HTTP_ERR = -827;
    /**
     * DNS解析异常
     */
    public static final int CODE_DNS_UNKNOWNHOST = -828;
    /**
     * DNS解析超时
     */
    public static final int CODE_DNS_TIMEOUT = -829;
    /**
     * IO中断异常
     */
    public static final int CODE_HTTP_INTERRUPTED = -830;

    /**
     * 连接超时
     */
    public static final int CODE_HTTP_CONNECT_TIMEOUT = -822;

    /**
     * socket超时
     */
    public static final int CODE_HTTP_SOCKET_TIMEOUT = -823;

    /**
     * Exception枚举
     */
    private static Map<Class, ResultInfo> sErrorCodeMap = new HashMap<Class, ResultInfo>();

    static {
        // Lookup uses the exact exception class, so a subclass is not matched through its parent's
        // entry; SocketTimeoutException gets -823 from its own entry rather than -825 from
        // SocketException.
        sErrorCodeMap.put(MalformedURLException.class, new ResultInfo(CODE_HTTP_MALFORMEDURLERR, "url错误"));
        sErrorCodeMap.put(ConnectException.class, new ResultInfo(CODE_HTTP_CONNECTERR, "连接异常"));
        sErrorCodeMap.put(SocketTimeoutException.class, new ResultInfo(CODE_HTTP_SOCKET_TIMEOUT, "socket超时"));
        sErrorCodeMap.put(SocketException.class, new ResultInfo(CODE_HTTP_SOCKETERR, "socket异常"));
        sErrorCodeMap.put(SSLHandshakeException.class, new ResultInfo(CODE_HTTP_SSLHANDSHAKEERR, "tls握手错误"));
        sErrorCodeMap.put(SSLKeyException.class, new ResultInfo(CODE_HTTP_SSLKEYERR, "server/client私钥配置错误"));
        sErrorCodeMap.put(SSLPeerUnverifiedException.class, new ResultInfo(CODE_HTTP_SSLPEERUNVERIFIEDERR, "证书认证错误"));
        sErrorCodeMap.put(SSLProtocolException.class, new ResultInfo(CODE_HTTP_SSLPROTOCOLERR, "SSl协议缺失错误"));
        sErrorCodeMap.put(SSLException.class, new ResultInfo(CODE_HTTP_SSLERR, "其他SSL错误"));
        sErrorCodeMap.put(GeneralSecurityException.class, new ResultInfo(CODE_HTTP_GENERALSECURITYERR, "client证书生成错误"));
        sErrorCodeMap.put(ConnectTimeoutException.class, new ResultInfo(CODE_HTTP_CONNECT_TIMEOUT, "连接超时"));
        sErrorCodeMap.put(IOException.class, new ResultInfo(CODE_HTTP_IOERR, "其他网络错误"));
        sErrorCodeMap.put(UnknownHostException.class, new ResultInfo(CODE_DNS_UNKNOWNHOST, "DNS解析异常"));
        sErrorCodeMap.put(InterruptedIOException.class, new ResultInfo(CODE_HTTP_INTERRUPTED, "IO中断异常"));
    }

    /**
     * 根据NetTypeState和Exception生成错误码
     *
     * @param state 网络状态
     * @param e     异常
     * @return 错误码
     */
    public static int parseErrorCode(NetTypeState state, Exception e) {
        // 0 表示网络断开
        if (state.getNetType() == 0) {
            VBExchangerLog.i(TAG, "parseErrorCode type NET_TYPE_DISCONNECTED");
            return CODE_NETWORK_UNAVAIABLE;
        }
        // Checked only after the disconnected case, so a disconnected network reports -800 even if
        // it is also not validated.
        if (!state.isValidated()) {
            VBExchangerLog.i(TAG, "parseErrorCode type:" + state.getNetType() + " validated:" + state.isValidated());
            return CODE_NETWORK_INVALIDATED;
        }
        // e must be non-null; an exception class missing from the table falls through to
        // CODE_HTTP_ERR (-827).
        Class clazz = e.getClass();
        ResultInfo info = sErrorCodeMap.get(clazz);
        if (info != null) {
            // Cancellation is recognised only for classes present in the table; an IOException
            // with message "Canceled" yields -500 instead of -826.
            if (e instanceof IOException && CANCEL.equalsIgnoreCase(e.getMessage())) {
                VBExchangerLog.i(TAG, "parseErrorCode cancel");
                return CODE_CANCEL;
            }
            return info.mResultCode;
        } else {
            return CODE_HTTP_ERR;
        }
    }

    /**
     * 判断是否是connect error
     *
     * @param code 错误码
     * @return 是否为连接错误
     */
    public static boolean isConnectError(int code) {
        // True for codes from -828 up to -801: -810 to -815, -820 and -822 to -828. The DNS
        // timeout (-829), interrupted IO (-830), -800 itself and the non-8xx codes are not retried
        // as connect errors.
        return code >= CODE_DNS_UNKNOWNHOST && code < CODE_NETWORK_UNAVAIABLE;
    }

    /**
     * Table entry holding a code and its description text.
     */
    public static class ResultInfo {
        public int mResultCode;
        public String mResultDesc;

        public ResultInfo(int resultCode, String resultDesc) {
            mResultCode = resultCode;
            mResultDesc = resultDesc;
        }
    }
}
