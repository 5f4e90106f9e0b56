package com.tencent.qqlive.qadfocus.animation.provider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadfocus.animation.ViewItem;
import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qaduikit.focus.FocusAdAnimationImageView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * base focus animation provider
 */
abstract class BaseFocusAdAnimationProvider<AnimationItem> implements IFocusAdAnimationProvider {
    /**
     * Both rates are fractions of screen width and add up to the 0.17866667 used for the canvas
     * height. At 1080 px wide that is 34.56 above and 158.4 below.
     */
    public static final float EXTRA_TOP_RATE = 0.032F;           // 要比视频窗口向上多延伸一些
    public static final float EXTRA_BOTTOM_RATE = 0.14666666F;  // 要比视频窗口向下多延伸一些

    private static String TAG = "BaseViewItemAdapter";

    public List<AnimationItem> mAnimationItemList;
    public List<Bitmap> mBitmapList;
    public int mScreenWidth;
    public int mDeltaY;
    public int mCanvasHeight;

    /**
     * Screen width is read once here, so later width changes are not picked up.
     */
    public BaseFocusAdAnimationProvider(List<AnimationItem> animationItemList, List<Bitmap> bitmapList) {
        mAnimationItemList = animationItemList;
        mBitmapList = bitmapList;
        mScreenWidth = AppUIUtils.getScreenWidth();
    }

    @Override
    public void setTargetView(View v) {
        // Must run before createAnimationItems; until then mDeltaY and mCanvasHeight stay 0.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // canvas extends by both the top and the bottom extra rate
        mCanvasHeight = (int) (v.getMeasuredHeight() + mScreenWidth * 0.17866667F);
        // Window y moved up by the top extension, e.g. 200 - 34.56 truncates to 165. It goes
        // negative for views near the window top.
        mDeltaY = (int) (location[1] - mScreenWidth * EXTRA_TOP_RATE);
    }

    /**
     * create {@link ViewItem} according to bitmaps and animation items
     *
     * @param context to create view
     * @return items
     */
    @Override
    public List<ViewItem> createAnimationItems(@NonNull Activity context) {
        List<ViewItem> res = new ArrayList<>();
        // Items pair by index and the count follows the bitmap list. A null bitmap or missing item
        // is skipped, so later items move up in the result.
        int itemCount = SplashUtils.size(mBitmapList);
        for (int i = 0 ; i < itemCount; i++) {
            AnimationItem animationItem = SplashUtils.getItemSafely(mAnimationItemList, i);
            Bitmap bitmap = SplashUtils.getItemSafely(mBitmapList, i);

            if (bitmap != null && animationItem != null) {
                res.add(createViewItem(context, bitmap, animationItem));
            }
        }
        return res;
    }

    @Override
    public boolean isValidate() {
        // Both lists must pass isValidList and have equal sizes, otherwise no animation is built.
        if (!SplashUtils.isValidList(mBitmapList) || !SplashUtils.isValidList(mAnimationItemList)) {
            QAdLog.w(TAG, "can not do animation because bitmap or animation item is invalid!");
            return false;
        }

        if (SplashUtils.size(mBitmapList) != SplashUtils.size(mAnimationItemList)) {
            QAdLog.w(TAG, "can not do animation because size not match!");
            return false;
        }
        return true;
    }

    /**
     * create {@link ViewItem}
     *
     * @param context to create view item. see {@link ImageView#ImageView(Context)}
     * @param bitmap content of View
     * @param animationItem animation model
     * @return ViewItem
     */
    public ViewItem createViewItem(@NonNull Activity context,
                                   @NonNull Bitmap bitmap,
                                   @NonNull AnimationItem animationItem) {
        ViewItem viewItem = new ViewItem();
        float originY = mDeltaY;
        // Scale is a fraction of screen width and the view is square: 0.5 at 1080 gives 540 x 540.
        // A scale of 0 gives a zero-size view.
        float scale = getScale(animationItem) * mScreenWidth;
        float alpha = getAlpha(animationItem);
        int w = (int)scale;
        int h = (int)scale;

        // Every item starts at x 0, y mDeltaY.
        viewItem.mLayoutParams = createLayoutParams(0, (int)originY, w, h);
        viewItem.mView = createImageView(context, bitmap, alpha);
        // The view is created first because the animation is given it, along with the untruncated
        // scale.
        viewItem.mAnimation = createAnimation(animationItem, viewItem.mView, scale);
        return viewItem;
    }

    public View createImageView(Activity context, Bitmap bitmap, float alpha) {
        ImageView imageView = new FocusAdAnimationImageView(context);
        imageView.setImageDrawable(new BitmapDrawable(Utils.getResources(), bitmap));
        imageView.setAlpha(alpha);
        return imageView;
    }

    /**
     * create animation according to animation model. subclass need override this method
     *
     * @param animationModel animation model
     * @param view to show
     * @param originScale size of the view scaled by screen width
     * @return animation instance
     */
    public abstract IFocusAdAnimation createAnimation(AnimationItem animationModel, View view, float originScale);

    /**
     * crate layout params
     *
     * @param startX origin x
     * @param startY origin y
     * @param w width
     * @param h height
     * @return layout params for view item
     */
    public ViewGroup.LayoutParams createLayoutParams(int startX, int startY, int w, int h) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        layoutParams.gravity = Gravity.TOP;
        return layoutParams;
    }

    /**
     * get alpha from animation model. subclass need override this method
     * @param animationModel animation model
     * @return alpha of animation item
     */
    public abstract float getAlpha(AnimationItem animationModel);

    /**
     * get scale from animation model. subclass need override this method
     * @param animationModel animation model
     * @return scale of animation item
     */
    public abstract float getScale(AnimationItem animationModel);
}
