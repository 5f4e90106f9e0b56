package com.tencent.qqlive.ona.error;

/**
 * A page part that shows a failed request: the status code of the failure and its message.
 */
public interface IErrorPage {

    void showErrorView(int statusCode, String message);
}
