/*
 * Exposes getStorage, setStorage, removeStorage and clearStorage to scripts. Each callback reads
 * the first argument as an options ScriptValue and hands it to the matching IStorage method. It
 * releases the options once that method returns, so IStorage has them only for the duration of the
 * call. Every callback returns void, so results reach the script only through what IStorage does
 * with the options.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaVoidCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IStorage;

/**
 * 脚本 Storage 功能模块
 *
 */
public class StorageModule extends AbsScriptModule {

	private static final String API_GET_STORAGE = "getStorage";

	private static final String API_SET_STORAGE = "setStorage";

	private static final String API_REMOVE_STORAGE = "removeStorage";

	private static final String API_CLEAR_STORAGE = "clearStorage";

	private final IStorage mStorage;

	public StorageModule(EasyScript scriptEnv, IStorage storage) {

		super(scriptEnv);

		mStorage = storage;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_GET_STORAGE, new JavaVoidCallback() {
			@Override
			public void invoke(ScriptValue receiver, ScriptValue args) {

				ScriptValue options = args.getScriptValue(0);

				// Options are released right after this returns. Anything IStorage needs later,
				// such as callbacks inside the options, must be kept through its own reference.
				mStorage.getStorage(options);

				options.release();

			}
		});

		api.registerFunction(API_SET_STORAGE, new JavaVoidCallback() {
			@Override
			public void invoke(ScriptValue receiver, ScriptValue args) {

				ScriptValue options = args.getScriptValue(0);

				mStorage.setStorage(options);

				options.release();

			}
		});

		api.registerFunction(API_REMOVE_STORAGE, new JavaVoidCallback() {
			@Override
			public void invoke(ScriptValue receiver, ScriptValue args) {

				ScriptValue options = args.getScriptValue(0);

				mStorage.removeStorage(options);

				options.release();

			}
		});

		api.registerFunction(API_CLEAR_STORAGE, new JavaVoidCallback() {
			@Override
			public void invoke(ScriptValue receiver, ScriptValue args) {

				// clearStorage also expects an options object as its first argument, like the
				// other three.
				ScriptValue options = args.getScriptValue(0);

				mStorage.clearStorage(options);

				options.release();

			}
		});

	}

}
