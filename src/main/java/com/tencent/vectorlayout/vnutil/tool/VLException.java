/*
 * Unchecked engine error: an IllegalArgumentException, so throwing code need not declare it.
 */
package com.tencent.vectorlayout.vnutil.tool;

public class VLException extends IllegalArgumentException {
    
    public VLException(String errorMessage) {
        super(errorMessage);
    }

    public VLException(String message, Throwable cause) {
        super(message, cause);
    }
}
