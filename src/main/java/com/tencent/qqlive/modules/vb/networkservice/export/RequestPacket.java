/*
 * Plain request holder handed to NetworkManager.sendRequest, which turns it into a dual-race or
 * ordinary task.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * 网络请求
 */
public class RequestPacket {
    private int requestType;
    /**
     * NetworkManager.sendRequest rejects a packet whose payload is null and answers with error
     * -20000 instead of sending it.
     */
    private byte[] payload;
    private String requestId;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getRequestId() {
        return requestId;
    }


    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
