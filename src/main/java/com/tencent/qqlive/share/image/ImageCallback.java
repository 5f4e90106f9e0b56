/*
 * Receives a loaded bitmap with its URL, or the URL that failed.
 */
package com.tencent.qqlive.share.image;

public interface ImageCallback {

	void onLoaded(BitmapResult result);

	void onFailed(String url);
}
