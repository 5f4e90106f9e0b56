package com.tencent.qqlive.firstframe;

import com.tencent.qqlive.firstframe.type.FirstFrameType;
import com.tencent.qqlive.firstframe.type.NoSupportFirstFrameType;

/**
 * State of decoding the first frame of one image at a target size, filled in by
 * FirstFrameUtils.decodeFirstFrame as data arrives: the type found from the header, the status,
 * the decoded bytes, and the error and timing details.
 */
public class FirstFrame {
    public enum status {
        NEEDMOREDATA,
        SUCCESS,
        ERROR
    }

    private final int targetWidth;
    private final int targetHeight;
    private boolean hasReadHeader;
    private FirstFrameType type;
    private status mStatus = status.NEEDMOREDATA;
    private byte[] firstFrameBytes;
    private ErrorInfo errorInfo;
    private DetailInfo detailInfo;

    public FirstFrame(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public boolean hasReadHeader() {
        return hasReadHeader;
    }

    public void setHasReadHeader(boolean hasReadHeader) {
        this.hasReadHeader = hasReadHeader;
    }

    public FirstFrameType getType() {
        return type;
    }

    public void setType(FirstFrameType type) {
        this.type = type;
    }

    /** True once the header matched a type that can decode a first frame. */
    public boolean isSupport() {
        return type != null && !(type instanceof NoSupportFirstFrameType);
    }

    public status getStatus() {
        return mStatus;
    }

    public void setStatus(status status) {
        this.mStatus = status;
    }

    public byte[] getFirstFrameBytes() {
        return firstFrameBytes;
    }

    public void setFirstFrameBytes(byte[] firstFrameBytes) {
        this.firstFrameBytes = firstFrameBytes;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    /** The type whose decoder failed, and the failure. */
    public static class ErrorInfo {
        public final FirstFrameType type;
        public final Throwable throwable;

        public ErrorInfo(FirstFrameType type, Throwable throwable) {
            this.type = type;
            this.throwable = throwable;
        }
    }

    /** Sizes and timing of the last decode attempt. */
    public static class DetailInfo {
        public int firstFrameBitmapSize;
        public FirstFrameType parseType;
        public long parseDuration;
        public int receiverDataSize;
    }
}
