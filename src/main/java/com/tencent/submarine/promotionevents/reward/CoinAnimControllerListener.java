package com.tencent.submarine.promotionevents.reward;

import android.graphics.drawable.Animatable;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Sends the coin view's next step (message what) once a one-shot coin animation has played out,
 * or at once when the image is no animation or fails to load.
 */
public class CoinAnimControllerListener extends BaseControllerListener<ImageInfo> {

    private final Handler handler;
    private final int what;

    public CoinAnimControllerListener(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        if (animatable instanceof AnimatedDrawable2) {
            ((AnimatedDrawable2) animatable).setAnimationListener(new BaseAnimationListener() {
                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {
                    handler.sendEmptyMessage(what);
                }
            });
        } else {
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        handler.sendEmptyMessage(what);
    }
}
