/*
 * Host-side factory for the engine's pluggable parts. VLInjectorWrapper.attach calls six of the
 * create methods once per attach. It passes the results to the font, log, media config and
 * reporter holders, or keeps them itself, so a second attach replaces all six.
 */
package com.tencent.vectorlayout.vninjector;

import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.script.IScriptModuleFactory;
import com.tencent.vectorlayout.vlcomponent.utils.IFontInjector;
import com.tencent.vectorlayout.vnutil.report.IVLReporter;
import com.tencent.vectorlayout.vnutil.soload.ISoLoader;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * 业务注入接口：由业务方实现，VectorLayout.setInjector 时交给 VLInjectorWrapper。
 */
public interface IVLInjector {

    IFontInjector createFontInjector();

    VLLogger.IVLLog createLogInstance();

    VLMediaConfig createMediaConfig();

    IScriptModuleFactory createScriptModuleFactory();

    /**
     * Its result is what VLInjectorWrapper.getPageInfoBuilder returns until the next attach.
     */
    IVLCardInfoBuilder createVLPageInfoBuilder();

    IVLReporter createVLReporter();

    ISoLoader createSoLoader();
}
