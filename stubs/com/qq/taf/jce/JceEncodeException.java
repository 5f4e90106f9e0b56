// small working replacement for the JCE runtime (com.qq.taf.jce)
package com.qq.taf.jce;

/** Thrown when a value cannot be written to a JCE stream. */
public class JceEncodeException extends RuntimeException {
    public JceEncodeException(String message) {
        super(message);
    }
}
