/*
 * Adds pre-roll intervals over the base status timestamps: response (3) to load (4), and load to
 * ready (5), first start (7) or failure (6). Each is -1 when either timestamp is missing.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

public class QAdPreTimeLossReport extends QAdBaseTimeLossReport {
    public long getLoadToFailLossTime() {
        return calculateMinusTime(6, 4);
    }

    public long getLoadToFirstStartLossTime() {
        return calculateMinusTime(7, 4);
    }

    public long getLoadToReadyLossTime() {
        return calculateMinusTime(5, 4);
    }

    public long getResponseToLoadLossTime() {
        return calculateMinusTime(4, 3);
    }
}
