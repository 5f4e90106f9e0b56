/*
 * Draws a pill-shaped bar in a back colour from DsrManager and, while the status is RECORDING,
 * overlays concentric colour rings that spread further as the volume rises. The constructor builds
 * both paints and the ring colour table once. Callers then push the status, the volume and an
 * optional float container through setters, and onDraw reads them on each pass. The ring centre
 * sits on the right edge, moved left by half the float container's width when one is set. Two
 * static helpers build matching colour and stop arrays, with two entries per layer plus a trailing
 * transparent pair.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ContextUtils;

import java.util.Arrays;

public class DsrContainer extends LinearLayout {

    private Paint backPaint;
    private Paint volumePaint;
    private int volumeLayers;
    /**
     * Paired index for index with the stops from buildVolumeStops, so both arrays must keep the
     * same length.
     */
    private int[] volumeColors;

    private double currentVolume;
    private DsrManager.DsrStatus dsrStatus;
    private FrameLayout floatContainer;

    public DsrContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup();
    }

    /**
     * Reads the back colour, layer count and start and end colours from DsrManager only here, so
     * this view keeps the values it was built with.
     */
    private void setup() {
        if (ContextUtils.isSoftwareLayerRequired()) {
            // Draw the gradients on a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setAntiAlias(true);
        backPaint.setShader(null);
        int backColor = DsrManager.getInstance().getBackColor();
        backPaint.setColor(backColor);

        volumePaint = new Paint();
        volumePaint.setStyle(Paint.Style.FILL);
        volumePaint.setAntiAlias(true);
        volumeLayers = DsrManager.getInstance().getVolumeLayers();
        volumeColors = buildVolumeColors(DsrManager.getInstance().getStartColor(), DsrManager.getInstance().getEndColor(), volumeLayers);
        QAdLog.debug("DsrContainer", "dsr volumeColors:" + Arrays.toString(volumeColors));
    }

    public void setFloatContainer(FrameLayout floatContainer) {
        this.floatContainer = floatContainer;
    }

    public void setDsrStatus(DsrManager.DsrStatus status) {
        dsrStatus = status;
    }

    /**
     * Only stores the value; onDraw divides it by 100, so 0 to 100 maps onto a 0 to 1 fraction of
     * the ring radius.
     */
    public void setCurrentVolume(double volume) {
        currentVolume = volume;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        final RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Half the height as the corner radius gives round ends, and the volume paint later fills
        // the same shape on top.
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, backPaint);
        if (dsrStatus == DsrManager.DsrStatus.RECORDING) {
            final float clampVolume = (float) (currentVolume / 100);

            // The centre's x also serves as the gradient radius, so the rings reach exactly to the
            // left edge.
            int cx = getWidth();
            if (floatContainer != null) {
                cx -= (floatContainer.getWidth() / 2);
            }

            // Concentric rings around the float container, scaled by the current volume.
            RadialGradient shader = new RadialGradient(cx, getHeight() / 2, cx,
                    volumeColors, buildVolumeStops(getWidth(), clampVolume, volumeLayers),
                    Shader.TileMode.REPEAT);
            volumePaint.setShader(shader);

            canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, volumePaint);
        }

        canvas.restore();

        super.onDraw(canvas);
    }

    private static int[] buildVolumeColors(int startColor, int endColor, int volumeLayers) {
        if (volumeLayers == 0) {
            return new int[]{startColor, endColor, 0, 0};  // Transparent at the end.
        } else if (volumeLayers == 1) {
            return new int[]{startColor, startColor, 0, 0};
        }

        int[] volume_colors = new int[volumeLayers * 2 + 2];

        // Per-layer step of each channel from startColor towards endColor.
        int alphaIncrementValue = ((endColor >>> 24) - (startColor >>> 24)) / (volumeLayers - 1);
        int redIncrementValue = ((endColor << 8 >>> 24) - (startColor << 8 >>> 24)) / (volumeLayers - 1);
        int greenIncrementValue = ((endColor << 16 >>> 24) - (startColor << 16 >>> 24)) / (volumeLayers - 1);
        int blueIncrementValue = ((endColor << 24 >>> 24) - (startColor << 24 >>> 24)) / (volumeLayers - 1);

        // Both stops of a layer share the same color.
        for (int i = 0; i < volumeLayers; i++) {
            // Each channel step is added at its own bit position; with 3 layers, entries 0 and 1
            // hold startColor, 2 and 3 hold startColor plus one step, and 4 and 5 hold plus two
            // steps.
            volume_colors[i * 2 + 1] = startColor + (alphaIncrementValue * i << 24) +
                    (redIncrementValue * i << 16) + (greenIncrementValue * i << 8) + blueIncrementValue * i;
            volume_colors[i * 2] = volume_colors[i * 2 + 1];
        }

        // Transparent at the end.
        volume_colors[volumeLayers * 2] = 0;
        volume_colors[volumeLayers * 2 + 1] = 0;

        return volume_colors;
    }

    private static float[] buildVolumeStops(int width, float clampVolume, int volumeLayers) {
        if (volumeLayers == 0 || volumeLayers == 1) {
            // With zero or one layer the fill runs from start to end (or stays flat start) up to
            // the volume fraction, then cuts sharply to transparent.
            return new float[]{0, clampVolume, clampVolume, 1};
        }

        float[] volume_stops = new float[volumeLayers * 2 + 2];
        final float volumeEvery = clampVolume / (1.0f * volumeLayers);
        final float byteEvery = 1.0f / (1.0f * width);
        // Each layer boundary is shifted by one pixel's share of the width.
        for (int i = 1; i < volumeLayers + 1; i++) {
            // Width 200, volume 60 and 3 layers give stops 0, 0.2, 0.205, 0.4, 0.405, 0.6, 0.605,
            // 1, so colour changes fall within one pixel.
            volume_stops[i * 2 - 1] = volumeEvery * i;
            volume_stops[i * 2] = volumeEvery * i + byteEvery;
        }

        volume_stops[0] = 0;
        // Pins the trailing transparent pair out to the full radius, so nothing shows beyond the
        // volume fraction.
        volume_stops[volumeLayers * 2 + 1] = 1;


        return volume_stops;
    }
}
