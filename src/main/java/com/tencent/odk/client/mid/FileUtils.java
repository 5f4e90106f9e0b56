/*
 * File helpers for FileMidReader: resolving the app's external files directory as a root path
 * ending in a separator, checking that external storage is mounted, and reading a whole file as
 * UTF-8 text. The directory lookup goes through getExternalFilesDirHooked, which either calls the
 * Context directly or reuses a directory cached on ContextPathHooker.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.os.Environment;

import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.MiscUtils;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.apache.http.util.EncodingUtils;

class FileUtils {
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirHooked(
            android.content.Context context,
            java.lang.String value) {
        // When the path pre-caller is inactive, the call goes straight to the Context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(value);
        }
        // resolve the shared external files dir once
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        // A null type returns the cached root itself; any other type is joined onto it by
        // ContextPathHooker.buildPath.
        if (value != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, value);
        }
        return ContextPathHooker.externalFilesDir;
    }
	/**
	 * A missing file and any read error both yield "", which callers treat like no stored value.
	 * The buffer is sized from available() and filled by a single read call.
	 */
	public static String readFileText(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return "";
		}

		BufferedInputStream bis = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
			byte[] bt = new byte[bis.available()];
			bis.read(bt);
			return EncodingUtils.getString(bt, "UTF-8");
		} catch (Throwable e) {
			Logger.warn("read", e);
		} finally {
			MiscUtils.closeQuietly(fis);
			MiscUtils.closeQuietly(bis);
		}
		return "";
	}

	public static boolean isExternalStorageAvailable() {
		boolean result = false;
		try {
			// "mounted" is the string value of Environment.MEDIA_MOUNTED.
			result = "mounted".equals(Environment.getExternalStorageState());
		} catch (Exception e) {
			Logger.error("isExtStorageAvailable", e);
		}
		return result;
	}

	/**
	 * Returns "" when storage is not mounted or the directory lookup returns null (caught as a
	 * NullPointerException). Otherwise it returns the absolute path plus a separator, so callers
	 * can append relative names directly.
	 */
	public static String getFileRootPath(Context cx) {
		String result = "";
		if (isExternalStorageAvailable()) {
			try {
				result = FileUtils.getExternalFilesDirHooked(cx, "")
						.getAbsolutePath() + File.separator;
			} catch (NullPointerException e) {
				Logger.error("getFileRootPath", e);
			}

		}
		return result;
	}
}
