/*
 * Routes native library loading. hookLoadLibrary is annotated to stand in for System.loadLibrary
 * call sites outside the package prefixes listed in Skip. It sends three names to LibLoader and
 * defers to AsyncPreLoadSoHelper for names that are being preloaded, or already were.
 * tryLoadLibrary first tries System.load on files in the app's lib directory and falls back to
 * hookLoadLibrary.
 */
package talvarix.internal;

import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

import libloader.LibLoader;

/** 统一So拦截加载
 */
public final class LoadLibraryHooker {

    @HookCaller("loadLibrary")
    @HookClass("java.lang.System")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void hookLoadLibrary(String soName) {
        // These three names always load through LibLoader with the app context and never reach the
        // preload helper or System.loadLibrary.
        boolean isFilamentSo = "filament-jni".equals(soName) || "filament-utils-jni".equals(soName)
                || "gltfio-jni".equals(soName);
        if (isFilamentSo) {
            LibLoader.getInstance().loadLibrary(UtilsConfig.getAppContext(), soName);
            Logger.i("LoadLibraryHooker", "load so " + soName);
            return;
        }

        AsyncPreLoadSoHelper helper = AsyncPreLoadSoHelper.getInstance();
        // For a preload name, a finished load returns at once. A load in progress makes other
        // threads wait and then return without loading again.
        if (helper.isAsyncPreLoadSo(soName)) {
            if(helper.isSoLoaded(soName)){
                Logger.i("LoadLibraryHooker", "so " + soName + " already loaded");
                return;
            }else if(helper.isSoLoading(soName)) {
                Logger.i("LoadLibraryHooker", "hook intercept loading so: " + soName + " current thread:" + Thread.currentThread().getName());
                //Thread.currentThread() is not the so async preload thread, we should try waiting for AsyncPreLoadSoHelper loading so;
                if(! helper.isAsyncPreLoadThread(Thread.currentThread())){
                    helper.waitLoadingFinish();
                }
                return;
            }

        }
        // Names that are not preload names, or that are preload names neither loaded nor loading,
        // fall through to a plain System.loadLibrary.
        loadSystemLibrary(soName);
        Logger.i("LoadLibraryHooker", "load so " + soName);
    }

    public static boolean tryLoadLibrary(Context context, String soName, SoLoadCallback callback) {
        String soPath;
        try {
            // The lib path is the sibling of the cache dir. For example, "/data/user/0/pkg/cache"
            // cuts at the last '/' and gives "/data/user/0/pkg/lib/".
            String appCacheDir = context.getCacheDir().toString();
            if (appCacheDir.endsWith("/")) {
                appCacheDir = appCacheDir.substring(0, appCacheDir.length() - 2);
            }

            int pos = appCacheDir.lastIndexOf('/');
            if (pos != -1) {
                appCacheDir = appCacheDir.substring(0, pos);
                soPath = appCacheDir + "/lib/";
            } else {
                // With no '/' in the path, soPath is empty and the file attempts are skipped for
                // hookLoadLibrary alone.
                soPath = "";
            }
        } catch (Throwable e) {
            // If reading the cache dir throws, a path is built from the package name instead.
            soPath = "/data/data/" + context.getPackageName() + "/lib/";
        }

        boolean ok = false;
        if (soPath.length() != 0) {
            File file = new File(soPath + soName);
            if (file.exists()) {
                try {
                    System.load(soPath + soName);
                    ok = true;
                } catch (Throwable th) {
                }
            }

            String fileName = soName;
            // Each attempt runs only if the earlier ones failed. For soName "foo" the order is
            // lib/foo, lib/foo.so, then lib/libfoo.so, or app_p_lib/libfoo.so when that file is
            // missing.
            if (!ok && !soName.endsWith(".so")) {
                fileName = soName + ".so";
                if (new File(soPath + fileName).exists()) {
                    try {
                        System.load(soPath + fileName);
                        ok = true;
                    } catch (Throwable th) {
                    }
                }
            }

            if (!ok && !fileName.startsWith("lib")) {
                String libName = "lib" + fileName;
                file = new File(soPath + libName);
                if (!file.exists()) {
                    // The app_p_lib path is used only when the lib-prefixed file is absent under
                    // /lib/.
                    soPath = soPath.replace("/lib/", "/app_p_lib/");
                    file = new File(soPath + libName);
                }

                if (file.exists()) {
                    try {
                        System.load(soPath + libName);
                        ok = true;
                    } catch (Throwable th) {
                    }
                }
            }

            if (!ok) {
                // ok turns true only if hookLoadLibrary returns without throwing. An
                // UnsatisfiedLinkError from System.loadLibrary makes the result false.
                try {
                    hookLoadLibrary(soName);
                    ok = true;
                } catch (Throwable th) {
                }
            }
        } else {
            try {
                hookLoadLibrary(soName);
                ok = true;
            } catch (Throwable th) {
            }
        }

        return ok;
    }

    public static void loadSystemLibrary(String soName){
        System.loadLibrary(soName);
    }

    public interface SoLoadCallback {
    }
}
