package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * Byte-stage hooks registered through PbRequestManager.registerCodec. Each takes the current bytes
 * and returns the bytes for the next stage; reqId and the message are passed only as context for
 * that stage.
 */
public interface PbCodec {
    /**
     * 加密发送字节流
     * @param encryptData 加密数据
     * @param reqId 请求ID
     * @param request 请求内容
     * @return 加密字节流
     */
    byte[] encryptRequest(byte[] encryptData, int reqId, Message request);

    /**
     * 解密回包字节流
     * @param decryptData 解密数据
     * @param reqId 请求ID
     * @param response 回包内容
     * @return 解密字节流
     */
    byte[] decryptResponse(byte[] decryptData, int reqId, Message response);

    /**
     * 压缩发送字节流
     * @param compressData 压缩数据
     * @param reqId 请求ID
     * @param request 请求内容
     * @return 压缩字节流
     */
    byte[] compressRequest(byte[] compressData, int reqId, Message request);

    /**
     * 解压缩回包字节流
     * @param decompressData 解压缩数据
     * @param reqId 请求ID
     * @param response 回包内容
     * @return 解压缩字节流
     */
    byte[] decompressResponse(byte[] decompressData, int reqId, Message response);

    /**
     * 编码发送字节流
     * @param encodeData 编码数据
     * @param reqId 请求ID
     * @param request 请求内容
     * @return 编码字节流
     */
    byte[] encodeRequest(byte[] encodeData, int reqId, Message request);

    /**
     * 反编码回包字节流
     * @param decodeData 反编码数据
     * @param reqId 请求ID
     * @param response 回包内容
     * @return 反编码字节流
     */
    byte[] decodeResponse(byte[] decodeData, int reqId, Message response);
}
