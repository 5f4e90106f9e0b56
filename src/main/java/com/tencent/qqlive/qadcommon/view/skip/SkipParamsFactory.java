package com.tencent.qqlive.qadcommon.view.skip;

import android.content.Context;

/**
 * Picks where the skip button goes: type 0 bottom right with offset, 1 bottom right (luxury),
 * 2 top right (linkage), 3 top right for the page of the given context; unknown types as type 0.
 */
public class SkipParamsFactory {

    public static SkipParamsGenerator newSkipParamGenerator(int type, Context context) {
        switch (type) {
            case 1:
                return new LuxurySkipParamsGenerator();
            case 2:
                return new LinkageSkipParamsGenerator();
            case 3:
                return new TopSkipParamsGenerator(context);
            case 0:
            default:
                return new NormalSkipParamsGenerator();
        }
    }
}
