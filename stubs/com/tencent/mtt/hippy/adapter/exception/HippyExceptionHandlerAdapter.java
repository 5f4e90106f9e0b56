// plain stand-in for the Hippy renderer's exception handler contract (com.tencent.mtt.hippy.adapter.exception).
package com.tencent.mtt.hippy.adapter.exception;

import com.tencent.mtt.hippy.common.HippyJsException;

public interface HippyExceptionHandlerAdapter {
    void handleJsException(HippyJsException exception);

    void handleNativeException(Exception exception, boolean haveCaught);

    void handleBackgroundTracing(String details);
}
