package com.tencent.odk.client.service.event;

/**
 * Where an error event comes from: an uncaught crash, an exception or an error text the app
 * reported. The code goes into the event.
 */
public enum ErrorType {
    AUTO_EXCEPTION(3),
    EXCEPTION(2),
    ERROR(1);

    private final int code;

    ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
