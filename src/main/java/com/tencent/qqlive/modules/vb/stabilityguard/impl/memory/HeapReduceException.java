package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory;

/**
 * Reported when the Java heap could not be set up for shrinking.
 */
public class HeapReduceException extends RuntimeException {
    public HeapReduceException(String message) {
        super(message);
    }
}
