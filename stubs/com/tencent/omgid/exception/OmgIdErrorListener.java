package com.tencent.omgid.exception;

/**
 * Stand-in (OMG id SDK): told about each rejected init parameter.
 */
public interface OmgIdErrorListener {
    void onError(IllegalParamException e);
}
