package com.tencent.qqlive.mediaad.manager;

import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaDownloadManager;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;

/**
 * Fetches ahead the rich media packages of an anchor's rich media ads (templet view type 7), so
 * they are in QAdRichMediaCache when the ad shows.
 */
public class QAdAnchorRichMediaManager {

    private static final String TAG = "QAdAnchorRichMediaManager";

    /**
     * Queues each rich media zip of the anchor that is not cached yet.
     */
    public void downloadRichMediaFodder(AdAnchorItem anchorItem) {
        if (anchorItem == null || anchorItem.templetItemList == null) {
            return;
        }
        for (AdTempletItem templetItem : anchorItem.templetItemList) {
            if (templetItem == null || templetItem.viewType != 7 || templetItem.data == null) {
                continue;
            }
            AdInsideAnchorRichMediaItem item = QadUtils.decodeJce(templetItem.data, new AdInsideAnchorRichMediaItem());
            if (item == null || item.richMediaItem == null) {
                continue;
            }
            String zipUrl = item.richMediaItem.richMediaZip;
            if (TextUtils.isEmpty(zipUrl) || QAdRichMediaCache.isInCache(zipUrl)) {
                continue;
            }
            QAdLog.i(TAG, "downloadRichMediaFodder, zipUrl = " + zipUrl);
            QAdRichMediaDownloadManager.get().loadRichMedia(zipUrl);
        }
    }
}
