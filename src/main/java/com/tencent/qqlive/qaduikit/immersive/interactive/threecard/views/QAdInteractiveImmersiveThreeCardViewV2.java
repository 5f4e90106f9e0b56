/*
 * Declares a view variant that adds nothing of its own. All three constructors pass their
 * arguments straight to AbstractQAdImmersiveThreeCardView, so layout and behaviour come entirely
 * from that base class.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveThreeCardView;

/**
 * <p>
 *     沉浸式互动分镜卡中，3张卡样式并存时，投放分镜卡的样式V2
 * </p>
 */
public class QAdInteractiveImmersiveThreeCardViewV2 extends AbstractQAdImmersiveThreeCardView {

    /**
     * Code-only constructor. The two- and three-argument forms let XML inflation supply attributes
     * and a default style.
     */
    public QAdInteractiveImmersiveThreeCardViewV2(Context context) {
        super(context);
    }

    public QAdInteractiveImmersiveThreeCardViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdInteractiveImmersiveThreeCardViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
