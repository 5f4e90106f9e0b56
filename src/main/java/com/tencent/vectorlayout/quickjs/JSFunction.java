/*
 * Wraps a JavaScript function value and invokes it from Java. Both public call paths end in
 * call(TYPE, JSObject, JSArray). That method checks the context and the argument array's runtime,
 * and supplies undefined as the receiver when none is given. It then runs the function through the
 * native operator and type-checks the result.
 */
package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.ScriptValue;

class JSFunction extends JSObject {
  public JSFunction(JSContext mContext, long tag, int int32, double double64, long ptr) {
    super(mContext, tag, int32, double64, ptr);
  }

  public Object call(TYPE resultType, JSObject targetGlobalObject, JSArray parameters) {
    mContext.checkReleased();
    mContext.checkRuntime(parameters);
    JSObject targetThis = (targetGlobalObject == null) ? mContext.createUndefined() : targetGlobalObject;
    Object result =
        mContext
            .getJSOperator()
            ._executeFunction2(mContext.getContextPtr(), targetThis, this, parameters);
    QuickJS.checkException(mContext);
    return TypeHelper.checkResultType(result, resultType, false);
  }

  @Override
  public boolean isFunction() {
    return true;
  }

  @Override
  public ScriptValue twin() {
    mContext.getJSOperator()._dup(mContext.getContextPtr(), this);
    return new JSFunction(mContext, tag, u_int32, u_float64, u_ptr);
  }

  @Override
  public Object call(ScriptValue thisObject, Object... args) {
    // Null is allowed and later becomes undefined; any non-object receiver is rejected before the
    // arguments are converted.
    if (null != thisObject && !thisObject.isObject()) {
      throw new IllegalArgumentException("receiver must be a JS Object");
    }
    JSObject realThisTarget = (JSObject) thisObject;
    JSArray realArgs = TypeHelper.makeArray(mContext, args);
    try {
      return call(realThisTarget, realArgs);
    } finally {
      // The temporary argument array is released even when the call throws.
      realArgs.release();
    }
  }

  public Object call(JSObject receiver, JSArray arguments) {
    return call(TYPE.UNKNOWN, receiver, arguments);
  }
}
