package com.tencent.qqlive.modules.vb.stabilityguard.impl.am;

/**
 * Reported when binding a service failed although the service is declared in this app.
 */
public class ServiceBindFailedException extends RuntimeException {
    public ServiceBindFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
