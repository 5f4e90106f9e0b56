/*
 * Backs a script function (id, watchList, handler) that finds the DataModule registered under that
 * id with type "data". It forwards the watch to that module and returns the result to the script.
 * The provider is held weakly, and a collected provider or a non-DataModule module yields null.
 * Both argument handles are released once the watch call returns.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptApi;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.lang.ref.WeakReference;

public class WatchDataApi extends AbsScriptApi {

    private final WeakReference<IScriptModuleProvider> mModuleProviderRef;

    public WatchDataApi(EasyScript scriptEnv, IScriptModuleProvider moduleProvider) {

        super(scriptEnv);

        this.mModuleProviderRef = new WeakReference<>(moduleProvider);
    }

    private Object watchData(int moduleId, ScriptValue watchList, ScriptValue handler) {
        IScriptModuleProvider provider = this.mModuleProviderRef.get();
        if (provider == null) {
            return null;
        }

        AbsScriptModule module = provider.getModule(moduleId, "data");
        if (module instanceof DataModule) {
            // Any handler or list kept by the data store has to be its own reference, since the
            // caller releases both afterwards.
            return ((DataModule) module).watch(watchList, handler);
        }
        return null;
    }

    @Override
    public JavaCallback onCreateCallback() {
        return new JavaCallback() {
            @Override
            public Object invoke(ScriptValue receiver, ScriptValue args) {
                int id = args.getInteger(0);
                ScriptValue watchList = args.getScriptValue(1);
                ScriptValue handler = args.getScriptValue(2);

                Object result = watchData(id, watchList, handler);

                // Released after watchData has produced its result, so the watch setup never sees
                // a freed handle.
                EasyScript.release(watchList);
                EasyScript.release(handler);
                return result;
            }
        };
    }
}
