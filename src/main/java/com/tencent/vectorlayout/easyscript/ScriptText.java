/*
 * String constants holding the global script API function names for call dispatch, dispatcher
 * registration and JSON/object conversion.
 */
package com.tencent.vectorlayout.easyscript;

public class ScriptText {
    public static final String GLOBAL_API_FUNC_DISPATCH = "dispatchingFunctionCall";
    public static final String GLOBAL_API_FUNC_REGISTER = "registerFunctionDispatcher";
    public static final String GLOBAL_API_TO_JSON = "toJSON";
    public static final String GLOBAL_API_TO_OBJECT = "toOBJECT";
}
