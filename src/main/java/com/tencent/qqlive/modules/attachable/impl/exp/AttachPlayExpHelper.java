/*
 * Holds five experiment switches that decide whether optional feed-play optimizations run, each
 * read from the tab config bridge of the AttachableConfig singleton and then cached. Every getter
 * uses the same double-checked locking: a volatile Boolean stays null until first read, and its
 * own lock object serializes that read. Later calls return the cached value without locking, so a
 * config change after the first read is not seen.
 */
package com.tencent.qqlive.modules.attachable.impl.exp;

import com.tencent.qqlive.modules.attachable.impl.AttachableConfig;

public class AttachPlayExpHelper {

    /**
     * Boxed and volatile so that null can mean not read yet, and a value written under the lock is
     * visible to threads reading without it; since the fields are public, setting one back to null
     * makes the next getter call read the config again.
     */
    public static volatile Boolean sComputeExposureRateSwitch;
    public static volatile Boolean sVisibleCheckOptSwitch;
    public static volatile Boolean sLazyInitTouchEventLayoutSwitch;
    public static volatile Boolean sFixMemoryLeakSwitch;
    public static volatile Boolean sOptSupplierDataChangeReleaseProxy;

    /**
     * One lock per switch, so first reads of different switches never block each other.
     */
    public static final Object sComputeExposureRateSwitchLazyInit = new Object();
    public static final Object sVisibleCheckOptSwitchLazyInit = new Object();
    public static final Object sTouchEventLayoutSwitchLazyInit = new Object();
    public static final Object sFixMemoryLeakSwitchLazyInit = new Object();
    public static final Object sOptSupplierDataChangeLazyInit = new Object();

    /**
     * 是否开启计算曝光率的优化, 内部默认值 true
     */
    public static boolean isComputeExposureRateSwitch() {
        // The unlocked check skips synchronization once the value is cached; the second check
        // inside the lock stops a thread that was waiting from reading the config again after
        // another thread already set the field.
        if(sComputeExposureRateSwitch == null) {
            synchronized (sComputeExposureRateSwitchLazyInit) {
                if(sComputeExposureRateSwitch == null) {
                    // The second argument, true here, is passed to the bridge as the default
                    // value, matching the documented default.
                    sComputeExposureRateSwitch = AttachableConfig.getInstance().getITabConfigBridge().getConfigBool(TabToggleKey.FP_COMPUTE_EXPOSURE_RATE_SWITCH, true);
                }
            }
        }
        return sComputeExposureRateSwitch;
    }

    /**
     * 是否开启可见性检查的优化, 内部默认值 true
     */
    public static boolean isVisibleCheckOptSwitch() {
        if(sVisibleCheckOptSwitch == null) {
            synchronized (sVisibleCheckOptSwitchLazyInit) {
                if(sVisibleCheckOptSwitch == null) {
                    sVisibleCheckOptSwitch = AttachableConfig.getInstance().getITabConfigBridge().getConfigBool(TabToggleKey.FP_VISIBILITY_SCANNER_SWITCH, true);
                }
            }
        }
        return sVisibleCheckOptSwitch;
    }

    /**
     * 是否开启延迟创建 TouchEventLayout 优化, 内部默认值 false
     */
    public static boolean isLazyInitTouchEventLayoutSwitch() {
        if(sLazyInitTouchEventLayoutSwitch == null) {
            synchronized (sTouchEventLayoutSwitchLazyInit) {
                if(sLazyInitTouchEventLayoutSwitch == null) {
                    sLazyInitTouchEventLayoutSwitch = AttachableConfig.getInstance().getITabConfigBridge().getConfigBool(TabToggleKey.FP_LAZY_INIT_TOUCH_EVENT_LAYOUT, false);
                }
            }
        }
        return sLazyInitTouchEventLayoutSwitch;
    }

    /**
     * 是否在 onGlobalLayoutListener 修复内存泄露, 内部默认值 false
     */
    public static boolean isFixMemoryLeakSwitch() {
        if(sFixMemoryLeakSwitch == null) {
            synchronized (sFixMemoryLeakSwitchLazyInit) {
                if(sFixMemoryLeakSwitch == null) {
                    sFixMemoryLeakSwitch = AttachableConfig.getInstance().getITabConfigBridge().getConfigBool(TabToggleKey.FP_FIX_MEMORY_LEAK_WHEN_GLOBAL_LISTENER, false);
                }
            }
        }
        return sFixMemoryLeakSwitch;
    }

    /**
     * 优化：Supplier 的数据源发生变化的时候去解绑Proxy引用的旧Item, 内部默认值 false
     */
    public static boolean isOptSupplierDataChangeReleaseProxy() {
        if(sOptSupplierDataChangeReleaseProxy == null) {
            synchronized (sOptSupplierDataChangeLazyInit) {
                if(sOptSupplierDataChangeReleaseProxy == null) {
                    sOptSupplierDataChangeReleaseProxy = AttachableConfig.getInstance().getITabConfigBridge().getConfigBool(TabToggleKey.FP_OPT_SUPPLIER_DATA_CHANGE_RELEASE_PROXY, false);
                }
            }
        }
        return sOptSupplierDataChangeReleaseProxy;
    }


}
