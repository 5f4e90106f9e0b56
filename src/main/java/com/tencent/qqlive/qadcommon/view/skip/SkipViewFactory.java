package com.tencent.qqlive.qadcommon.view.skip;

/**
 * Picks the skip button style: type 2 the linkage style, any other the normal style.
 */
public class SkipViewFactory {

    public static SkipViewGenerator newSkipViewGenerator(int type) {
        if (type == 2) {
            return new LinkageSkipViewGenerator();
        }
        return new NormalSkipViewGenerator();
    }
}
