/*
 * Names the string keys under which AttachPlayExpHelper reads each optimization switch; each
 * constant is used by exactly one getter there.
 */
package com.tencent.qqlive.modules.attachable.impl.exp;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants.
 */
public interface TabToggleKey {

    // 可见性检查优化
    String FP_VISIBILITY_SCANNER_SWITCH = "fp_visibility_scanner_switch";

    // 计算曝光率优化
    String FP_COMPUTE_EXPOSURE_RATE_SWITCH = "fp_compute_exposure_rate_switch";

    // 延迟创建 TouchEventLayout
    String FP_LAZY_INIT_TOUCH_EVENT_LAYOUT = "fp_lazy_init_touch_event_layout";

    // 修复 onGlobalLayoutListener 导致的内存泄露
    String FP_FIX_MEMORY_LEAK_WHEN_GLOBAL_LISTENER = "fp_fix_memory_leak_when_global_listener";


    // 优化：Supplier 的数据源发生变化的时候去解绑Proxy引用的旧Item
    String FP_OPT_SUPPLIER_DATA_CHANGE_RELEASE_PROXY = "fp_opt_supplier_data_change_release_proxy";
}
