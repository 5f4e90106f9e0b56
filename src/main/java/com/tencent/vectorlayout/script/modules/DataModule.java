/*
 * Binds a script-facing data object whose get, set, has, ownKeys and toJSON each forward to the
 * IData supplied at construction. Java callers reach the same store through replace, used by
 * SetDataApi, and watch, used by WatchDataApi. Both of those find this module by id under the type
 * "data". release frees the IData before running the base-class teardown.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IData;

import org.json.JSONObject;

public class DataModule extends AbsScriptModule {

	private static final String API_GET = "get";

	private static final String API_SET = "set";

	private static final String API_HAS = "has";

	private static final String API_OWN_KEYS = "ownKeys";

	private static final String API_TO_JSON = "toJSON";

	private final IData mData;

	public DataModule(EasyScript scriptEnv, IData data) {

		super(scriptEnv);

		mData = data;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_GET, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String key = args.getString(0);

				return mData.get(key);

			}
		});

		api.registerFunction(API_SET, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String key = args.getString(0);

				// The value is released as soon as set returns, so anything IData keeps from it
				// has to outlive this reference on its own.
				Object value = args.get(1);

				mData.set(key, value);

				EasyScript.release(value);

				return null;

			}
		});

		api.registerFunction(API_HAS, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String key = args.getString(0);

				return mData.has(key);

			}
		});

		api.registerFunction(API_OWN_KEYS, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				// The cast means ownKeys must yield a ScriptValue. Any other type throws
				// ClassCastException before anything reaches the script.
				return (ScriptValue)mData.ownKeys();

			}
		});

		api.registerFunction(API_TO_JSON, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				return mData.toJSON();

			}
		});

	}

	@Override
	public void release() {

		mData.release();

		super.release();

	}

	@Override
	public boolean isCardContextual() {
		return true;
	}

	/**
	 * Replaces the stored data wholesale from a JSONObject. SetDataApi calls it after converting
	 * the script's argument.
	 */
	public void replace(JSONObject data) {

		mData.replace(data);

	}

	public ScriptValue watch(ScriptValue watchList, ScriptValue handler) {

		return mData.watch(watchList, handler);

	}

}
