package com.tencent.videolite.android.offlinevideo.choose.dialog;

/**
 * The weight of a ListDialog row's text.
 */
public enum TextStyle {
    NORMAL,
    BOLD
}
