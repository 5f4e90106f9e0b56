/*
 * Receives page load progress; H5Progressbar implements it as a progress bar.
 */
package com.tencent.videolite.android.webview;

public interface ProgressListener {
    void setProgress(int progress);

    void hide();
}
