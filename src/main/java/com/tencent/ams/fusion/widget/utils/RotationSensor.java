/*
 * Turns gyroscope angular-velocity samples into running rotation angles per axis and reports them
 * in degrees to one listener. start registers the sensor listener with a handler on a background
 * HandlerThread and moves IDLE to RUNNING; pause unregisters and moves to PAUSE; resume registers
 * again; stop unregisters, quits the thread and returns to IDLE. Activity lifecycle states arrive
 * through onChanged: registration is refused in states 3, 5 and 6 or when the app is not in the
 * foreground, and state 4 while RUNNING registers again. A failed registration sets ERROR and
 * calls the listener's onError. onSensorChanged, pause and resetRotation synchronize on the
 * instance because they share the timestamp and the angle array.
 */
package com.tencent.ams.fusion.widget.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 陀螺仪传感器
 */
public class RotationSensor implements SensorEventListener, OnActivityLifecycleChanged.OnActivityLifecycleChangedListener
{
    private static final String TAG = "RotationSensor";

    // 线程名称
    private static final String THREAD_NAME = "RotationSensor-Handler-Thread";
    // 纳秒转秒
    private static final float NS2S = 1f / 1000000000f;

    /**
     * Starts at 0, which is Status.IDLE. start, pause and resume each act only from one status, so
     * after ERROR only stop brings the sensor back to IDLE.
     */
    @Status
    private int mStatus;
    /**
     * Starts at 0, which is none of the refused states, so registration is allowed before any
     * lifecycle notification arrives.
     */
    private int mCurrentActivityState;

    // context
    private Context mContext;

    // 传感器
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * stop nulls the thread and the handler; getHandler then builds new ones on the next
     * registration.
     */
    private volatile HandlerThread mThread;
    private volatile Handler mHandler;

    // 时间戳
    private long mLastTimestamp;
    /**
     * Angles in radians, summed over every sample since the last start or resetRotation.
     */
    private final float[] mRotationVector = new float[3];
    private OnRotationChangeListener mOnRotationChangeListener;

    public @interface Status
    {
        // 异常
        int ERROR = -1;
        // 初始状态
        int IDLE = 0;
        // 执行中
        int RUNNING = 1;
        // 暂停
        int PAUSE = 2;
    }

    /**
     * With a null context, mContext stays null; initSensorManager then logs and returns early,
     * without setting ERROR or calling onError.
     */
    public RotationSensor(Context context)
    {
        if (context != null)
        {
            this.mContext = context.getApplicationContext();
            OnActivityLifecycleChanged.addListener(context, this);
            initRotationVector();
        }
    }

    /**
     * A handler from an earlier thread would post to a looper that has quit, so it is rebuilt
     * whenever its looper differs from the current thread's.
     */
    private Handler getHandler()
    {
        initHandlerThread();
        if (mHandler == null || mHandler.getLooper() != mThread.getLooper())
        {
            mHandler = new Handler(mThread.getLooper());
        }
        return mHandler;
    }

    /**
     * A thread that has quit is no longer alive, so a new one is created and started in its place.
     */
    private void initHandlerThread()
    {
        if (mThread == null || !mThread.isAlive())
        {
            mThread = new HandlerThread(THREAD_NAME);
            INVOKEVIRTUAL_com_tencent_ams_fusion_widget_utils_RotationSensor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(mThread);
        }
    }

    private void initRotationVector()
    {
        mRotationVector[0] = 0;
        mRotationVector[1] = 0;
        mRotationVector[2] = 0;
    }

    private void initSensorManager()
    {
        if (mContext == null)
        {
            Logger.w(TAG, "context is null.");
            return;
        }

        // 页面处于 3、5、6 状态或应用在后台时不注册传感器
        if (mCurrentActivityState == 3 || mCurrentActivityState == 5 || mCurrentActivityState == 6 || !Utils.isAppOnForeground(mContext))
        {
            Logger.w(TAG, "do not allow to initialize sensors in the background.");
            return;
        }
        // Stays false if the manager or the sensor lookup fails or an exception is caught, so
        // every such path ends in ERROR.
        boolean success = false;
        try
        {
            if (mSensorManager == null)
            {
                mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            }
            if (mSensor == null && mSensorManager != null)
            {
                // Looked up once and kept; stop clears it, so the next start looks it up again.
                mSensor = SensorMonitor.getDefaultSensor(mSensorManager, Sensor.TYPE_GYROSCOPE);
            }
            if (mSensorManager != null)
            {
                // Passing the handler makes sensor callbacks arrive on the background thread
                // rather than the caller's thread.
                success = SensorMonitor.registerListener(mSensorManager, this, mSensor, SensorManager.SENSOR_DELAY_UI, getHandler());
            }
        } catch (Throwable t)
        {
            Logger.e(TAG, "initSensorManager error.", t);
        }
        if (!success)
        {
            mStatus = Status.ERROR;
            if (mOnRotationChangeListener != null)
            {
                mOnRotationChangeListener.onError();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * The state is recorded on every call, so later start or resume calls also see it.
     */
    @Override
    public void onChanged(int state)
    {
        Logger.i(TAG, "onChanged, state: " + state);
        mCurrentActivityState = state;
        // Unregistering first keeps the listener from being registered twice; initSensorManager
        // may still refuse if the app is not in the foreground.
        if (state == 4 && mStatus == Status.RUNNING)
        {
            if (mSensorManager != null)
            {
                mSensorManager.unregisterListener(this);
            }
            initSensorManager();
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event)
    {
        if (event == null)
        {
            return;
        }
        // The first sample after start, pause or reset has no earlier time to measure from, so it
        // only records its timestamp; this also keeps the paused gap out of the sum.
        if (mLastTimestamp == 0)
        {
            mLastTimestamp = event.timestamp;
            return;
        }
        // Example: samples 20,000,000 ns apart give dT = 0.02 s; with wx = 1.5 rad/s, 0.03 rad is
        // added to x, reported as about 1.72 degrees.
        final float dT = (event.timestamp - mLastTimestamp) * NS2S;
        mLastTimestamp = event.timestamp;

        final float wx = event.values[0];
        final float wy = event.values[1];
        final float wz = event.values[2];

        float rx = wx * dT;
        float ry = wy * dT;
        float rz = wz * dT;

        mRotationVector[0] += rx;
        mRotationVector[1] += ry;
        mRotationVector[2] += rz;

        float rxDegrees = (float) Math.toDegrees(mRotationVector[0]);
        float ryDegrees = (float) Math.toDegrees(mRotationVector[1]);
        float rzDegrees = (float) Math.toDegrees(mRotationVector[2]);

        if (mOnRotationChangeListener != null)
        {
            mOnRotationChangeListener.onChanged(rxDegrees, ryDegrees, rzDegrees);
        }
    }

    /**
     * Clearing the timestamp makes the first sample after resume a timing reference only.
     */
    public synchronized void pause()
    {
        if (mStatus == Status.RUNNING)
        {
            if (mSensorManager != null)
            {
                mSensorManager.unregisterListener(this);
            }
            mLastTimestamp = 0;
            mStatus = Status.PAUSE;
        }
    }

    /**
     * Zeroes the angles without touching registration or status, so reporting starts again from
     * zero.
     */
    public synchronized void resetRotation()
    {
        mLastTimestamp = 0;
        initRotationVector();
    }

    public void resume()
    {
        if (mStatus == Status.PAUSE)
        {
            initSensorManager();
            mStatus = Status.RUNNING;
        }
    }

    public void setOnRotationChangeListener(OnRotationChangeListener listener)
    {
        this.mOnRotationChangeListener = listener;
    }

    /**
     * The angles are zeroed here but not by stop, so a stop then start also starts from zero.
     */
    public void start()
    {
        if (mStatus == Status.IDLE)
        {
            initRotationVector();
            initSensorManager();
            mStatus = Status.RUNNING;
        }
    }

    /**
     * Works from any status, including ERROR. On API 18 and later quitSafely lets messages already
     * due be handled before the looper ends; older versions use quit.
     */
    public void stop()
    {
        if (mSensorManager != null)
        {
            mSensorManager.unregisterListener(this);
        }
        mSensor = null;
        if (mThread != null)
        {
            if (mThread.isAlive())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                {
                    mThread.quitSafely();
                } else
                {
                    mThread.quit();
                }
            }
            mThread = null;
        }
        mHandler = null;
        mStatus = Status.IDLE;
    }

    /**
     * Asks ThreadHooker.startHandlerThread to start the thread; if it returns false, falls back to
     * the method below.
     */
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @HookCaller("start")
    public static void INVOKEVIRTUAL_com_tencent_ams_fusion_widget_utils_RotationSensor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_ams_fusion_widget_utils_RotationSensor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    /**
     * Asks ThreadHooker.startThread first and calls thread.start() itself only when that returns
     * false.
     */
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(
            scope = Scope.ALL_SELF, value = "java.lang.Thread"
    )
    @HookCaller("start")
    public static void INVOKEVIRTUAL_com_tencent_ams_fusion_widget_utils_RotationSensor_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * Both methods are called on the thread that delivers sensor events or that runs registration.
     */
    public interface OnRotationChangeListener
    {
        void onChanged(float rx, float ry, float rz);

        void onError();
    }
}
