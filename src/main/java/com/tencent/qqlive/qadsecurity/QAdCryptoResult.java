package com.tencent.qqlive.qadsecurity;

/**
 * What native securityEncode hands back: the encoded text and its result code.
 */
public class QAdCryptoResult {
    public String encodeText;
    public int resultCode;
}
