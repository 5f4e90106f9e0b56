/*
 * Carries one ad error as a code, an optional sub code and a message, which default to 0, 0 and
 * empty text, and classifies the code as fatal or not.
 */
package com.tencent.qqlive.mediaad.data;

public class AdErrorInfo {

    private int    errorCode = 0;
    private int    subCode = 0;
    private String errorMessage = "";

    public AdErrorInfo(){}

    public AdErrorInfo(int errorCode, String errorMessage){
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdErrorInfo(int errorCode,int subCode,String errorMessage){
        this.errorCode = errorCode;
        this.subCode = subCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode(){
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Exactly fifteen codes fall through to false. Every other code is fatal, including the
     * default 0 left by the no-argument constructor.
     */
    public boolean isFatal() {
        int errorCode = getErrorCode();
        // 以下错误码不视为致命错误
        switch(errorCode) {
            case 113:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 220:
            case 221:
            case 300:
            case 401:
            case 402:
            case 403:
            case 502:
            case 504:
            case 505:

                return false;
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        // The sub code is left out of the text. For example, code 113 with message msg prints as
        // 113-msg.
        return errorCode + "-" + errorMessage;
    }
}
