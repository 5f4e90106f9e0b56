/*
 * Loads the SDK's native library once per process and registers JNI natives for a given class,
 * recording the outcome in static flags. initJniEnv keeps the context and writes the SdkEnv class
 * name into a shared memory region as one length byte followed by its UTF-8 bytes. It then
 * registers natives for TccCryptor. A failure while writing memory is logged and skipped, but a
 * failed library load or registration makes it return false. checkLisence passes only when all
 * three of its checks pass.
 */
package pelmelix.common;

import android.content.Context;
import android.os.MemoryFile;

import com.tencent.tmsdual.l.Tlm;

import java.io.IOException;

import talvarix.internal.LoadLibraryHooker;
import talvarix.internal.Logger;
import talvarix.internal.SdkEnv;

import pelmelix.common.lib.TccCryptor;

public class JniLicenceHelper {
    /**
     * Held in a static field so the region stays referenced after initJniContext returns.
     */
    private static MemoryFile memoryFile;
    private static boolean sdkLoaded = false;
    /**
     * Starts true, so it reads false only after a failed load, a nonzero registration code or an
     * Error during registration.
     */
    private static boolean libTalvarixOk = true;
    private static Context appContext;

    public static native int doRegisterNatives(int stopHere, Class<?> clz);

    public static void initJniContext() throws IOException {
        byte[] bname = ((Class)SdkEnv.class).getName().getBytes("utf-8");
        // The length fits in a single byte, so a name over 255 bytes would store a wrapped length.
        // The name starts at offset 1 of the 512-byte region, so it must stay under 512 bytes.
        byte[] bsize = new byte[] { (byte)bname.length };
        memoryFile = new MemoryFile("pelmelix2-jni-context", 512);
        memoryFile.writeBytes(bsize, 0, 0, 1);
        memoryFile.writeBytes(bname, 0, 1, bname.length);
    }

    public static boolean fakeLicenceCheckOne() {
        return true;
    }

    public static boolean fakeLicenceCheckTwo() {
        return true;
    }

    public static boolean checkLisence() {
        if (!fakeLicenceCheckOne()) {
            return false;
        }

        // The two surrounding checks always return true, so only this result can make checkLisence
        // return false.
        if(!Tlm.getInstance(appContext).checkLicence()) {
            return false;
        }

        if(!fakeLicenceCheckTwo()) {
            return false;
        }

        return true;
    }

    public static boolean initJniEnv(Context context) {
        try {
            appContext = context;
            initJniContext();
        } catch (Throwable e) {
            Logger.logErrorWithTrace("JniLicenceHelper", "skipping initJniContext", e);
        }
        registerNatives(context, 0, TccCryptor.class, null);
        if (!libTalvarixOk) {
            Logger.logError("JniLicenceHelper", "Error: libTalvarix load failed!!");
            return false;
        }
        return true;
    }

    public static boolean loadSdkLibraryIfNot(Context context, LoadLibraryHooker.SoLoadCallback cb) {
        // Only success is cached, so a failed load is tried again on the next call.
        if (sdkLoaded) {
            return true;
        }

        /* Load libTalvarix library */
        String sdkLib = SdkEnv.getConfigValue("sdk_libname");
        libTalvarixOk = LoadLibraryHooker.tryLoadLibrary(context.getApplicationContext(), sdkLib, cb);
        if (!libTalvarixOk) {
            Logger.logError("JniLicenceHelper", "lib: " + sdkLib + " load failed");
        }
        sdkLoaded = libTalvarixOk;
        return sdkLoaded;
    }

    public static boolean registerNatives(Context context, int stopHere, Class<?> clz, LoadLibraryHooker.SoLoadCallback cb) {
        boolean r = true;
        try {
            if (!loadSdkLibraryIfNot(context, cb)) {
                r = false;
                Logger.logInfo("JniLicenceHelper", "so load failed!!");
                return r;
            }

            int errcode = doRegisterNatives(stopHere, clz);
            if (errcode != 0) {
                // The library is loaded but registration failed. sdkLoaded stays true, so the
                // library is not reloaded, yet initJniEnv will now return false.
                libTalvarixOk = false;
                r = false;
                Logger.logError("JniLicenceHelper", "Failed to register " + clz.toString() + "(err=" + errcode + ")");
            }
        } catch (Error e) {
            r = false;
            libTalvarixOk = false;
        }
        return r;
    }
}
