// small working replacement for the JCE runtime (com.qq.taf.jce)
package com.qq.taf.jce;

/** Thrown when a JCE stream cannot be decoded (missing required tag, type mismatch, truncation). */
public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }

    public JceDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
