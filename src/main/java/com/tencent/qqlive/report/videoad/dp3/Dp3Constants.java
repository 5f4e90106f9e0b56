/*
 * Groups int constants for DP3 event reporting into three source-retention annotation types:
 * empty-order kind, display type, and live-corner display type. They can mark int fields or
 * parameters to show which values are expected.
 */
package com.tencent.qqlive.report.videoad.dp3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dp3事件上报常量
 */

public class Dp3Constants {

    // AdOrderBaseItem，空单
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyType {
        int NOT_EMPTY = 0;      //表示非空单
        int EMPTY_ORDER = 1;    //表示空单
        int SPA_ORDER = 2;      //表示广告空单(spa上报)
    }

    // display_id 广告类型上报常量
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayId {
        int PICTURE = 0;        //普通图片
        int RICH_MEDIA = 1;     //富媒体
        int VIDEO = 2;          //视频
    }

    // display_id_live_corner 直播角标曝光检测
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayIdLiveCorner {
        int PICTURE = 0;        //普通图片角标检测
        int VIDEO = 1;          //视频DP3
    }
}
