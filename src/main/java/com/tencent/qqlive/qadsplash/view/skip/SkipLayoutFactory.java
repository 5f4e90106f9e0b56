/*
 * Maps an integer layout type to the strategy that places the skip button: 0 gives bottom-right
 * with offset, 1 plain bottom-right, 2 top-right, 3 top-right with notch handling.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.content.Context;

public class SkipLayoutFactory {
    public static SkipLayoutParamsStrategy create(int type, Context context) {
        switch (type) {
            case 0:
                return new SkipLayoutParamsBottomRightOffset();
            case 1:
                return new SkipLayoutParamsBottomRight();
            case 2:
                return new SkipLayoutParamsTopRight();
            case 3:
                return new TopRightNotchSkipLayoutParams(context);
            // Any unknown type, negative ones included, gets the same offset bottom-right
            // placement as type 0.
            default:
                return new SkipLayoutParamsBottomRightOffset();
        }
    }
}
