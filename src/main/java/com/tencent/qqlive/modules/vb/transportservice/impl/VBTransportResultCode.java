/*
 * Maps failures to the transport's integer result codes and short descriptions. A static table
 * keyed by exact exception class holds the code and text pairs. parseErrorCode and
 * parseErrorDescription check for a disconnected network first, then the table, then QUIC
 * exceptions, then fall back to a default. getErrorTypeByCode and isConnectError classify codes by
 * sign and by range.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICIOException;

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

/**协议栈错误码管理
*/
public class VBTransportResultCode {

    //成功
    public static final int SUCCESS = 0;
    // socket类型错误
    public static final String ERROR_TYPE_SOCKET = "001";
    // http类型错误
    public static final String ERROR_TYPE_HTTP = "002";

    // 网络未连接
    public static final int CODE_NETWORK_UNAVAIABLE = -800;
    //http error
    public static final int CODE_HTTP_ERR = -827;
    //http,socket错误
    public static final int CODE_HTTP_SOCKETERR = -825;
    //http,IOException错误
    public static final int CODE_HTTP_IOERR = -826;
    //http socket超时
    public static final int CODE_HTTP_SOCKET_TIMEOUT = -823;
    //http连接超时
    public static final int CODE_HTTP_CONNECT_TIMEOUT = -822;
    //http connect error
    public static final int CODE_HTTP_CONNECTERR = -824;
    //http错误：url错误
    public static final int CODE_HTTP_MALFORMEDURLERR = -820;
    //其他ssl问题
    public static final int CODE_HTTP_SSLERR = -814;
    //client证书生成错误
    public static final int CODE_HTTP_GENERALSECURITYERR = -815;
    //SSl协议缺失错误
    public static final int CODE_HTTP_SSLPROTOCOLERR = -813;
    //证书认证错误
    public static final int CODE_HTTP_SSLPEERUNVERIFIEDERR = -812;
    //server/client私钥配置错误
    public static final int CODE_HTTP_SSLKEYERR = -811;
    //tls握手错误
    public static final int CODE_HTTP_SSLHANDSHAKEERR = -810;
    // dns 解析超时
    public static final int CODE_DNS_TIMEOUT = -829;
    // dns 解析无主机
    public static final int CODE_DNS_UNKNOWNHOST = -828;
    // IO中断
    public static final int CODE_HTTP_INTERRUPTED = -830;

    // 撤销请求
    public static final int CODE_CANCEL = -30001;
    // 请求request为空
    public static final int ERROR_TRANSPORT_REQUEST_NULL = -30000;
    // 非法参数
    public static final int ERROR_CODE_ILLEGAL_ARGUMENT = -30002;

    /**
     * Lookup is by exact class, not by inheritance. An unlisted subclass, such as a
     * SocketException subtype that is not here, skips its parent's entry and goes on to the QUIC
     * check and then the default.
     */
    private static Map<Class,ResultInfo> sErrorCodeMap = new HashMap<>();

    static {
        sErrorCodeMap.put(MalformedURLException.class,new ResultInfo(CODE_HTTP_MALFORMEDURLERR, "url错误"));
        sErrorCodeMap.put(ConnectException.class,new ResultInfo(CODE_HTTP_CONNECTERR, "连接异常"));
        sErrorCodeMap.put(SocketTimeoutException.class,new ResultInfo(CODE_HTTP_SOCKET_TIMEOUT, "socket超时"));
        sErrorCodeMap.put(SocketException.class,new ResultInfo(CODE_HTTP_SOCKETERR, "socket异常"));

        sErrorCodeMap.put(SSLHandshakeException.class,new ResultInfo(CODE_HTTP_SSLHANDSHAKEERR, "tls握手错误"));
        sErrorCodeMap.put(SSLKeyException.class,new ResultInfo(CODE_HTTP_SSLKEYERR, "server/client私钥配置错误"));
        sErrorCodeMap.put(SSLPeerUnverifiedException.class,new ResultInfo(CODE_HTTP_SSLPEERUNVERIFIEDERR, "证书认证错误"));
        sErrorCodeMap.put(SSLProtocolException.class,new ResultInfo(CODE_HTTP_SSLPROTOCOLERR, "SSl协议缺失错误"));
        sErrorCodeMap.put(SSLException.class,new ResultInfo(CODE_HTTP_SSLERR, "其他SSL错误"));
        sErrorCodeMap.put(GeneralSecurityException.class,new ResultInfo(CODE_HTTP_GENERALSECURITYERR, "client证书生成错误"));

        sErrorCodeMap.put(ConnectTimeoutException.class,new ResultInfo(CODE_HTTP_CONNECT_TIMEOUT, "连接超时"));
        sErrorCodeMap.put(IOException.class,new ResultInfo(CODE_HTTP_IOERR, "其他网络错误"));
        sErrorCodeMap.put(UnknownHostException.class,new ResultInfo(CODE_DNS_UNKNOWNHOST, "DNS解析异常"));

        sErrorCodeMap.put(TransportDnsTimeoutException.class,new ResultInfo(CODE_DNS_TIMEOUT, "DNS解析超时"));
        sErrorCodeMap.put(InterruptedIOException.class,new ResultInfo(CODE_HTTP_INTERRUPTED, "IO中断异常"));
    }

    // 返回各个错误码和对应的描述
    public static int parseErrorCode(VBTransportNetworkState networkState, Exception e) {
        // A disconnected network takes precedence, so any exception, even a timeout, is reported
        // as -800.
        if (networkState == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
            return CODE_NETWORK_UNAVAIABLE;
        }
        Class clazz = e.getClass();
        // Matches on the exact class; for example, a SocketTimeoutException gives -823. A QUIC
        // exception not in the table supplies its own code, and anything else gets -827.
        ResultInfo info = sErrorCodeMap.get(clazz);
        if (info != null){
            return  info.mResultCode;
        } else if(e instanceof VBQUICIOException) {
            return ((VBQUICIOException)e).getErrorCode();
        }

        // 默认错误
        return CODE_HTTP_ERR;
    }

    // 返回各个错误码和对应的描述
    public static String parseErrorDescription(VBTransportNetworkState networkState, Exception e) {
        if (networkState == VBTransportNetworkState.NETWORK_STATE_DISCONNECT) {
            return "当前没有网络";
        }
        // Follows the same order as parseErrorCode so code and description stay paired. A QUIC
        // exception gives its own message.
        Class clazz = e.getClass();
        ResultInfo info = sErrorCodeMap.get(clazz);
        if (info != null){
            return info.mResultDesc;
        } else if(e instanceof VBQUICIOException) {
            return ((VBQUICIOException)e).getMessage();
        }
        return "其他网络错误";
    }

    /**
     * Negative codes are socket-level ("001"), positive ones are treated as HTTP ("002"), and 0,
     * which is success, gets an empty type.
     */
    public static String getErrorTypeByCode(int taskErrorCode) {
        String type = "";
        if (taskErrorCode < 0) {
            type = ERROR_TYPE_SOCKET;
        } else if (taskErrorCode > 0) {
            type = ERROR_TYPE_HTTP;
        }
        return type;
    }

    // 建联协议错误
    public static boolean isConnectError(int code) {
        // True for codes from -827 up to -801, which covers the HTTP, socket, timeout, URL and SSL
        // codes. -800 (no network), the DNS codes -828 and -829, and -830 fall outside, so -822 is
        // true and -828 is false.
        return code >= VBTransportResultCode.CODE_HTTP_ERR && code < VBTransportResultCode.CODE_NETWORK_UNAVAIABLE;
    }

    /**
     * Pairs a result code with its description for the lookup table.
     */
    public static class ResultInfo {
        public int mResultCode;
        public String mResultDesc;

        public ResultInfo(int code, String desc) {
            mResultCode = code;
            mResultDesc = desc;
        }
    }
}
