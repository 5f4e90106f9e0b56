// Plain stand-in for the ad widget SDK's shake-scroll widget with a slide button.
package com.tencent.ams.music.widget;

import android.content.Context;
import android.view.View;

public class ShakeScrollAndSlideWidget extends ShakeScrollWidget {

    private final View mButtonView;

    public ShakeScrollAndSlideWidget(Context context, Object config) {
        super(context, config);
        mButtonView = new View(context);
        addView(mButtonView);
    }

    public View getButtonView() {
        return mButtonView;
    }
}
