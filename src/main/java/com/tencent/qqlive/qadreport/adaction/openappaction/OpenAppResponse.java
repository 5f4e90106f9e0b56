package com.tencent.qqlive.qadreport.adaction.openappaction;

/**
 * What an open-app action hands its listener: the app opened, the click id of the click report,
 * the result and click type to dispatch (-1: none) and the parameter of the open.
 */
public class OpenAppResponse {

    public String packageName;
    public String clickId;
    public int resultCode = -1;
    public int clickType = -1;
    public String openAppParam;

    @Override
    public String toString() {
        return "OpenAppResponse{packageName=" + packageName + ", clickId=" + clickId + ", resultCode=" + resultCode
                + ", clickType=" + clickType + ", openAppParam=" + openAppParam + "}";
    }
}
