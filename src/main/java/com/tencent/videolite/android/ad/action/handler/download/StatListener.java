/*
 * Callback contract for download statistics labelled by tag and color.
 */
package com.tencent.videolite.android.ad.action.handler.download;

public interface StatListener {
    void onStat(String tag, String color, int type, float value, String msg);
}
