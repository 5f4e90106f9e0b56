/*
 * Moves a Lottie animation between four stop frames, 0, 33, 66 and 100, snapping any requested
 * frame to a stop. changeToFrame plays from the last target stop to the new one, forward or
 * backward. setFrame jumps straight to a stop without playing. Both update targetFrame, which is
 * where the next changeToFrame starts.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 在4个位置之间播放各阶段的动画
 */
public class SegmentLottieAni {
    private final int[] segments = new int[] {0, 33, 66, 100};
    private static final String TAG = "SegmentLottieAni";
    private int targetFrame = 0;
    private LottieAnimationView lottieAnimationView;

    public SegmentLottieAni(LottieAnimationView lottieAnimationView) {
        this.lottieAnimationView = lottieAnimationView;
    }

    /**
     * Rounds up to the next stop, e.g. 40 gives 66, 33 stays 33 and a negative frame gives 0.
     */
    private int getSegmentFrame(int frame) {
        // segments = [0,33,66,100]
        for (int currentSegmentFrame : segments) {
            if (frame <= currentSegmentFrame) {
                return currentSegmentFrame;
            }
        }
        return 0;
    }

    /**
     * 更改lottie动画展示的帧数
     */
    public void changeToFrame(int frame) {
        frame = getSegmentFrame(frame);
        // The run starts from the previous target stop, e.g. with targetFrame 66 a request of 10
        // snaps to 33 and plays 66 down to 33 at speed -1.
        int currentFrame = targetFrame;
        if (frame == currentFrame) {
            return;
        }
        targetFrame = getSegmentFrame(frame);
        // Stops any run still going before its frame range and direction are replaced.
        lottieAnimationView.cancelAnimation();
        QQLiveLog.d(TAG, "currentFrame=" + currentFrame + ",targetFrame=" + targetFrame);
        // Plays only the frames between the two stops, both included, e.g. 33 to 66 plays
        // 33..66. A speed of -1 plays the same range backwards.
        lottieAnimationView.setMinAndMaxFrame(Math.min(currentFrame, targetFrame), Math.max(currentFrame, targetFrame));
        if (currentFrame < targetFrame) {
            lottieAnimationView.setSpeed(1);
        } else {
            lottieAnimationView.setSpeed(-1);
        }
        lottieAnimationView.playAnimation();
    }

    public void setFrame(int frame) {
        targetFrame = getSegmentFrame(frame);
        if (lottieAnimationView != null) {
            lottieAnimationView.setFrame(targetFrame);
        }
    }

}
