/*
 * Holds the three message strings a footer shows in its loading, empty and retry states.
 */
package com.tencent.submarine.basic.mvvm.footer;

public class FooterData {

    public String mLoadingMsg;
    public String mEmptyMsg;
    public String mRetryMsg;

    public FooterData(String loadingMsg, String emptyMsg, String retryMsg) {
        this.mLoadingMsg = loadingMsg;
        this.mEmptyMsg = emptyMsg;
        this.mRetryMsg = retryMsg;
    }
}
