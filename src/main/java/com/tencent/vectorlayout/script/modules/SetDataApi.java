/*
 * Backs a script function (id, data) that converts the script object to a JSONObject. It then
 * replaces the contents of the DataModule registered under that id with type "data". The provider
 * is held weakly. A collected provider, or a module that is not a DataModule, makes the call a
 * silent no-op.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptApi;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SetDataApi extends AbsScriptApi {

	private final WeakReference<IScriptModuleProvider> mModuleProviderRef;

	public SetDataApi(EasyScript scriptEnv, IScriptModuleProvider moduleProvider) {

		super(scriptEnv);

		mModuleProviderRef = new WeakReference<>(moduleProvider);

	}

	private void replaceData(int id, JSONObject data) {

		IScriptModuleProvider provider = mModuleProviderRef.get();

		if (provider == null) {

			return;

		}

		AbsScriptModule module = provider.getModule(id, "data");

		if (module instanceof DataModule) {

			((DataModule)module).replace(data);

		}

	}

	@Override
	public JavaCallback onCreateCallback() {

		return new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				int id = args.getInteger(0);

				Object duf = args.get(1);

				// Assumes the second argument is a ScriptValue and that parseJsonData yields a
				// JSONObject; otherwise a ClassCastException is thrown. The raw argument is
				// released only after replaceData has run.
				JSONObject data = (JSONObject) EasyScript.parseJsonData((ScriptValue) duf);

				replaceData(id, data);

				EasyScript.release(duf);

				return null;

			}
		};

	}

}
