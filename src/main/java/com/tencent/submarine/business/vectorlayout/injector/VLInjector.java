/*
 * Plugs this app's implementations into the vector layout framework: fonts, logging, image
 * loading, video, card info building and reporting. Each create method returns a fresh object.
 * Script handlers registered by name are kept in a map, and external script modules are resolved
 * from that map on demand.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.dimpl.input.card.VLFBCardInfoBuilder;
import com.tencent.vectorlayout.script.IScriptModuleFactory;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;
import com.tencent.vectorlayout.vlcomponent.utils.IFontInjector;
import com.tencent.vectorlayout.vninjector.IVLInjector;
import com.tencent.vectorlayout.vnutil.report.IVLReporter;
import com.tencent.vectorlayout.vnutil.soload.ISoLoader;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.HashMap;
import java.util.Map;

public class VLInjector implements IVLInjector {
    /**
     * Script handlers by module name. They are read live by the factories returned from
     * createScriptModuleFactory.
     */
    private Map<String, IScriptInterfaceHandler> handlerMap = new HashMap<>();

    @Override
    public IFontInjector createFontInjector() {
        return new VLFont();
    }

    @Override
    public VLLogger.IVLLog createLogInstance() {
        return new VLLog();
    }

    @NonNull
    @Override
    public VLMediaConfig createMediaConfig() {
        // Each call builds new getter and video manager instances, so no image state is shared
        // between configs.
        return new VLMediaConfig.Builder()
                .imageGetter(new VLImageGetter())
                .imageViewGetter(new VLImageViewGetter())
                .videoManager(new VLVideoManager())
                .build();
    }

    @Override
    public IScriptModuleFactory createScriptModuleFactory() {
        return new IScriptModuleFactory() {
            @Override
            public <T> T createStandardModule(Class<T> aClass) {
                // No standard modules are supplied; every request gets null.
                return null;
            }

            @Override
            public IScriptInterfaceHandler createExternalModule(String s) {
                // The lookup happens at request time, so handlers registered after the factory was
                // created are still found. An unknown name gives null.
                return handlerMap.get(s);
            }
        };
    }

    @Override
    public IVLCardInfoBuilder createVLPageInfoBuilder() {
        return new VLFBCardInfoBuilder();
    }

    @Override
    public IVLReporter createVLReporter() {
        return new VLReporter();
    }

    @Override
    public ISoLoader createSoLoader() {
        return null;
    }

    public void registerScripHandler(String name, IScriptInterfaceHandler handler) {
        // Registering a name again replaces the earlier handler.
        handlerMap.put(name, handler);
    }
}
