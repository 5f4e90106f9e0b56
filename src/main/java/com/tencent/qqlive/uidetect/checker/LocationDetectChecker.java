/*
 * Flags a view whose visible screen area meets any forbidden region of the root view. check takes
 * the root view from the request and the region list from the rule, then reads the target's global
 * visible rectangle. checkInner scales each region's fractional edges by the root view's width and
 * height and tests overlap through UIDetectUtils.crossRect. A true result means a location
 * violation.
 */
package com.tencent.qqlive.uidetect.checker;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.uidetect.UIDetectUtils;
import com.tencent.qqlive.uidetect.data.QAdDisAllowUIParam;
import com.tencent.qqlive.uidetect.data.UIDetectInfo;
import com.tencent.qqlive.uidetect.data.UIDetectRequestParam;
import com.tencent.qqlive.utils.Utils;

import java.util.List;

public class LocationDetectChecker extends DetectChecker {

    private static final String TAG = "[QAdCheck]LocationDetectChecker";

    private boolean checkInner(@Nullable View targetView,
                               @NonNull List<QAdDisAllowUIParam> disAllowUIParams,
                               @NonNull Rect globalRect) {
        for (QAdDisAllowUIParam disAllowUIParam : disAllowUIParams) {
            // targetView here is the root view passed by check. For example, a 1080x1920 root with
            // percents 0, 0.5, 1, 1 gives the region (0, 960, 1080, 1920), the lower half.
            float beginXBound = disAllowUIParam.beginXPercent * targetView.getWidth();
            float beginYBound = disAllowUIParam.beginYPercent * targetView.getHeight();
            float endXBound = disAllowUIParam.endXPercent * targetView.getWidth();
            float endYBound= disAllowUIParam.endYPercent * targetView.getHeight();
            QAdLog.i(TAG, "left = " + beginXBound + ",top = " + beginYBound +
                    ",right = " + endXBound + ",bottom = " + endYBound);
            // A negative edge, such as one from a -1 percent, ends the loop with break rather than
            // skipping it, so later regions in the list are not tested.
            if (beginXBound < 0 || beginYBound < 0 || endXBound < 0 || endYBound < 0) {
                QAdLog.i(TAG, "disAllowUIParam bounds is illegal");
                break;
            }
            // The int casts truncate the scaled edges toward zero.
            Rect disAllowUIRect = new Rect((int) beginXBound, (int) beginYBound, (int) endXBound, (int) endYBound);
            Rect collapseRect = UIDetectUtils.crossRect(globalRect, disAllowUIRect);
            // Any non-null crossRect result counts as an overlap, and the loop stops at the first
            // hit.
            if (collapseRect != null) {
                QAdLog.i(TAG, "crossRect hit, view location exception");
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean check(@Nullable View targetView, @Nullable UIDetectInfo detectInfo, @Nullable UIDetectRequestParam params) {
        if (params == null || detectInfo == null) {
            QAdLog.i(TAG, "params is invalid");
            return false;
        }
        View rootView = params.getRootView();
        if (rootView == null || targetView == null) {
            QAdLog.i(TAG, "view is invalid");
            return false;
        }
        List<QAdDisAllowUIParam> disAllowUIParams = detectInfo.getDisAllowUIParams();
        if (Utils.isEmpty(disAllowUIParams)) {
            QAdLog.i(TAG, "disAllowUIParams is null");
            return false;
        }
        Rect globalRect = new Rect();
        // 获取targetView相对于屏幕的可见区域
        targetView.getGlobalVisibleRect(globalRect);
        return checkInner(rootView, disAllowUIParams, globalRect);
    }
}
