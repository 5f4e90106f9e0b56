// Plain stand-in for the ad widget SDK's slide guide click listener.
package com.tencent.ams.fusion.widget.insideslideinteractive;

public interface InsideSlideGuideAnimatorListener {
    void onGuideClick();

    void onHolderGuideClick();
}
