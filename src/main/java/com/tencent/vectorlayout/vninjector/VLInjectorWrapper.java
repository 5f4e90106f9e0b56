package com.tencent.vectorlayout.vninjector;

import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.script.IScriptModuleFactory;
import com.tencent.vectorlayout.vlcomponent.utils.FontUtils;
import com.tencent.vectorlayout.vnutil.report.VLReporter;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * Holds what the attached IVLInjector creates. attach asks the injector once for each part: the
 * font, logger, media config and reporter go straight to their holders; the card info builder and
 * the script module factory are kept here for the engine to read.
 */
public enum VLInjectorWrapper {
    ME;

    private volatile IVLCardInfoBuilder mPageInfoBuilder;
    private volatile IScriptModuleFactory mScriptModuleFactory;

    /**
     * A null injector is ignored, so the parts attached earlier stay.
     */
    public void attach(IVLInjector injector) {
        if (injector == null) {
            return;
        }
        FontUtils.setFontInjector(injector.createFontInjector());
        VLLogger.setLogInstance(injector.createLogInstance());
        VLMediaConfig.setMediaConfig(injector.createMediaConfig());
        mPageInfoBuilder = injector.createVLPageInfoBuilder();
        mScriptModuleFactory = injector.createScriptModuleFactory();
        VLReporter.setReporter(injector.createVLReporter());
    }

    public IVLCardInfoBuilder getPageInfoBuilder() {
        return mPageInfoBuilder;
    }

    public IScriptModuleFactory getScriptModuleFactory() {
        return mScriptModuleFactory;
    }
}
