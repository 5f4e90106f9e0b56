package com.tencent.videonative.vnutil.tool;

/**
 * Unchecked, so catch blocks for IllegalArgumentException also catch it.
 */
public class VNException extends IllegalArgumentException {
    
    public VNException(String errorMessage) {
        super(errorMessage);
    }

    public VNException(String message, Throwable cause) {
        super(message, cause);
    }
}
