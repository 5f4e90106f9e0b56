/*
 * Implements a script-side log(...) call. The registered callback copies each script argument into
 * a Java array. log joins their string forms with single spaces, and doLog sends the line to the
 * debug box in debug builds and to the info logger when the level allows. The callback releases
 * every copied argument only after logging, so the strings are built before the values are freed.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.tdf.develop.TDFDebugBox;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaVoidCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.VLEnvironment;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

public class ConsoleModule extends AbsScriptModule {

	private static final String API_LOG = "log";

	public ConsoleModule(EasyScript scriptEnv) {

		super(scriptEnv);

	}

	/**
	 * Requires at least one argument, which log guarantees. For the arguments (1, undefined, a
	 * function), the result is "1 undefined [object Function]".
	 */
	private String convertLogAndRelease(Object... args) {

		StringBuilder builder = new StringBuilder(1024);

		builder.append(objectToString(args[0]));

		for (int i = 1; i < args.length; i++) {

			Object arg = args[i];

			builder.append(' ');
			builder.append(objectToString(arg));

		}

		return builder.toString();

	}

	private void doLog(String log) {

		if (VLEnvironment.isDebug()) {

			TDFDebugBox.emit("console_log", log);

		}

		// The line is written to the info logger only when the configured level is at or below the
		// info threshold.
		if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {

			VLLogger.i("JSCONSOLE(1)", log);

		}

	}

	private void log(Object... args) {

		if (args == null || args.length <= 0) {

			return;

		}

		String log = convertLogAndRelease(args);

		doLog(log);

	}

	private String objectToString(Object arg) {

		if (arg == null) {

			return "null";

		}

		// Undefined and function values get fixed labels. Every other value, including other
		// ScriptValues, goes to EasyScript.parseString.
		if (arg instanceof ScriptValue) {

			ScriptValue o = (ScriptValue) arg;

			if (o.isUndefined()) {

				return "undefined";

			}

			if (o.isFunction()) {

				return "[object Function]";

			}

		}

		return EasyScript.parseString(arg);

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction(API_LOG, new JavaVoidCallback() {
			@Override
			public void invoke(ScriptValue receiver, ScriptValue args) {

				if (args == null) {

					return;

				}

				int length = args.length();

				if (length <= 0) {

					return;

				}

				Object[] objs = new Object[length];

				for (int i = 0; i < length; i++) {

					Object arg = args.get(i);

					objs[i] = arg;

				}

				log(objs);

				for (int i = 0; i < objs.length; i++) {
					Object obj = objs[i];
					EasyScript.release(obj);
				}

			}
		});

	}

}
