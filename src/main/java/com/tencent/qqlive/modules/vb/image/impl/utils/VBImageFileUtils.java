/*
 * Helpers for picking a root directory path for files, and for checking whether a Uri uses a
 * scheme that the image pipeline can load.
 */
package com.tencent.qqlive.modules.vb.image.impl.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.facebook.common.util.UriUtil;

import java.io.File;

public class VBImageFileUtils {

    private static final String LOCAL_ASSET_SCHEME = "android.resource";

    public static String getFileRootPath(@NonNull Context context) {
        String rootPath;
        // When external storage is mounted, the app's external files directory is used. If that
        // directory is null, the resulting exception is caught and the public external storage
        // root is used instead. Otherwise the app's cache directory is used, with the data
        // directory as its fallback.
        if (isSDCardExist()) {
            try {
                rootPath = context.getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                rootPath = Environment.getExternalStorageDirectory().getPath();
            }
        } else {
            try {
                rootPath = context.getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception e) {
                rootPath = Environment.getDataDirectory().getPath();
            }
        }
        return rootPath;
    }

    public static boolean isSDCardExist() {
        boolean sdCardExist = false;

        try {
            // Any exception while reading the storage state counts as not mounted, so the method
            // returns false.
            sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sdCardExist;
    }

    public static boolean isValidUri(Uri uri) {
        // The schemes are checked in order and the first match returns true: network, local file,
        // content, asset, resource and data Uris, then the plain android.resource scheme. Every
        // other Uri is rejected.
        if (UriUtil.isNetworkUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalFileUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalContentUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalAssetUri(uri)) {
            return true;
        }
        if (UriUtil.isLocalResourceUri(uri)) {
            return true;
        }
        if (UriUtil.isDataUri(uri)) {
            return true;
        }
        if (LOCAL_ASSET_SCHEME.equals(UriUtil.getSchemeOrNull(uri))) {
            return true;
        }
        return false;
    }
}
