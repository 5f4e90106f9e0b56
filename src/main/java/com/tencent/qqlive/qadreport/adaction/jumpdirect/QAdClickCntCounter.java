package com.tencent.qqlive.qadreport.adaction.jumpdirect;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the clicks whose click id carries a "__CNT__" placeholder, so each such id gets its own
 * number (1, 2, 3 …) for this run of the app.
 */
public class QAdClickCntCounter {

    private static final AtomicInteger sClickCnt = new AtomicInteger(0);

    /**
     * The number of this click: one more than the last.
     */
    public static int getClickCntCount() {
        return sClickCnt.incrementAndGet();
    }
}
