/*
 * Exposes three read-only bundle environment queries to script code. onApiRegister binds
 * getPlatform, getSDKVersionName and getSDKVersionCode on the supplied api object. Each callback
 * ignores its receiver and arguments and returns what the IBundleEnv passed to the constructor
 * reports at the moment of the call.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IBundleEnv;

public class BundleModule extends AbsScriptModule {

	private static final String API_GET_PLATFORM = "getPlatform";

	private static final String API_GET_SDK_VERSION_NAME = "getSDKVersionName";

	private static final String API_GET_SDK_VERSION_CODE = "getSDKVersionCode";

	/**
	 * Queried on every script call and never cached here, so scripts always see the environment's
	 * current answer.
	 */
	private final IBundleEnv mBundleEnv;

	public BundleModule(EasyScript scriptEnv, IBundleEnv bundleEnv) {

		super(scriptEnv);

		mBundleEnv = bundleEnv;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_GET_PLATFORM, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				return mBundleEnv.getPlatform();

			}
		});

		api.registerFunction(API_GET_SDK_VERSION_NAME, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				return mBundleEnv.getSDKVersionName();

			}
		});

		api.registerFunction(API_GET_SDK_VERSION_CODE, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				return mBundleEnv.getSDKVersionCode();

			}
		});

	}

}
