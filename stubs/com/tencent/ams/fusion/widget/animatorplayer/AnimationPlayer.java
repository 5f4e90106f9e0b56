// Plain stand-in for the ad widget SDK's animation player callbacks.
package com.tencent.ams.fusion.widget.animatorplayer;

public interface AnimationPlayer {

    interface AnimationPlayListener {
        void onStart();

        void onPause();

        void onStop();

        void onComplete();

        void onError(AnimationItem item, int errorCode);
    }

    interface AnimationClickListener {
        void onAnimationClick(AnimationClickInfo clickInfo);
    }
}
