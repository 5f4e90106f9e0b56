/*
 * Hosts an animation view obtained from QAdWidgetFeature at construction time, adds it as a child
 * when it is a View, and forwards each ILottieAnimationView call to it. The child's size mirrors
 * the XML: wrap_content on an axis stays wrap_content, and anything else becomes match_parent. All
 * forwarding methods read the single lottieView field, which the constructor fills before any of
 * them can run.
 */
package com.tencent.qqlive.qadview.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadview.QAdWidgetFeature;


/**
 * Wrapper that holds whatever ILottieAnimationView the QAdWidgetFeature delegate supplies. If there
 * is none, every call is a no-op and getDuration() returns 0.
 */
public class QAdLottieAnimationView extends FrameLayout implements ILottieAnimationView {
    /**
     * Public and reassignable; a new value receives forwarded calls but is not added as a child,
     * so the old child stays on screen.
     */
    public ILottieAnimationView lottieView;

    public QAdLottieAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public QAdLottieAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdLottieAnimationView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super so the FrameLayout exists for addView; when inflated from XML, the same
        // attrs are handed to the delegate factory.
        initLottieView(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds another child without removing the previous one, so a second call leaves two
     * children; being final, it cannot be overridden to change what the constructor runs.
     */
    public final void initLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        lottieView = QAdWidgetFeature.INSTANCE.getLottieView(context, attrs, defStyleAttr);
        if (lottieView == null) {
            return;
        }
        FrameLayout.LayoutParams params;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // attrs is null when the view is built from code, so both axes stay match_parent.
        if (attrs != null) {
            String heightLayoutParams = attrs.getAttributeValue(
                    "http://schemas.android.com/apk/res/android", "layout_height");
            String widthLayoutParams = attrs.getAttributeValue(
                    "http://schemas.android.com/apk/res/android", "layout_width");
            // Inflated layouts report the enum as a number: layout_width="wrap_content" reads "-2"
            // and maps to WRAP_CONTENT, while "-1" (match_parent) or a fixed size falls back to
            // MATCH_PARENT.
            width =
                    "-2".equals(widthLayoutParams) ? ViewGroup.LayoutParams.WRAP_CONTENT :
                            width;
            height =
                    "-2".equals(heightLayoutParams) ? ViewGroup.LayoutParams.WRAP_CONTENT :
                            height;
        }
        params = new FrameLayout.LayoutParams(width, height);
        // A delegate that is not a View still receives every forwarded call, but nothing is shown.
        if (lottieView instanceof View) {
            addView((View) lottieView, params);
        }
    }

    @Override
    public void playAnimation() {
        if (lottieView == null) {
            return;
        }
        lottieView.playAnimation();
    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener animatorUpdateListener) {
        if (lottieView == null) {
            return;
        }
        lottieView.addAnimatorListener(animatorUpdateListener);
    }

    @Override
    public long getDuration() {
        if (lottieView == null) {
            return 0;
        }
        return lottieView.getDuration();
    }


    @Override
    public void setAnimation(@NonNull String animationAsset) {
        if (lottieView == null) {
            return;
        }
        lottieView.setAnimation(animationAsset);
    }

    @Override
    public void setAnimationFromUrl(@NonNull String url) {
        if (lottieView == null) {
            return;
        }
        lottieView.setAnimationFromUrl(url);
    }

    @Override
    public void setImageAssetsFolder(String url) {
        if (lottieView == null) {
            return;
        }
        lottieView.setImageAssetsFolder(url);
    }

    @Override
    public void setIsResumeOnAttached(boolean isResumeOnAttached) {
        if (lottieView == null) {
            return;
        }
        lottieView.setIsResumeOnAttached(isResumeOnAttached);
    }

    @Override
    public void setLoopTimes(int loopTimes) {
        if (lottieView == null) {
            return;
        }
        lottieView.setLoopTimes(loopTimes);
    }

    @Override
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        if (lottieView == null) {
            return;
        }
        lottieView.setProgress(progress);
    }


    @Override
    public void setSpeed(float speed) {
        if (lottieView == null) {
            return;
        }
        lottieView.setSpeed(speed);
    }

}
