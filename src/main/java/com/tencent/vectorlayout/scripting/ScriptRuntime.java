/*
 * Declares a script runtime that creates contexts, exposes its Android Looper, and connects or
 * disconnects a debugger.
 */
package com.tencent.vectorlayout.scripting;

import android.os.Looper;

public interface ScriptRuntime {

  boolean isReleased();

  void release();

  ScriptContext createContext();

  Looper getLooper();

  boolean isDebuggerOn();

  boolean debuggerConnect(String address);

  void debuggerDisconnect();
}
