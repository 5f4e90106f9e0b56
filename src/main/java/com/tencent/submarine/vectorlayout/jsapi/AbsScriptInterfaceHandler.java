/*
 * Registers a global "invoke" function in a script context and routes each call to doJsMethodCall.
 * The script passes a method name and then optional arguments and a callback. Arguments are
 * converted to JSON, and the callback is passed on as a ScriptValue.
 */
package com.tencent.submarine.vectorlayout.jsapi;

import android.text.TextUtils;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;

import org.json.JSONObject;

public abstract class AbsScriptInterfaceHandler implements IScriptInterfaceHandler {

    private static final String TAG = "AbsScriptInterfaceHandler";

    @Override
    public void registerApi(ScriptValue globalObj) {
        // Always returns null to the script; any result must come back through the callback.
        globalObj.registerFunction("invoke", (thiz, args) -> {
            if ( args.length() == 0) {
                return null;
            }
            String method = args.getString(0);
            if (TextUtils.isEmpty(method)) {
                return null;
            }
            Object arg = null;
            Object callback = null;
            // With two arguments, the second is treated as the callback if it is a function and as
            // the argument otherwise. For example, invoke("m", fn) gives a callback, and
            // invoke("m", {a:1}) gives an argument. With one argument, or more than three, both
            // stay null.
            if ( args.length() == 2 ) {
                callback = args.get(1);
                if ( EasyScript.isFunction(callback) ) {
                    arg = null;
                }
                else {
                    arg = callback;
                    callback = null;
                }
            }
            else if ( args.length() == 3 ) {
                arg = args.get(1);
                callback = args.get(2);
            }

            JSONObject arguments = null;
            ScriptValue scriptArg = arg instanceof ScriptValue ? ((ScriptValue) arg) : null;
            // An undefined or non-ScriptValue argument leaves arguments null, so doJsMethodCall
            // must accept a null JSONObject.
            if ( scriptArg != null && !scriptArg.isUndefined() ) {
                arguments = (JSONObject) EasyScript.parseJsonData(scriptArg);
            }
            ScriptValue scriptCallback = callback instanceof ScriptValue ? ((ScriptValue) callback) : null;
            QQLiveLog.i(TAG, "method: " + method + ", arg: " + (arguments != null ? arguments.optString("page_context") : "") + ", callback: " + scriptCallback);
            doJsMethodCall(method, arguments, scriptCallback);
            return null;
        });
    }

    public abstract void doJsMethodCall(String method, JSONObject arguments, ScriptValue callback);
}
