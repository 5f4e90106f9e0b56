/*
 * Delegates all API registration to the IScriptInterfaceHandler given at construction. The
 * functions this module offers are whatever that handler binds onto the api object.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;

public class InterfaceHandleModule extends AbsScriptModule {

	private final IScriptInterfaceHandler mHandler;

	public InterfaceHandleModule(EasyScript scriptEnv, IScriptInterfaceHandler handler) {

		super(scriptEnv);

		mHandler = handler;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		mHandler.registerApi(api);

	}

}
