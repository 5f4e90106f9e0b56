// Plain stand-in for the ad widget SDK's animation play settings: holds what it is given.
package com.tencent.ams.fusion.widget.animatorplayer;

import java.util.ArrayList;
import java.util.List;

public class AnimationPlayInfo {

    private List<AnimationItem> mAnimationItems = new ArrayList<>();
    private int mFps;
    private int mAnimationType;
    private float mPileUpAreaLeft;
    private float mPileUpAreaRight;
    private float mPileUpAreaY;
    private float mGravity;
    private float mGravityAngle;
    private float mFriction;
    private boolean mFixedRotation;
    private boolean mStackable;
    private float mRestitution;

    public void setAnimationItems(List<AnimationItem> items) {
        mAnimationItems = items != null ? items : new ArrayList<AnimationItem>();
    }

    public List<AnimationItem> getAnimationItems() {
        return mAnimationItems;
    }

    public void setFPS(int fps) {
        mFps = fps;
    }

    public void setAnimationType(int animationType) {
        mAnimationType = animationType;
    }

    public void setPileUpAreaLeft(float left) {
        mPileUpAreaLeft = left;
    }

    public void setPileUpAreaRight(float right) {
        mPileUpAreaRight = right;
    }

    public void setPileUpAreaY(float y) {
        mPileUpAreaY = y;
    }

    public void setGravity(float gravity) {
        mGravity = gravity;
    }

    public void setGravityAngle(float gravityAngle) {
        mGravityAngle = gravityAngle;
    }

    public void setFriction(float friction) {
        mFriction = friction;
    }

    public void setFixedRotation(boolean fixedRotation) {
        mFixedRotation = fixedRotation;
    }

    public void setStackable(boolean stackable) {
        mStackable = stackable;
    }

    public void setRestitution(float restitution) {
        mRestitution = restitution;
    }
}
