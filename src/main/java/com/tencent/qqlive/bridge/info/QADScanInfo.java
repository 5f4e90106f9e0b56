package com.tencent.qqlive.bridge.info;

/**
 * Result of a QR code scan: the kind of data and the data itself.
 */
public class QADScanInfo {
    private String mDataType;
    private String mData;

    public QADScanInfo(String dataType, String data) {
        mDataType = dataType;
        mData = data;
    }

    public String getDataType() {
        return mDataType;
    }

    public String getData() {
        return mData;
    }
}
