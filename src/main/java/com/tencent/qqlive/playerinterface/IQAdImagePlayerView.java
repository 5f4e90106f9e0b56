package com.tencent.qqlive.playerinterface;

import android.graphics.Bitmap;

/**
 * A player view that shows image ads.
 */
public interface IQAdImagePlayerView extends IQAdPlayerView {
    void loadPic(Bitmap bitmap);

    void setImageBackGroundColor(int color);

    void showLoading();
}
