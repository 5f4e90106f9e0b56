/*
 * Lets script code call convertUnit(from, to), which forwards both string arguments to the ICommon
 * given at construction and returns the result widened to double.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.ICommon;

/**
 * 脚本 Common 功能模块。
 */
public class CommonModule extends AbsScriptModule {

	private static final String API_CONVERT_UNIT = "convertUnit";

	private final ICommon common;

	public CommonModule(EasyScript scriptEnv, ICommon common) {

		super(scriptEnv);

		this.common = common;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_CONVERT_UNIT, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String from = args.getString(0);

				String to = args.getString(1);

				// When either argument string comes back null, ICommon is not consulted and the
				// script receives 0.
				if (from == null || to == null) {

					return 0.0f;

				}

				return (double) common.convertUnit(from, to);

			}
		});

	}

	/**
	 * Reports the module as card-contextual. DataModule and DomModule report the same, and the
	 * other modules in this package do not override it.
	 */
	@Override
	public boolean isCardContextual() {
		return true;
	}

}
