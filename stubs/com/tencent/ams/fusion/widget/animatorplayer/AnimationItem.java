// Plain stand-in for the ad widget SDK's animation element: holds its content, key frames, physics body and user data.
package com.tencent.ams.fusion.widget.animatorplayer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class AnimationItem {

    public static class AnimationNode {
        private PointF mPoint;
        private long mDuration;
        private float mAlpha = 1f;
        private float mScale = 1f;
        private float mRotation;
        private boolean mNeedBezier;
        private PointF mBezierC1;
        private PointF mBezierC2;

        public void setPoint(PointF point) {
            mPoint = point;
        }

        public void setDuration(long duration) {
            mDuration = duration;
        }

        public void setAlpha(float alpha) {
            mAlpha = alpha;
        }

        public void setScale(float scale) {
            mScale = scale;
        }

        public void setRotation(float rotation) {
            mRotation = rotation;
        }

        public void setNeedBezier(boolean needBezier) {
            mNeedBezier = needBezier;
        }

        public void setBezierC1(PointF point) {
            mBezierC1 = point;
        }

        public void setBezierC2(PointF point) {
            mBezierC2 = point;
        }
    }

    public static class AnimationBody {
        private float mElementX;
        private float mElementY;
        private float mAngle;
        private boolean mBorder = true;
        private long mAnimationTime;
        private float mScale = 1f;

        public void setElementX(float x) {
            mElementX = x;
        }

        public void setElementY(float y) {
            mElementY = y;
        }

        public void setAngle(float angle) {
            mAngle = angle;
        }

        public void setBorder(boolean border) {
            mBorder = border;
        }

        public void setAnimationTime(long animationTime) {
            mAnimationTime = animationTime;
        }

        public void setScale(float scale) {
            mScale = scale;
        }
    }

    private final List<AnimationNode> mNodeList = new ArrayList<>();
    private AnimationBody mBody;
    private Object mElementUserData;
    private int mWidth;
    private int mHeight;

    public static AnimationItem createImageItem(Bitmap bitmap, int width, int height) {
        AnimationItem item = new AnimationItem();
        item.mWidth = width;
        item.mHeight = height;
        return item;
    }

    /**
     * In this stub the text, colour and size are dropped and width and height stay 0, so
     * getElementTrueWidth and getElementTrueHeight give 0 for text items. The widget SDK builds
     * the element from the text.
     */
    public static AnimationItem createTextItem(String text, int color, float textSize) {
        return new AnimationItem();
    }

    public static AnimationItem createBrokenItem(Rect rect) {
        return new AnimationItem();
    }

    public static AnimationItem createBrokenItem(Rect rect, int marginBottom) {
        return new AnimationItem();
    }

    public void addNode(AnimationNode node) {
        mNodeList.add(node);
    }

    public List<AnimationNode> getNodeList() {
        return mNodeList;
    }

    public void setBody(AnimationBody body) {
        mBody = body;
    }

    public void setElementUserData(Object userData) {
        mElementUserData = userData;
    }

    public Object getElementUserData() {
        return mElementUserData;
    }

    public int getElementTrueWidth() {
        return mWidth;
    }

    public int getElementTrueHeight() {
        return mHeight;
    }
}
