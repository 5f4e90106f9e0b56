/*
 * Holds the shared result code that marks success, whose value is zero.
 */
package com.tencent.submarine.basic.network;

public class ResultCode {

    /**
     * 成功的错误码
     */
    public static final int CODE_OK = 0;
}
