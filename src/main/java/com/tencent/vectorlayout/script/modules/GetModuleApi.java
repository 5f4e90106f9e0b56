/*
 * Backs a script function that takes a numeric id and a type string and returns the matching
 * module's script object. The callback passes both values to queryModuleObject, which resolves
 * them through a provider held by weak reference. A collected provider, an unknown module, or a
 * module without a script object yields null to the script.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptApi;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.lang.ref.WeakReference;

public class GetModuleApi extends AbsScriptApi {

	/**
	 * Weak, so this API does not keep the module provider alive.
	 */
	private final WeakReference<IScriptModuleProvider> mModuleProviderRef;

	public GetModuleApi(EasyScript scriptEnv, IScriptModuleProvider moduleProvider) {

		super(scriptEnv);

		mModuleProviderRef = new WeakReference<>(moduleProvider);

	}

	private ScriptValue queryModuleObject(int id, String type) {

		IScriptModuleProvider provider = mModuleProviderRef.get();

		if (provider == null) {

			return null;

		}

		AbsScriptModule module = provider.getModule(id, type);

		if (module == null) {

			return null;

		}

		ScriptValue moduleObject = module.toScriptObject();

		if (moduleObject == null) {

			return null;

		}

		// Returns a twin rather than moduleObject itself, so the script gets a separate handle
		// from the one toScriptObject returned.
		return moduleObject.twin();

	}

	@Override
	public JavaCallback onCreateCallback() {
		return new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				int id = args.getInteger(0);

				String type = args.getString(1);

				return queryModuleObject(id, type);

			}
		};
	}

}
