/*
 * Measures how far the device is turned about its Z axis with the gyroscope, converts that angle
 * into a 0–100 progress value, and pushes it to the view and the listener until the configured
 * rotation is reached. Sensor events are delivered on a private HandlerThread that the constructor
 * creates. Start and resume register the sensor listener and reset the accumulated angle, while
 * pause and stop unregister it. Stop also quits the thread, and the next start recreates it.
 * mIsStart gates event handling, so events that arrive after a pause or stop are dropped.
 */
package com.tencent.qqlive.qadcommon.interactive.gyros;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;
import com.tencent.qqlive.qadcommon.interactive.toolbox.BaseLightInteractiveWidget;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class GyrosLightInteractiveWidget extends BaseLightInteractiveWidget<IGyrosLightInteractiveView, GyrosRuleDesc>
    implements IGyrosLightInteractiveWidget, SensorEventListener {

    public static final String TAG = "GyrosLightInteractiveWidget";

    // 纳秒转秒的系数,1秒(s) = 10^9纳秒(ns)
    private static final float NS2S = 1.0f / 1000000000.0f;

    private Sensor mSensor;
    private SensorManager mSensorManager;

    // 自身线程的handle
    private Handler mThreadHandler;
    /**
     * Set to null by stopLightInteractive, which is the signal for innerStartLightInteractive to
     * build a new thread and handler.
     */
    private HandlerThread mHandlerThread;
    // 旋转速度变化时间
    private long mLastTimestamp = 0L;
    // 三种变化旋转角度
    private float[] mRotationVector = new float[3];
    // 绕Z轴旋转的角度
    private float mRotationZ = 0.0f;
    // 是否达到完成条件
    private boolean mIsFinish = false;
    // 旋转的当前百分比
    private int mCurrentProgress = 0;
    // 陀螺仪互动控件是否开始工作
    private boolean mIsStart = false;
    // SensorManager 是否已经设置注册监听
    private boolean isRegisterSensor = false;

    public GyrosLightInteractiveWidget(@NonNull Context context) {
        super(context);
        QAdLog.d(TAG, "GyrosLightInteractiveWidget");
        // The thread and handler must exist before the first registration, because
        // registerListener delivers events on mThreadHandler's looper.
        createGyrosLightHandler();
    }

    private void createGyrosLightHandler() {
        mHandlerThread = new HandlerThread("GyrosWidget-TASK");
        // 优先交给ThreadHooker启动,未接管时直接启动
        if (!ThreadHooker.startHandlerThread(mHandlerThread) && !ThreadHooker.startThread(mHandlerThread)) {
            mHandlerThread.start();
        }
        // HandlerThread.getLooper blocks until the thread has started and prepared its looper, so
        // the Handler is never built on a null looper.
        mThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Always returns true; calling it while already registered only recreates a missing thread and
     * leaves the accumulated angle and listener callbacks untouched.
     */
    private boolean innerStartLightInteractive() {
        QAdLog.d(TAG, "innerStartLightInteractive");
        // 如果handlerThread回收了,这里重新创建一个
        if (mHandlerThread == null) {
            createGyrosLightHandler();
        }
        // Early return avoids a duplicate registration and a second onInteractiveStart when start
        // and resume are both called.
        if (isRegisterSensor) {
            return true;
        }
        if (null == mSensorManager) {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        }
        if (null == mSensor) {
            mSensor = SensorMonitor.getDefaultSensor(mSensorManager,  Sensor.TYPE_GYROSCOPE);
        }
        // Clearing the integration state makes every fresh registration, including a resume after
        // pause, measure rotation from zero again.
        mLastTimestamp = 0;
        mRotationVector[0] = 0;
        mRotationVector[1] = 0;
        mRotationVector[2] = 0;
        mRotationZ = 0;
        // Events arrive on mThreadHandler's thread, so onSensorChanged, checkAndDispatchProgress,
        // showRotation and onInteractiveProgress all run off the UI thread.
        SensorMonitor.registerListener(mSensorManager, this, mSensor, SensorManager.SENSOR_DELAY_UI, mThreadHandler);
        if (null != mLightInteractiveListener) {
            mLightInteractiveListener.onInteractiveStart();
        }
        isRegisterSensor = true;
        mIsFinish = false;
        return true;
    }

    private void innerStopLightInteractive() {
        QAdLog.d(TAG, "innerStopLightInteractive");
        if (null != mSensorManager) {
            mSensorManager.unregisterListener(this);
            // The flag is cleared only when a manager exists; before the first start there is
            // nothing registered anyway.
            isRegisterSensor = false;
        }
    }

    /**
     * 检查传感器事件是否无效
     * @param event 传感器回调事件
     * @return 传感器事件是否无效
     */
    private boolean isSensorInValid(SensorEvent event) {
        // Returns true (skip) for null or non-gyroscope events, before start, after pause or stop,
        // or before a rule or view is set.
        if (!mIsStart || null == event || null == event.sensor ||
            event.sensor.getType() != Sensor.TYPE_GYROSCOPE || null == mRuleDesc ||
            null == mView) {
            return true;
        }
        return false;
    }

    /**
     * 检查并分发进度更新
     * @param degree 度数
     * @return 当前进度百分比
     */
    public int checkAndDispatchProgress(float degree) {
        // ratio用于将度数符号为顺时针或逆时针
        float finalDegree = degree * mRuleDesc.ratio;
        // Clamps and marks completion; e.g. finishRotation 90, ratio 1, degree 100 gives
        // finalDegree 90, progress 100, mIsFinish true; ratio -1, degree -30 gives 30*100/90 = 33.
        if (Math.abs(finalDegree) > mRuleDesc.finishRotation) {
            finalDegree = mRuleDesc.finishRotation;
            mIsFinish = true;
        }
        int progress = (int) (Math.abs(finalDegree) * 100
                / mRuleDesc.finishRotation);
        // Unchanged progress returns early, so the view and listener see each percentage once and
        // the success result fires only on the change to 100.
        if (progress == mCurrentProgress) {
            return mCurrentProgress;
        }
        mCurrentProgress = progress;
        mView.showRotation(mCurrentProgress);
        if (null != mLightInteractiveListener) {
            mLightInteractiveListener.onInteractiveProgress(mCurrentProgress);
        }
        if (Math.abs(finalDegree) == mRuleDesc.finishRotation &&
                null != mLightInteractiveListener) {
            // Only the final result is moved to the UI thread; progress callbacks above stay on
            // the sensor thread.
            QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLightInteractiveListener.onInteractiveResult(true, null);
                }
            });
        }
        return mCurrentProgress;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isSensorInValid(event)) {
            return;
        }
        // The first event after a start only records its timestamp, since no interval exists yet
        // to integrate over.
        if (mLastTimestamp != 0) {
            // Timestamps are nanoseconds; events 20,000,000 ns apart give dT 0.02 s, and a Z rate
            // of 1.5 rad/s then adds 0.03 rad.
            final float dT = (event.timestamp - mLastTimestamp) * NS2S;
            // 将旋转速度转换为角度*intervalTime得到角度增量
            // z axis
            float degree = event.values[2] * dT;
            // Only index 2 is accumulated, in radians; 1.5708 rad becomes about 90 degrees. A
            // direction other than 0 or 1 accumulates but never reports progress.
            mRotationVector[2] += degree;
            mRotationZ = (float) Math.toDegrees(mRotationVector[2]);
            // 检查方向
            if (mRuleDesc.direction == 1) {
                // 沿逆时针旋转坐标轴,现实旋转度数要为正数
                if (mRotationZ > 0) {
                    checkAndDispatchProgress(mRotationZ);
                } else {
                    // 恢复角度不让其误差累积
                    mRotationVector[2] -= degree;
                    // The increment is undone, so turning the wrong way holds the angle at its
                    // last valid value instead of driving it backwards.
                    mView.showRotationDirectionErr();
                }
            } else if (mRuleDesc.direction == 0) {
                // 沿顺时针旋转坐标轴,现实旋转度数要为负数
                if (mRotationZ < 0) {
                    checkAndDispatchProgress(mRotationZ);
                } else {
                    // 恢复角度不让其误差累积
                    mRotationVector[2] -= degree;
                    mView.showRotationDirectionErr();
                }
            }
        }
        // The timestamp advances even for rejected events, so that interval is never integrated
        // later.
        mLastTimestamp = event.timestamp;
        if (mIsFinish) {
            // Stopping here runs on the sensor thread; quitSafely lets this callback finish before
            // the looper exits.
            stopLightInteractive();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 暂停交互
     */
    @Override
    public void pauseLightInteractive() {
        QAdLog.d(TAG, "pauseLightInteractive");
        // mIsStart is cleared before unregistering so any event already queued is ignored; the
        // thread stays alive for a later resume.
        mIsStart = false;
        innerStopLightInteractive();
    }

    /**
     * 恢复交互
     */
    @Override
    public void resumeLightInteractive() {
        QAdLog.d(TAG, "resumeLightInteractive");
        mIsStart = true;
        // Re-registers and resets the angle, and fires onInteractiveStart again.
        innerStartLightInteractive();
    }

    /**
     * 开始交互
     *
     * @return 是否开始成功
     */
    @Override
    public boolean startLightInteractive() {
        QAdLog.d(TAG, "startLightInteractive");
        mIsStart = true;
        return innerStartLightInteractive();
    }

    /**
     * 停止交互
     */
    @Override
    public void stopLightInteractive() {
        super.stopLightInteractive();
        QAdLog.d(TAG, "stopLightInteractive");
        mIsStart = false;
        innerStopLightInteractive();
        if (mHandlerThread != null) {
            // quitSafely lets messages already queued run before the looper ends; nulling both
            // fields makes the next start recreate them.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
            mThreadHandler = null;
        }
    }
}
