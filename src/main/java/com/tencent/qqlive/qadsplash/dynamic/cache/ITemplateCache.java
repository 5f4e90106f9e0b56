/*
 * Declares how a template response is written into a disk cache asynchronously. A listener reports
 * the CDN download, unzip and store stages for each element id, then an overall outcome.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateResponse;

public interface ITemplateCache {

    void updateDiskCacheASync(@NonNull int requestId, @NonNull AdTemplateResponse response,
                              @NonNull ITemplateCache.Listener outerListener);

    /**
     * The allowed error strings; the feed cache can also pass a failure message from storage
     * through onFinish in their place.
     */
    @StringDef({
            ErrorCode.RESPONSE_NULLERROR, ErrorCode.INFO_NULLERROR, ErrorCode.ELEMENTS_NULLERROR,
            ErrorCode.STORE_TIME_OUT
    })
    @interface ErrorCode {

        String RESPONSE_NULLERROR = "responseNULLError";
        String INFO_NULLERROR = "infoNULLError";
        String ELEMENTS_NULLERROR = "elementsNULLError";
        String STORE_TIME_OUT = "storeTimeOut";

    }

    /**
     * Stage callbacks carry the element id; onFinish carries no id and gives a success flag with
     * an error string that may be null.
     */
    interface Listener {
        void onCDNDownLoadEnd(long id, boolean isSucc, Object message);

        void onUnzipStart(long id);

        void onStoreEnd(long id, boolean isSucc);

        void onCDNDownLoadStart(long id);

        void onUnzipEnd(long id, boolean isSucc, Object message);

        void onFinish(boolean isSucc, String errorCode);
    }
}
