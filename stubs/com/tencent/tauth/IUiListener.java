// plain stand-in for QQ Connect (sign-in/share): QQ is not here, so sign-in does not start and shares report an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
