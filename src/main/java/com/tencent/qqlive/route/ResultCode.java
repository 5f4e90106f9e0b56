/*
 * Gives each network failure a negative code, with 0 for success, and maps a caught exception to
 * one of these codes through a table filled once in the static block. convertToErrCode looks up
 * the exception's exact runtime class. A subclass without its own entry therefore gets the
 * caller's default, not its parent's code.
 */
package com.tencent.qqlive.route;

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

/**
 * Result codes of the route library's network layer, and the mapping from a thrown exception to
 * its code (the same table the transport and exchanger modules use).
 */
public class ResultCode {
    /**
     * NetworkTask treats a transport code of 0 as the only success and unpacks a response only
     * then.
     */
    public static final int Code_OK = 0;
    public static final int Code_Network_Unavailable = -800;
    public static final int Code_Param_Error = -802;
    public static final int Code_Http_SSLHandshakeErr = -810;
    public static final int Code_Http_SSLKeyErr = -811;
    public static final int Code_Http_SSLPeerUnverifiedErr = -812;
    public static final int Code_Http_SSLProtocolErr = -813;
    public static final int Code_Http_SSLErr = -814;
    public static final int Code_Http_GeneralSecurityErr = -815;
    public static final int Code_Http_MalformedUrlErr = -820;
    public static final int Code_Http_SocketTimeout = -823;
    public static final int Code_Http_ConnectErr = -824;
    public static final int Code_Http_SocketErr = -825;
    public static final int Code_Http_IOErr = -826;
    public static final int Code_Http_Err = -827;
    public static final int Code_Dns_UnknownHost = -828;
    public static final int Code_Http_Interrupted = -830;
    public static final int Code_Http_EntityNull = -840;
    // The same numbers as the JCE module's result codes.
    public static final int Code_Response_Err = -861;
    public static final int Code_Response_BodyErr = -862;
    public static final int Code_Request_PackErr = -863;
    public static final int Code_Request_CmdIdErr = -864;

    // Matched by exact class, as in the transport module's mapper.
    private static final Map<Class<?>, Integer> sErrCodeMap = new HashMap<>();

    static {
        sErrCodeMap.put(MalformedURLException.class, Code_Http_MalformedUrlErr);
        sErrCodeMap.put(ConnectException.class, Code_Http_ConnectErr);
        sErrCodeMap.put(SocketTimeoutException.class, Code_Http_SocketTimeout);
        sErrCodeMap.put(SocketException.class, Code_Http_SocketErr);
        // An SSLHandshakeException gets -810, not the -814 of SSLException, because the lookup
        // uses the exact class.
        sErrCodeMap.put(SSLHandshakeException.class, Code_Http_SSLHandshakeErr);
        sErrCodeMap.put(SSLKeyException.class, Code_Http_SSLKeyErr);
        sErrCodeMap.put(SSLPeerUnverifiedException.class, Code_Http_SSLPeerUnverifiedErr);
        sErrCodeMap.put(SSLProtocolException.class, Code_Http_SSLProtocolErr);
        sErrCodeMap.put(SSLException.class, Code_Http_SSLErr);
        sErrCodeMap.put(GeneralSecurityException.class, Code_Http_GeneralSecurityErr);
        // Only a plain IOException maps here. A FileNotFoundException, for example, is an
        // IOException subclass with no entry, so it yields the default code.
        sErrCodeMap.put(IOException.class, Code_Http_IOErr);
        sErrCodeMap.put(UnknownHostException.class, Code_Dns_UnknownHost);
        sErrCodeMap.put(InterruptedIOException.class, Code_Http_Interrupted);
    }

    /**
     * Returns the code for the exception's class, or defaultCode for a null or unlisted exception.
     */
    public static int convertToErrCode(int defaultCode, Exception e) {
        // A null exception returns defaultCode unchanged.
        if (e == null) {
            return defaultCode;
        }
        // For example, convertToErrCode(-827, new SocketTimeoutException()) gives -823. A
        // NoRouteToHostException is a SocketException subclass with no entry, so it gives -827.
        Integer code = sErrCodeMap.get(e.getClass());
        return code != null ? code : defaultCode;
    }
}
