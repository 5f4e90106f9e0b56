package com.xiaomi.mipush.sdk;

/** Plain stand-in for the Xiaomi push SDK's result codes. */
public class ErrorCode {
    public static final long SUCCESS = 0L;
}
