/*
 * Checks that QAdGestureUtils.checkGestureHit accepts a single-stroke Android Gesture drawn
 * roughly along a template path that is given as a point string.
 */
package com.tencent.qqlive.qadcommon.gesture;

import static org.junit.Assert.assertTrue;

import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QAdGestureUtilsTest {

    /** An L drawn with uneven points along the template's own path is a hit. */
    @Test
    public void drawingAlongTheTemplateIsAHit() {
        // The template is a string of x_y points joined by |, with a distance setting attached.
        QAdGestureInfo info = new QAdGestureInfo().setPoints("0_0|0_10|5_15|15_15|25_15").setDistance(0.1f);
        // Six drawn points against five template points, unevenly spaced, but tracing the same L
        // shape.
        float[][] drawn = {{0, 0}, {0, 5}, {0, 15}, {20, 15}, {22, 15}, {25, 15}};
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < drawn.length; i++) {
            // Each point's timestamp is its index in the drawn array.
            points.add(new GesturePoint(drawn[i][0], drawn[i][1], i));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));

        assertTrue(QAdGestureUtils.checkGestureHit(gesture, info));
    }
}
