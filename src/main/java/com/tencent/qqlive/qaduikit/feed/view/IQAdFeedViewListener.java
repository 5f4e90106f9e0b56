package com.tencent.qqlive.qaduikit.feed.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;

import java.util.HashMap;

/**
 * Receives touch and gesture events from a feed ad view. gestureInfo is a string key-value map,
 * and neither argument may be null.
 */
public interface IQAdFeedViewListener {

    /**
     * View touch事件
     * @param extraInfo
     */
    void onTouch(QAdExtraInfo extraInfo);

    /**
     * 手势结果监听
     * @param view 手势操作view
     * @param gestureInfo 手势操作信息
     */
    void onGestureResult(@NonNull View view,  @NonNull HashMap<String, String> gestureInfo);
}
