/*
 * Gives scripts getElementById(id). It reads the first argument as a string and returns whatever
 * the IDom passed in at construction finds for it. The module reports itself as card-contextual.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IDom;

public class DomModule extends AbsScriptModule {

	private static final String API_GET_ELEMENT_BY_ID = "getElementById";

	private final IDom mDom;

	public DomModule(EasyScript scriptEnv, IDom dom) {

		super(scriptEnv);

		mDom = dom;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_GET_ELEMENT_BY_ID, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String id = args.getString(0);

				// Whatever IDom returns, null included, is passed back to the script unchanged.
				return mDom.getElementById(id);

			}
		});

	}

	@Override
	public boolean isCardContextual() {

		return true;

	}

}
