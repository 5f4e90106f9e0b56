/*
 * Serves as the process-wide singleton entry point that configures the SDK. A static
 * initWithContext loads native libraries, environment, crash reporting and the debug box inside
 * the launch trace. The instance holds a registry of custom widget classes, which newBundle passes
 * to every new bundle. Its chainable setters forward to global switches for debug, file cache,
 * injector and JS length unit, and the static card version decides which cache switch
 * isEnableFileCache reports.
 */
package com.tencent.vectorlayout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.soloader.SoLoader;
import org.nutz.castor.Castors;
import com.tencent.tdf.bundle.TDFBundle;
import com.tencent.tdf.css.TDFCssContext;
import com.tencent.tdf.css.value.TDFLengthUnitType;
import com.tencent.tdf.develop.TDFDebugBox;
import com.tencent.vectorlayout.app.input.VLBundleInfo;
import com.tencent.vectorlayout.script.VLScriptEngine;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vninjector.IVLInjector;
import com.tencent.vectorlayout.vninjector.VLInjectorWrapper;
import com.tencent.vectorlayout.vnutil.BuglyUtil;
import com.tencent.vectorlayout.vnutil.VLEnvironment;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VectorLayout {

    private static final String TAG = "VectorLayout";

    public static final int VL_CARD_VERSION_1 = 1;
    public static final int VL_CARD_VERSION_2 = 2;
    /**
     * Defaults to version 1 and is read by isEnableFileCache to pick which cache switch to report.
     */
    private static int sVLCardVersion = VL_CARD_VERSION_1;

    private final Map<String, Class<? extends VLCustomWidget>> mNativeWidgetMap = new HashMap<>();
    /**
     * An unmodifiable view backed by mNativeWidgetMap, so widgets registered later still show
     * through it.
     */
    private final Map<String, Class<? extends VLCustomWidget>> mReadonlyNativeWidgetMap = Collections.unmodifiableMap(mNativeWidgetMap);

    private VectorLayout() {
        // 初始化时在 IO 线程预加载 Castors
        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                VLLogger.d(TAG, "Preload Castors = " + Castors.me());
            }
        });
    }

    public static VectorLayout getInstance() {
        // The holder class is initialized on the first getInstance call, and JVM class
        // initialization guarantees a single instance.
        return InstanceHolder.sInstance;
    }

    public static int getVLCardVersion() {
        return sVLCardVersion;
    }

    public static String getVersion() {
        return VLEnvironment.getSDKVersionName();
    }

    public static void initWithContext(Context context) {
        // The launch tracer's begin and end bracket the whole initialization sequence so its
        // duration is measured.
        VLTraceManager.getSdkLaunchTracer().begin();

        SoLoader.init(context, false);
        VLEnvironment.initWithContext(context);

        // add bugly
        BuglyUtil.initCrashReport(context);

        TDFDebugBox.initialize(context);

        VLTraceManager.getSdkLaunchTracer().end();
    }

    /**
     * 设置 VL card 版本
     * @param cardVersion VL_CARD_VERSION_1 or VL_CARD_VERSION_2
     */
    public static void setVLCardVersion(int cardVersion) {
        sVLCardVersion = cardVersion;
    }

    /**
     * 返回已注册的自定义组件（只读）
     */
    public Map<String, Class<? extends VLCustomWidget>> getNativeWidgetMap() {
        return mReadonlyNativeWidgetMap;
    }

    public boolean isEnableFileCache() {
        // Version 2 reports TDFBundle's template-cache switch and any other version reports
        // VLPrivateCache's flag; setEnableFileCache sets both, so they agree when only it is used.
        if (getVLCardVersion() == VL_CARD_VERSION_2) {
            return TDFBundle.isTemplateCacheEnable();
        }
        return VLPrivateCache.isEnableFileCache();
    }

    /**
     * bundle 创建时使用当前已注册的 mNativeWidgetMap
     */
    public VLBundle newBundle(@NonNull String bundleUrl) {
        VLBundleInfo bundleInfo = new VLBundleInfo(bundleUrl, getNativeWidgetMap());
        return new VLBundle(bundleInfo);
    }

    /**
     * 注册自定义组件，类名要继承于 {@link VLCustomWidget}
     */
    public VectorLayout registerWidget(String widgetName, Class<? extends VLCustomWidget> clsWidget) {
        synchronized (mNativeWidgetMap) {
            // Registering an existing name replaces the earlier class.
            mNativeWidgetMap.put(widgetName, clsWidget);
        }
        return this;
    }

    public VectorLayout setDebug(boolean enable) {
        VLEnvironment.setDebug(enable);
        // Enabling debug turns both file caches off and disabling it turns them on, overriding any
        // earlier setEnableFileCache call.
        setEnableFileCache(!enable);
        TDFDebugBox.setEnable(enable);
        return this;
    }

    public VectorLayout setDebuggerAddress(String address) {
        VLScriptEngine.setDebuggerAddress(address);
        return this;
    }

    public VectorLayout setEnableFileCache(boolean enable) {
        VLPrivateCache.sEnableFileCache = enable;
        TDFBundle.enableTemplateCache(enable);
        return this;
    }

    /**
     * 业务动态注入能力, 注入类需要实现 IVLInjector
     * @param injector 内部可根据情况注入所需业务切面
     * @return this
     */
    public VectorLayout setInjector(IVLInjector injector) {
        VLInjectorWrapper.ME.attach(injector);
        return this;
    }

    /**
     * 设置 js 单位长度
     * @param unitType 长度单位
     * @return this
     */
    public VectorLayout setJsUnit(TDFLengthUnitType unitType) {
        TDFCssContext.Companion.setTaretJsUnitType(unitType);
        return this;
    }

    public static class InstanceHolder {
        private static final VectorLayout sInstance = new VectorLayout();

        private InstanceHolder() {}
    }
}
