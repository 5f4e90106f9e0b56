/*
 * Wraps a single StarThemeHistoryItemData record as the required tag 0 of a history request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeHistoryRequest extends JceStruct {
    /**
     * Shared template telling the decoder to build a StarThemeHistoryItemData for tag 0.
     */
    public static StarThemeHistoryItemData cache_historyItemData = new StarThemeHistoryItemData();
    public StarThemeHistoryItemData historyItemData = null;

    public final void readFrom(JceInputStream jceInputStream) {
        this.historyItemData = (StarThemeHistoryItemData) jceInputStream.read(cache_historyItemData, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because tag 0 is required on the reading side.
        jceOutputStream.write(this.historyItemData, 0);
    }

    public StarThemeHistoryRequest() {
    }

    public StarThemeHistoryRequest(StarThemeHistoryItemData historyItemData) {
        this.historyItemData = historyItemData;
    }
}
