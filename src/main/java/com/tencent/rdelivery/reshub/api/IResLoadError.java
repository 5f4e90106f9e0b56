package com.tencent.rdelivery.reshub.api;

/**
 * Why a resource load failed: a code (0 for none), a message and the exception, if any.
 */
public interface IResLoadError {
    int code();

    String message();

    Throwable exception();
}
