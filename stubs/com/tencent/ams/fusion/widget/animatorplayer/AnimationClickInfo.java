// Plain stand-in for the ad widget SDK's animation click: where the player was clicked and on which element.
package com.tencent.ams.fusion.widget.animatorplayer;

public class AnimationClickInfo {
    public float x;
    public float y;
    public AnimationItem item;
}
