package com.tencent.qqlive.share;

/**
 * The result of a share made through {@link ShareDispatcher}, with the scene number it was made in.
 */
public interface ShareListener {
    void onSuccess(int scene, ShareContent content);

    void onFailure(int scene, int errorCode, ShareContent content, String errorMessage);

    void onCancel(int scene, ShareContent content);
}
