/*
 * Renders an Android View into an RGB_565 bitmap painted white first, optionally mirrors it left
 * to right, and looks up the external storage directory through a hook. The hooked lookup caches
 * the directory in a static field on EnvironmentPathHooker when SystemPathPreCaller reports that
 * pre-calling is on. getLeftRightReverseBitmapFromView builds on getBitmapFromView and returns
 * null whenever that method does.
 */
package com.tencent.qqlive.qadsplash.welhomeani;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.View;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.FileOutputStream;

public class QAdViewBitmapUtil {

    private static final String TAG = "QAdViewBitmapUtil";

    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    public static File getExternalStorageDirectoryHooked() {
        // When pre-calling is on, the directory is read once and stored in EnvironmentPathHooker's
        // shared static field, and later calls return the stored value; otherwise each call asks
        // Environment directly.
        if (SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            if (EnvironmentPathHooker.externalStorageDirectory == null) {
                EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
            }
            return EnvironmentPathHooker.externalStorageDirectory;
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }


    /**
     * View转化成Bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        // Uses the view's current laid-out size, so the view must already be measured and laid
        // out, because Bitmap.createBitmap throws when the width or height is zero.
        int w = view.getWidth();
        int h = view.getHeight();
        QAdLog.i(TAG, "getBitmapFromView() w: " + w + ", h: " + h + ", " + view);
        // RGB_565 has no alpha channel and a new bitmap starts out black, so filling it with white
        // first makes any transparent parts of the view come out white.
        Bitmap b =
                Bitmap.createBitmap(view.getResources().getDisplayMetrics(), w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);

        view.draw(c);
        // Detaches the bitmap from the canvas once drawing is done, so the canvas no longer refers
        // to it.
        c.setBitmap(null);

        return b;
    }

    /**
     * 左右翻转的Bitmap.
     */
    public static Bitmap getLeftRightReverseBitmapFromView(View view) {

        Bitmap bitmap = getBitmapFromView(view);

        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postScale(-1, 1);   //镜像水平翻转
            // createBitmap maps the source through the mirror matrix and moves the result back to
            // the origin, so the copy keeps the same size; in a 100-pixel-wide bitmap, a pixel at
            // x=0 ends up at x=99.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
        }
        return bitmap;
    }

    private static void saveBitmap(String name, Bitmap bitmap) {
        try {
            File dir = getExternalStorageDirectoryHooked();
            String PNG = "test.png";
            File file = new File(dir, PNG);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
