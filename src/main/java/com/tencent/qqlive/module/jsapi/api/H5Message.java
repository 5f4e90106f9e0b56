package com.tencent.qqlive.module.jsapi.api;

/**
 * A message from the app to the page: its type (such as "event"), name and JSON parameters.
 */
public class H5Message {
    private final String mType;
    private final String mMessageName;
    private final String mParams;

    public H5Message(String type, String messageName, String params) {
        mType = type;
        mMessageName = messageName;
        mParams = params;
    }

    public String getType() {
        return mType;
    }

    public String getMessageName() {
        return mMessageName;
    }

    public String getParams() {
        return mParams;
    }
}
