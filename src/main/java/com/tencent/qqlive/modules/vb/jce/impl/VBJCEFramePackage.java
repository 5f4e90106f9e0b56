/*
 * Wraps serialized request bytes in a binary frame and strips that frame from responses. The frame
 * is a magic byte, a 4-byte total length, a version byte, 10 reserved bytes, the payload and an
 * end byte. Unpacking checks only the first and last bytes, and it reports failures through result
 * codes rather than exceptions.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import java.nio.ByteBuffer;

class VBJCEFramePackage {
    private static final byte MAGIC = 0x26;
    private static final byte ETX = 0x28;
    private static final byte VER = 1;

    private String mLogTag;

    public VBJCEFramePackage(String logTag) {
        mLogTag = logTag;
    }

    private void logi(String msg) {
        VBJCELog.i("NXNetwork_JCE_JCEFramePackage", mLogTag + msg);
    }


    //Byte MAGIC 起始符
    //DWORD 总长度
    //Byte 版本号
    //Byte[10] 保留
    //Byte[N] 请求内容
    //Byte 结束符
    public byte[] packageJceFrame(byte[] requestBuffer) {
        logi("package jce frame，request bytes size:" + (requestBuffer != null ? requestBuffer.length : 0));
        //网络传输的protocol header的大小 17，包含了MAGIC 1，DWORD 4，VER 1，保留 10，结束符 ETX 1
        int headerSize = 17;
        // This is the total frame size with the header included: a 100-byte request gives 117, and
        // a null request gives a 17-byte frame with no content.
        int byteSize = ((requestBuffer == null) ? 0 : requestBuffer.length) + headerSize;
        ByteBuffer byteBuffer = ByteBuffer.allocate(byteSize);

        byteBuffer.put(MAGIC); // first byte
        // ByteBuffer writes big-endian by default, and the value counts the whole frame, not just
        // the payload.
        byteBuffer.putInt(byteSize);
        byteBuffer.put(VER);

        // 剩余的10字节暂时未使用，直接跳过
        byteBuffer.position(byteBuffer.position() + 10);
        if (requestBuffer != null) {
            byteBuffer.put(requestBuffer);
        }
        byteBuffer.put(ETX);

        // The 10 skipped bytes stay zero because allocate zero-fills. The backing array is exactly
        // byteSize long, and every slot has been written or skipped.
        return byteBuffer.array();
    }

    public VBJCEUnPackageFrameResult unpackageJceFrame(byte[] responseBytes) {
        logi("unpackage jce frame,response bytes size:" + (responseBytes != null ? responseBytes.length : 0));
        VBJCEUnPackageFrameResult unPackageResult = new VBJCEUnPackageFrameResult();

        //解包response，首先是解开protocol header，如果解包不正常，直接返回错误码
        if (responseBytes == null || responseBytes.length == 0) {
            unPackageResult.setResultCode(-860);
            return unPackageResult;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(responseBytes);
        // The body starts at offset 16 = magic 1 + length 4 + version 1 + reserved 10, counted
        // from position 0.
        int responseBodyFirstByteIndex = byteBuffer.position() + 10 + 6;
        byte magic = byteBuffer.get();

        if (magic != MAGIC) {
            unPackageResult.setResultCode(-860);
            return unPackageResult;
        }

        byte etx = byteBuffer.get(responseBytes.length - 1);
        if (etx != ETX) {
            unPackageResult.setResultCode(-869);
            return unPackageResult;
        }
        // 提取body内容
        int responseBodyLength = responseBytes.length - responseBodyFirstByteIndex - 1;
        // A 117-byte response yields 117 - 16 - 1 = 100 body bytes. A bare 17-byte frame yields 0
        // and is rejected with -869, as is anything shorter.
        if (responseBodyLength <= 0) {
            unPackageResult.setResultCode(-869);
            return unPackageResult;
        }

        byte[] responseBodyBytes = new byte[responseBodyLength];
        System.arraycopy(responseBytes, responseBodyFirstByteIndex, responseBodyBytes, 0, responseBodyLength);

        unPackageResult.setResultCode(0);
        unPackageResult.setResponseBytes(responseBodyBytes);
        return unPackageResult;
    }
}
