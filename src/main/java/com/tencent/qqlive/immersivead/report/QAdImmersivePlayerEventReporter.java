package com.tencent.qqlive.immersivead.report;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.universal.report.QAdSpaUVPlayerEventReporter;

/**
 * Play reports of an immersive ad's video: the player events of its order, reported the way the
 * other feed ad videos report them.
 */
public class QAdImmersivePlayerEventReporter extends QAdSpaUVPlayerEventReporter {

    public QAdImmersivePlayerEventReporter(AdOrderItem adItem) {
        super(adItem);
    }
}
