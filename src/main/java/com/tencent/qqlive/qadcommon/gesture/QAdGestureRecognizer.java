/*
 * Scores how alike two point paths are in shape. The public computeSimilarity picks a sample count
 * no larger than DEFAULT_SAMPLE_COUNT or the shorter path's size, resamples each path to that many
 * points spaced evenly along its length, and turns each into a vector of step-to-step differences.
 * It then returns the cosine of the angle between the two vectors, where 1 means the same step
 * direction throughout. -1 comes back for a null path or vectors of unequal length. Nothing is
 * shared between calls.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.graphics.PointF;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势识别
 */
public class QAdGestureRecognizer {

    private static final String TAG = "QAdGestureRecognizer";

    /**
     * Upper bound on resampled points per path; shorter input uses its own size, e.g. sizes 35 and
     * 12 give 12 samples.
     */
    public static final int DEFAULT_SAMPLE_COUNT = 20;

    /**
     * 计算两个gesture相似度
     * @param gesture0 手势0
     * @param gesture1 手势1
     * @return 余弦相似度, 任一手势为null时返回-1
     */
    public static float computeSimilarity(List<PointF> gesture0, List<PointF> gesture1) {
        if (gesture0 == null || gesture1 == null) {
            return -1;
        }

        int min = Math.min(gesture0.size(), gesture1.size());
        return computeSimilarity(gesture0, gesture1, min >= DEFAULT_SAMPLE_COUNT ?
                DEFAULT_SAMPLE_COUNT : min);
    }

    private static float computeSimilarity(List<PointF> gesture0, List<PointF> gesture1,
                                           int sampleCount) {
        long startTime = System.currentTimeMillis();

        // Both paths go to the same count so their difference vectors line up index by index; if
        // either list comes back another size, cosineSimilarity sees unequal lengths and returns
        // -1.
        List<PointF> resampleGesture0 = resample(gesture0, sampleCount);
        List<PointF> resampleGesture1 = resample(gesture1, sampleCount);

        float[] standardizeGesture0 = standardize(resampleGesture0);
        float[] standardizeGesture1 = standardize(resampleGesture1);

        float similarity = QAdGestureRecognizer.cosineSimilarity(standardizeGesture0,
                standardizeGesture1);

        // Timing is only logged and has no effect on the result.
        long cost = System.currentTimeMillis() - startTime;
        QAdLog.i(TAG, String.format("computeSimilarity cost %d", cost));

        return similarity;
    }

    /*计算两个向量的余弦相似度*/
    private static float cosineSimilarity(float[] first, float[] second) {
        if (first.length != second.length) {
            return -1;
        }

        double simple = 0.0;
        double firstPart = 0;
        double secondPart = 0;

        // One pass builds the dot product and both squared norms; the dot product over the norms'
        // product is the cosine, e.g. (1,0) and (1,1) give 1/√2 ≈ 0.707.
        for (int i = 0; i < first.length; i++) {
            simple += first[i] * second[i];
            firstPart += Math.pow(first[i], 2);
            secondPart += Math.pow(second[i], 2);
        }

        simple = simple / (Math.sqrt(firstPart) * Math.sqrt(secondPart));

        return (float) simple;

    }

    /**
     * 根据两个点的x,y，求它们之间的距离(2维坐标系上的两点间距离)
     */
    private static float distance(PointF p1, PointF p2) {
        return (float) Math.hypot(p1.x - p2.x, p1.y - p2.y);
    }

    /**
     * 在路径上计算N个默认间隔点
     */
    private static List<PointF> resample(List<PointF> path, int count) {
        // With 0 or 1 samples there are no gaps to divide the length by (count-1 would be 0 or
        // negative), so the path is returned unchanged.
        if (count <= 1) {
            QAdLog.w(TAG, "sample count <= 1 !");
            return path;
        }

        // A path already holding count points is reused as is, keeping its original spacing.
        if (count == path.size()) {
            QAdLog.w(TAG, "sample count == path.size, no need resample!");
            return path;
        }

        //计算路径总长度
        double totalLen = 0;
        // Reached only with count >= 2, and the public caller never asks for more samples than a
        // path has, so get(0) has a point to read.
        PointF prevPoint = path.get(0);
        for (int i = 1; i < path.size(); ++i) {
            totalLen += distance(prevPoint, path.get(i));
            prevPoint = path.get(i);
        }

        // count evenly spaced points need count-1 gaps, e.g. a 90 px path with count 4 gives 30 px
        // steps at 0, 30, 60 and 90.
        List<PointF> tPath = resample(path, totalLen / (count - 1));

        // Rounding can leave the last sample just short of the end, so the path's final point is
        // appended once.
        if (tPath.size() < count) {
            QAdLog.i(TAG, String.format("sample result %d, sample count %d",
                    tPath.size(), count));
            tPath.add(new PointF(path.get(path.size() - 1).x, path.get(path.size() - 1).y));
        }

        return tPath;
    }

    /**
     * 按固定间隔在路径上采样
     */
    private static List<PointF> resample(List<PointF> points, double interval) {
        QAdLog.i(TAG, String.format("point count %d, interval %f", points.size(), interval));

        // With one point or a step under 1 px, e.g. a very short path, the input list itself is
        // returned unsampled.
        if (points.size() <= 1 || interval < 1) {
            QAdLog.w(TAG, "point count <= 1 or interval < 1, no need resample!");
            return points;
        }

        List<PointF> newPoints = new ArrayList<>();
        // The first point always starts the output, so samples fall at 0, interval, 2*interval…
        // along the path.
        newPoints.add(new PointF(points.get(0).x, points.get(0).y));

        PointF prevPoint = points.get(0);
        // remain is the distance walked past the last sample when a segment ended, so the next
        // sample needs only interval-remain more.
        double remain = 0.0;
        for (int i = 1; i < points.size(); i++) {//遍历途径的点
            float currenX = points.get(i).x;//点i的x
            float currenY = points.get(i).y;//点i的y
            float preX = points.get(i - 1).x;//点i-1的x
            float preY = points.get(i - 1).y;//点i-1的y

            float d = (float) Math.hypot(currenX - preX, currenY - preY);//点i-1到i的距离
            double dd = d + remain;//d应该是两点间距离，加上remain，因为remain存的是前一次采点后的剩余距离

            QAdLog.d(TAG, String.format("dd %f, interval %f, remain %f", dd, interval, remain));
            // Each pass places one sample on segment i-1→i; dd is this segment's unused length
            // plus remain and drops by interval per sample.
            while (dd >= interval) {//循环添加两点间的点
                // Fraction of the segment to advance, e.g. d=50, remain=10, interval=30: dd=60,
                // ratio 0.4 places a point 20 px in, dd becomes 30 and the next pass hits the
                // exact-match branch.
                double ratio = (interval - remain) / d;

                PointF sampledPoint = null;
                // An exact match lands on point i, so it is copied rather than interpolated and
                // nothing is left over.
                if (dd == interval) {
                    sampledPoint = new PointF(points.get(i).x, points.get(i).y);
                    dd = 0;
                } else {
                    float x = (float) (prevPoint.x + ratio * (currenX - preX));
                    float y = (float) (prevPoint.y + ratio * (currenY - preY));
                    sampledPoint = new PointF(x, y);
                    dd -= interval;
                }

                // Only logged, to show the spacing actually achieved.
                double sampleInterval = Math.hypot(sampledPoint.x - prevPoint.x,
                        sampledPoint.y - prevPoint.y) + remain;
                QAdLog.d(TAG, String.format("interval %f", sampleInterval));

                newPoints.add(sampledPoint);

                prevPoint = sampledPoint;
                remain = 0;
            }
            // Leftover distance on this segment carries into the next one.
            remain = dd;

            prevPoint = points.get(i);
        }

        return newPoints;
    }

    //计算相邻点之间的差值向量
    private static float[] standardize(List<PointF> points) {
        // Pair 0 stays (0,0) and pair i is point i minus point i-1, so absolute position drops
        // out, e.g. (0,0),(3,4),(3,10) gives [0,0,3,4,0,6].
        float[] coordinates = new float[2 * points.size()];
        coordinates[0] = 0;
        coordinates[1] = 0;
        for (int i = 1; i < points.size(); i++) {
            coordinates[2 * i] = points.get(i).x - points.get(i - 1).x;
            coordinates[2 * i + 1] = points.get(i).y - points.get(i - 1).y;
        }
        return coordinates;
    }
}
