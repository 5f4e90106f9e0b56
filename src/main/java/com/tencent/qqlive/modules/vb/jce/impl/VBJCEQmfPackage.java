/*
 * Builds and parses the outer QMF binary frame: a fixed big-endian header (magic byte, total
 * length, command, request id, flags, app and user identifiers, fixed-width fields), the
 * gzip-compressed payload, and a trailing ETX byte. packageQmfFrame writes the header with a zero
 * length placeholder and appends the compressed JCE frame and ETX; rewritePackageLen then patches
 * in the real total length. unpackageQmfResponse checks the same layout field by field and maps
 * each mismatch to a result code. It returns the decompressed payload only when that payload's
 * size equals the length field in the header.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

class VBJCEQmfPackage {
    /**
     * ETX, MAGIC and VER equal the literals 3, 19 and 1 written by packageQmfFrame; the FLAG_*
     * bits add up to the 531 returned by createPackageFlag.
     */
    private static final byte ETX = 3;
    private static final int FLAG_ALGORITHM_GZIP = 16;
    private static final int FLAG_DOWNCOMPRESS = 2;
    private static final int FLAG_NEW_PROTOCOL = 512;
    private static final int FLAG_UPCOMPRESS = 1;
    private static final byte MAGIC = 19;
    /**
     * Fits an unsigned 16-bit field: writeShort keeps its low 16 bits, and the reader masks with
     * 65535 before comparing, so the sign of the short does not matter.
     */
    private static final int QMF_CMD = 65281;
    private static final String QMF_LOG_TAG = "NXNetwork_JCE_QmfFramePackage";
    private static final byte VER = 1;
    private String mLogTag;
    /**
     * Written into the header as a long and used as the key for every report call.
     */
    private int mRequestId;

    public VBJCEQmfPackage(int requestId, String logTag) {
        this.mRequestId = requestId;
        this.mLogTag = logTag;
    }

    private void loge(String msg) {
        VBJCELog.e(QMF_LOG_TAG, msg);
    }

    private void logi(String msg) {
        VBJCELog.i(QMF_LOG_TAG, this.mLogTag + msg);
    }

    /**
     * Returns null for null or empty input or on IOException, which makes packageQmfFrame return
     * null.
     */
    public byte[] compressGZIP(byte[] data) {
        if (isPackageDataEmpty(data)) {
            return null;
        }
        try {
            return VBJCECompressAssist.compress(data);
        } catch (IOException e) {
            loge("gzip compress fail");
            e.printStackTrace();
            return null;
        }
    }

    public byte[] decompressGZIP(byte[] data) {
        if (isPackageDataEmpty(data)) {
            return null;
        }
        try {
            return VBJCECompressAssist.decompress(data);
        } catch (IOException e) {
            loge("gzip decompress fail");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null counts as length 0, so writeDataIntoOutputStream then pads the whole field with zeros.
     */
    public int getDataLength(byte[] data) {
        if (data != null) {
            return data.length;
        }
        return 0;
    }

    public byte[] getUtf8Bytes(String data) {
        if (data == null) {
            return null;
        }
        try {
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isByteArrayEmpty(byte[] data) {
        if (data == null) {
            return true;
        }
        if (data.length > 0) {
            return false;
        }
        return true;
    }

    public boolean isPackageDataEmpty(byte[] data) {
        if (data == null || data.length <= 0) {
            return true;
        }
        return false;
    }

    public boolean isUncompressDataLenNotMatch(byte[] uncompressData, int dataLen) {
        if (uncompressData.length != dataLen) {
            return true;
        }
        return false;
    }

    /**
     * Header fields go out in a fixed order that the receiver reads by offset. With empty extra
     * fields the payload starts at byte 89 (1+4+2+2+2+2+8+4+4+8+32+1+4+6+1+2+2+4), the same offset
     * unpackageQmfResponse reaches.
     */
    public byte[] packageQmfFrame(int cmdId, byte[] jceFrameBytes) {
        VBJCEReportManager.getInstance().setQmfCmdId(this.mRequestId, String.valueOf(QMF_CMD));
        VBJCEReportManager.getInstance().setCmdId(this.mRequestId, String.valueOf(cmdId));
        StringBuilder append = new StringBuilder().append("package qmf frame ，cmdId:").append(cmdId).append(",request bytes size:");
        int i = 0;
        int length = jceFrameBytes != null ? jceFrameBytes.length : 0;
        logi(append.append(length).toString());
        // The +50 is only an initial capacity; the stream grows past it as needed.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(jceFrameBytes.length + 50);
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
        byte[] retBytes = null;
        try {
            dataOutputStream.writeByte(19);
            // Placeholder for the total length at offset 1, overwritten by rewritePackageLen once
            // the final size is known.
            dataOutputStream.writeInt(0);
            dataOutputStream.writeShort(1);
            dataOutputStream.writeShort(QMF_CMD);
            dataOutputStream.writeShort(cmdId);
            dataOutputStream.writeShort(0);
            dataOutputStream.writeLong((long) this.mRequestId);
            int flag = createPackageFlag();
            dataOutputStream.writeInt(flag);
            dataOutputStream.writeInt(VBJCEConfig.getAppId());
            dataOutputStream.writeLong(VBJCEConfig.getOpenId());
            writeStringIntoOutputStream(dataOutputStream, VBJCEConfig.getGuid(), 32);
            dataOutputStream.writeByte(VBJCEConfig.getQmfPlaform());
            dataOutputStream.writeInt(VBJCEVersionInfo.getVersionCode());
            // Six zero bytes, since a null string yields no bytes and the field is all padding.
            writeStringIntoOutputStream(dataOutputStream, null, 6);
            // This byte and the two shorts sit where the reader expects a byte, the extra-info
            // length and the session-key length, so both lengths go out as zero.
            dataOutputStream.writeByte(0);
            dataOutputStream.writeShort(0);
            dataOutputStream.writeShort(0);
            // This is the uncompressed size, taken before the compression below; the reader
            // compares its decompressed bytes against this field.
            dataOutputStream.writeInt(jceFrameBytes.length);
            // With flag 531 both the up-compress bit 1 and the gzip bit 16 are set, so the payload
            // is always gzipped here.
            if (isCompressAlgorithmSupport(flag)) {
                jceFrameBytes = compressGZIP(jceFrameBytes);
            }
            // A null result (empty input or a compress failure) leaves i at 0, and the method
            // returns null instead of a frame with no payload.
            if (jceFrameBytes != null) {
                i = 1;
            }
            if (i == 0) {
                return null;
            }
            dataOutputStream.write(jceFrameBytes);
            dataOutputStream.writeByte(3);
            dataOutputStream.close();
            retBytes = rewritePackageLen(outputStream.toByteArray());
        } catch (IOException e) {
            // On IOException retBytes stays null.
            e.printStackTrace();
        }
        return retBytes;
    }

    /**
     * Writes the full array length as a big-endian int at offset 1, in place; ByteBuffer.wrap
     * shares the array, so the same array comes back. Example: a 120-byte frame gets 00 00 00 78
     * at offsets 1 to 4.
     */
    public byte[] rewritePackageLen(byte[] packageBytes) {
        if (isPackageDataEmpty(packageBytes)) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(packageBytes);
        byteBuffer.putInt(1, packageBytes.length);
        return byteBuffer.array();
    }

    /**
     * Reads the header with relative gets in the request's field order and skips the fields it
     * does not check. A nonzero server result field is returned as-is, so positive codes reach the
     * caller.
     */
    public VBJCEUnPackageFrameResult unpackageQmfResponse(byte[] packageBytes) {
        StringBuilder append = new StringBuilder().append("unpackage qmf frame ,response bytes size:");
        int i = 0;
        if (packageBytes != null) {
            i = packageBytes.length;
        }
        logi(append.append(i).toString());
        VBJCEUnPackageFrameResult unPackageFrameResult = new VBJCEUnPackageFrameResult();
        ByteBuffer byteBuffer = ByteBuffer.wrap(packageBytes);
        int compressedDataLen;
        int dataStartIndex;
        try {
            if (byteBuffer.get() != 19) {
                loge("magic mismatch");
                unPackageFrameResult.setResultCode(-860);
                return unPackageFrameResult;
            }
            // The embedded length must equal the received array size exactly, so a truncated or
            // padded reply gets -850.
            if (byteBuffer.getInt() != packageBytes.length) {
                loge("len mismatch");
                unPackageFrameResult.setResultCode(-850);
                return unPackageFrameResult;
            }
            byteBuffer.getShort();
            if ((byteBuffer.getShort() & 65535) != QMF_CMD) {
                loge("cmd mismatch");
                unPackageFrameResult.setResultCode(-851);
                return unPackageFrameResult;
            }
            byteBuffer.getShort();
            int result = byteBuffer.getShort() & 65535;
            if (result != 0) {
                loge(" 接入层错误，请咨询接入层或网络组件负责人。error code: " + result);
                unPackageFrameResult.setResultCode(result);
                return unPackageFrameResult;
            }
            byteBuffer.getLong();
            // Rejects a reply that sets the down-compress bit without the gzip bit: flag 2 fails,
            // while 18 or 531 pass.
            if (isCompressAlgorithmNotSupport(byteBuffer.getInt())) {
                loge("not support compress algorithm");
                unPackageFrameResult.setResultCode(-867);
                return unPackageFrameResult;
            }
            int appId = byteBuffer.getInt();
            if (appId != VBJCEConfig.getAppId()) {
                loge("appid not match: " + appId);
                unPackageFrameResult.setResultCode(-1005);
                return unPackageFrameResult;
            }
            byteBuffer.getLong();
            ((Buffer) byteBuffer).position(byteBuffer.position() + 32);
            byteBuffer.get();
            ((Buffer) byteBuffer).position(byteBuffer.position() + 10);
            byteBuffer.get();
            int extraInfoLen = byteBuffer.getShort() & 65535;
            ((Buffer) byteBuffer).position(byteBuffer.position() + extraInfoLen);
            int sessionKeyLen = byteBuffer.getShort() & 65535;
            ((Buffer) byteBuffer).position(byteBuffer.position() + sessionKeyLen);
            // Compared below with the size after decompression, matching the uncompressed length
            // the request side writes in this position.
            compressedDataLen = byteBuffer.getInt();
            // the data starts right after the extra info, session key and data length fields
            dataStartIndex = byteBuffer.position();
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            loge("len mismatch");
            unPackageFrameResult.setResultCode(-850);
            return unPackageFrameResult;
        }
        // Absolute get on the last byte, so it does not depend on the current position.
        if (byteBuffer.get(packageBytes.length - 1) != 3) {
            loge("etx not match");
            unPackageFrameResult.setResultCode(-869);
            return unPackageFrameResult;
        }
        // The payload is everything between the header and the trailing ETX; with an 89-byte
        // header, a 100-byte reply carries 10 compressed bytes.
        int dataLen = (packageBytes.length - dataStartIndex) - 1;
        // Zero or negative when the declared extra lengths push the header up to or past the ETX.
        if (dataLen <= 0) {
            loge("compress data empty");
            unPackageFrameResult.setResultCode(-868);
            return unPackageFrameResult;
        }
        byte[] compressBytes = new byte[dataLen];
        System.arraycopy(packageBytes, dataStartIndex, compressBytes, 0, dataLen);
        // decompressGZIP returns null on empty input or IOException, which the next check reports
        // as -861.
        byte[] byteContent = decompressGZIP(compressBytes);
        if (isByteArrayEmpty(byteContent)) {
            loge("unpackage qmf data is nul");
            unPackageFrameResult.setResultCode(-861);
            return unPackageFrameResult;
        } else if (isUncompressDataLenNotMatch(byteContent, compressedDataLen)) {
            loge("uncompress fail");
            unPackageFrameResult.setResultCode(-871);
            return unPackageFrameResult;
        } else {
            unPackageFrameResult.setResultCode(0);
            unPackageFrameResult.setResponseBytes(byteContent);
            return unPackageFrameResult;
        }
    }

    /**
     * Writes exactly fieldLen bytes: longer data is cut to fieldLen and shorter data is
     * zero-padded. Example: 40 bytes in a 32-byte field keep the first 32, while 20 bytes get 12
     * zeros after them. dataLen must not exceed data.length.
     */
    public void writeDataIntoOutputStream(OutputStream outputStream, byte[] data, int dataLen, int fieldLen) throws IOException {
        if (fieldLen <= 0) {
            return;
        }
        if (dataLen >= fieldLen) {
            outputStream.write(data, 0, fieldLen);
            return;
        }
        if (dataLen > 0) {
            outputStream.write(data, 0, dataLen);
        }
        while (dataLen < fieldLen) {
            outputStream.write(0);
            dataLen++;
        }
    }

    public void writeStringIntoOutputStream(OutputStream outputStream, String data, int fieldLen) throws IOException {
        byte[] dataBytes = getUtf8Bytes(data);
        writeDataIntoOutputStream(outputStream, dataBytes, getDataLength(dataBytes), fieldLen);
    }

    /**
     * Needs both the up-compress bit (1) and the gzip bit (16).
     */
    private boolean isCompressAlgorithmSupport(int flag) {
        if ((flag & 1) > 0 && (flag & 16) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 531 = 512 + 16 + 2 + 1, so FLAG_NEW_PROTOCOL, FLAG_ALGORITHM_GZIP, FLAG_DOWNCOMPRESS and
     * FLAG_UPCOMPRESS are all set.
     */
    public int createPackageFlag() {
        return 531;
    }

    public boolean isCompressAlgorithmNotSupport(int compressAlgo) {
        if ((compressAlgo & 2) > 0 && (compressAlgo & 16) <= 0) {
            return true;
        }
        return false;
    }
}
