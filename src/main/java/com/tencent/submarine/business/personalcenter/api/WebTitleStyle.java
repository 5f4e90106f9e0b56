/*
 * Two title display modes for a web page: title shown or not shown.
 */
package com.tencent.submarine.business.personalcenter.api;

public enum WebTitleStyle {
    TITLE_SHOWN,  // 标题需要显示
    TITLE_NONE,   // 不显示标题
}
