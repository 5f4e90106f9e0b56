/*
 * Exposes request and cancel to scripts over the INetworkManager passed in. request takes an
 * options object and returns the manager's request id, or -1 when no usable options are given.
 * cancel converts its first argument with Utils.optInt and forwards the result.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.JavaVoidCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.INetworkManager;
import com.tencent.vectorlayout.vnutil.tool.Utils;

/**
 * 脚本 Network 功能模块
 *
 */
public class NetworkModule extends AbsScriptModule {

	private static final String API_CANCEL = "cancel";

	private static final String API_REQUEST = "request";

	private final INetworkManager mNetworkManager;

	public NetworkModule(EasyScript scriptEnv, INetworkManager networkManager) {

		super(scriptEnv);

		mNetworkManager = networkManager;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_CANCEL, new JavaVoidCallback() {
			@Override
			public void invoke(ScriptValue receiver, ScriptValue args) {

				if (args == null || args.length() <= 0) {

					return;

				}

				// Read with get rather than getInteger, so the numeric conversion rests on
				// Utils.optInt. The raw value is released after cancel returns.
				Object reqId = args.get(0);

				mNetworkManager.cancel(Utils.optInt(reqId));

				EasyScript.release(reqId);

			}
		});

		api.registerFunction(API_REQUEST, new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				if (args == null || args.length() <= 0) {

					// -1 means no request was started. It is returned for an empty call here and,
					// through the initial reqId, when the first argument is not an object.
					return -1;

				}

				int reqId = -1;

				Object requestOptionsObject = args.get(0);
				if (EasyScript.isObject(requestOptionsObject)) {
					ScriptValue requestOptions = (ScriptValue) requestOptionsObject;
					reqId = mNetworkManager.request(requestOptions);
					// Released only when it was an object and the manager has already consumed it.
					// A non-object first argument is left unreleased on this path.
					EasyScript.release(requestOptionsObject);
				}

				return reqId;

			}
		});

	}

}
