/*
 * Maps the script calls on, emit and off onto the IEventBus given at construction. on registers a
 * handler for an event name and returns the bus's result. emit fires an event with optional data,
 * and off removes listeners by event name.
 */
package com.tencent.vectorlayout.script.modules;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IEventBus;

public class EventBusModule extends AbsScriptModule {

	private final IEventBus mEventBus;

	public EventBusModule(EasyScript scriptEnv, IEventBus eventBus) {

		super(scriptEnv);

		this.mEventBus = eventBus;

	}

	@Override
	public void onApiRegister(ScriptValue api) {

		api.registerFunction("on", new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String eventName = args.getString(0);

				// Unlike the Timer and Storage modules, this callback does not release the handler
				// after passing it on.
				ScriptValue handler = args.getScriptValue(1);

				return mEventBus.on(eventName, handler);

			}
		});

		api.registerFunction("emit", new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String eventName = args.getString(0);

				// Checking args.length() avoids reading a missing second argument. Calling emit
				// with only an event name passes null as the payload.
				ScriptValue inputData = args.length() > 1 ? args.getScriptValue(1) : null;

				mEventBus.emit(eventName, inputData);

				return null;

			}
		});

		api.registerFunction("off", new JavaCallback() {
			@Override
			public Object invoke(ScriptValue receiver, ScriptValue args) {

				String eventName = args.getString(0);

				mEventBus.off(eventName);

				return null;

			}
		});

	}

}
