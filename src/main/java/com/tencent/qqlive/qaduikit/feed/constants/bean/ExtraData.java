/*
 * Integer-keyed bag of optional measurement inputs, filled with chained putExtra calls and read
 * with typed getExtra. The keys are the ExtraConstants ints, and a repeated key replaces the
 * earlier value.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ExtraData {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtraConstants {
        int TITLE_MSG = 0;
        int TITLE_MSG_MAX_WIDTH = 1;
        int BOTTOM_MSG = 2;
        int BOTTOM_MSG_MAX_WIDTH = 3;
        int BOTTOM_LABEL_EXTRA_HEIGHT = 4;//底部标签额外的高度
        int BOTTOM_DESCRIPTION_MSG = 5;
        int BOTTOM_SCREEN_WIDTH = 6;//当前屏幕的width
        int BOTTOM_PROMOTION_LABEL_MSG = 7;
        int IMAGE_STYLE_INFO = 8;
    }

    private HashMap<Integer, Object> mExtras = new HashMap<>();

    /**
     * Missing keys return null. The cast is unchecked, so a wrong type fails only where the caller
     * uses the result.
     */
    public <T> T getExtra(int key) {
        Object obj = mExtras.get(key);
        return obj == null ? null : (T) obj;
    }

    public ExtraData putExtra(int key, Object value) {
        mExtras.put(key, value);
        return this;
    }

}
