/*
 * Hands one AdInsideVideoResponse to the caller through onResponse.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;

public interface OfflineResponseCallback {
    void onResponse(AdInsideVideoResponse response);
}
