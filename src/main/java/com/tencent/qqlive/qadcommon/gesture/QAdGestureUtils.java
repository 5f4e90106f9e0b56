/*
 * Decides whether a drawn Android Gesture matches the target shape in a QAdGestureInfo. The first
 * stroke's flat coordinate array becomes a PointF list and the target's points string is parsed
 * into another. QAdGestureRecognizer scores them with the target in stored order and again
 * reversed, so a shape drawn from either end can match. The better cosine is turned into an angle
 * with acos and compared against the info's distance threshold; missing or empty input gives
 * false.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QAdGestureUtils {

    private static final String TAG = "QAdGestureUtils";

    public static boolean checkGestureHit(Gesture gesture, QAdGestureInfo qAdGestureInfo) {
        if (gesture == null) {
            return false;
        }

        ArrayList<GestureStroke> gestureStrokeList = gesture.getStrokes();
        if (gestureStrokeList == null || gestureStrokeList.size() == 0) {
            QAdLog.w(TAG, "onGesturePerformed: empty strokes");
            return false;
        }
        List<PointF> gestureList = new ArrayList<>();
        // Only the first stroke is compared; later strokes are ignored.
        GestureStroke gestureStroke = gestureStrokeList.get(0);
        if (gestureStroke == null || gestureStroke.points == null) {
            return false;
        }

        // points alternates x and y; the k < length-1 bound drops a trailing unpaired value.
        for (int k = 0; k < gestureStroke.points.length - 1; k += 2) {
            gestureList.add(new PointF(gestureStroke.points[k], gestureStroke.points[k + 1]));
        }
        return checkGestureHit(gestureList, qAdGestureInfo);
    }

    /**
     * Truncates toward zero to decimalCount places (0 or less means whole numbers), e.g. "12.37"
     * with 1 gives 12.3 and "-1.99" with 0 gives -1; if setScale throws, the plain parsed value is
     * returned.
     */
    private static float getFloat(String str, int decimalCount) {
        float f = Float.parseFloat(str);
        float returnValue = f;
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        try {
            if (decimalCount <= 0) {
                returnValue = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).floatValue();
            } else {
                returnValue = bigDecimal.setScale(decimalCount, BigDecimal.ROUND_DOWN).
                        floatValue();
            }
        } catch (ArithmeticException e) {
            QAdLog.w(TAG, e, "getFloat fail str:" + str + ", decimalCount:" + decimalCount);
        }

        return returnValue;
    }

    private static List<PointF> parseGesture(String points) {
        List<PointF> list = new ArrayList<>();

        if (!TextUtils.isEmpty(points)) {
            // Expects x_y pairs joined by '|', e.g. "0_0|10.25_5" gives (0,0),(10.2,5); the
            // brackets make both separators literal in the regex.
            String[] strings = points.split("[|]");
            for (String s : strings) {
                String[] subStr = s.split("[_]");
                if (subStr.length == 2) {
                    float x = getFloat(subStr[0], 1);
                    float y = getFloat(subStr[1], 1);

                    // A coordinate of exactly -1 is rejected like a malformed pair.
                    if (x != -1 && y != -1) {
                        PointF point = new PointF(x, y);
                        list.add(point);
                        continue;
                    }
                }
                // One bad pair discards the whole target: the list is emptied and parsing stops,
                // so the caller returns false.
                QAdLog.e(TAG, String.format("invalid gesture str! %s", points));
                list.clear();
                break;
            }
        }
        return list;
    }

    private static boolean checkGestureHit(List<PointF> list,
                                           QAdGestureInfo qAdGestureInfo) {
        QAdLog.d(TAG, "checkGestureHit: " + list);

        if (qAdGestureInfo == null) {
            return false;
        }
        String points = qAdGestureInfo.getPoints();
        float gestureDistance = qAdGestureInfo.getDistance();

        QAdLog.d(TAG, "checkGestureHit - points：" + points + "， gestureDistance：" + gestureDistance);
        List<PointF> qadGesture = parseGesture(points);
        if (qadGesture.size() <= 0 || list.size() <= 0) {
            return false;
        }
        try {
            float fDistance = QAdGestureRecognizer.computeSimilarity(qadGesture, list);
            //进行反向验证
            Collections.reverse(qadGesture);
            float bDistance = QAdGestureRecognizer.computeSimilarity(qadGesture, list);
            // The larger cosine is the closer match; acos turns it into an angle in radians, 0 for
            // identical shape, so the threshold is a maximum angle, e.g. cosine 0.95 gives about
            // 0.318.
            float distance = (float) Math.acos(Math.max(fDistance, bDistance));
            if (distance <= gestureDistance) {
                QAdLog.d(TAG, "onGestureEnd: 识别成功， distance：" + distance +"，gestureDistance：" + gestureDistance);
                return true;
            } else {
                QAdLog.d(TAG, "onGestureEnd: 识别失败， distance：" + distance +"，gestureDistance：" + gestureDistance);
                return false;
            }
        } catch (Throwable e) {
            QAdLog.w(TAG, e, "checkGestureHit failed");
            return false;
        }
    }
}
