/*
 * Converts a Fresco AnimatedImageResult into an AnimationImageInfo by handing each decoded frame
 * reference, with its duration, to the info, which then owns it and closes it in dispose.
 */
package com.tencent.vigx.dynamicrender.androidimpl.frame;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

/**
 * Takes the decoded frames of a Fresco animated result (decoded with all frames) into an
 * AnimationImageInfo, with each frame's duration.
 */
public class FrescoDynamicImageParser {

    public AnimationImageInfo parserFrame(AnimatedImageResult result) {
        AnimatedImage image = result.getImage();
        AnimationImageInfo info = new AnimationImageInfo(image.getWidth(), image.getHeight());
        int frameCount = image.getFrameCount();
        int[] durations = image.getFrameDurations();
        for (int i = 0; i < frameCount; i++) {
            CloseableReference<Bitmap> frame = result.getDecodedFrame(i);
            // A frame with no decoded bitmap falls back to the preview bitmap only when it is the
            // preview frame; other missing frames are skipped, so the info can hold fewer frames
            // than the image.
            if (frame == null && i == result.getFrameForPreview()) {
                frame = result.getPreviewBitmap();
            }
            if (frame != null) {
                // A missing or too-short duration array gives that frame 100 ms.
                int duration = durations != null && i < durations.length ? durations[i] : 100;
                info.addFrame(new AnimationImageInfo.FrameInfo(frame, duration));
            }
        }
        return info;
    }
}
