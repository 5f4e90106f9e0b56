/*
 * Tracks SurfaceViews and, on Android 11 (API R), wraps position-update listeners so that
 * positionChanged and positionLost run under the view's surface-control lock and each call's start
 * and end is logged for that view. init, when the config flag is on, calls ensureInit, which uses
 * reflection to resolve View's render node, the node's native pointer and the SurfaceView lock,
 * then initialises the native monitor. startMonitorSurfaceView registers views in a weak map, and
 * the listener proxy finds its view by comparing render-node pointers against those views.
 * dumpSurfaceViewOperations prints each view's state and log, with views that have unfinished
 * calls first. The guard and fence-cost methods pass settings to native code and send sampled
 * fence timings to the error reporter.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview;

import android.annotation.SuppressLint;
import android.graphics.RenderNode;
import android.os.Build;
import android.util.Pair;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SurfaceViewMonitor {
    private static final String TAG = "SurfaceViewMonitor";
    /**
     * Becomes true even when reflection fails or the API level is not R, so ensureInit does its
     * work only once; the fields stay null afterwards and every lookup then returns null.
     */
    private static boolean sIsInit;
    private static Field sRenderNodePtrField;
    private static Field sRenderNodeField;
    private static Field sSurfaceLockField;
    /**
     * Stored on every enableSurfaceGuard call, even when the guard type is unchanged; it stays 0
     * until the first call.
     */
    private static float sFenceCostReportSample;
    /**
     * Set to true by the first listener wrapped on API R and never reset.
     */
    private static boolean isPositionUpdateReplace;

    /**
     * The last type sent to native code. Because it starts at 0, a first call with type 0 sends
     * nothing.
     */
    private static int sSurfaceGuardType = 0;

    /**
     * Weak keys let views be garbage collected. startMonitorSurfaceView stores null as a
     * placeholder, and recordSurfaceViewOperation replaces it with a list on the first recorded
     * call.
     */
    private static final WeakHashMap<SurfaceView, SurfaceViewOperationList> sSurfaceViewMap = new WeakHashMap<>();

    /**
     * 打印所有的SurfaceView的操作记录，主要用来查找positionChange / PositionLost 方法调用时序导致的问题
     */
    @SuppressLint("NewApi")
    public static String dumpSurfaceViewOperations() {
        // Returns this text when init has not run or the config flag was off.
        if (!sIsInit) {
            return "SurfaceViewMonitor Not init";
        }
        List<Pair<SurfaceView, SurfaceViewOperationList>> listCopy = new ArrayList<>();
        for (SurfaceView sv : sSurfaceViewMap.keySet()) {
            SurfaceViewOperationList list = sSurfaceViewMap.get(sv);
            // Views registered but never operated on still hold the null placeholder and are left
            // out of the dump.
            if (list == null) {
                continue;
            }
            listCopy.add(new Pair<>(sv, list));
        }

        // 按照是否存在UnfinishedOperation及最近修改时间排序
        Collections.sort(listCopy, (o1, o2) -> o1.second.compareTo(o2.second));

        StringBuilder sb = new StringBuilder();
        sb.append("SurfaceView Operations: count=").append(listCopy.size());
        for (Pair<SurfaceView, SurfaceViewOperationList> pair : listCopy) {
            SurfaceView sv = pair.first;
            sb.append("\n").append("SurfaceView=").append(sv).append("\nactivity:").append(sv.getContext());
            sb.append("\nstate: ").append(SurfaceViewStateAccess.dumpSurfaceViewState(sv));
            sb.append("\n").append(pair.second);
        }
        return sb.toString();
    }

    /**
     * 设置SurfaceView防护类型，类型变化时通知native层
     *
     * @param guardType 防护类型
     * @param ctxHash 传给native层的参数
     * @param reportSample fence耗时上报的采样率
     */
    public static void enableSurfaceGuard(int guardType, int ctxHash, float reportSample) {
        sFenceCostReportSample = reportSample;
        // Native code is called only when the type changes, so repeating the same type causes no
        // JNI call.
        if (sSurfaceGuardType != guardType) {
            sSurfaceGuardType = guardType;
            StabilityGuardJniBridge.enableSurfaceGuard(guardType, ctxHash);
        }
    }

    private static synchronized void ensureInit() {
        if (sIsInit) {
            return;
        }

        // Reflection and native init happen only on API 30; other levels only mark init as done.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            try {
                //获得RenderNode的Field
                sRenderNodeField = View.class.getDeclaredField("mRenderNode");
                sRenderNodeField.setAccessible(true);
                sRenderNodePtrField = RenderNode.class.getDeclaredField("mNativeRenderNode");
                sRenderNodePtrField.setAccessible(true);
                sSurfaceLockField = SurfaceView.class.getDeclaredField("mSurfaceControlLock");
                sSurfaceLockField.setAccessible(true);
                //初始化native层的SurfaceView监控
                StabilityGuardJniBridge.initSurfaceViewMonitor();
            } catch (Exception e) {
                // A failure leaves the fields resolved before it set and skips native init, but
                // sIsInit still becomes true below.
                SGLogger.e(TAG, e, e.getMessage());
            }
        }

        sIsInit = true;
    }

    private static Object findSurfaceLock(SurfaceView view) {
        try {
            // The field is null when not on R or when lookup failed; callers then run the listener
            // without locking.
            if (sSurfaceLockField == null) {
                return null;
            }
            Object lock = sSurfaceLockField.get(view);
            return lock;

        } catch (Throwable t) {
            SGLogger.e(TAG, t, t.getMessage());
            return null;
        }
    }

    public static boolean isIsPositionUpdateReplace() {
        return isPositionUpdateReplace;
    }

    public static void init() {
        if (StabilityGuardConfig.isSurfaceViewCrashFixEnable()) {
            ensureInit();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static synchronized SurfaceView findSurfaceViewByRenderNode(long renderNodePtr) {
        try {
            if (sRenderNodeField == null || sRenderNodePtrField == null) {
                return null;
            }
            for (SurfaceView sv : sSurfaceViewMap.keySet()) {
                if (sv == null) {
                    continue;
                }
                Object renderNode = sRenderNodeField.get(sv);
                // A null pointer value throws when unboxed; the error is caught below and null is
                // returned.
                Long ptr = (Long) sRenderNodePtrField.get(renderNode);
                if (ptr.longValue() == renderNodePtr) {
                    return sv;
                }
            }
        } catch (Throwable t) {
            SGLogger.e(TAG, t, t.getMessage());
        }
        return null;
    }

    /**
     * 记录SurfaceView的 positionChanged / positionLost 调用时序
     *
     * @param sv 被操作的SurfaceView
     * @param operation 方法名
     * @param start true：开始执行，false：执行结束
     */
    private static synchronized void recordSurfaceViewOperation(SurfaceView sv, String operation, boolean start) {
        // Creates the list lazily, replacing the null placeholder; views that were never
        // registered also get an entry here.
        SurfaceViewOperationList list = sSurfaceViewMap.get(sv);
        if (list == null) {
            list = new SurfaceViewOperationList();
            sSurfaceViewMap.put(sv, list);
        }

        SurfaceControl ctrl = SurfaceViewMonitor.SurfaceViewStateAccess.getSurfaceControl(sv);
        // The hash identifies the current SurfaceControl instance, or is 0 when it is unavailable,
        // for example below API Q.
        list.recordOperation(operation, start, ctrl != null ? ctrl.hashCode() : 0);
    }

    @Keep
    public static Object wrapPositionUpdateListener(long lRenderNode, Object l) {
        // On every API level other than R, the original listener is returned unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            return l;
        }

        isPositionUpdateReplace = true;

        long renderNode = lRenderNode;
        Object listener = l;
        // The proxy implements all interfaces of the listener's class, so it can stand in wherever
        // one of those interfaces is expected, but not where the concrete class is.
        return Proxy.newProxyInstance(
                listener.getClass().getClassLoader(),
                listener.getClass().getInterfaces(),
                new InvocationHandler() {
                    // Resolved on the first position call and cached. While it is still null it is
                    // looked up again on each call.
                    private Object lock;

                    private void initLock() {
                        if (lock != null) {
                            return;
                        }
                        SurfaceView sv = findSurfaceViewByRenderNode(renderNode);
                        if (sv != null) {
                            lock = findSurfaceLock(sv);
                        }
                    }

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only these two method names are intercepted; every other method,
                        // including equals and hashCode, goes straight to the listener.
                        boolean isPosChange = method.getName().equals("positionChanged");
                        boolean isPosLost = method.getName().equals("positionLost");
                        if (isPosChange || isPosLost) {
                            SurfaceView sv = findSurfaceViewByRenderNode(renderNode);
                            // A render node with no registered view is called without locking or
                            // recording.
                            if (sv == null) {
                                return method.invoke(listener, args);
                            }

                            initLock();

                            SGLogger.i(TAG, "invoke position update method: " + method.getName() + ", in thread: " + Thread.currentThread().getName());
                            // Read once, so the null check and the synchronized block use the same
                            // object.
                            Object lockCopy = lock;
                            if (lockCopy != null) {
                                synchronized (lockCopy) {

                                    try {
                                        // The class lock is taken inside the surface lock here, so
                                        // the two locks are always acquired in that order on this
                                        // path.
                                        recordSurfaceViewOperation(sv, method.getName(), true);

                                        return method.invoke(listener, args);
                                    } finally {
                                        // Recorded in finally so the end is logged even when the
                                        // listener throws. method.invoke wraps that exception in
                                        // an InvocationTargetException, which then propagates.
                                        recordSurfaceViewOperation(sv, method.getName(), false);
                                    }
                                }
                            }
                        }

                        // Also reached when the view is found but its lock is not: the listener
                        // runs without locking or recording.
                        return method.invoke(listener, args);
                    }
                }
        );
    }

    public static void reportFenceCost(String from, long cost) {
        // Wrapped as an exception only so the reporter can sample it; the rate comes from
        // enableSurfaceGuard.
        ErrorReporter.reportErrorWithSample(new FenceCostException(from, cost), sFenceCostReportSample);
    }

    public static synchronized void startMonitorSurfaceView(SurfaceView sv) {
        // Registering again keeps the existing operation list instead of resetting it to null.
        if (sSurfaceViewMap.containsKey(sv)) {
            return;
        }

        sSurfaceViewMap.put(sv, null);
    }

    /**
     * Each field is resolved on first use and cached. Reflection failures are logged and return
     * null, which the dump prints as "null".
     */
    public static class SurfaceViewStateAccess {
        private static Field mVisibleField;
        private static Field mViewVisibleField;
        private static Field mIsCreatingField;
        private static Field mSurfaceControlField;
        private static Field mSurfaceCreatedField;

        private static String dumpSurfaceViewState(SurfaceView sv) {
            StringBuilder sb = new StringBuilder();
            SurfaceControl ctrl = getSurfaceControl(sv);

            sb.append("mViewVisibility=").append(SurfaceViewStateAccess.getVisibleVisibleState(sv));
            sb.append(", mVisible=").append(SurfaceViewStateAccess.getVisibleState(sv));
            sb.append(", mIsCreating=").append(SurfaceViewStateAccess.isCreating(sv));
            // The same hash that recordSurfaceViewOperation stores, so state and log entries can
            // be matched.
            sb.append(", mSurfaceControl=").append(ctrl != null ? ctrl.hashCode() : null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sb.append(", mIsAttach=").append(sv.isAttachedToWindow());
            }
            return sb.toString();
        }

        private static SurfaceControl getSurfaceControl(SurfaceView sv) {
            // Below API Q this always returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    if (mSurfaceControlField == null) {
                        mSurfaceControlField = SurfaceView.class.getDeclaredField("mSurfaceControl");
                        mSurfaceControlField.setAccessible(true);
                    }
                    SurfaceControl ctrl = (SurfaceControl) mSurfaceControlField.get(sv);
                    return ctrl;

                } catch (Throwable t) {
                    SGLogger.e(TAG, t, t.getMessage());
                    return null;
                }
            }
            return null;
        }

        private static Boolean getVisibleState(SurfaceView sv) {
            try {
                if (mVisibleField == null) {
                    mVisibleField = SurfaceView.class.getDeclaredField("mVisible");
                    mVisibleField.setAccessible(true);
                }

                return (Boolean) mVisibleField.get(sv);

            } catch (Throwable t) {
                SGLogger.e(TAG, t, t.getMessage());
                return null;
            }
        }

        private static Integer getVisibleVisibleState(SurfaceView sv) {
            try {
                if (mViewVisibleField == null) {
                    mViewVisibleField = SurfaceView.class.getDeclaredField("mViewVisibility");
                    mViewVisibleField.setAccessible(true);
                }
                return (Integer) mViewVisibleField.get(sv);

            } catch (Throwable t) {
                SGLogger.e(TAG, t, t.getMessage());
                return null;
            }
        }

        private static Boolean isCreating(SurfaceView sv) {
            try {
                if (mIsCreatingField == null) {
                    mIsCreatingField = SurfaceView.class.getDeclaredField("mIsCreating");
                    mIsCreatingField.setAccessible(true);
                }
                return (Boolean) mIsCreatingField.get(sv);

            } catch (Throwable t) {
                SGLogger.e(TAG, t, t.getMessage());
                return null;
            }
        }
    }

    /**
     * One entry is added for each start and each end; an end shares the seq of the start it
     * closes.
     */
    public static class SurfaceViewOperation {
        public int surfaceControl;

        public boolean finished;

        public int seq;
        // 开始执行时间
        public long startTime;
        // 完成时间
        public long endTime;

        // 操作方法
        public String method;
    }

    public static class SurfaceViewOperationList implements Comparable<SurfaceViewOperationList> {
        /**
         * A counter for each view, so its first started call gets seq 1.
         */
        private AtomicInteger seqIndex = new AtomicInteger(0);
        private List<SurfaceViewOperation> operationList = new ArrayList<>();
        // positionChange & positionLost 正常调用情况下设计上是匹配的。检测没有匹配执行的情况下，统计上能有个参考
        private int unFinishedOperationCount;
        // 最近修改时间
        private long lastModified = 0;
        /**
         * Remembers the seq of the latest start on the current thread, so the matching end on the
         * same thread can find it; invoke records both start and end on one thread.
         */
        private ThreadLocal<Integer> seq = new ThreadLocal<Integer>();

        private synchronized void recordOperation(String op, boolean start, int surfaceControlHash) {
            SurfaceViewOperation record = new SurfaceViewOperation();
            long now = System.currentTimeMillis();
            if (start) {
                // Example: the first start stores seq 1 and raises the unfinished count to 1; its
                // end lowers the count to 0, copies the start time and marks the seq 1 start entry
                // as finished.
                seq.set(seqIndex.incrementAndGet());
                record.startTime = now;
                record.seq = seq.get();
                unFinishedOperationCount++;
            } else {
                unFinishedOperationCount--;
                record.endTime = now;
                record.finished = true;
                record.seq = seq.get();
                // Scans backwards over the whole list without stopping, marking every entry with
                // this seq as finished.
                for (int i = operationList.size() - 1; i >= 0; i--) {
                    SurfaceViewOperation cur = operationList.get(i);
                    if (cur.seq == seq.get()) {
                        record.startTime = cur.startTime;
                        cur.finished = true;
                    }
                }
            }
            record.method = op;
            record.surfaceControl = surfaceControlHash;
            operationList.add(record);
            lastModified = now;
        }

        private boolean hasUnFinishedOperation() {
            return unFinishedOperationCount > 0;
        }

        @Override
        public synchronized String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("    operation count: ").append(operationList.size());
            builder.append("\n    unfinished count: ").append(unFinishedOperationCount);
            // Lists only the start entries not yet matched by an end.
            if (unFinishedOperationCount > 0) {
                for (SurfaceViewOperation operation : operationList) {
                    if (!operation.finished) {
                        builder.append("\n").append("    method=").append(operation.method)
                                .append(", startTime=").append(operation.startTime);
                    }
                }
            }
            builder.append("\n    all operations:");
            for (SurfaceViewOperation operation : operationList) {
                builder.append("\n").append("    method=").append(operation.method)
                        .append(", seq=").append(operation.seq)
                        .append(", surfaceControl=").append(operation.surfaceControl);
                // Only end entries get an endTime, so endTime <= 0 marks a start entry.
                if (operation.endTime <= 0) {
                    builder.append(" >>> start").append(", startTime=").append(operation.startTime);
                    builder.append(", finished=").append(operation.finished);
                } else {
                    builder.append(" <<< finished").append(", startTime=").append(operation.startTime);
                    builder.append(", endTime=").append(operation.endTime);
                }
            }

            return builder.toString();
        }

        @Override
        public int compareTo(SurfaceViewOperationList other) {
            // 优先看unFinishedOperation
            if (this.unFinishedOperationCount != other.unFinishedOperationCount) {
                // Example: this has 1 unfinished call and other has 3, so the result is 2 and this
                // sorts after other.
                return other.unFinishedOperationCount - this.unFinishedOperationCount;
            }

            // lastModified 较新的排在前
            return (int) (other.lastModified - this.lastModified);
        }

    }

    /**
     * Never thrown here; it is created only so reportFenceCost can report it, with a message
     * giving the source and the cost in milliseconds.
     */
    public static class FenceCostException extends RuntimeException {
        public FenceCostException(String stack, long cost) {
            super("render thread fence from " + stack + " cost " + cost + "ms");
        }
    }
}
