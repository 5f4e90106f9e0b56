/*
 * Source-retained annotation grouping two int constants; the compiler discards it, leaving only
 * inlined values.
 */
package com.tencent.qqlive.qadcommon.splitpage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SplitPageType {

    int SCROLL_PLAYER = 1;    //放置小窗播放器到ListView中

    int FLOAT_PLAYER = 2;
}
