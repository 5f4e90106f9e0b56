/*
 * Supplies two int icon values: one for details, one for download.
 */
package com.tencent.qqlive.mediaad.view.preroll;

public interface AdIconProvider {
    int getDetailIcon();
    int getDownloadIcon();
}
