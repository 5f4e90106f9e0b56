/*
 * Groups the int codes for what a favorite refers to; 0 means undefined, and source retention
 * means nothing is checked at run time.
 */
package com.tencent.submarine.android.component.player.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FavoriteObjectType {
    // 未定义收藏类型
    int TYPE_UNDEFINE = 0;

    // video
    int TYPE_VIDEO = 1;

    // 创作者
    int TYPE_CREATOR = 2;

    // 花絮
    int TYPE_TRAILER = 3;
}
