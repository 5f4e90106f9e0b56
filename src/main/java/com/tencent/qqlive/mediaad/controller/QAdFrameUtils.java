/*
 * Builds log text for ad anchor items and writes it through QAdLog. printAdAnchorList logs a
 * header and then one line per anchor. anchorItemToString produces each line and uses printTime to
 * show the point item's millisecond times as minutes and seconds.
 */
package com.tencent.qqlive.mediaad.controller;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.EAdInsideViewType;
import com.tencent.qqlive.ona.protocol.jce.EAdType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QAdFrameUtils {

    public static String printTime(int timeMs) {
        // Zero or negative times print as an empty string rather than "0:0".
        if (timeMs <= 0) {
            return "";
        }
        // Integer division drops leftover milliseconds, and the seconds are not zero-padded: 65500
        // ms gives 65 s, then minutes 1 and remainder 5, printed as "1:5".
        int seconds = timeMs / 1000;
        int minutes = seconds / 60;
        int remainSeconds = seconds % 60;

        StringBuilder builder = new StringBuilder();
        builder.append(minutes).append(":").append(remainSeconds);
        return builder.toString();
    }

    public static String anchorItemToString(AdAnchorItem adAnchorItem){
        if (adAnchorItem == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("anchorItem:");
        stringBuilder.append("adType").append(" = ").append(adAnchorItem.adType);
        // The adTypeName entry appears only when EAdType.convert returns non-null for the raw
        // adType.
        EAdType eAdType = EAdType.convert(adAnchorItem.adType);
        if (eAdType != null) {
            stringBuilder.append(", ").append("adTypeName").append(" = ").append(eAdType.toString());
        }
        // Range and anchor fields are written only when pointItem exists; otherwise the text ends
        // after the type entries.
        if (adAnchorItem.pointItem != null) {
            stringBuilder.append(", ").append("rangeBegin").append(" = ").append(printTime(adAnchorItem.pointItem.rangeBegin));
            stringBuilder.append(", ").append("rangeEnd").append(" = ").append(printTime(adAnchorItem.pointItem.rangeEnd));
            stringBuilder.append(", ").append("needReplace").append(" = ").append(adAnchorItem.pointItem.needReplace);
            stringBuilder.append(", ").append("anchorTime").append(" = ").append(printTime(adAnchorItem.pointItem.anchorTime));
            stringBuilder.append(", ").append("anchorId").append(" = ").append(adAnchorItem.pointItem.anchorId);
        }

        ArrayList<AdTempletItem> templetItemList = adAnchorItem.templetItemList;
        if (templetItemList != null && templetItemList.size()> 0) {
            // Each template with a recognised view type adds its own eAdInsideViewType entry, so
            // several templates give repeated keys in one line.
            for (AdTempletItem templetItem : templetItemList) {
                EAdInsideViewType adInsideViewType = EAdInsideViewType.convert(templetItem.viewType);
                if (adInsideViewType != null) {
                    stringBuilder.append(", ").append("eAdInsideViewType").append(" = ").append(adInsideViewType.toString());
                }
            }
        }
        return stringBuilder.toString();
    }

    public static void printAdAnchorList(String tag, List<AdAnchorItem> anchorList) {
        // An empty anchor list logs nothing, not even the header; a null element in the list logs
        // an empty line, since anchorItemToString returns "" for null.
        if (Utils.isEmpty(anchorList)) {
            return;
        }
        QAdLog.i(tag, "printAdAnchorList");
        for (AdAnchorItem anchorItem : anchorList) {
            QAdLog.i(tag, anchorItemToString(anchorItem));
        }
    }
}
