package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * PB协议帧：16字节帧头（含帧总长、协议头长度）+ 协议头 + 包体，编解码由PbPacketCodec完成
 */
class VBPBFramePackage {
    private final PbPacketCodec mCodec = new PbPacketCodec();

    /**
     * @param headLen         协议头长度，写入帧头
     * @param headerBodyData  协议头+包体
     */
    public byte[] packagePBRequest(short headLen, byte[] headerBodyData) {
        return mCodec.pack(headLen, headerBodyData);
    }

    /**
     * The result holds the bytes after the frame head (protocol head and body); the two lengths
     * are read from the frame head by getResponseHeadLen and getResponseBodyLen.
     */
    public VBPBUnPackageResult unpackagePBResponse(byte[] frameData) {
        VBPBUnPackageResult result = new VBPBUnPackageResult();
        PbFrame frame = mCodec.unpack(frameData);
        result.setResultCode(frame.getCode());
        result.setResponseBytes(frame.getBody());
        return result;
    }

    public int getResponseHeadLen() {
        return mCodec.getExtraLength();
    }

    public int getResponseBodyLen() {
        return mCodec.getBodyLength();
    }
}
