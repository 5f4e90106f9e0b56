/*
 * Resolves script modules by name for one bundle, building each on first request and caching those
 * that are not card-contextual in a concurrent map. Card-bound names take modules from the card
 * found by script id, built-in names wrap the bundle's script engine, and other names go to the
 * injected IScriptModuleFactory. Storage and network implementations come from that factory first,
 * with built-in fallbacks. release() releases every stored module and empties the map.
 */
package com.tencent.vectorlayout.script;

import com.tencent.vectorlayout.VLBundle;
import com.tencent.vectorlayout.VLEventBus;
import com.tencent.vectorlayout.core.page.ICardLike;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.impl.script.plugin.VLBundleEnv;
import com.tencent.vectorlayout.impl.script.plugin.VLNetworkManager;
import com.tencent.vectorlayout.impl.script.plugin.VLStorage;
import com.tencent.vectorlayout.script.modules.BundleModule;
import com.tencent.vectorlayout.script.modules.EventBusModule;
import com.tencent.vectorlayout.script.modules.InterfaceHandleModule;
import com.tencent.vectorlayout.script.modules.NetworkModule;
import com.tencent.vectorlayout.script.modules.StorageModule;
import com.tencent.vectorlayout.scriptplugin.INetworkManager;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;
import com.tencent.vectorlayout.scriptplugin.IStorage;
import com.tencent.vectorlayout.vninjector.VLInjectorWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 脚本模块提供者.
 */
public class VLScriptModuleManager implements IScriptModuleProvider {

    /**
     * Holds created modules that are not card-contextual and all registered modules, keyed by
     * name.
     */
    private final Map<String, AbsScriptModule> mModules;
    private final VLBundle mBundle;

    public VLScriptModuleManager(VLBundle bundle) {
        mModules = new ConcurrentHashMap<>();
        mBundle = bundle;
    }

    /**
     * A null result, from an unknown name or a missing card, is not stored, so the next call tries
     * to create it again; card-contextual modules are rebuilt or looked up on every call.
     */
    @Override
    public AbsScriptModule getModule(int domId, String name) {
        AbsScriptModule module = mModules.get(name);
        if (module == null) {
            module = createModule(domId, name);
            if (module != null && !module.isCardContextual()) {
                mModules.put(name, module);
            }
        }
        return module;
    }

    /**
     * Null is ignored; an existing module under the same name is replaced without being released.
     */
    @Override
    public void registerModule(String moduleName, AbsScriptModule module) {
        if (module == null) {
            return;
        }
        mModules.put(moduleName, module);
    }

    @Override
    public void release() {
        // Releases created and registered modules alike before clearing.
        for (Map.Entry<String, AbsScriptModule> it : mModules.entrySet()) {
            it.getValue().release();
        }
        mModules.clear();
    }

    @Override
    public void unregisterModule(String moduleName) {
        // Removes the entry without calling release on the module.
        mModules.remove(moduleName);
    }

    /**
     * domId matters only for the card-bound cases; the engine is read from the bundle on each call
     * and passed to every built-in module.
     */
    private AbsScriptModule createModule(int domId, String name) {
        AbsScriptModule module = null;
        VLBundle bundle = mBundle;
        VLScriptEngine engine = bundle.getScriptEnv();
        switch (name) {
            case "common":
                // 此处采用onDemand的方式，从脚本对应的卡片中获取模块
                ICardLike card = bundle.findCardByScriptId(domId);
                if (card != null) {
                    module = card.getCommonModule();
                }
                break;
            case "data":
                card = bundle.findCardByScriptId(domId);
                if (card != null) {
                    module = card.getDataModule();
                }
                break;
            case "dom":
                card = bundle.findCardByScriptId(domId);
                if (card != null) {
                    module = card.getDomModule();
                }
                break;
            case "bundle":
                module = new BundleModule(engine, new VLBundleEnv());
                break;
            case "storage":
                module = new StorageModule(engine,
                        createStandardImpl(IStorage.class, bundle, engine));
                break;
            case "network":
                module = new NetworkModule(engine,
                        createStandardImpl(INetworkManager.class, bundle, engine));
                break;
            case "eventBus":
                VLEventBus eventBus = bundle.getEventBus();
                if (eventBus != null) {
                    module = new EventBusModule(engine, eventBus.asIEventBus());
                }
                break;
            default:
                // 外部提供的模块从这里进入创建
                IScriptInterfaceHandler handler = createExternalImpl(name);
                if (handler != null) {
                    module = new InterfaceHandleModule(engine, handler);
                }
                break;
        }
        return module;
    }

    private IScriptInterfaceHandler createExternalImpl(String moduleName) {
        IScriptModuleFactory factory = VLInjectorWrapper.ME.getScriptModuleFactory();
        return factory != null ? factory.createExternalModule(moduleName) : null;
    }

    /**
     * A non-null factory result wins; otherwise IStorage falls back to VLStorage for the bundle
     * URL and INetworkManager to VLNetworkManager, and any other interface gives null. The casts
     * match because each branch first checks the class.
     */
    private <T> T createStandardImpl(Class<T> standardInterface, VLBundle bundle, EasyScript scriptEnv) {
        IScriptModuleFactory factory = VLInjectorWrapper.ME.getScriptModuleFactory();
        if (factory != null) {
            T instance = factory.createStandardModule(standardInterface);
            if (instance != null) {
                return instance;
            }
        }
        if (IStorage.class == standardInterface) {
            return (T) new VLStorage(bundle.getBundleUrl(), scriptEnv);
        }
        if (INetworkManager.class == standardInterface) {
            return (T) new VLNetworkManager();
        }
        return null;
    }

}
