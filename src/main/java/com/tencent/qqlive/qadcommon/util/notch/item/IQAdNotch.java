package com.tencent.qqlive.qadcommon.util.notch.item;

import android.graphics.Rect;

/**
 * A vendor's or the system's view of the display cutout ("notch").
 */
public interface IQAdNotch {

    boolean hasNotch();

    void hasNotch(INotchCallback<Boolean> callback);

    boolean hasNotchOpen();

    void hasNotchOpen(INotchCallback<Boolean> callback);

    Rect getNotchRect();

    int[] getNotchSize();

    int getNotchSafeTop();

    void getNotchSafeTop(INotchCallback<Integer> callback);
}
