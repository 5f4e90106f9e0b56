package com.tencent.qqlive.util.adloadchecker;

/**
 * The load checker for an ad kind.
 */
public final class QAdLoadCheckerFactory {

    private QAdLoadCheckerFactory() {
    }

    /**
     * By ad type: 1 pre-roll, 3 mid-roll, 4 post-roll; any other (2, pause) gets the common rules.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithAdType(int adType) {
        switch (adType) {
            case 1:
                return new QAdPreLoadChecker();
            case 3:
                return new QAdMidLoadChecker();
            case 4:
                return new QAdPostLoadChecker();
            default:
                return new QAdCommonLoadChecker();
        }
    }

    /**
     * By anchor request type: 1 updates the anchors of a playing video, any other loads them.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithRequestType(int requestType) {
        if (requestType == 1) {
            return new QAdAnchorUpdateChecker();
        }
        return new QAdAnchorLoadChecker();
    }

    /**
     * By the view type of an anchor's first template: 12 interactive mid-roll, 13 HLS inside video,
     * any other a normal anchor.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithViewType(int viewType) {
        switch (viewType) {
            case 12:
                return new QAdInteractMidShowChecker();
            case 13:
                return new QAdHlsShowChecker();
            default:
                return new QAdAnchorShowChecker();
        }
    }
}
