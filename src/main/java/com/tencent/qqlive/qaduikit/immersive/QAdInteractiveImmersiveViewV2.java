/*
 * Extends the interactive immersive view with a V2 bottom card found in its own layout resource.
 * Each override calls the parent first and then applies the same work to mBottomLayoutV2 if that
 * view was found: the click listener, the helper's layout parameters and the bottom margin.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdInteractiveImmersiveLayoutHelper;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.QAdInteractiveImmersiveThreeCardViewV2;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.AppUIUtils;

public class QAdInteractiveImmersiveViewV2 extends QAdInteractiveImmersiveView {

    public QAdInteractiveImmersiveThreeCardViewV2 mBottomLayoutV2;
    public QAdInteractiveImmersiveViewV2(Context context) {
        super(context);
    }

    @Override
    public void adjustFiveLayoutLayoutMargin(int attachedHeight) {
        super.adjustFiveLayoutLayoutMargin(attachedHeight);
        if (this.mBottomLayoutV2 != null) {
            final RelativeLayout.LayoutParams layoutParamsDownloadBtn = (RelativeLayout.LayoutParams) this.mBottomLayoutV2.getLayoutParams();
            // The card sits d16 above the attached content. Example: with attachedHeight 100px and
            // d16 at 32px, the bottom margin is 132px.
            layoutParamsDownloadBtn.bottomMargin = attachedHeight + AppUIUtils.getDimen(R.dimen.d16);
            this.mBottomLayoutV2.setLayoutParams(layoutParamsDownloadBtn);
        }
    }

    public QAdInteractiveImmersiveThreeCardViewV2 getBottomLayoutV2() {
        return this.mBottomLayoutV2;
    }


    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);

        if (this.mBottomLayoutV2 != null) {
            // The card gets the listener held in the mOnFeedClickListener field after the parent
            // call, not the raw argument.
            this.mBottomLayoutV2.initFeedClickListener(this.mOnFeedClickListener);
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // This is null when the inflated layout has no such id, and every later use checks for
        // that.
        this.mBottomLayoutV2 = findViewById(R.id.immersive_bottom_layout_v2);
    }

    @Override
    public int getResourceId() {
        return R.layout.qad_interactive_immersive_layout_v2;
    }

    @Override
    public void setImmersiveViewParams(QAdInteractiveImmersiveLayoutHelper horizontalLayoutHelper) {
        super.setImmersiveViewParams(horizontalLayoutHelper);
        if (this.mBottomLayoutV2 != null) {
            // The bottom card's parameters come from the same helper that was passed to the
            // parent.
            horizontalLayoutHelper.setBottomLayoutParams(this.mBottomLayoutV2);
        }
    }

}
