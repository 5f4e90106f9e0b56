/*
 * Loads the dvm-hook native library at class init, ignoring any load failure, and declares one
 * native call.
 */
package com.tencent.qqlive.dvmhook;

public class DvmHook {
    static {
        try {
		    System.loadLibrary("dvm-hook");
        }
        catch (Throwable e) {
        }
    }
    
    public static native boolean setClassVerifyModeNative(int newVerifyMode);
}
