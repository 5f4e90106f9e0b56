/*
 * Image view that plays an animated WebP resource named by the subclass, decoded with the Fresco
 * image pipeline; on a LOW-rank device with a default resource it shows that static image instead.
 * Decode results arrive on a task executor, where the AnimatedDrawable2 is built and kept. A
 * main-thread post then puts it in the view and starts it if autoStartAnim() allows; every failure
 * path posts the default resource instead. startAnim, stopAnim and setProgress act on the stored
 * drawable and do nothing before it exists.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.AppUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;

public abstract class BaseWebpAnimationView extends TXImageView {

    public BaseWebpAnimationView(Context context) {
        this(context, null);
    }

    /**
     * Null until a decode succeeds. It is written on the executor thread and used by the start,
     * stop and progress methods.
     */
    private AnimatedDrawable2 animatedDrawable;
    private int defaultResource;

    public BaseWebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initDrawable runs during construction, so the subclass getters it calls must not rely on
        // subclass fields.
        initDrawable(context, attrs);
    }

    public void initDrawable(Context context, AttributeSet attrs) {
        int resourceWebp = getDrawableWebpResource();
        defaultResource = getDrawableDefaultResource();
        // Values of 0 or below count as absent; with both absent, nothing is loaded.
        if (resourceWebp > 0 || defaultResource > 0) {
            // 配置不为low就设置动画 配置为low且存在默认图就设置默认图
            Rank rank = DeviceClassifierHelper.getRank(context);
            // Only LOW rank with a default resource skips the animation. Otherwise the WebP is
            // requested, and a failed request shows defaultResource.
            if (rank == Rank.LOW && defaultResource > 0) {
                setImageDrawable(getContext().getResources().getDrawable(getDrawableDefaultResource()));
            } else {
                loadAnimatedDrawable(this, AppUtils.resourceTranslateUri(resourceWebp));
            }
        }
    }

    public abstract int getDrawableWebpResource();

    //加载失败的时候显示的默认资源
    public abstract int getDrawableDefaultResource();

    //返回null不做处理，否则按对应宽高设置解码尺寸
    public abstract int[] getOptionSize();

    private void loadAnimatedDrawable(ImageView imageView, String url) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        int[] optionSize = getOptionSize();
        // Needs at least two entries, width then height. Example: {200, 100} asks the decoder to
        // target 200 x 100, while null or a shorter array keeps the full size.
        if (optionSize != null && optionSize.length > 1) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(optionSize[0], optionSize[1]));
        }
        ImageRequest imageRequest = imageRequestBuilder.build();
        DataSource<CloseableReference<CloseableImage>> imagePipelineImage =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null, ImageRequest.RequestLevel.FULL_FETCH, null, null);
        // Callbacks run on the shared task executor, not on the main thread.
        imagePipelineImage.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                QQLiveLog.i("TXImageView", "onFailureImpl");
                onFailureHandle(imageView);
            }

            @Override
            public void onNewResultImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The reference from getResult() belongs to this callback and is closed in the
                // finally block on every later path, including the early returns.
                CloseableReference<CloseableImage> reference = dataSource.getResult();
                if (reference == null) {
                    QQLiveLog.i("TXImageView", "reference is null");
                    onFailureHandle(imageView);
                    return;
                }
                try {
                CloseableImage closeableImage = reference.get();
                if (closeableImage == null) {
                    QQLiveLog.i("TXImageView", "closeableImage is null");
                    onFailureHandle(imageView);
                    return;
                }

                animatedDrawable = (AnimatedDrawable2) ImagePipelineFactory.getInstance().getAnimatedDrawableFactory(getContext()).createDrawable(closeableImage);
                if (animatedDrawable == null) {
                    QQLiveLog.i("TXImageView", "animatedDrawable is null");
                    onFailureHandle(imageView);
                    return;
                }
                QQLiveLog.d("TXImageView", "frameDurations:" + animatedDrawable.getLoopDurationMs());

                AnimationBackendDelegate animationBackendDelegate = new AnimationBackendDelegate(animatedDrawable.getAnimationBackend());

                animatedDrawable.setAnimationBackend(animationBackendDelegate);
                animatedDrawable.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(AnimatedDrawable2 drawable) {
                        QQLiveLog.d("TXImageView", "onAnimationStart");
                    }

                    @Override
                    public void onAnimationStop(AnimatedDrawable2 drawable) {
                        QQLiveLog.d("TXImageView", "onAnimationStop");
                    }

                    @Override
                    public void onAnimationReset(AnimatedDrawable2 drawable) {
                        QQLiveLog.d("TXImageView", "onAnimationReset");
                    }

                    @Override
                    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                        QQLiveLog.d("TXImageView", "onAnimationRepeat");
                    }

                    @Override
                    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                    }
                });

                // View changes must happen on the main thread, hence the post from the executor
                // callback.
                HandlerUtils.post(() -> {
                    if (imageView == null) {
                        return;
                    }
                    imageView.setImageDrawable(animatedDrawable);
                    // autoStartAnim() defaults to true; subclasses can return false and call
                    // startAnim() later.
                    if (autoStartAnim()) {
                        animatedDrawable.start();
                    }
                });
                } finally {
                    CloseableReference.closeSafely(reference);
                }
            }
        }, SubmarineThreadManager.getInstance().getTaskExecutor());
    }

    /**
     * Posts defaultResource to the main thread so that a failed load still leaves an image in
     * place.
     */
    private void onFailureHandle(ImageView imageView) {
        //加载失败的时候 保证动画不要一直不显示
        HandlerUtils.post(() -> imageView.setImageResource(defaultResource));
    }

    public boolean autoStartAnim() {
        return true;
    }

    public void startAnim() {
        if (animatedDrawable != null) {
            animatedDrawable.start();
        }
    }

    public void stopAnim() {
        // Stops only a running drawable; before loading, this does nothing.
        if (animatedDrawable != null && animatedDrawable.isRunning()) {
            animatedDrawable.stop();
        }
    }

    public void resetAndStopAnim() {
        // Rewinds to the first frame, then stops.
        setProgress(0);
        stopAnim();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the view leaves the window; the drawable is kept for a later
        // startAnim().
        stopAnim();
    }

    /**
     *
     * @param process 0-1.0
     */
    public void setProgress(float process) {
        if (animatedDrawable == null){
            return;
        }
        // Maps a 0 to 1 fraction to a frame index. Example: 0.5 with 40 frames jumps to frame 20.
        animatedDrawable.jumpToFrame((int) (process*animatedDrawable.getFrameCount()));
    }

}
