/*
 * Shared base for notch detectors that puts availability checks in front of subclass hooks. Each
 * query first asks hasNotch, then hasNotchOpenImpl, and only then calls the matching Impl method;
 * otherwise it returns null or INVALID_TOP. The callback variants follow the same chain by nesting
 * callbacks. A subclass that answers hasNotch(callback) later therefore delays the whole chain
 * until that answer arrives.
 */
package com.tencent.qqlive.qadcommon.util.notch.item;

import android.graphics.Rect;

import com.tencent.qqlive.qadutils.QAdLog;

public abstract class BaseQAdNotch<P> implements IQAdNotch {

    public static final String TAG = "BaseQAdNotch";
    /**
     * Platform object the subclasses query; it may be null, and each Impl method shown here checks
     * it first.
     */
    public P context;
    public static final int INVALID_TOP = 0;
    /**
     * NOTCH_OPEN equals NOTCH_NONE (0), while NOTCH_EXIST and NOTCH_CLOSE both equal 1, so a
     * stored setting of 0 reads as open and a default of NOTCH_EXIST reads as closed.
     */
    public static final int NOTCH_NONE = 0;
    public static final int NOTCH_EXIST = NOTCH_NONE + 1;
    public static final int NOTCH_OPEN = NOTCH_NONE;
    public static final int NOTCH_CLOSE = NOTCH_NONE + 1;
    /**
     * Layout of every size array: index 0 is width, index 1 is height, and the length is
     * NOTCH_SIZE.
     */
    public static final int NOTCH_WIDTH_INDEX = 0;
    public static final int NOTCH_HEIGHT_INDEX = 1;
    public static final int NOTCH_SIZE = 2;

    public BaseQAdNotch(P context) {
        this.context = context;
    }

    /**
     * 通知消费者刘海屏/挖孔屏状态,兼容callback为null
     */
    public static <T> void onNotchCall(INotchCallback<T> callback, T data) {
        if(null == callback) return;
        callback.onNotch(data);
    }

    @Override
    public Rect getNotchRect() {
        if(!hasNotchOpen()) return null;
        return getNotchRectImpl();
    }

    @Override
    public void getNotchSafeTop(INotchCallback<Integer> callback) {
        hasNotchOpen(new INotchCallback<Boolean>() {
            @Override
            public void onNotch(Boolean data) {
                if(!data) {
                    onNotchCall(callback, INVALID_TOP);
                } else {
                    getNotchSafeTopImpl(callback);
                }
            }
        });
    }

    @Override
    public int[] getNotchSize() {
        if(!hasNotchOpen()) return null;
        return getNotchSizeImpl();
    }

    @Override
    public void hasNotch(INotchCallback<Boolean> callback) {
        // The default callback form answers synchronously on the caller's thread; subclasses may
        // override it to answer later.
        boolean result = hasNotch();
        onNotchCall(callback, result);
    }

    @Override
    public int getNotchSafeTop() {
        if(!hasNotchOpen()) return INVALID_TOP;
        return getNotchSafeTopImpl();
    }

    @Override
    public boolean hasNotchOpen() {
        if(!hasNotch()) return false;
        return hasNotchOpenImpl();
    }

    @Override
    public void hasNotchOpen(INotchCallback<Boolean> callback) {
        hasNotch(new INotchCallback<Boolean>() {
            @Override
            public void onNotch(Boolean data) {
                if(!data) {
                    onNotchCall(callback, false);
                } else {
                    boolean notchOpen = hasNotchOpenImpl();
                    onNotchCall(callback, notchOpen);
                }
            }
        });
    }

    public abstract boolean hasNotchOpenImpl();
    public abstract Rect getNotchRectImpl();
    public abstract int[] getNotchSizeImpl();
    /**
     * Takes the height entry of getNotchSize, which repeats the open check. For example, sizes
     * {280, 90} gives 90, while null or an array of another length gives INVALID_TOP.
     */
    public int getNotchSafeTopImpl() {
        if(context == null) return INVALID_TOP;
        int top = INVALID_TOP;
        int[] sizes = getNotchSize();
        QAdLog.i(TAG, "getNotchSafeTop, notchSize:" + sizes);
        if(null != sizes && sizes.length == NOTCH_SIZE) {
            top = sizes[NOTCH_HEIGHT_INDEX];
        }
        return top;
    };

    public void getNotchSafeTopImpl(INotchCallback<Integer> callback) {
        if(context == null) {
            onNotchCall(callback, INVALID_TOP);
            return;
        }
        int[] sizes = getNotchSize();
        QAdLog.i(TAG, "getNotchSafeTop, notchSize:" + sizes);
        // The callback is called from here only when sizes holds exactly two entries.
        if(null != sizes && sizes.length == NOTCH_SIZE) {
            onNotchCall(callback, sizes[NOTCH_HEIGHT_INDEX]);
        }
    };
}
