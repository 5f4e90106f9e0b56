/*
 * Timer task that writes a counting number into a Text element on each run, starting at start and
 * moving by stride, then requests a layout of the element's root after each change.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Text;

import java.util.Map;

public class QAdDrTimerCountDownTask extends AbsQAdDrTimerTask {
    private static final String TAG = "QADDRCountDownAction";

    public static final String ID = "delay_text_countdown_task";

    private static final String KEY_START = "start"; // 倒计时起始值
    private static final String KEY_STRIDE = "stride"; // 倒计时步长


    private float mStartNum;
    private float mStride;


    @Override
    public void onRun() {
        // Example: start 5, stride -1 and period_time 3 show 5, 4, 3 and 2; the long cast
        // truncates any fraction toward zero.
        long num = (long) (mStartNum + mTime * mStride);

        QAdLog.d(TAG, "run: num: " + num);

        // Non-Text elements are left unchanged, but the run is still counted.
        if (mElement instanceof Text) {
            Text textElement = (Text) mElement;
            textElement.setText(num + "");

            mElement.getRoot().requestLayout();
            QAdLog.d(TAG, "setText num: " + num);
        }
    }

    @Override
    public void parseParams(Map param) {
        super.parseParams(param);
        if (param.containsKey(KEY_START)) {
            mStartNum= (float) param.get(KEY_START);
        }

        if (param.containsKey(KEY_STRIDE)) {
            mStride = (float) param.get(KEY_STRIDE);
        }
    }

    @Override
    public String getId() {
        return ID;
    }
}
