/*
 * Integer codes for video categories; the values are not contiguous, so compare against these
 * constants rather than assume a range.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

public class VideoType {

    /**
     * 无定义
     */
    public static final int VIDEO_TYPE_UNKNOWN = 0;

    /**
     * 电影
     */
    public static final int VIDEO_TYPE_MOVIE = 1;
    /**
     * 电视剧
     */
    public static final int VIDEO_TYPE_SERIES = 2;
    /**
     * 动漫
     */
    public static final int VIDEO_TYPE_COMIC = 3;
    /**
     * 纪录片
     */
    public static final int VIDEO_TYPE_DOCUMENTARY = 9;
    /**
     * 综艺
     */
    public static final int VIDEO_TYPE_VARIETY = 10;
    /**
     * 大剧院
     */
    public static final int VIDEO_TYPE_BIG_LECTURE = 106;
}
