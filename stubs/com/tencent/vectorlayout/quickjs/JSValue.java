// Small working replacement for the QuickJS engine, on Rhino: a handle on one script value.
package com.tencent.vectorlayout.quickjs;

/**
 * A handle on one value of a {@link JSContext}. Objects, arrays and functions live in the runtime's
 * handle table under {@link #u_ptr}; every handle holds one reference until it is released.
 */
public class JSValue {

  /** Result types a caller asks for when it reads a value. */
  public enum TYPE {
    UNKNOWN,
    NULL,
    UNDEFINED,
    BOOLEAN,
    INTEGER,
    DOUBLE,
    STRING,
    JS_OBJECT,
    JS_ARRAY,
    JS_FUNCTION
  }

  static final long TAG_OBJECT = -1;
  static final long TAG_UNDEFINED = 3;

  final JSContext mContext;
  final long tag;
  final int u_int32;
  final double u_float64;
  final long u_ptr;
  private volatile boolean mReleased;

  public JSValue(JSContext context, long tag, int int32, double double64, long ptr) {
    this.mContext = context;
    this.tag = tag;
    this.u_int32 = int32;
    this.u_float64 = double64;
    this.u_ptr = ptr;
  }

  public boolean isUndefined() {
    return tag == TAG_UNDEFINED;
  }

  public boolean isReleased() {
    return mReleased || mContext.isReleased();
  }

  public void release() {
    if (mReleased) {
      return;
    }
    mReleased = true;
    if (!mContext.getQuickJS().isReleased()) {
      mContext.getJSOperator()._release(mContext.getContextPtr(), this);
    }
  }

  public int getRefCount() {
    if (isReleased()) {
      return 0;
    }
    return mContext.getJSOperator()._getRefCount(mContext.getContextPtr(), this);
  }

  public JSContext getContext() {
    return mContext;
  }

  @Override
  public String toString() {
    if (isReleased()) {
      return "[released]";
    }
    return mContext.getJSOperator()._toString(mContext.getContextPtr(), this);
  }
}
