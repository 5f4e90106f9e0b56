/*
 * Checks QAdHlsShowChecker against the ad play mode in the request's page info. Mode 1 must pass
 * with a null result, mode 3 must give error code 115, and mode 15 must give error code 125.
 */
package com.tencent.qqlive.util.adloadchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;

import org.junit.Test;

public class QAdHlsShowCheckerTest {

    /**
     * Builds a request with only adPageInfo.adPlayMode set, so the play mode is the only input
     * that differs between checks.
     */
    private static QAdRequestInfo request(int playMode) {
        QAdRequestInfo info = new QAdRequestInfo();
        info.adPageInfo = new AdPageInfo();
        info.adPageInfo.adPlayMode = playMode;
        return info;
    }

    @Test
    public void hlsAdShowsInNormalPlayButNotForCachedOrVerticalVideo() {
        QAdHlsShowChecker checker = new QAdHlsShowChecker();
        // The first argument is null in every call; only the play mode decides the outcome.
        assertNull(checker.check(null, request(1)));
        ErrorCode cached = checker.check(null, request(3));
        assertEquals(115, cached.getCode());
        ErrorCode vertical = checker.check(null, request(15));
        assertEquals(125, vertical.getCode());
    }
}
