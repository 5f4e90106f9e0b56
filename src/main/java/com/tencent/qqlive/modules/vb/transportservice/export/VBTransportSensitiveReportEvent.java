package com.tencent.qqlive.modules.vb.transportservice.export;

/**
 * Reported through the transport config when a request URL carries a sensitive key.
 */
public class VBTransportSensitiveReportEvent {
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
