package com.tencent.qqlive.qadcommon.util.notch.item;

/**
 * Receives a notch answer that may only be known later (after the window's insets arrive).
 */
public interface INotchCallback<T> {

    void onNotch(T data);
}
