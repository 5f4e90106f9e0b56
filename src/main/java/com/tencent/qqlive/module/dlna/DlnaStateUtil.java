package com.tencent.qqlive.module.dlna;

public class DlnaStateUtil {

    /**
     * Only error types 6 through 9 count as failures; every other value does not.
     */
    static boolean isFailureState(int errorType){
        switch (errorType) {
            case 6:
            case 7:
            case 8:
            case 9:
                return true;
            default:
                return false;
        }
    }
}
