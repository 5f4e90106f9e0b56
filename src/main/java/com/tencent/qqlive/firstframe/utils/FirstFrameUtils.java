/*
 * Decodes the first frame of image data into bytes stored on a FirstFrame, which carries the state
 * shared across calls: target size, detected type, header flag, status, error and details.
 * decodeFirstFrame checks the size and detects the type once through readHeader. It then runs the
 * type's decoder through readDecodeFirstFrame, records the details and settles the status. The
 * byte helpers serve header parsers that walk a ByteBuffer.
 */
package com.tencent.qqlive.firstframe.utils;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.firstframe.FirstFrame;
import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.firstframe.type.FirstFrameType;
import com.tencent.qqlive.firstframe.type.NoSupportFirstFrameType;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * @action 首帧工具类
 **/
public class FirstFrameUtils {

    private final static int MASK_INT_LOWEST_BYTE = 0x000000ff;

    /**
     * Reads one byte and widens it as unsigned, so 0xF0 (-16) becomes 240. On any failure, such as
     * an exhausted buffer, it logs the error and returns -1.
     */
    public static int read16Bit(ByteBuffer buffer) {
        try {
            return buffer.get() & MASK_INT_LOWEST_BYTE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Moves relative to the current position with no bounds check of its own; ByteBuffer.position
     * throws IllegalArgumentException for a position past the limit.
     */
    public static void skip(ByteBuffer buffer, int bytesToSkip) {
        buffer.position(buffer.position() + bytesToSkip);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void decodeFirstFrame(@NonNull byte[] buffer, @NonNull FirstFrame firstFrame) throws RuntimeException {
        if (firstFrame.getTargetWidth() == 0 || firstFrame.getTargetHeight() == 0) {
            throw new RuntimeException("width and height can not be 0");
        }
        // Detection runs once per FirstFrame, so a later call that brings more data reuses the
        // stored type.
        if (!firstFrame.hasReadHeader()) {
            readHeader(buffer, firstFrame);
        }
        // An unsupported type returns here, before any decoding, and leaves the status unchanged.
        if (!firstFrame.isSupport()) {
            return;
        }
        long startTime = System.currentTimeMillis();
        byte[] firstFrameBytes = readDecodeFirstFrame(buffer, firstFrame);
        long endTime = System.currentTimeMillis() - startTime;
        // Details are recorded before the error check, so a failed decode still keeps its timing
        // and input size.
        setFirstFrameDetailInfo(firstFrame, endTime, buffer, firstFrameBytes);
        if (firstFrame.getStatus() == FirstFrame.status.ERROR) {
            return;
        }
        // A null result with no exception is taken to mean the decoder needs more data.
        if (null == firstFrameBytes) {
            firstFrame.setStatus(FirstFrame.status.NEEDMOREDATA);
        } else {
            firstFrame.setStatus(FirstFrame.status.SUCCESS);
            firstFrame.setFirstFrameBytes(firstFrameBytes);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    private static byte[] readDecodeFirstFrame(byte[] buffer, FirstFrame firstFrame) {
        byte[] firstFrameBytes = null;
        try {
            // Catching Throwable means errors such as OutOfMemoryError are also recorded as ERROR
            // rather than escaping to the caller.
            firstFrameBytes = firstFrame.getType().decodeFirstFrameForArray(buffer, firstFrame.getTargetWidth(),
                    firstFrame.getTargetHeight());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            firstFrame.setErrorInfo(new FirstFrame.ErrorInfo(firstFrame.getType(), throwable));
            firstFrame.setStatus(FirstFrame.status.ERROR);
        }
        return firstFrameBytes;
    }

    private static void readHeader(byte[] buffer, FirstFrame firstFrame) {
        List<FirstFrameType> types = FirstFrameManager.getFirstFrameSupportTypeList();
        // The first type whose parser matches wins, so list order decides between overlapping
        // formats; when nothing matches, a NoSupportFirstFrameType is stored.
        for (FirstFrameType firstFrameType : types) {
            if (firstFrameType.parseHeader(buffer)) {
                firstFrame.setType(firstFrameType);
                firstFrame.setHasReadHeader(true);
                return;
            }
        }
        firstFrame.setType(new NoSupportFirstFrameType());
        firstFrame.setHasReadHeader(true);
    }

    private static void setFirstFrameDetailInfo(FirstFrame firstFrame, long decodeTime, byte[] buffer,
                                                byte[] firstFrameBytes) {
        FirstFrame.DetailInfo detailInfo = new FirstFrame.DetailInfo();
        detailInfo.firstFrameBitmapSize = (null == firstFrameBytes ? 0 : firstFrameBytes.length);
        detailInfo.parseType = firstFrame.getType();
        detailInfo.parseDuration = decodeTime;
        detailInfo.receiverDataSize = (null == buffer ? 0 : buffer.length);
        firstFrame.setDetailInfo(detailInfo);
    }
}
