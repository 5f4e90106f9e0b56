/*
 * Callback that receives a vertical scroll position as a single int whenever a change is reported.
 */
package com.tencent.submarine.basic.webview;

public interface OnScrollYChangedListener {

    void onScrollYChanged(int scrollY);
}
