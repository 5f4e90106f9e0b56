/*
 * Runtime exception whose fixed message says ARK init must be called first.
 */
package com.tencent.submarine.business.ark.exception;

public class InitException extends RuntimeException {

    public InitException() {
        super("You must call ARK init first!");
    }
}
