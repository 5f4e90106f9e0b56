/*
 * Static helpers for MRAID ads: reading bitmaps and the bridge script from app assets, fetching a
 * URL over HTTP, choosing a picture file in an external pictures directory and copying a stream
 * into it, plus URL, date and dp/pixel conversions. generateImageFilePath takes its suffix from
 * parseImageExtension. On API 29 and above it gets its directory from the hooked
 * getExternalFilesDir, which caches one base directory in ContextPathHooker for all callers.
 * fetchUrl hands back an open body stream that writeToDisk can copy and then close. The bridge
 * script is kept in a static field, so only the first successful read touches the assets.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdCoreMraidUtils {
    /**
     * Filled by getMraidBridgeJavascript. Nothing synchronizes it, so two concurrent first calls
     * may both read the asset.
     */
    private static String mraidBridgeJavascript = null;
    private static String TAG = "AdCoreMraidUtils";

    /**
     * Returns null when the asset cannot be opened (IOException) or when BitmapFactory cannot
     * decode it. Other throwables are rethrown after the stream is closed.
     */
    public static Bitmap bitmapFromFile(Context context, String assetPath) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            AssetManager assets = context.getAssets();
            inputStream = assets.open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th) {
                    QAdLog.d(TAG, th.getMessage());
                }
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    QAdLog.d(TAG, th2.getMessage());
                }
            }
        } catch (Throwable th3) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th4) {
                    QAdLog.d(TAG, th4.getMessage());
                }
            }
            throw th3;
        }
        return bitmap;
    }

    /**
     * For HTTP 200 it returns the live response body, and the caller then owns and must close that
     * stream. For any other status the body is consumed, the connection manager is shut down and
     * null is returned. Exceptions such as a malformed URL or a network failure are logged and
     * also give null.
     */
    public static InputStream fetchUrl(String url) {
        InputStream inputStream = null;
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpResponse execute = client.execute(new HttpGet(url));
            if (execute.getStatusLine().getStatusCode() == 200) {
                return execute.getEntity().getContent();
            }
            try {
                // Consuming the entity releases the connection before the manager is shut down.
                if (execute.getEntity() != null) {
                    execute.getEntity().consumeContent();
                }
            } finally {
                client.getConnectionManager().shutdown();
            }
            return null;
        } catch (Exception e) {
            QAdLog.d(TAG, e.getMessage());
        }
        return inputStream;
    }

    /**
     * Names the file "picture-<millis><ext>": at millis 12345 with imageName "banner.png" it gives
     * picture-12345.png. imageName must contain a dot, or parseImageExtension throws. The result
     * of mkdirs is ignored, so a directory that already exists is fine.
     */
    public static File generateImageFilePath(Context context, String imageName) {
        File file;
        long currentTimeMillis = System.currentTimeMillis();
        // API 29 and above use the app-specific external Pictures directory; older versions use
        // the shared public Pictures directory.
        if (Build.VERSION.SDK_INT >= 29) {
            file = INVOKEVIRTUAL_com_tencent_qqlive_qadcore_mraid_AdCoreMraidUtils_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(context,
                    Environment.DIRECTORY_PICTURES);
        } else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        file.mkdirs();
        return new File(file, "picture-" + currentTimeMillis + parseImageExtension(imageName));
    }

    /**
     * If the path pre-caller is inactive, this delegates to the given context. Otherwise it
     * ignores that context, resolves the base external files directory once through the
     * pre-caller's context, and builds the typed subdirectory from it with buildPath. A null type
     * returns the base directory itself.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(
            value = "android.content.Context",
            scope = Scope.ALL_SELF
    )
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File INVOKEVIRTUAL_com_tencent_qqlive_qadcore_mraid_AdCoreMraidUtils_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(final Context context, final String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Resolve the base external files dir once and share it across callers.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                // Checked again under the lock so a thread that waited does not overwrite a value
                // another thread has just set.
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    public static float getDensity() {
        return AdCoreUtils.sDensity;
    }

    /**
     * The first script read is cached and returned for every later call, even when assetName names a
     * different asset. If the asset cannot be opened, the method returns the cache, which is still
     * null.
     */
    public static String getMraidBridgeJavascript(Context context,String assetName) {
        if (mraidBridgeJavascript != null) {
            return mraidBridgeJavascript;
        }
        BufferedReader bufferedReader = null;
        InputStream open;
        try {
            AssetManager assets = context.getAssets();
            open = assets.open(assetName);
        } catch (Throwable th9) {
            QAdLog.d(TAG, th9.getMessage());
            return mraidBridgeJavascript;
        }
        try {
            // Decodes as UTF-8 in 16384-char chunks. Only the count actually read is appended, so
            // a short last chunk adds no stale characters from the buffer.
            bufferedReader = new BufferedReader(new InputStreamReader(open, "UTF-8"), 16384);
            StringBuilder stringBuilder = new StringBuilder();
            char[] cArr = new char[16384];
            while (true) {
                int read = bufferedReader.read(cArr);
                if (read == -1) {
                    break;
                }
                stringBuilder.append(cArr, 0, read);
            }
            // The cache is set only after a complete read. A read failure leaves it null, so the
            // next call tries again.
            mraidBridgeJavascript = stringBuilder.toString();
            try {
                open.close();
            } catch (Throwable th) {
                QAdLog.d(TAG, th.getMessage());
            }
            try {
                bufferedReader.close();
            } catch (Throwable th2) {
                QAdLog.d(TAG, th2.getMessage());
            }
        } catch (Throwable th3) {
            // Read errors are logged and swallowed. Both streams are closed and the method returns
            // the cache, which is still null.
            try {
                QAdLog.d(TAG, th3.getMessage());

                if (open != null) {
                    try {
                        open.close();
                    } catch (Throwable th4) {
                        QAdLog.d(TAG, th4.getMessage());
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable th5) {
                        QAdLog.d(TAG, th5.getMessage());
                    }
                }
            } catch (Throwable th6) {
                if (open != null) {
                    try {
                        open.close();
                    } catch (Throwable th7) {
                        QAdLog.d(TAG, th7.getMessage());
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable th8) {
                        QAdLog.d(TAG, th8.getMessage());
                    }
                }
                throw th6;
            }
        }
        return mraidBridgeJavascript;
    }

    public static String parseBaseUrl(String urlString) {
        String baseUrl = null;
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            if (!path.equalsIgnoreCase("")) {
                // Searches the whole string, not only the path, and keeps the trailing slash.
                int lastIndexOf = urlString.lastIndexOf("/");
                if (lastIndexOf > -1) {
                    baseUrl = urlString.substring(0, lastIndexOf + 1);
                } else {
                    baseUrl = null;
                }
            } else {
                baseUrl = urlString;
            }
        } catch (Exception e) {
            QAdLog.d(TAG, e.getMessage());

            return baseUrl;
        }
        return baseUrl;
    }

    /**
     * Expects minute precision with no seconds, then an RFC 822 offset such as +0800, and returns
     * epoch milliseconds. Text that does not match throws ParseException.
     */
    public static Long parseDateString(String dateString) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.getDefault()).parse(dateString).getTime();
    }

    /**
     * The result keeps the dot: "ad.banner.jpg" gives ".jpg". If fileName has no dot, lastIndexOf
     * returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    public static String parseImageExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf("."));
    }

    /**
     * A null stream throws IOException. Data is copied in 1024-byte chunks until read returns 0 or
     * -1, and an existing file is truncated first. On failure both streams are closed and the
     * error is rethrown. On success both are closed and the absolute path is returned.
     */
    public static String writeToDisk(InputStream inputStream, File file) throws IOException {
        if (inputStream == null) {
            throw new IOException("NULL input stream in writeToDisk");
        }
        FileOutputStream fileOutputStream = null;
        byte[] bArr = new byte[1024];
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read > 0) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    break;
                }
            }
        } catch (Throwable th) {
            try {
                inputStream.close();
            } catch (Throwable th6) {
                QAdLog.d(TAG, th6.getMessage());
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th7) {
                    QAdLog.d(TAG, th7.getMessage());
                }
            }
            throw th;
        }
        try {
            inputStream.close();
        } catch (Throwable th2) {
            QAdLog.d(TAG, th2.getMessage());
        }
        try {
            // Cannot be null here, because a failed constructor would already have rethrown from
            // the catch block.
            fileOutputStream.close();
        } catch (Throwable th3) {
            QAdLog.d(TAG, th3.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * Truncates toward zero: 10 dp at density 1.5 gives 15, and 7 dp gives 10 (from 10.5).
     */
    public static int dpToPixel(int i, float f) {
        return (int) (((float) i) * f);
    }

    /**
     * 15 px at density 1.5 gives 10. A density of 0 makes the quotient infinite, which the cast
     * turns into Integer.MAX_VALUE, or 0 when i is also 0.
     */
    public static int pixelToDp(int i, float f) {
        return (int) (((float) i) / f);
    }
}
