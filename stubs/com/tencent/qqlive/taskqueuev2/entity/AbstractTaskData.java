/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.entity;

/**
 * A task's payload. Built from the request object, or from the bytes that {@link #writeTaskData()}
 * gave when the task was saved; the subclass must then have a public (byte[], byte[]) constructor.
 */
public abstract class AbstractTaskData {
    protected Object data;
    protected final byte[] rspHeaders;

    public AbstractTaskData(Object requestObject, byte[] rspHeaders) {
        this.data = requestObject;
        this.rspHeaders = rspHeaders;
    }

    public AbstractTaskData(byte[] requestData, byte[] rspHeaders) {
        this.data = readTaskData(requestData);
        this.rspHeaders = rspHeaders;
    }

    public Object getData() {
        return data;
    }

    public byte[] getRspHeaders() {
        return rspHeaders;
    }

    public abstract Object readTaskData(byte[] dataBytes);

    public abstract byte[] writeTaskData();
}
