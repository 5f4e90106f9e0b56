/*
 * Toast calls the host supplies: text or resource id, each with a short or a long duration.
 */
package com.tencent.qqlive.qadcore.qadtoast;

/**
 * 宿主提供的 toast 能力。
 */
public interface IQAdToast {
    void showToastShort(String text);

    void showToastLong(String text);

    void showToastShort(int resId);

    void showToastLong(int resId);
}
